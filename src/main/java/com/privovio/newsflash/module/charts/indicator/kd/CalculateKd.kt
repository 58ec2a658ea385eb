/*
 * One period's date, high, low, close and total volume, used as input to mapKd.
 */
package com.privovio.newsflash.module.charts.indicator.kd

import java.util.Calendar

data class CalculateKd(
    val date: Calendar,
    val highestPrice: Float,
    val lowestPrice: Float,
    val closingPrice: Float,
    val totalVolume: Long
)
