/*
 * Immutable price record: open, close, high, low and average prices, with its time and volume.
 */
package com.privovio.newsflash.module.repository.productinstantchart

data class HistoryPrice(
    val closePrice: Double,
    val lowestPrice: Double,
    val highestPrice: Double,
    val openPrice: Double,
    val averagePrice: Double,
    val time: Long,
    val volume: Long
)
