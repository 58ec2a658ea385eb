// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): the chart's
// size, its content rectangle (the chart minus its offsets) and the touch matrix that holds zoom and
// scroll. The touch matrix works in content coordinates: x' = x * scaleX + transX (same for y).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Everything here is state held in one object: setChartDimens and restrainViewPort rebuild the
 * content rectangle from the chart size and the four offsets, and refresh and every scale setter
 * pass the touch matrix through limitTransAndScale; that method is the only place that sets the
 * scale and translation that getScaleX, getScaleY, getTransX and getTransY return, so before its
 * first call these give 1, 1, 0 and 0.
 */
public class ViewPortHandler {

    protected final Matrix mMatrixTouch = new Matrix();
    protected RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;

    private float mOffsetLeft = 0f;
    private float mOffsetTop = 0f;
    private float mOffsetRight = 0f;
    private float mOffsetBottom = 0f;
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mMinScaleY = 1f;
    private float mMaxScaleY = Float.MAX_VALUE;
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mTransX = 0f;
    private float mTransY = 0f;
    private final float[] mValues = new float[9];

    public ViewPortHandler() {
    }

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom);
    }

    public boolean hasChartDimens() {
        return mChartHeight > 0 && mChartWidth > 0;
    }

    /** Offsets (pixels) of the content from the chart's edges; kept when the chart is resized. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mOffsetLeft = offsetLeft;
        mOffsetTop = offsetTop;
        mOffsetRight = offsetRight;
        mOffsetBottom = offsetBottom;
        mContentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, mChartWidth - offsetRight),
                Math.max(offsetTop, mChartHeight - offsetBottom));
    }

    public float offsetLeft() {
        return mOffsetLeft;
    }

    public float offsetRight() {
        return mOffsetRight;
    }

    public float offsetTop() {
        return mOffsetTop;
    }

    public float offsetBottom() {
        return mOffsetBottom;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public MPPointF getContentCenter() {
        return MPPointF.getInstance(mContentRect.centerX(), mContentRect.centerY());
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** Takes newMatrix as the touch matrix, kept within the allowed zoom and scroll, and redraws. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        limitTransAndScale(mMatrixTouch);
        if (invalidate && chart != null) chart.invalidate();
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    /** Keeps the scale within its limits and the translation so that no empty space shows. */
    public void limitTransAndScale(Matrix matrix) {
        matrix.getValues(mValues);
        mScaleX = Math.min(Math.max(mMinScaleX, mValues[Matrix.MSCALE_X]), mMaxScaleX);
        mScaleY = Math.min(Math.max(mMinScaleY, mValues[Matrix.MSCALE_Y]), mMaxScaleY);
        float minTransX = -contentWidth() * (mScaleX - 1f);
        float minTransY = -contentHeight() * (mScaleY - 1f);
        mTransX = Math.min(Math.max(mValues[Matrix.MTRANS_X], minTransX), 0f);
        mTransY = Math.min(Math.max(mValues[Matrix.MTRANS_Y], minTransY), 0f);
        mValues[Matrix.MSCALE_X] = mScaleX;
        mValues[Matrix.MSCALE_Y] = mScaleY;
        mValues[Matrix.MTRANS_X] = mTransX;
        mValues[Matrix.MTRANS_Y] = mTransY;
        mValues[Matrix.MSKEW_X] = 0f;
        mValues[Matrix.MSKEW_Y] = 0f;
        matrix.setValues(mValues);
    }

    public void setMinimumScaleX(float xScale) {
        mMinScaleX = Math.max(1f, xScale);
        limitTransAndScale(mMatrixTouch);
    }

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = xScale <= 0f ? Float.MAX_VALUE : xScale;
        limitTransAndScale(mMatrixTouch);
    }

    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        mMinScaleX = Math.max(1f, minScaleX);
        mMaxScaleX = maxScaleX <= 0f ? Float.MAX_VALUE : Math.max(mMinScaleX, maxScaleX);
        limitTransAndScale(mMatrixTouch);
    }

    public void setMinimumScaleY(float yScale) {
        mMinScaleY = Math.max(1f, yScale);
        limitTransAndScale(mMatrixTouch);
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getTransX() {
        return mTransX;
    }

    public float getTransY() {
        return mTransY;
    }

    public boolean isFullyZoomedOut() {
        return mScaleX <= mMinScaleX && mScaleX <= 1f && mScaleY <= mMinScaleY && mScaleY <= 1f;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1f;
    }

    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= x - 1f;
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y + 1f;
    }

    public boolean isInBoundsBottom(float y) {
        return mContentRect.bottom >= y - 1f;
    }
}
