/*
 * Holds one candle's date and the four prices KCandleDatum requires, plus price and quote change
 * figures.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data

import com.privovio.newsflash.module.charts.data.KCandleDatum
import java.util.Calendar

/**
 * revenueYoy is optional and stays null when the caller leaves it out.
 */
data class MainKDatum(
    val date: Calendar,
    override val openPrice: Float,
    override val highestPrice: Float,
    override val lowestPrice: Float,
    override val closingPrice: Float,
    val priceChange: Float,
    val quoteChange: Float,
    val revenueYoy: Double? = null
) : KCandleDatum
