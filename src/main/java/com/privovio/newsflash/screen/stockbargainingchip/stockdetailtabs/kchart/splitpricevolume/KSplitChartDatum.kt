/*
 * Carries one daily candle for the split price-volume chart: the four prices KCandleDatum
 * requires, plus a date string, price and quote changes, and total volume.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import com.privovio.newsflash.module.charts.data.KCandleDatum

internal data class KSplitChartDatum(
    val date: String = "",
    override val openPrice: Float = 0f,
    override val highestPrice: Float = 0f,
    override val lowestPrice: Float = 0f,
    override val closingPrice: Float = 0f,
    val priceChange: Float = 0f,
    val quoteChange: Float = 0f,
    val totalVolume: Long = 0L,
) : KCandleDatum
