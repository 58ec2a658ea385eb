/*
 * Builds the combined chart's sub-renderers in the chart's draw order, using custom renderers for
 * bar, line and candle data and the library's bubble and scatter renderers, and adding one only
 * when the chart holds data of that type. The revenue-mark accessors reach the first candlestick
 * renderer in that list, so they take effect only after createRenderers has run with candle data
 * present. Before that, setting does nothing and getting returns null.
 */
package com.privovio.newsflash.module.charts.renderer

import android.content.Context
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.BubbleChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.renderer.ScatterChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * The context is passed only to the candlestick renderer.
 */
class CustomCombinedChartRenderer(
    chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    val context: Context
) :
    CombinedChartRenderer(chart, animator, viewPortHandler) {

    override fun createRenderers() {
        // Clearing first keeps a repeated call, for example after the chart's data changes, from
        // stacking duplicate renderers.
        mRenderers.clear()
        // If the weak chart reference is gone or is not a CombinedChart, the list stays empty and
        // nothing is drawn.
        val chart = mChart.get() as? CombinedChart ?: return
        (chart.drawOrder.filterNotNull()).forEach { order ->
            when (order) {
                // The list order mirrors drawOrder, and the base class draws its renderers in list
                // order, so later types paint over earlier ones.
                CombinedChart.DrawOrder.BAR -> {
                    chart.barData?.let {
                        mRenderers.add(
                            VerticalHighlighterBarChartRenderer(
                                chart,
                                mAnimator,
                                mViewPortHandler
                            )
                        )
                    }
                }
                CombinedChart.DrawOrder.BUBBLE -> {
                    chart.bubbleData?.let {
                        mRenderers.add(
                            BubbleChartRenderer(
                                chart,
                                mAnimator,
                                mViewPortHandler
                            )
                        )
                    }
                }
                CombinedChart.DrawOrder.LINE -> {
                    chart.lineData?.let {
                        mRenderers.add(
                            RelativeColorLineChartRenderer(
                                chart,
                                mAnimator,
                                mViewPortHandler
                            )
                        )
                    }
                }
                CombinedChart.DrawOrder.CANDLE -> {
                    chart.candleData?.let {
                        mRenderers.add(
                            ShowOnlyMinMaxValueCandleStickChartRenderer(
                                chart,
                                mAnimator,
                                mViewPortHandler,
                                context
                            )
                        )
                    }
                }
                CombinedChart.DrawOrder.SCATTER -> {
                    chart.scatterData?.let {
                        mRenderers.add(
                            ScatterChartRenderer(
                                chart,
                                mAnimator,
                                mViewPortHandler
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Has no effect when no candlestick renderer exists, for example when the chart has no candle
     * data.
     */
    fun setDrawRevenueMark(state: Boolean) {
        mRenderers.filterIsInstance<ShowOnlyMinMaxValueCandleStickChartRenderer>()
            .firstOrNull()?.setDrawRevenueMark(state)
    }

    fun getDrawRevenueMark(): Boolean? {
        return mRenderers.filterIsInstance<ShowOnlyMinMaxValueCandleStickChartRenderer>()
            .firstOrNull()?.getIsDrawRevenueMark()
    }
}
