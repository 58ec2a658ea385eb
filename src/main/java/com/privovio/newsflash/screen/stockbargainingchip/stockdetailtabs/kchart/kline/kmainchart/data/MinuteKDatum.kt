/*
 * Holds one candle's date, the four prices KCandleDatum requires, and a total volume.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data

import com.privovio.newsflash.module.charts.data.KCandleDatum
import java.util.Calendar

/**
 * Both change fields default to NaN, not zero, so test them with isNaN before formatting.
 */
data class MinuteKDatum(
    val date: Calendar,
    override val openPrice: Float,
    override val highestPrice: Float,
    override val lowestPrice: Float,
    override val closingPrice: Float,
    val totalVolume: Long,
    val priceChanged: Float = Float.NaN,
    val priceChangedPercentage: Float = Float.NaN
) : KCandleDatum
