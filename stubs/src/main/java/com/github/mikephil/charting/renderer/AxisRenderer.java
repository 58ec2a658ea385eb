// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): computes an axis' label
// values (mEntries) for its visible range and draws its labels, grid, axis line and limit lines
// plainly.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {

    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;
    protected Paint mLimitLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        this.mTrans = trans;
        this.mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(1f);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setAlpha(90);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setColor(Color.BLACK);
        mAxisLinePaint.setStrokeWidth(1f);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    public Paint getPaintGrid() {
        return mGridPaint;
    }

    public Paint getPaintAxisLine() {
        return mAxisLinePaint;
    }

    public Transformer getTransformer() {
        return mTrans;
    }

    /** Computes the label values between min and max (the subclasses narrow these to what is in view). */
    public void computeAxis(float min, float max, boolean inverted) {
        // Unlike the library, this ignores inverted and the zoom, so the values always span the
        // whole min..max. The library first narrows both to the values at the content area's edges
        // when the axis is zoomed in.
        computeAxisValues(min, max);
    }

    /**
     * With forced labels: exactly getLabelCount() values from min to max. Otherwise values at a round
     * interval (1, 2 or 5 times a power of ten, at least the granularity when that is on) within the range.
     */
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount <= 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mEntryCount = 0;
            mAxis.mDecimals = 0;
            return;
        }
        double interval;
        if (mAxis.isForceLabelsEnabled() || labelCount == 1) {
            int count = labelCount;
            interval = count == 1 ? range : range / (count - 1);
            mAxis.mEntries = new float[count];
            for (int i = 0; i < count; i++) mAxis.mEntries[i] = (float) (min + i * interval);
            mAxis.mEntryCount = count;
        } else {
            double raw = range / labelCount;
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double normalized = raw / magnitude;
            // The library rounds the raw step to one significant digit and lifts only leading
            // digits above 5 to the next power of ten. So a raw step of 31 gives 30 there but 50
            // here.
            interval = (normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10) * magnitude;
            if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) interval = mAxis.getGranularity();
            double first = Math.ceil(min / interval) * interval;
            int count = 0;
            for (double v = first; v <= max + interval * 1e-6; v += interval) count++;
            mAxis.mEntries = new float[count];
            for (int i = 0; i < count; i++) {
                double value = first + i * interval;
                mAxis.mEntries[i] = Math.abs(value) < interval * 1e-6 ? 0f : (float) value;
            }
            mAxis.mEntryCount = count;
        }
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    public abstract void renderLimitLines(Canvas c);

    protected void applyLabelStyle() {
        mAxisLabelPaint.setTypeface(mAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
    }

    protected static float dp(float value) {
        return Utils.convertDpToPixel(value);
    }
}
