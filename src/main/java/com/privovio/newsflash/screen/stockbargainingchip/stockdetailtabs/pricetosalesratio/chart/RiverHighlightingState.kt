package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.priceinfo.RiverChartPriceInfo2State
import java.util.Calendar

/**
 * Default values describe no highlighted point: x is NaN and date is null.
 */
class RiverHighlightingState(
    val highlightingX: Float = Float.NaN,
    val riverChartPriceInfoState: RiverChartPriceInfo2State =
        RiverChartPriceInfo2State.default(),
    val date: Calendar? = null
) {

}
