/*
 * Holds one river chart highlight: an x position (NaN by default), the price info state shown for
 * it and an optional date.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.priceinfo.RiverChartValuationPriceInfoState
import java.util.Calendar

class RiverHighlightingState(
    val highlightingX: Float = Float.NaN,
    val riverChartPriceInfoState: RiverChartValuationPriceInfoState =
        RiverChartValuationPriceInfoState.default(),
    val date: Calendar? = null
) {

}
