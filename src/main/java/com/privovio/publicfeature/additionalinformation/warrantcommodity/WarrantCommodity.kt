package com.privovio.publicfeature.additionalinformation.warrantcommodity

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 權證商品資料
 */
data class WarrantCommodity(
    val commKey: String,
    val commName: String,
    val industryType: Int,
    val advancedCategory: Int,
    val refPrice: Double,
    val limitUp: Double,
    val limitDown: Double
) : AdditionalInformation()
