/*
 * Pairs a highlighted x position and date with a RiverChartPriceInfoState; defaults are NaN,
 * RiverChartPriceInfoState.default() and null.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.priceinfo.RiverChartPriceInfoState

import java.util.Calendar

class HighlightingState(
    val highlightingX: Float = Float.NaN,
    val riverChartPriceInfoState: RiverChartPriceInfoState = RiverChartPriceInfoState.default(),
    val date: Calendar? = null
)
