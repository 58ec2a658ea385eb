package com.privovio.publicfeature.additionalinformation.emergingstockcommodity

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 興櫃商品資料（興櫃無漲跌停）
 */
data class EmergingStockCommodity(
    val commKey: String,
    val commName: String,
    val marketType: Int,
    val industryType: Int,
    val advancedCategory: Int,
    val referencePrice: Double,
    val marketOpenTime: Long,
    val marketCloseTime: Long
) : AdditionalInformation()
