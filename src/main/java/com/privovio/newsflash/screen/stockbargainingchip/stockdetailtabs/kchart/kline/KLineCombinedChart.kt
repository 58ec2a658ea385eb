/*
 * Configures a CombinedChart for K-line display. initChart swaps in custom axes, axis renderers, a
 * combined renderer and a nested-scroll touch listener, then styles the x axis and hides the left
 * axis. notifyDataSetChanged limits zoom-in once the x range is known. The revenue-mark and
 * parent-lock methods forward to the renderer and listener that initChart installed, so initChart
 * has to run before them.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.privovio.newsflash.R
import com.privovio.newsflash.module.charts.components.CustomXAxis
import com.privovio.newsflash.module.charts.components.CustomYAxis
import com.privovio.newsflash.module.charts.components.LimitLineLabelOutYAxisRenderer
import com.privovio.newsflash.module.charts.listener.NestedScrollChartTouchListener
import com.privovio.newsflash.module.charts.renderer.CustomCombinedChartRenderer
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer

/**
 * K線圖
 */
abstract class KLineCombinedChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CombinedChart(context, attrs, defStyle) {

    companion object {
        /**
         * Returned for every x value, so any x label text is blank.
         */
        private const val EMPTY_STRING = ""
    }

    /**
     * The axes are replaced before the renderers are built because each renderer is constructed
     * around the axis objects it draws. The xAxis settings below therefore apply to the new
     * CustomXAxis.
     */
    open fun initChart() {
        minOffset = 3.0f
        extraLeftOffset = 0F
        setDrawGridBackground(false)
        setVisibleXRange(30f, Float.MAX_VALUE)
        setDrawBorders(false)
        //沒資料的文字
        this.setNoDataText(context.getString(R.string.no_chart_data))
        this.setNoDataTextColor(ContextCompat.getColor(context, R.color.no_chart_data))

        description.isEnabled = false
        legend.isEnabled = false
        isScaleYEnabled = false

        isHighlightPerDragEnabled = false
        isDoubleTapToZoomEnabled = false
        isAutoScaleMinMaxEnabled = true
        // Replaces the default touch handling with a listener that works on the viewport's touch
        // matrix, and setForceLockParent reaches this listener.
        onTouchListener = NestedScrollChartTouchListener(
            this,
            mViewPortHandler.matrixTouch,
            3.0f
        )
        mXAxis = CustomXAxis()
        mAxisLeft = CustomYAxis(YAxis.AxisDependency.LEFT)
        mAxisRight = CustomYAxis(YAxis.AxisDependency.RIGHT)

        mXAxisRenderer =
            XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer)
        mAxisRendererLeft =
            LimitLineLabelOutYAxisRenderer(
                mViewPortHandler,
                mAxisLeft,
                mLeftAxisTransformer,
                Paint.Align.LEFT
            )
        mAxisRendererRight =
            LimitLineLabelOutYAxisRenderer(
                mViewPortHandler,
                mAxisRight,
                mRightAxisTransformer,
                Paint.Align.LEFT
            )
        mRenderer =
            CustomCombinedChartRenderer(
                this,
                mAnimator,
                mViewPortHandler,
                context
            )
        xAxis.apply {
            //隠藏横座標軸
            this.setDrawAxisLine(false)
            //不畫網格線
            this.setDrawGridLines(false)
            //不畫XAxis標示文字
            this.setDrawLabels(false)

            (0.7f / 2).let {
                this.spaceMin = it
                this.spaceMax = it
            }
            //定位XAxis至下方
            this.position = XAxis.XAxisPosition.BOTTOM_INSIDE
            //畫上/下限線在資料背後
            this.setDrawLimitLinesBehindData(true)
            this.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return EMPTY_STRING
                }
            }
        }
        axisLeft.apply {
            //隠藏縱座標軸
            this.isEnabled = false
        }
    }

    override fun notifyDataSetChanged() {
        // The parent call recalculates mAxisRange from the new data. With 20 entries at x 0 to 19
        // the range is 19.7 and no minimum is set; with 60 entries it is 59.7, so zoom-in stops at
        // 30 units.
        super.notifyDataSetChanged()
        // The x range is only known once data is set, so the minimum visible range is applied
        // here, where there are more than 30 units to show.
        if (mXAxis.mAxisRange > 30f) setVisibleXRangeMinimum(30f)
    }

    /**
     * 是否畫營收的月份線
     */
    fun setDrawRevenueMark(state: Boolean) {
        (mRenderer as CustomCombinedChartRenderer).setDrawRevenueMark(state)
    }

    /**
     * 是否畫營收的月份線，[setDrawRevenueMark]的Getter
     */
    fun getDrawRevenueMark() : Boolean?{
        // Both revenue-mark accessors cast mRenderer, which is a CustomCombinedChartRenderer only
        // after initChart, so calling them earlier throws ClassCastException.
        return (mRenderer as CustomCombinedChartRenderer).getDrawRevenueMark()
    }

    /**
     * Does nothing if the touch listener is no longer a NestedScrollChartTouchListener.
     */
    fun setForceLockParent(lock: Boolean) {
        ((onTouchListener as? NestedScrollChartTouchListener)?.setForceLockParent(lock))
    }
}
