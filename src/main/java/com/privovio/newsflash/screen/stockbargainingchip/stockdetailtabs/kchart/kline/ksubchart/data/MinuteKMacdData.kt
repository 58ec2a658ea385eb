/*
 * Pairs a Long time value with one Float reading for a plotted point.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data

data class MinuteKMacdData(
    val time: Long,
    val value: Float,
)
