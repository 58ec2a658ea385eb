/*
 * Sets up a horizontal bar chart for split prices by removing its grid, borders, legend,
 * description, axis lines and labels, turning zoom off and highlighting bars on tap or drag.
 * Nothing in the class calls initChart, so the owner must call it once after creating the view for
 * any of these settings to apply. Touches go through NestedScrollChartTouchListener, bound to the
 * viewport's touch matrix. Only the right value axis stays enabled; it starts at zero and has a
 * fixed width.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.privovio.newsflash.R
import com.privovio.newsflash.module.charts.listener.NestedScrollChartTouchListener
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter

class KSplitPriceChart @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalBarChart(context, attr, defStyle) {

    companion object {
        private const val EMPTY_STRING = ""
    }

    fun initChart() {
        minOffset = 3f
        extraLeftOffset = 0f

        setDrawGridBackground(false)

        // A minimum visible range of 30 x units with no maximum, so the view can never show fewer
        // than 30 entries at once.
        setVisibleXRange(30F, Float.MAX_VALUE)

        setDrawBorders(false)
        setNoDataText(context.getString(R.string.no_chart_data))
        setNoDataTextColor(ContextCompat.getColor(context, R.color.no_chart_data))


        description.isEnabled = false
        legend.isEnabled = false

        setScaleEnabled(false)

        isHighlightPerDragEnabled = true
        isHighlightPerTapEnabled = true

        isDoubleTapToZoomEnabled = false
        setAutoScaleMinMaxEnabled(false)


        onTouchListener = NestedScrollChartTouchListener(
            this,
            viewPortHandler.matrixTouch,
            3f
        )


        xAxis.apply {
            setDrawAxisLine(false)

            setDrawGridLines(false)
            setDrawLabels(false)
            position = XAxis.XAxisPosition.BOTTOM_INSIDE

            setDrawLimitLinesBehindData(true)

            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return EMPTY_STRING
                }
            }
        }

        axisLeft.isEnabled = false
        axisRight.apply {

            // Bar lengths are measured from zero even when every value is large, so the relative
            // lengths between rows are kept.
            axisMinimum = 0F

            // Equal minimum and maximum fix the right axis at 30, the same width KSplitVolumeChart
            // uses.
            setMinWidth(30f)
            setMaxWidth(30f)

            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(false)
            textSize = 10F

            setLabelCount(0)

            setDrawLimitLinesBehindData(true)
        }
    }


}
