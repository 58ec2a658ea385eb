/*
 * Value holder for one chart point's time, prices and volume; field equality drives duplicate
 * suppression of the minute-list stream.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK

import java.util.Calendar

data class InstantMinuteK(
    val time: Calendar,
    val closePrice: Double,
    val lowestPrice: Double,
    val highestPrice: Double,
    val openPrice: Double,
    val volume: Long
)
