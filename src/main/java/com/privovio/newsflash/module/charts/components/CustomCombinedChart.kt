/*
 * A CombinedChart subclass that, during the library's init, swaps in its own axes, axis renderers
 * bound to those axes, a nested-scroll touch listener and a custom combined renderer, and hides
 * the description and legend. The limit-line and initChart methods are open hooks for subclasses
 * to override. setForceLockParent reaches the touch listener installed in init, so it only has an
 * effect while that listener is still in place.
 */
package com.privovio.newsflash.module.charts.components

import android.content.Context
import android.util.AttributeSet
import com.privovio.newsflash.module.charts.listener.NestedScrollChartTouchListener
import com.privovio.newsflash.module.charts.renderer.CustomCombinedChartRenderer
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.renderer.YAxisRenderer
import java.util.Calendar

open class CustomCombinedChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CombinedChart(context, attrs, defStyle) {

    override fun init() {
        // super.init() has to run first because it creates viewPortHandler, the transformers and
        // mAnimator that the lines below use.
        super.init()
        // With a zero minimum offset the content area runs to the chart edges, with no extra
        // padding.
        minOffset = 0f
        mXAxis = CustomXAxis()
        // Each renderer is rebuilt so that it draws the new axis object, since a renderer keeps
        // the axis it was built with.
        mXAxisRenderer = XAxisRenderer(viewPortHandler, mXAxis, mLeftAxisTransformer)
        mAxisLeft = CustomYAxis(YAxis.AxisDependency.LEFT)
        mAxisRendererLeft = YAxisRenderer(viewPortHandler, mAxisLeft, mLeftAxisTransformer)
        mAxisRight = CustomYAxis(YAxis.AxisDependency.RIGHT)
        mAxisRendererRight = YAxisRenderer(viewPortHandler, mAxisRight, mRightAxisTransformer)
        // The listener shares the viewport's touch matrix, so its pan and zoom changes move the
        // same matrix the chart draws with.
        onTouchListener =
            NestedScrollChartTouchListener(this, viewPortHandler.matrixTouch, 3f)
        setNoDataText("無資料")
        description.isEnabled = false
        legend.isEnabled = false
        // Set last, replacing the default renderer that super.init() created.
        mRenderer = CustomCombinedChartRenderer(this, mAnimator, viewPortHandler, context)
    }

    open fun setXAxisLimitLines(totalDates: List<String>?, gap: Int, yOffset: Float = 1.5f) {
        if (totalDates.isNullOrEmpty()) return
    }

    open fun setXAxisLimitLinesByCalendar(totalDates: List<Calendar>?, gap: Int, yOffset: Float = 1.5f) {
        if (totalDates.isNullOrEmpty()) return
    }

    open fun setRightAxisLimitLines() {}

    open fun initChart() {}

    /**
     * 強制lock住畫面，不往上層傳遞scrollEvent
     */
    fun setForceLockParent(lock: Boolean) {
        // Copying the property into a local lets the type check smart-cast it.
        val listener = onTouchListener
        if (listener is NestedScrollChartTouchListener) listener.setForceLockParent(lock)
    }
}
