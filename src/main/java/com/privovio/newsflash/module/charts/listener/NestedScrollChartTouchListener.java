/*
 * Touch listener for a chart inside a scrolling parent that decides, for each gesture, whether the
 * parent may intercept it. On down it claims the gesture and records whether the view already sits
 * at the left or right end of the x axis. On the first move of a zoomed, draggable chart it hands
 * the gesture to the parent if the finger drags past that end; an unzoomed or non-draggable chart
 * always yields. setForceLockParent overrides this and keeps the parent locked, highlights follow
 * the finger when highlight-per-drag is on, and up or cancel releases the parent.
 */
package com.privovio.newsflash.module.charts.listener;

import android.graphics.Matrix;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.ChartTouchListener;

public class NestedScrollChartTouchListener extends BarLineChartTouchListener {
    /**
     * Finger x at ACTION_DOWN, used only for the delta on the first move.
     */
    private float oldX;
    private boolean chartHandleScrolling;
    private boolean isChartRightEnd;
    private boolean isChartLeftEnd;
    /**
     * True from down until the first move has been checked, and only if the view started at an
     * end.
     */
    private boolean trackOverScroll;
    private boolean forceLockParent = false;
    private static final String TAG = "NestedScrollChartTouchListener";
    /**
     * Static, so one switch covers every instance; logDebug prints only while it is true.
     */
    protected static boolean DEBUG;

    public NestedScrollChartTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart, Matrix touchMatrix, float dragTriggerDist) {
        super(chart, touchMatrix, dragTriggerDist);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                oldX = event.getX();
                chartHandleScrolling = true;// 當touch到chart時，先把自己歸為chart在處理
                // Within 0.01 of the axis bounds counts as an end, so rounding in the visible
                // range still matches.
                isChartRightEnd = Math.abs(mChart.getHighestVisibleX() - mChart.getXAxis().mAxisMaximum) < 0.01;
                isChartLeftEnd = Math.abs(mChart.getLowestVisibleX() - mChart.getXAxis().mAxisMinimum) < 0.01;
                trackOverScroll = isChartRightEnd || isChartLeftEnd;
                // Claims the gesture at once so the parent cannot steal it before the first move
                // decides.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return super.onTouch(v, event);

            case MotionEvent.ACTION_MOVE:

                // Checked on every move, so turning the lock on mid-gesture takes effect on the
                // next event.
                if (forceLockParent) {
                    logDebug("forceLockParent: true");
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    if (!mChart.isFullyZoomedOut() && mChart.isDragXEnabled()) {

                        //chart已縮放且可拖曳: 第一次移動時判斷是否往已到底的邊界外拖，若是則交給parent處理
                        if (trackOverScroll) {
                            // Cleared first so the over-scroll test runs only once per gesture,
                            // and later moves keep its result.
                            trackOverScroll = false;
                            float moveDeltaX = event.getX() - oldX;

                            // At the right end, a leftward finger move (oldX 200, now 180, delta
                            // -20) would pull past the last data, so the parent gets the gesture;
                            // the left end works the same for a positive delta.
                            boolean denyRightX = isChartRightEnd && moveDeltaX < 0;
                            boolean denyLeftX = isChartLeftEnd && moveDeltaX > 0;
                            if (denyRightX || denyLeftX) {
                                chartHandleScrolling = false;
                            } else {
                                chartHandleScrolling = true;
                            }
                        }

                    } else {
                        //chart未縮放或不可拖曳: 交給parent處理
                        logDebug("mChart.isFullyZoomedOut() || !mChart.isDragXEnabled(): true");
                        chartHandleScrolling = false;
                    }
                    logDebug("chartHandleScrolling: " + chartHandleScrolling);
                    // Passing false lets the parent intercept the rest of the gesture.
                    v.getParent().requestDisallowInterceptTouchEvent(chartHandleScrolling);
                }

                // Marks the gesture as a drag and moves the highlight to the point under the
                // finger.
                if (mChart.isHighlightPerDragEnabled()) {

                    mLastGesture = ChartTouchListener.ChartGesture.DRAG;

                    if (mChart.isHighlightPerDragEnabled()) {
                        performHighlightDrag(event);
                    }
                }

                // The base class still receives every move, even when the parent is allowed to
                // intercept.
                return super.onTouch(v, event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                logDebug("ACTION_UP ACTION_CANCEL");
                // Releases the lock so the next gesture starts from the parent's default
                // behaviour.
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return super.onTouch(v, event);
            default:
                return super.onTouch(v, event);
        }

    }

    /**
     * A null hit is ignored, so the last highlight stays while the finger is off the data; an
     * equal hit is not re-sent.
     */
    private void performHighlightDrag(MotionEvent e) {
        Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());

        if (h != null && !h.equalTo(mLastHighlighted)) {
            mLastHighlighted = h;
            mChart.highlightValue(h, true);
        }
    }

    public void setForceLockParent(boolean forceLockParent) {
        this.forceLockParent = forceLockParent;
    }

    @Override
    protected void performHighlight(Highlight h, MotionEvent e) {
        if (h == null) {
            mChart.highlightValue(null, true);
            mLastHighlighted = null;

        } else if (!h.equalTo(mLastHighlighted)) {

            mChart.highlightValue(h, true);
            mLastHighlighted = h;
        }
    }

    private void logDebug(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

}
