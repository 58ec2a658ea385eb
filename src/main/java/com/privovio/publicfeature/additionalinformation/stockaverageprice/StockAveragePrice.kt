package com.privovio.publicfeature.additionalinformation.stockaverageprice

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 整股每分鐘均價
 */
data class StockAveragePrice(
    val serialNumber: Long,
    val commKey: String,
    /** 索引（當日第幾分鐘） */
    val index: Int,
    val averagePrice: Double,
    val timeInMillis: Long
) : AdditionalInformation()
