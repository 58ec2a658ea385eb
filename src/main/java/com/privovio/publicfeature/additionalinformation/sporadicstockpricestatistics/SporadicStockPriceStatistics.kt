package com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 零股單一成交價的累計內外盤量
 */
data class SporadicStockPriceStatistics(
    val serialNumber: Long,
    val commKey: String,
    /** 內盤總量 */
    val bidVolume: Long,
    /** 外盤總量 */
    val askVolume: Long,
    /** 中立總量 */
    val neutralVolume: Long,
    /** 成交價 */
    val tickPrice: Double
) : AdditionalInformation()
