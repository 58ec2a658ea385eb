/*
 * A combined candle chart view for the split price-volume screen that swaps in custom axes,
 * renderers and a custom touch listener, then labels the visible range with five vertical date
 * lines. initChart replaces the X axis and both Y axes before building the renderers that take
 * those axis objects, so the axis assignments must stay ahead of the renderer construction.
 * setXAxisLimitLines rebuilds the date lines from the visible window at the moment it is called.
 * The lines therefore match the window only as of that call, and it needs the dates list filled in
 * for every visible index.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.privovio.newsflash.R
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.module.charts.components.CustomCombinedChart
import com.privovio.newsflash.module.charts.components.CustomXAxis
import com.privovio.newsflash.module.charts.components.CustomYAxis
import com.privovio.newsflash.module.charts.components.LimitLineLabelOutYAxisRenderer
import com.privovio.newsflash.module.charts.listener.NestedScrollChartTouchListener
import com.privovio.newsflash.module.charts.renderer.CustomCombinedChartRenderer
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer

class KSplitMainChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomCombinedChart(context, attrs, defStyleAttr) {

    companion object {
        private const val EMPTY_STRING = ""
    }

    override fun initChart() {
        // Keeps a minimum offset of 3 around the content and no extra left offset, since the left
        // Y axis is disabled further down.
        minOffset = 3f
        extraLeftOffset = 0f
        // A minimum visible range of 30 entries limits how far the user can zoom in, while
        // Float.MAX_VALUE leaves the maximum range unbounded.
        setVisibleXRange(30f, Float.MAX_VALUE)

        /**
         * 不繪製背景
         */
        setDrawGridBackground(false)
        /**
         * 不繪製邊框
         */
        setDrawBorders(false)
        /**
         * 當沒有資料顯示的樣式
         */
        setNoDataText(context.getString(R.string.no_chart_data))
        setNoDataTextColor(ContextCompat.getColor(context, R.color.no_chart_data))
        /**
         * 設定說明文字不顯示
         */
        description.isEnabled = false
        /**
         * 不顯示圖例
         */
        legend.isEnabled = false
        /**
         * 禁止圖表用兩指縮放 Y 軸
         */
        isScaleYEnabled = false
        /***
         * 禁止 tap 的方式選取資料
         */
        isHighlightPerTapEnabled = false
        /**
         * 禁止 drag 的方式選取資料
         */
        isHighlightPerDragEnabled = false
        /***
         * 禁止點兩下縮放功能
         */
        setDoubleTapToZoomEnabled(false)
        /**
         * 開啟最大最小值動態更新
         */
        isAutoScaleMinMaxEnabled = true
        /**
         * 設置自訂義手勢
         */
        val matrix = this.viewPortHandler.matrixTouch
        // The listener is handed the viewport's touch matrix, so the gestures it handles move the
        // same transform the chart draws with.
        onTouchListener = NestedScrollChartTouchListener(
            this,
            matrix,
            3f
        )

        /**
         * 自定義 XAxis
         */
        mXAxis = CustomXAxis()

        /**
         * 自訂義左右的 Y 軸
         */
        mAxisLeft = CustomYAxis(YAxis.AxisDependency.LEFT)
        mAxisRight = CustomYAxis(YAxis.AxisDependency.RIGHT)

        /**
         * 自定義 CombineChartRenderer
         */
        mRenderer = CustomCombinedChartRenderer(this, mAnimator, mViewPortHandler, context)

        /**
         * 設定 xAxisRenderer
         */
        mXAxisRenderer = XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer)

        /**
         * 讓上方或下方有 limit 標示線的 yAxisRenderer
         */
        mAxisRendererLeft = LimitLineLabelOutYAxisRenderer(
            mViewPortHandler, mAxisLeft, mLeftAxisTransformer
        )
        mAxisRendererRight = LimitLineLabelOutYAxisRenderer(
            mViewPortHandler, mAxisRight, mRightAxisTransformer
        )
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM_INSIDE
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(false)
            // Adds 0.35 x-units of padding before the first entry and after the last, so the edge
            // candles have room to draw.
            spaceMin = 0.7f / 2
            spaceMax = 0.7f / 2
            setDrawLimitLinesBehindData(true)
            // Tick labels are turned off and dates come from limit lines instead, and this
            // formatter returns EMPTY_STRING for every value.
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return EMPTY_STRING
                }
            }
        }
        axisLeft.isEnabled = false
        axisRight.apply {
            // Equal minimum and maximum widths pin the right axis at 30, so the plot area keeps
            // the same width whatever the label text is.
            minWidth = 30f
            maxWidth = 30f
            // Leaves 15 percent of the axis range as empty space below the lowest value.
            spaceBottom = 15f
            setDrawAxisLine(false)
            setDrawGridLines(true)
            gridColor = ContextCompat.getColor(context, R.color.color_3c3c3c)
            textColor = ContextCompat.getColor(context, R.color.white)
            textSize = 10f
            setDrawLimitLinesBehindData(true)
        }
    }

    /**
     * 繪製 XAxis
     */
    override fun setXAxisLimitLines(totalDates: List<String>?, gap: Int, yOffset: Float) {
        // The base class runs first, and removeAllLimitLines below then clears any X limit lines
        // it added, so only the five lines built here remain.
        super.setXAxisLimitLines(totalDates, gap, yOffset)

        val endIndex = highestVisibleX
        val startIndex = lowestVisibleX
        // The visible span is split into four equal gaps for five lines: with a window from 10.0
        // to 50.0, the interval is 10 and the lines fall at 10, 20, 30, 40 and 50, each index
        // truncated by toInt.
        val interval = (endIndex - startIndex) / 4
        val limitLineIndexes = MutableList(5) { index ->
            if (index == 4) {
                // 最後一個 Limit Line X 軸 - 只畫在最右邊
                endIndex.toInt()
            } else {
                (startIndex + (index * interval)).toInt()
            }
        }
        xAxis.apply {
            removeAllLimitLines()

            limitLineIndexes.forEachIndexed { index, lineIndex ->
                val date = totalDates!![lineIndex]
                val month = date.substring(4, 6)
                val day = date.substring(6, 8)
                val showDate = "$month/$day"

                LimitLine(lineIndex.toFloat(), showDate).apply {
                    xOffset = -28f
                    labelPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM
                    lineColor = getColor(R.color.color_3c3c3c)
                    lineWidth = 0.3f
                    textSize = 9f
                    textStyle = Paint.Style.FILL
                    textColor = getColor(R.color.color_999999)

                    // The first label sits to the right of its line and the last to the left,
                    // which keeps both edge labels inside the plot, while the middle labels get a
                    // -10 x offset from their lines.
                    if (index == 0) {
                        xOffset = 0f
                        labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
                    } else if (index == limitLineIndexes.lastIndex) {
                        xOffset = 0f
                        labelPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM
                    } else {
                        xOffset = -10f
                        labelPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM
                    }
                }.let(this::addLimitLine)
            }
        }
        // Forces a redraw so that the rebuilt limit lines show at once.
        invalidate()
    }
}
