/*
 * Styles and annotates the MPAndroidChart CombinedChart instances used on the revenue tab. One
 * function applies a shared dark theme with a sign-colored left axis and a zero line. Another
 * places a pricing overlay on the side of the chart away from the touched point, and a third sets
 * up twelve month lines with two-digit labels on an x axis. The functions are independent and keep
 * no state beyond the chart and layout objects passed in.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue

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

/**
 * 圖表共用的基礎設定
 */
fun CombinedChart.setTableChartSharedSetting() {
    extraBottomOffset = 9F
    setDrawBorders(true)
    setBorderColor(context.getCompatColor(R.color.color_3d3d3d))
    setBorderWidth(1F)

    isDragXEnabled = false
    isDoubleTapToZoomEnabled = false
    isHighlightPerTapEnabled = false
    isHighlightPerDragEnabled = false
    setDrawGridBackground(false)
    setScaleEnabled(false)

    axisRight.apply {
        setDrawLabels(false)
    }

    val leftAxis = axisLeft
    val handler = viewPortHandler
    val transformer = getTransformer(leftAxis.axisDependency)
    // Uses the chart's own view port handler, left axis and transformer, so the replacement
    // renderer draws in the same coordinate space as the default one.
    rendererLeftYAxis = SignColoredYAxisRenderer(handler, leftAxis, transformer)

    leftAxis.apply {
        setDrawLimitLinesBehindData(true)
        setDrawGridLines(true)
        gridColor = context.getCompatColor(R.color.color_3d3d3d)
        textColor = Color.WHITE
        textSize = 12F
        // Forcing six labels spaces them evenly from axis minimum to maximum, so labels can land
        // on non-round values.
        setLabelCount(6, true)
        // A white line at zero marks where values change sign.
        addLimitLine(
            LimitLine(0F).apply {
                lineColor = Color.WHITE
            }
        )
    }

    xAxis.apply {
        setDrawLimitLinesBehindData(true)
        setDrawGridLines(false)
        position = XAxis.XAxisPosition.BOTTOM
        textColor = Color.WHITE
        textSize = 12F
    }
}

/**
 * 更新定價 layout 位置，位於左半就往右邊，反之，往左邊
 */
fun updatePricingLayoutPosition(
    x: Float,
    chart: CombinedChart,
    pricingLayout: ConstraintLayout,
    leftXGuideline: Guideline,
    rightXGuideline: Guideline
) {
    // Points exactly at the midpoint count as left. Example: a visible range of 0 to 10 has
    // midpoint 5, so an x of 5 anchors to the right guideline.
    val isPricingLeft = x <= (chart.lowestVisibleX + chart.highestVisibleX) / 2
    ((pricingLayout.parent as? ConstraintLayout)?.updateConstraintSet {
        // A point in the left half puts the overlay's start on the right guideline, so the overlay
        // does not cover the touched point.
        val anchor = if (isPricingLeft) {
            rightXGuideline
        } else {
            leftXGuideline
        }
        connect(
            pricingLayout.id,
            ConstraintSet.START,
            anchor.id,
            ConstraintSet.START
        )
    })
}

fun XAxis.addYearTrendMonthLimitLineAndLabel() {
    // Clearing first stops repeated calls from stacking duplicate month lines.
    removeAllLimitLines()
    val months = (0..11).toList().toIntArray()
    // 月份索引對應兩位數的月份標籤
    val limitLineMap = months.map { month ->
        month.toFloat() to (month + 1).toString().padStart(2, '0')
    }.toMap()
    limitLineMap.forEach {
        addLimitLine(it.key, 0)
    }
    // When the axis spans 0 to 11, twelve forced labels fall on each whole month index.
    setLabelCount(months.size, true)
    valueFormatter = object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Only exact month indexes get text: 2.0 becomes "03", while 2.5 gets an empty label.
            return limitLineMap[value] ?: ""
        }
    }
}
