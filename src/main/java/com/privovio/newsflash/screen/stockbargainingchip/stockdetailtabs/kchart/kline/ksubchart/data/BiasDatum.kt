/*
 * Pairs one calendar date with its closing price for a single chart point.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data

import java.util.Calendar

data class BiasDatum(
    val date: Calendar,
    val closingPrice: Float,
)
