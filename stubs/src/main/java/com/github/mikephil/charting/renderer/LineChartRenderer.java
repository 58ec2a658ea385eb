// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): draws line data plainly:
// each segment in the colour of its entry (getColor(index)), the fill down to the fill formatter's
// position, circles at the points, values and highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends LineRadarRenderer {

    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        float[] pts = trans.generateTransformedValuesLine(dataSet, mAnimator.getPhaseX(), mAnimator.getPhaseY(),
                mXBounds.min, mXBounds.max);
        if (dataSet.isDrawFilledEnabled() && pts.length >= 4) {
            float fillY = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
            float[] fillPt = new float[]{0f, fillY * mAnimator.getPhaseY()};
            trans.pointValuesToPixel(fillPt);
            Path fill = new Path();
            fill.moveTo(pts[0], fillPt[1]);
            for (int j = 0; j + 1 < pts.length; j += 2) {
                if (!Float.isNaN(pts[j + 1])) fill.lineTo(pts[j], pts[j + 1]);
            }
            fill.lineTo(pts[pts.length - 2], fillPt[1]);
            fill.close();
            if (dataSet.getFillDrawable() != null) drawFilledPath(c, fill, dataSet.getFillDrawable());
            else drawFilledPath(c, fill, dataSet.getFillColor(), dataSet.getFillAlpha());
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        // Only STEPPED is treated as its own mode here, so CUBIC_BEZIER and HORIZONTAL_BEZIER sets
        // are drawn as straight segments between points, unlike the library, which draws curves
        // through them.
        boolean stepped = dataSet.getMode() == LineDataSet.Mode.STEPPED;
        for (int j = 0; j + 3 < pts.length; j += 2) {
            if (Float.isNaN(pts[j + 1]) || Float.isNaN(pts[j + 3])) continue;
            mRenderPaint.setColor(dataSet.getColor(mXBounds.min + j / 2));
            if (stepped) {
                c.drawLine(pts[j], pts[j + 1], pts[j + 2], pts[j + 1], mRenderPaint);
                c.drawLine(pts[j + 2], pts[j + 1], pts[j + 2], pts[j + 3], mRenderPaint);
            } else {
                c.drawLine(pts[j], pts[j + 1], pts[j + 2], pts[j + 3], mRenderPaint);
            }
        }
        mRenderPaint.setPathEffect(null);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null || !isDrawingValuesAllowed(mChart)) return;
        for (ILineDataSet dataSet : lineData.getDataSets()) {
            if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1) continue;
            applyValueTextStyle(dataSet);
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            int valOffset = (int) (dataSet.getCircleRadius() * 1.75f);
            if (!dataSet.isDrawCirclesEnabled()) valOffset = valOffset / 2;
            mXBounds.set(mChart, dataSet);
            float[] positions = trans.generateTransformedValuesLine(dataSet, mAnimator.getPhaseX(),
                    mAnimator.getPhaseY(), mXBounds.min, mXBounds.max);
            ValueFormatter formatter = dataSet.getValueFormatter();
            for (int j = 0; j + 1 < positions.length; j += 2) {
                float x = positions[j];
                float y = positions[j + 1];
                if (!mViewPortHandler.isInBoundsRight(x)) break;
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) continue;
                Entry entry = dataSet.getEntryForIndex(j / 2 + mXBounds.min);
                if (entry == null) continue;
                if (dataSet.isDrawValuesEnabled()) {
                    drawValue(c, formatter.getPointLabel(entry), x, y - valOffset, dataSet.getValueTextColor(j / 2));
                }
                if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                    // The icon is drawn on the point itself, because this stub ignores the set's
                    // icons offset, which the library adds to x and y.
                    Utils.drawImage(c, entry.getIcon(), (int) x, (int) y, entry.getIcon().getIntrinsicWidth(),
                            entry.getIcon().getIntrinsicHeight());
                }
            }
        }
    }

    /** Circles at the points of the sets that draw circles. */
    @Override
    public void drawExtras(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet dataSet : lineData.getDataSets()) {
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0) continue;
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            mXBounds.set(mChart, dataSet);
            float[] positions = trans.generateTransformedValuesLine(dataSet, mAnimator.getPhaseX(),
                    mAnimator.getPhaseY(), mXBounds.min, mXBounds.max);
            for (int j = 0; j + 1 < positions.length; j += 2) {
                float x = positions[j];
                float y = positions[j + 1];
                if (!mViewPortHandler.isInBoundsRight(x)) break;
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) continue;
                mRenderPaint.setColor(dataSet.getCircleColor(mXBounds.min + j / 2));
                c.drawCircle(x, y, dataSet.getCircleRadius(), mRenderPaint);
                // Unlike the library, this stub does not also require a hole radius above zero
                // before drawing the hole.
                if (dataSet.isDrawCircleHoleEnabled() && dataSet.getCircleHoleRadius() < dataSet.getCircleRadius()) {
                    mRenderPaint.setColor(dataSet.getCircleHoleColor());
                    c.drawCircle(x, y, dataSet.getCircleHoleRadius(), mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) return;
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) continue;
            MPPointD pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }
}
