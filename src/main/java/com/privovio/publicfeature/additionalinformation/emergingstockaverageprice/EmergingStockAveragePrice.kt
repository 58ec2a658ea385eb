package com.privovio.publicfeature.additionalinformation.emergingstockaverageprice

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 興櫃每分鐘均價
 */
data class EmergingStockAveragePrice(
    val serialNumber: Long,
    val commKey: String,
    /** 索引（當日第幾分鐘） */
    val index: Int,
    val averagePrice: Double,
    val timeInMillis: Long
) : AdditionalInformation()
