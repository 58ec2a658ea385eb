/*
 * Builds the sub-renderers a combined chart draws with, one for each draw-order entry whose data
 * exists. Bars, lines and candles get custom renderers, while scatter and bubble keep the library
 * ones. Because createRenderers walks chart.drawOrder, the layers are stacked in that list's
 * order.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart

import android.content.Context

import com.privovio.newsflash.module.charts.renderer.ShowOnlyMinMaxValueCandleStickChartRenderer
import com.privovio.newsflash.module.charts.renderer.VerticalHighlighterBarChartRenderer
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.BubbleChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.renderer.ScatterChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class RiverCombinedChartRenderer(
    chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    val context:Context
) : CombinedChartRenderer(chart, animator, viewPortHandler) {

    override fun createRenderers() {
        // Cleared first, so a repeated call rebuilds the list instead of appending duplicates.
        mRenderers.clear()
        // mChart is a weak reference; if it is cleared or not a CombinedChart, the list stays
        // empty.
        val chart = mChart.get() as? CombinedChart ?: return

        // Null entries in the draw order are skipped, and a type with null data gets no renderer:
        // drawOrder [BAR, LINE] with only line data yields one RiverLineLegendRenderer.
        chart.drawOrder.filterNotNull().forEach { order ->
            when (order) {
                CombinedChart.DrawOrder.BAR -> if (chart.barData != null) mRenderers.add(
                    VerticalHighlighterBarChartRenderer(
                        chart,
                        mAnimator,
                        mViewPortHandler
                    )
                )
                CombinedChart.DrawOrder.LINE -> if (chart.lineData != null) mRenderers.add(
                    RiverLineLegendRenderer(
                        chart,
                        mAnimator,
                        mViewPortHandler
                    )
                )
                // The candle renderer is the only one here that takes the context.
                CombinedChart.DrawOrder.CANDLE -> if (chart.candleData != null) mRenderers.add(
                    ShowOnlyMinMaxValueCandleStickChartRenderer(
                        chart,
                        mAnimator,
                        mViewPortHandler,
                        context
                    )
                )
                CombinedChart.DrawOrder.SCATTER -> if (chart.scatterData != null) mRenderers.add(
                    ScatterChartRenderer(
                        chart,
                        mAnimator,
                        mViewPortHandler
                    )
                )
                CombinedChart.DrawOrder.BUBBLE -> if (chart.bubbleData != null) mRenderers.add(
                    BubbleChartRenderer(
                        chart,
                        mAnimator,
                        mViewPortHandler
                    )
                )
            }
        }
    }
}
