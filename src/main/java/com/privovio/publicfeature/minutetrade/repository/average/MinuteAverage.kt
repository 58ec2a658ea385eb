package com.privovio.publicfeature.minutetrade.repository.average

/**
 * 一分鐘結束時的均價
 *
 * @property index 當日第幾分鐘
 * @property serialNumber 最後併入的傳輸序號
 */
data class MinuteAverage(
    val index: Int,
    val averagePrice: Double,
    val serialNumber: Long
)
