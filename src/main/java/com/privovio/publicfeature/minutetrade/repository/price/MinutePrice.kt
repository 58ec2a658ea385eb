package com.privovio.publicfeature.minutetrade.repository.price

/**
 * 一分鐘的價量
 *
 * @property index 當日第幾分鐘
 * @property serialNumber 最後併入的傳輸序號
 */
data class MinutePrice(
    val index: Int,
    val timeInMillis: Long,
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    val volume: Long,
    val serialNumber: Long
)
