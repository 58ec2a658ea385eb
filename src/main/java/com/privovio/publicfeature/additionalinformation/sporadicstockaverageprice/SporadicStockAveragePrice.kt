package com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 零股每分鐘均價
 */
data class SporadicStockAveragePrice(
    val serialNumber: Long,
    val commKey: String,
    /** 索引（當日第幾分鐘） */
    val index: Int,
    val averagePrice: Double,
    val timeInMillis: Long
) : AdditionalInformation()
