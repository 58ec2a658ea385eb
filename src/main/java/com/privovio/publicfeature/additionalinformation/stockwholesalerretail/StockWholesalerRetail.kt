package com.privovio.publicfeature.additionalinformation.stockwholesalerretail

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 整股每分鐘大戶、散戶買賣張數
 */
data class StockWholesalerRetail(
    val commKey: String,
    val dealTimeInMillis: Long,
    val serialNumber: Long,
    /** 索引（當日第幾分鐘） */
    val index: Int,
    val majorVolume: Long,
    val majorTotalVolume: Long,
    val majorBuyVolume: Long,
    val majorSellVolume: Long,
    val retailTotalVolume: Long,
    val retailBuyVolume: Long,
    val retailSellVolume: Long,
    val retailVolume: Long
) : AdditionalInformation()
