/*
 * Forwards the chart library's gesture callbacks to abstract hooks, passing all of them through
 * unchanged except long presses. Two flags follow the current gesture: a gesture start sets one
 * and clears the scroll flag, a translate sets the scroll flag, and a gesture end clears the start
 * flag.
 */
package com.privovio.newsflash.module.charts.listener

import android.view.MotionEvent
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

abstract class ChartGestureListener : OnChartGestureListener {

    /**
     * 防止縮放時觸發長按事件
     */
    private var isGestureStart = false

    /**
     * 表單移動中才觸發
     */
    private var isChartScrolling = false

    /**
     * Marking the scroll first blocks any later long press in this gesture.
     */
    override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {
        isChartScrolling = true
        onTranslate(me, dX, dY)
    }

    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        isGestureStart = false
        onGestureEnd(me, lastPerformedGesture)
    }

    override fun onChartSingleTapped(me: MotionEvent) {
        onSingleTapped(me)
    }

    override fun onChartLongPressed(me: MotionEvent) {
        // A long press reaches onLongPressed only between a gesture start and its end, and only if
        // no translate has been reported in that gesture.
        if (isGestureStart && !isChartScrolling) {
            onLongPressed(me)
        }
    }

    override fun onChartGestureStart(
        me: MotionEvent,
        lastPerformedGesture: ChartTouchListener.ChartGesture
    ) {
        isGestureStart = true
        // Clearing the scroll flag here lets each new gesture allow a long press again.
        isChartScrolling = false
        onGestureStart(me, lastPerformedGesture)
    }

    override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
        onFling(me1, me2, velocityX, velocityY)
    }

    override fun onChartDoubleTapped(me: MotionEvent) {
        onDoubleTapped(me)
    }

    override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
        onScale(me, scaleX, scaleY)
    }

    abstract fun onDoubleTapped(me: MotionEvent)

    abstract fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float)

    abstract fun onGestureEnd(
        me: MotionEvent,
        lastPerformedGesture: ChartTouchListener.ChartGesture
    )

    abstract fun onGestureStart(
        me: MotionEvent,
        lastPerformedGesture: ChartTouchListener.ChartGesture
    )

    abstract fun onLongPressed(me: MotionEvent)

    abstract fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float)

    abstract fun onSingleTapped(me: MotionEvent)

    abstract fun onTranslate(me: MotionEvent, dX: Float, dY: Float)
}
