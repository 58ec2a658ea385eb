// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): the base of charts with
// x and y axes: two y axes with their transformers and renderers, zoom/scroll through the
// ViewPortHandler's touch matrix, the visible x range, highlighting of the value nearest to a touch,
// and the plain drawing order (grid, limit lines, data, highlights, labels, values, markers).
// Fields get their defaults in init() (not in initialisers, which would run after init()).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.jobs.ZoomJob;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {

    protected int mMaxVisibleCount;
    protected boolean mAutoScaleMinMaxEnabled;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled;
    protected boolean mHighlightPerDragEnabled;
    private boolean mDragXEnabled;
    private boolean mDragYEnabled;
    private boolean mScaleXEnabled;
    private boolean mScaleYEnabled;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected boolean mClipValuesToContent;
    protected float mMinOffset;
    protected boolean mKeepPositionOnRotation;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    private boolean mCustomViewPortEnabled;
    private float mVisibleXRangeMinimum;
    private float mVisibleXRangeMaximum;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mMaxVisibleCount = 100;
        mAutoScaleMinMaxEnabled = false;
        mPinchZoomEnabled = false;
        mDoubleTapToZoomEnabled = true;
        mHighlightPerDragEnabled = true;
        mDragXEnabled = true;
        mDragYEnabled = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mDrawGridBackground = false;
        mDrawBorders = false;
        mClipValuesToContent = false;
        mMinOffset = 15f;
        mKeepPositionOnRotation = false;
        mCustomViewPortEnabled = false;
        mVisibleXRangeMinimum = 0f;
        mVisibleXRangeMaximum = 0f;
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mChartTouchListener = new BarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        if (mAutoScaleMinMaxEnabled) autoScale();
        if (mAxisLeft.isEnabled()) mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mAxisLeft.isInverted());
        if (mAxisRight.isEnabled()) mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, mAxisRight.isInverted());
        if (mXAxis.isEnabled()) mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);

        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mDrawBorders) canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);

        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);

        if (mXAxis.isEnabled() && mXAxis.isDrawLimitLinesBehindDataEnabled()) mXAxisRenderer.renderLimitLines(canvas);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLimitLinesBehindDataEnabled()) mAxisRendererLeft.renderLimitLines(canvas);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLimitLinesBehindDataEnabled()) mAxisRendererRight.renderLimitLines(canvas);

        int clipRestoreCount = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(clipRestoreCount);
        mRenderer.drawExtras(canvas);

        if (mXAxis.isEnabled() && !mXAxis.isDrawLimitLinesBehindDataEnabled()) mXAxisRenderer.renderLimitLines(canvas);
        if (mAxisLeft.isEnabled() && !mAxisLeft.isDrawLimitLinesBehindDataEnabled()) mAxisRendererLeft.renderLimitLines(canvas);
        if (mAxisRight.isEnabled() && !mAxisRight.isDrawLimitLinesBehindDataEnabled()) mAxisRendererRight.renderLimitLines(canvas);

        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);

        if (mClipValuesToContent) {
            clipRestoreCount = canvas.save();
            canvas.clipRect(mViewPortHandler.getContentRect());
            mRenderer.drawValues(canvas);
            canvas.restoreToCount(clipRestoreCount);
        } else {
            mRenderer.drawValues(canvas);
        }
        drawMarkers(canvas);
    }

    /** Fits the y axes to the entries in the visible x range. */
    protected void autoScale() {
        mData.calcMinMaxY(getLowestVisibleX(), getHighestVisibleX());
        calcMinMax();
        calculateOffsets();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        if (mRenderer != null) mRenderer.initBuffers();
        calcMinMax();
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mAxisLeft.isInverted());
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, mAxisRight.isInverted());
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        calculateOffsets();
        applyVisibleXRange();
    }

    @Override
    protected void calcMinMax() {
        // Empty data reports a minimum above its maximum; the stub then calculates the x axis over
        // 0 to 0, and yMin/yMax do the same for each y axis, unlike MPAndroidChart, which hands
        // those extreme values to the axes unchanged.
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin(AxisDependency.LEFT), yMax(AxisDependency.LEFT));
        mAxisRight.calculate(yMin(AxisDependency.RIGHT), yMax(AxisDependency.RIGHT));
    }

    private float yMin(AxisDependency axis) {
        float min = mData.getYMin(axis);
        return min > mData.getYMax(axis) ? 0f : min;
    }

    private float yMax(AxisDependency axis) {
        float max = mData.getYMax(axis);
        return max < mData.getYMin(axis) ? 0f : max;
    }

    @Override
    public void calculateOffsets() {
        if (!mCustomViewPortEnabled) {
            float offsetLeft = 0f, offsetRight = 0f, offsetTop = 0f, offsetBottom = 0f;
            if (mAxisLeft.needsOffset()) offsetLeft += mAxisLeft.getRequiredWidthSpace(mAxisRendererLeft.getPaintAxisLabels());
            if (mAxisRight.needsOffset()) offsetRight += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                // Unlike MPAndroidChart, which uses the rotated label height here and also adds
                // room for the legend, this stub reserves only the unrotated label height and
                // nothing for a legend.
                float xLabelHeight = mXAxis.mLabelHeight + mXAxis.getYOffset();
                XAxis.XAxisPosition position = mXAxis.getPosition();
                if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) offsetBottom += xLabelHeight;
                if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) offsetTop += xLabelHeight;
            }
            offsetTop += getExtraTopOffset();
            offsetRight += getExtraRightOffset();
            offsetBottom += getExtraBottomOffset();
            offsetLeft += getExtraLeftOffset();
            float minOffset = Utils.convertDpToPixel(mMinOffset);
            mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                    Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
        }
        prepareOffsetMatrix();
        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    }

    protected void prepareOffsetMatrix() {
        mRightAxisTransformer.prepareMatrixOffset(mAxisRight.isInverted());
        mLeftAxisTransformer.prepareMatrixOffset(mAxisLeft.isInverted());
    }

    // ---- highlighting ----

    /** The value nearest (in x, then in pixel distance) to the touch point, within the highlight distance. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        float xVal = (float) getValuesByTouchPoint(x, y, AxisDependency.LEFT).x;
        Highlight best = null;
        float bestXDistance = Float.MAX_VALUE;
        float bestPixelDistance = Float.MAX_VALUE;
        for (Highlight h : getHighlightCandidates(xVal)) {
            float xDistance = Math.abs(h.getX() - xVal);
            float pixelDistance = (float) Math.hypot(h.getXPx() - x, h.getYPx() - y);
            // The smallest x distance wins and pixel distance only breaks ties, unlike
            // MPAndroidChart, whose highlighter chooses among the candidates by pixel distance to
            // the touch.
            if (xDistance < bestXDistance || (xDistance == bestXDistance && pixelDistance < bestPixelDistance)) {
                best = h;
                bestXDistance = xDistance;
                bestPixelDistance = pixelDistance;
            }
        }
        // Only the horizontal pixel gap is checked against the maximum highlight distance;
        // MPAndroidChart compares the full pixel distance, so here a touch far above or below a
        // value still highlights it.
        if (best != null && Math.abs(best.getXPx() - x) > getMaxHighlightDistance()) return null;
        return best;
    }

    /** For each highlightable set, a highlight of its entry nearest to xVal. */
    protected List<Highlight> getHighlightCandidates(float xVal) {
        List<Highlight> candidates = new ArrayList<>();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Highlight h = candidate(mData.getDataSetByIndex(i), i, xVal);
            if (h != null) candidates.add(h);
        }
        return candidates;
    }

    protected Highlight candidate(IBarLineScatterCandleBubbleDataSet<? extends Entry> set, int dataSetIndex, float xVal) {
        if (set == null || !set.isHighlightEnabled() || !set.isVisible()) return null;
        // One entry per set is taken, unlike MPAndroidChart, which gathers every entry at the
        // set's nearest x value, so a set with repeated x values offers only one of them here.
        Entry e = set.getEntryForXValue(xVal, Float.NaN, DataSet.Rounding.CLOSEST);
        if (e == null) return null;
        MPPointD px = getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
        return new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, dataSetIndex, set.getAxisDependency());
    }

    public Entry getEntryByTouchPoint(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        return h == null ? null : mData.getEntryForHighlight(h);
    }

    // ---- zoom and scroll ----

    /** Zooms by scaleX/scaleY around the pixel (x, y). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        Matrix save = new Matrix(mViewPortHandler.getMatrixTouch());
        save.postScale(scaleX, scaleY, x - mViewPortHandler.offsetLeft(), y - mViewPortHandler.offsetTop());
        mViewPortHandler.refresh(save, this, false);
        calculateOffsets();
        postInvalidate();
    }

    /** Zooms by scaleX/scaleY around the point of the given values. */
    public void zoom(float scaleX, float scaleY, float xValue, float yValue, AxisDependency axis) {
        // The job runs at once, unlike MPAndroidChart, which posts it to the view or holds it
        // until the chart has its size, so here it acts on the current viewport even before
        // layout.
        ZoomJob.getInstance(mViewPortHandler, scaleX, scaleY, xValue, yValue, getTransformer(axis), axis, this).run();
        calculateOffsets();
    }

    public void zoomIn() {
        MPPointF center = mViewPortHandler.getContentCenter();
        zoom(1.4f, 1.4f, center.x, center.y);
    }

    public void zoomOut() {
        MPPointF center = mViewPortHandler.getContentCenter();
        zoom(0.7f, 0.7f, center.x, center.y);
    }

    public void fitScreen() {
        Matrix save = new Matrix();
        mViewPortHandler.refresh(save, this, false);
        calculateOffsets();
        postInvalidate();
    }

    /** Scrolls so that xValue is at the left edge of the content. */
    public void moveViewToX(float xValue) {
        // This also runs at once; MPAndroidChart posts or holds this job the same way as the
        // value-based zoom.
        MoveViewJob.getInstance(mViewPortHandler, xValue, 0f, getTransformer(AxisDependency.LEFT), this).run();
    }

    /** Limits zooming so that between minXRange and maxXRange x units are visible. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMinimum = minXRange;
        mVisibleXRangeMaximum = maxXRange;
        applyVisibleXRange();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        applyVisibleXRange();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        applyVisibleXRange();
    }

    /**
     * MPAndroidChart turns a visible range into a scale limit only when a setter is called; this
     * stub also reapplies both limits in notifyDataSetChanged from the current axis range, and an
     * unset (0) bound becomes 1 or no limit. For example, a range of 100 with a maximum of 20 and
     * a minimum of 5 allows x scales from 5 to 20.
     */
    private void applyVisibleXRange() {
        float range = mXAxis.mAxisRange;
        float minScale = mVisibleXRangeMaximum > 0f ? range / mVisibleXRangeMaximum : 1f;
        float maxScale = mVisibleXRangeMinimum > 0f ? range / mVisibleXRangeMinimum : Float.MAX_VALUE;
        mViewPortHandler.setMinMaxScaleX(minScale, maxScale);
    }

    public float getVisibleXRange() {
        return Math.abs(getHighestVisibleX() - getLowestVisibleX());
    }

    @Override
    public float getLowestVisibleX() {
        if (!mViewPortHandler.hasChartDimens() || mViewPortHandler.contentWidth() <= 0f) return mXAxis.mAxisMinimum;
        float x = (float) getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                AxisDependency.LEFT).x;
        return Math.max(mXAxis.mAxisMinimum, x);
    }

    @Override
    public float getHighestVisibleX() {
        if (!mViewPortHandler.hasChartDimens() || mViewPortHandler.contentWidth() <= 0f) return mXAxis.mAxisMaximum;
        float x = (float) getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(),
                AxisDependency.LEFT).x;
        return Math.min(mXAxis.mAxisMaximum, x);
    }

    public boolean isFullyZoomedOut() {
        return mViewPortHandler.isFullyZoomedOut();
    }

    public void setViewPortOffsets(final float left, final float top, final float right, final float bottom) {
        mCustomViewPortEnabled = true;
        // These steps are applied immediately, unlike MPAndroidChart, which posts them to the
        // view's message queue.
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        prepareOffsetMatrix();
        prepareValuePxMatrix();
    }

    public void resetViewPortOffsets() {
        mCustomViewPortEnabled = false;
        calculateOffsets();
    }

    // ---- values and pixels ----

    public MPPointD getValuesByTouchPoint(float x, float y, AxisDependency axis) {
        return getTransformer(axis).getValuesByTouchPoint(x, y);
    }

    public MPPointD getPixelForValues(float x, float y, AxisDependency axis) {
        return getTransformer(axis).getPixelForValues(x, y);
    }

    public MPPointF getPosition(Entry e, AxisDependency axis) {
        if (e == null) return null;
        float[] pts = new float[]{e.getX(), e.getY()};
        getTransformer(axis).pointValuesToPixel(pts);
        return MPPointF.getInstance(pts[0], pts[1]);
    }

    @Override
    public Transformer getTransformer(AxisDependency which) {
        return which == AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(AxisDependency axis) {
        return axis == AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public boolean isInverted(AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    @Override
    public float getYChartMax() {
        return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum);
    }

    @Override
    public float getYChartMin() {
        return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum);
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return mAxisRendererLeft;
    }

    public void setRendererLeftYAxis(YAxisRenderer rendererLeftYAxis) {
        mAxisRendererLeft = rendererLeftYAxis;
    }

    public YAxisRenderer getRendererRightYAxis() {
        return mAxisRendererRight;
    }

    public void setRendererRightYAxis(YAxisRenderer rendererRightYAxis) {
        mAxisRendererRight = rendererRightYAxis;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    // ---- settings ----

    @Override
    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public boolean isDrawBordersEnabled() {
        return mDrawBorders;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragXEnabled || mDragYEnabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public boolean isDragXEnabled() {
        return mDragXEnabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public boolean isDragYEnabled() {
        return mDragYEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    /** Minimum offset (dp) of the content from each edge. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public float getMinOffset() {
        return mMinOffset;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setKeepPositionOnRotation(boolean keepPositionOnRotation) {
        mKeepPositionOnRotation = keepPositionOnRotation;
    }

    public void setClipValuesToContent(boolean enabled) {
        mClipValuesToContent = enabled;
    }
}
