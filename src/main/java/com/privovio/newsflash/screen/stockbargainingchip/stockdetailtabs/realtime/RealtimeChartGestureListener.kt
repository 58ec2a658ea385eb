/*
 * Makes chart highlighting follow a press-and-drag gesture. A long press turns on drag
 * highlighting and reports the x under the finger. The end of any gesture turns it off and reports
 * NaN to clear the highlight. Other gestures are ignored.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import android.view.MotionEvent
import com.privovio.newsflash.module.charts.listener.ChartGestureListener
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.listener.ChartTouchListener

internal class RealtimeChartGestureListener(
    private val chart: BarLineChartBase<*>,
    private val highlightChart: (x: Float) -> Unit
) : ChartGestureListener() {
    override fun onLongPressed(me: MotionEvent) {
        // Must be enabled before the finger moves, so that the drag that follows the long press
        // keeps moving the highlight.
        chart.isHighlightPerDragEnabled = true
        // NaN stands for "no highlight" when no data point lies under the touch point.
        val x =
            chart.getHighlightByTouchPoint(me.x, me.y)
                ?.x ?: Float.NaN
        highlightChart(x)
    }

    override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) = Unit

    override fun onSingleTapped(me: MotionEvent) = Unit

    override fun onFling(
        me1: MotionEvent,
        me2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ) = Unit

    override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) = Unit

    override fun onDoubleTapped(me: MotionEvent) = Unit

    override fun onGestureStart(
        me: MotionEvent,
        lastPerformedGesture: ChartTouchListener.ChartGesture
    ) = Unit

    override fun onGestureEnd(
        me: MotionEvent,
        lastPerformedGesture: ChartTouchListener.ChartGesture
    ) {
        // Reset on every gesture end so that an ordinary drag afterwards does not highlight.
        chart.isHighlightPerDragEnabled = false
        highlightChart(Float.NaN)
    }
}
