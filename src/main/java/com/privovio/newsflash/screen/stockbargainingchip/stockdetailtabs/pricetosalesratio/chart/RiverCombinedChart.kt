/*
 * Combined chart view whose init swaps in RiverCombinedChartRenderer once the base setup is done.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart

import android.content.Context
import android.util.AttributeSet

import com.privovio.newsflash.module.charts.components.CustomCombinedChart

/**
 * A combined chart drawn by [RiverCombinedChartRenderer]
 */
class RiverCombinedChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CustomCombinedChart(context, attrs, defStyle) {

    override fun init() {
        super.init()
        // Assigned after super.init(), so it replaces the renderer the base init set; the view's
        // context is passed on for the candle renderer.
        mRenderer =
            RiverCombinedChartRenderer(this, animator, viewPortHandler, context)
    }
}
