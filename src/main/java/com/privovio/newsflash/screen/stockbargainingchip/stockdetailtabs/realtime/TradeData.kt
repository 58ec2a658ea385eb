/*
 * Immutable record of one trading point: close, average, high and low prices, volume, and time.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

data class TradeData(
    val closePrice: Double,
    val averagePrice: Double,
    val volume: Long,
    val timeInSeconds: Long,
    val highPrice: Double,
    val lowPrice: Double
)
