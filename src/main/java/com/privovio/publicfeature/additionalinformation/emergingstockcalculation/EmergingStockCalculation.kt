package com.privovio.publicfeature.additionalinformation.emergingstockcalculation

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 興櫃個股即時計算資料
 */
data class EmergingStockCalculation(
    val commKey: String,
    val closePrice: Double,
    val dealAmount: Long,
    val totalVolume: Long,
    val priceChangedPercentage: Double,
    val priceChanged: Double,
    val dealTimeInMillis: Long,
    val transactionType: Byte,
    val bidPrice: Double,
    val askPrice: Double,
    val serialNumber: Long,
    val highestPrice: Double,
    val lowestPrice: Double,
    val openPrice: Double,
    val averagePrice: Double,
    val majorVolume: Long,
    val majorTotalVolume: Long,
    val majorBuyVolume: Long,
    val majorSellVolume: Long,
    val retailTotalVolume: Long,
    val retailBuyVolume: Long,
    val retailSellVolume: Long,
    val retailVolume: Long
) : AdditionalInformation()
