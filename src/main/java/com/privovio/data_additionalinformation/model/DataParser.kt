package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 一種 [AdditionalInformation] 與它的原始欄位值之間的轉換
 *
 * The raw values are the type's columns in the order of its config's columnNames.
 */
interface DataParser {
    /**
     * 原始欄位值 -> 商品資訊
     */
    fun parse(origin: List<String>): AdditionalInformation

    /**
     * 商品資訊 -> 原始欄位值，與 [parse] 的欄位順序相同
     */
    fun toOrigin(information: AdditionalInformation): List<String>
}
