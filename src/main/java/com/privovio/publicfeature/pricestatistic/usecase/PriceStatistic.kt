package com.privovio.publicfeature.pricestatistic.usecase

/**
 * 單一成交價的累計內外盤量
 */
data class PriceStatistic(
    val price: Double,
    val bidVolume: Long,
    val askVolume: Long,
    val neutralVolume: Long
)
