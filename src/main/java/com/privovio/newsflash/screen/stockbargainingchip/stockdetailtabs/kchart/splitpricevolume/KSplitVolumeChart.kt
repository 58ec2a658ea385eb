/*
 * Sets up a combined chart for split volume: initChart swaps in custom axes and renderers and then
 * styles them, and setRightAxisLimitLines rebuilds the right axis's reference lines from the
 * current data. The axes are replaced before the renderers are built because each renderer is
 * constructed with the axis object it draws. The reference lines are a zero line and a line at the
 * data's maximum y value, labelled by toFormatLabel, which shortens whole values of 1000 or more
 * to a k form with at most one decimal.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.module.charts.getYValueLimitLine
import com.privovio.newsflash.module.charts.getZeroLimitLine
import com.privovio.newsflash.module.charts.components.CustomCombinedChart
import com.privovio.newsflash.module.charts.components.CustomXAxis
import com.privovio.newsflash.module.charts.components.CustomYAxis
import com.privovio.newsflash.module.charts.components.LimitLineLabelOutYAxisRenderer
import com.privovio.newsflash.module.charts.listener.NestedScrollChartTouchListener
import com.privovio.newsflash.module.charts.renderer.CustomCombinedChartRenderer
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import kotlin.math.abs
import kotlin.math.ceil

class KSplitVolumeChart @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : CustomCombinedChart(context, attr, defStyle) {


    override fun initChart() {
        minOffset = 3f
        extraLeftOffset = 0f
        extraBottomOffset = 5f
        setVisibleXRange(30F, Float.MAX_VALUE)
        setDrawGridBackground(false) //圖表背景
        setDrawBorders(false) //圖表邊框
        setNoDataText(context.getString(R.string.no_chart_data))
        setNoDataTextColor(ContextCompat.getColor(context, R.color.no_chart_data))
        description.isEnabled = false
        legend.isEnabled = false
        isScaleYEnabled = false //Y軸是否縮放
        setHighlightPerDragEnabled(false) //拖曳時十字線開關
        isDoubleTapToZoomEnabled = false //double click 點擊放大縮小
        // With auto scaling on, the y range is recomputed from the entries in view as the chart
        // scrolls or zooms, instead of being fixed by all the data.
        setAutoScaleMinMaxEnabled(true) //autoScaleMinMax
        onTouchListener =
            NestedScrollChartTouchListener(this, viewPortHandler.matrixTouch, 3f)
        // These axis objects must be assigned before the renderers below, which take mXAxis,
        // mAxisLeft and mAxisRight as constructor arguments; building the renderers first would
        // leave them drawing the default axes.
        mXAxis = CustomXAxis()

        mAxisLeft = CustomYAxis(YAxis.AxisDependency.LEFT)
        mAxisRight = CustomYAxis(YAxis.AxisDependency.RIGHT)

        mRenderer = CustomCombinedChartRenderer(this, mAnimator, mViewPortHandler, context)

        mXAxisRenderer = XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer)
        mAxisRendererLeft =
            LimitLineLabelOutYAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer)
        mAxisRendererRight =
            LimitLineLabelOutYAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer)


        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM_INSIDE
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setDrawLabels(false)
            // Pads the x range by 0.35, half of 0.7, on each side, so data at the first and last x
            // values is not drawn against the chart edge.
            spaceMin = (0.7f / 2)
            spaceMax = (0.7f / 2)
            setDrawLimitLinesBehindData(true)
        }
        axisLeft.isEnabled = false
        axisRight.apply {
            setMinWidth(30f)
            setMaxWidth(30f)
            setDrawAxisLine(false)
            setDrawGridLines(false)
            textColor = ContextCompat.getColor(context, R.color.white)
            textSize = 10F
            setLabelCount(0)
            setDrawLimitLinesBehindData(true)
        }
    }

    /**
     * 畫零軸線，並在值最大處畫水平線
     */
    override fun setRightAxisLimitLines() {
        super.setRightAxisLimitLines()
        axisRight.apply {

            // Clears every limit line already on the right axis, so repeated calls do not stack
            // duplicates and only the two lines added below remain.
            removeAllLimitLines()

            addLimitLine(getZeroLimitLine())

            // Before any data is set, only the zero line is drawn; with data, a yMax of 1250 adds
            // a grey line at 1250 labelled "1.3k".
            if (mData != null) {
                mData.yMax.let { maxValue ->
                    val line = getYValueLimitLine(maxValue, toFormatLabel(maxValue))
                    line.textColor = getColor(R.color.color_999999)
                    addLimitLine(line)
                }
            }
        }
        invalidate()
    }

    /**
     * 超過 1000 轉成 k 顯示
     */
    private fun toFormatLabel(value: Float): String {
        // Values with a fractional part down to hundredths skip the k form: 12.5 gives 1250 % 100
        // = 50 and goes to toNumberFormat, while 12.004 gives 1200 and counts as whole.
        return if ((value * 100).toInt() % 100 != 0) {
            value.toNumberFormat(false, 0)
        } else if (abs(value) < 1000) {
            value.toInt().toString()
        } else {
            val absValue = abs(value)
            // For example, 1250 gives firstDigit 1 and secondDigit 3, so the label is "1.3k".
            val firstDigit = (absValue / 1000).toInt()
            // The hundreds part is rounded up, so 1200 gives 2 and 1250 gives 3.
            val secondDigit = ceil((absValue - firstDigit * 1000) / 100).toInt()
            // The digits come from absValue, so a negative value gets its minus sign prefixed
            // separately here.
            val space = if (value < 0) "-" else ""
            // A zero hundreds digit adds nothing, so 1000 gives "1k", and -1500 gives
            // "-1.5k".
            if (secondDigit != 0) {
                // A hundreds digit of 10 carries into thousands: 1950 gives "2k", not "1.10k".
                if (secondDigit == 10) "$space${firstDigit + 1}k" else "$space$firstDigit.${secondDigit}k"
            } else {
                "$space${firstDigit}k"
            }
        }
    }

}
