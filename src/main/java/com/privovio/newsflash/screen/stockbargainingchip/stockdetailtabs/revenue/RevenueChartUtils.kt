/*
 * Styles MPAndroidChart CombinedCharts used as revenue tables and places a pricing overlay beside
 * them. The shared setting makes a chart static, with borders, six forced labels per y axis and a
 * sign-coloured left axis with a zero line. The placement function pins the overlay to a left or
 * right guideline depending on a given x. The month helper rebuilds x-axis limit lines and labels
 * for twelve monthly slots.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.updateConstraintSet
import com.privovio.newsflash.module.charts.addLimitLine
import com.privovio.newsflash.module.charts.renderer.SignColoredYAxisRenderer
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter

fun CombinedChart.setTableChartSharedSetting() {
    extraBottomOffset = 9f
    //外線邊框
    setDrawBorders(true)
    setBorderColor(context.getCompatColor(R.color.color_3d3d3d))
    setBorderWidth(1f)

    // Dragging, zooming, scaling and tap or drag highlighting are all off, so the chart stays a
    // fixed view.
    isDragXEnabled = false
    isDoubleTapToZoomEnabled = false
    isHighlightPerTapEnabled = false
    isHighlightPerDragEnabled = false
    setDrawGridBackground(false)
    setScaleEnabled(false)

    axisRight.apply {
        setDrawLimitLinesBehindData(true)
        setDrawGridLines(true)
        setGridColor(context.getCompatColor(R.color.color_3d3d3d))
        textColor = Color.WHITE
        textSize = 12f
        // With force set to true, exactly six labels are spaced evenly from the axis minimum to
        // its maximum.
        setLabelCount(6, true)
    }

    axisLeft.apply {
        // The renderer is built from this chart's viewport and the left axis transformer, so its
        // labels map to the same values as the left axis.
        setRendererLeftYAxis(
            SignColoredYAxisRenderer(
                viewPortHandler,
                this,
                getTransformer(this.axisDependency)
            )
        )
        setDrawLimitLinesBehindData(true) // 放在線之後。不會遮住線
        setDrawGridLines(true)
        setGridColor(context.getCompatColor(R.color.color_3d3d3d))
        textColor = Color.WHITE
        textSize = 12f
        setLabelCount(6, true)
        // A white limit line at 0 marks the baseline between positive and negative values.
        addLimitLine(LimitLine(0f).apply {
            lineColor = Color.WHITE
        })
    }

    xAxis.apply {
        setDrawLimitLinesBehindData(true) // 放在線之後。不會遮住線
        setDrawGridLines(false)
        position = XAxis.XAxisPosition.BOTTOM
        textColor = Color.WHITE
        textSize = 12f
    }
}

fun updatePricingLayoutPosition(
    pricingX: Float,
    chart: CombinedChart,
    pricingLayout: ConstraintLayout,
    pricingLeftGuideline: Guideline,
    pricingRightGuideline: Guideline
) {
    // The value is true when x is at or left of the visible midpoint. For a visible range of 0 to
    // 10, x=5 picks the right guideline and x=6 picks the left one.
    val pricingRight =
        pricingX <= (chart.lowestVisibleX + chart.highestVisibleX) / 2
    (pricingLayout.parent as? ConstraintLayout)?.updateConstraintSet {
        connect(
            pricingLayout.id,
            ConstraintSet.START,
            if (pricingRight) pricingRightGuideline.id else pricingLeftGuideline.id,
            ConstraintSet.START
        )
    }
}

fun XAxis.addYearTrendMonthLimitLineAndLabel() {
    // Clearing first keeps repeated calls from stacking duplicate limit lines.
    removeAllLimitLines()
    // Maps 0f to "01" through 11f to "12".
    val twelveMonths = (0..11).map {
        it.toFloat() to (it + 1).toString().padStart(2, '0')
    }.toMap()
    // The limit lines are transparent, so they add nothing visible.
    twelveMonths.forEach { (monthNumber, _) ->
        addLimitLine(monthNumber, Color.TRANSPARENT)
    }
    // When the axis spans 0 to 11, the forced count puts labels on whole month indexes.
    this.setLabelCount(12, true)
    this.valueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Any value that is not exactly 0 through 11 gets an empty label.
            return twelveMonths[value] ?: ""
        }
    }
}
