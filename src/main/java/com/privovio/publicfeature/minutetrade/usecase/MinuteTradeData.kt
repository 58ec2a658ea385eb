package com.privovio.publicfeature.minutetrade.usecase

/**
 * 一分鐘的成交資料
 *
 * @property averagePrice 該分鐘的均價，無資料時為 NaN
 */
data class MinuteTradeData(
    val timeInMillis: Long,
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    val averagePrice: Double,
    val volume: Long
)
