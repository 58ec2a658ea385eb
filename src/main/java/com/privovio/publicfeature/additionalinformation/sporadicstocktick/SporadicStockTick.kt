package com.privovio.publicfeature.additionalinformation.sporadicstocktick

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 零股逐筆成交
 */
data class SporadicStockTick(
    val commKey: String,
    /** 即時成交價 */
    val closePrice: Double,
    /** 即時成交量 */
    val dealAmount: Long,
    /** 累計成交量 */
    val totalVolume: Long,
    val priceChangedPercentage: Double,
    val priceChanged: Double,
    val dealTimeInMillis: Long,
    /** 內外盤旗標：0 內盤、1 外盤、其他為中性 */
    val transactionType: Byte,
    /** 成交委買價 */
    val bidPrice: Double,
    /** 成交委賣價 */
    val askPrice: Double,
    val serialNumber: Long
) : AdditionalInformation()
