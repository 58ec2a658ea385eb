package com.privovio.publicfeature.additionalinformation.chipskstockpicking

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 籌碼K 選股
 */
data class ChipsKStockPicking(
    val stockId: String,
    val closePrice: Double,
    val timeInMillis: Long,
    val priceChanged: Double,
    val priceChangedPercentage: Double,
    val realtimeCondition: Int,
    val chipCondition: Int,
    val serialNumber: Long
) : AdditionalInformation()
