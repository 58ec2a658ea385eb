/*
 * Holds the K and D values for the input row at the given index.
 */
package com.privovio.newsflash.module.charts.indicator.kd

data class KdValue(val index: Int, val kValue: Float, val dValue: Float)
