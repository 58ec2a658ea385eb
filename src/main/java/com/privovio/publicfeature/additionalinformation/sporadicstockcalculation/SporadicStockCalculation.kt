package com.privovio.publicfeature.additionalinformation.sporadicstockcalculation

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 零股即時計算資料
 */
data class SporadicStockCalculation(
    val commKey: String,
    val closePrice: Double,
    val dealAmount: Long,
    val totalVolume: Long,
    val priceChangedPercentage: Double,
    val priceChanged: Double,
    val dealTimeInMillis: Long,
    val transactionType: Byte,
    val serialNumber: Long,
    val highestPrice: Double,
    val lowestPrice: Double,
    val openPrice: Double,
    val bidPrice: Double,
    val askPrice: Double,
    /** 內盤總量 */
    val bidVolume: Long,
    /** 外盤總量 */
    val askVolume: Long,
    /** 中立總量 */
    val neutralVolume: Long,
    val averagePrice: Double
) : AdditionalInformation()
