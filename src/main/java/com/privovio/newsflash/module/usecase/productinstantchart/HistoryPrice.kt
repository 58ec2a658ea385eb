/*
 * Holds one price-history point: open, high, low, close and average prices, with its time and
 * volume.
 */
package com.privovio.newsflash.module.usecase.productinstantchart

data class HistoryPrice(
    val closePrice: Double,
    val lowestPrice: Double,
    val highestPrice: Double,
    val openPrice: Double,
    val averagePrice: Double,
    val time: Long,
    val volume: Long
)
