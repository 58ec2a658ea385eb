// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): touch handling of x/y
// charts: dragging scrolls the zoomed chart (or, fully zoomed out, moves the highlight), two fingers
// zoom, a tap highlights, a double tap zooms in, and every gesture is reported to the chart's gesture
// listener.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>> {

    private Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private float mStartX;
    private float mStartY;
    private float mLastX;
    private float mLastY;
    private float mSavedDist = 1f;
    private final float mDragTriggerDist;

    public BarLineChartTouchListener(BarLineChartBase<? extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>> chart,
                                     Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        this.mMatrix = touchMatrix;
        this.mDragTriggerDist = com.github.mikephil.charting.utils.Utils.convertDpToPixel(dragTriggerDistance);
    }

    private static float spacing(MotionEvent event) {
        if (event.getPointerCount() < 2) return 0f;
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mTouchMode == NONE) mGestureDetector.onTouchEvent(event);
        if (!mChart.isDragEnabled() && !mChart.isScaleXEnabled() && !mChart.isScaleYEnabled()) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAction(event);
                mSavedMatrix.set(mMatrix);
                mStartX = mLastX = event.getX();
                mStartY = mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2 && (mChart.isScaleXEnabled() || mChart.isScaleYEnabled())) {
                    mSavedDist = spacing(event);
                    if (mSavedDist > 10f) {
                        mSavedMatrix.set(mMatrix);
                        mTouchMode = PINCH_ZOOM;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == DRAG) {
                    performDrag(event);
                } else if (mTouchMode == PINCH_ZOOM) {
                    performZoom(event);
                } else if (mTouchMode == NONE && Math.abs(event.getX() - mStartX) + Math.abs(event.getY() - mStartY) > mDragTriggerDist) {
                    if (mChart.isDragEnabled()) {
                        mLastGesture = ChartGesture.DRAG;
                        if (!mChart.isFullyZoomedOut() || !mChart.isHighlightPerDragEnabled()) {
                            mTouchMode = DRAG;
                        } else {
                            performHighlightDrag(event);
                        }
                    }
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // MPAndroidChart enters a post-zoom mode here, so the finger left after a pinch
                // does not start a drag; this stub returns to NONE, so it can.
                mTouchMode = NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = NONE;
                // No fling deceleration follows here, unlike MPAndroidChart with drag deceleration
                // on.
                endAction(event);
                break;
            default:
                break;
        }
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
        return true;
    }

    private void performDrag(MotionEvent event) {
        float dX = mChart.isDragXEnabled() ? event.getX() - mStartX : 0f;
        float dY = mChart.isDragYEnabled() ? event.getY() - mStartY : 0f;
        mMatrix.set(mSavedMatrix);
        mMatrix.postTranslate(dX, dY);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        // The listener gets the move since the last event, whereas MPAndroidChart passes the total
        // offset from the touch start.
        if (l != null) l.onChartTranslate(event, event.getX() - mLastX, event.getY() - mLastY);
    }

    private void performZoom(MotionEvent event) {
        float dist = spacing(event);
        if (dist <= 10f || mSavedDist <= 0f) return;
        float scale = dist / mSavedDist;
        float scaleX = mChart.isScaleXEnabled() ? scale : 1f;
        float scaleY = mChart.isScaleYEnabled() ? scale : 1f;
        float midX = (event.getX(0) + event.getX(1)) / 2f - mChart.getViewPortHandler().offsetLeft();
        float midY = (event.getY(0) + event.getY(1)) / 2f - mChart.getViewPortHandler().offsetTop();
        mMatrix.set(mSavedMatrix);
        mMatrix.postScale(scaleX, scaleY, midX, midY);
        mLastGesture = ChartGesture.PINCH_ZOOM;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartScale(event, scaleX, scaleY);
    }

    private void performHighlightDrag(MotionEvent e) {
        Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
        if (h != null && !h.equalTo(mLastHighlighted)) {
            mLastHighlighted = h;
            mChart.highlightValue(h, true);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartSingleTapped(e);
        if (!mChart.isHighlightPerTapEnabled()) return false;
        performHighlight(mChart.getHighlightByTouchPoint(e.getX(), e.getY()), e);
        return super.onSingleTapUp(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartLongPressed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartDoubleTapped(e);
        if (mChart.isDoubleTapToZoomEnabled() && mChart.getData() != null && mChart.getData().getEntryCount() > 0) {
            // MPAndroidChart converts the tap to content coordinates before zooming and reports
            // the scales it used; this stub passes raw view coordinates and always reports 1.4.
            mChart.zoom(mChart.isScaleXEnabled() ? 1.4f : 1f, mChart.isScaleYEnabled() ? 1.4f : 1f, e.getX(), e.getY());
            if (l != null) l.onChartScale(e, 1.4f, 1.4f);
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartFling(e1, e2, velocityX, velocityY);
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
