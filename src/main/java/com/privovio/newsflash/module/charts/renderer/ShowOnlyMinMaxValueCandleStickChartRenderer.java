/*
 * Candlestick renderer that labels only the highest high and lowest low among the visible candles
 * instead of every value. It can also mark candles that carry revenue YoY data with a dot, a
 * leader line and a label bitmap inflated from a layout. drawValues finds the visible extremes
 * first, then walks the transformed positions, drawing revenue marks and the two extreme labels.
 * drawPointLabel and loadBitmapFromView build and place the marker bitmap, drawValue formats
 * prices through the stock category from StockSource, and highlights are drawn at the candle's
 * close.
 */
package com.privovio.newsflash.module.charts.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privovio.newsflash.R;
import com.privovio.newsflash.module.FormatterKt;
import com.privovio.newsflash.module.usecase.stockproperty.StockCategoryExtKt;
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data.MainKDatum;
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource;
import com.privovio.publicfeature.stockproperty.usecase.StockCategory;
import com.privovio.tools_android.extension.NumberExtensionKt;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class ShowOnlyMinMaxValueCandleStickChartRenderer extends CandleStickChartRenderer {
    /**
     * Used to inflate the revenue mark layout for each label drawn.
     */
    private Context mContext;
    /**
     * When false, drawValues draws only the max and min labels.
     */
    private boolean isDrawRevenueMark = true;

    public ShowOnlyMinMaxValueCandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, Context mContext) {
        super(chart, animator, viewPortHandler);
        this.mContext = mContext;
    }

    @Override
    public void drawValues(Canvas c) {

        List<ICandleDataSet> dataSets = mChart.getCandleData().getDataSets();

        // Declared outside the data set loop, so across all sets only the first entry matching
        // each extreme, going left to right, is labelled.
        boolean showMaxHasDrew = false;
        boolean showMinHasDrew = false;

        for (int i = 0; i < dataSets.size(); i++) {

            ICandleDataSet dataSet = dataSets.get(i);

            if (!shouldDrawValues(dataSet))
                continue;

            // apply the text-styling defined by the DataSet
            applyValueTextStyle(dataSet);

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            // Xbounds開始和結束下標
            mXBounds.set(mChart, dataSet);

            float phaseX = mAnimator.getPhaseX();
            float phaseY = mAnimator.getPhaseY();
            // This returns from the whole method, so later data sets are skipped too.
            if ((mXBounds.max - mXBounds.min) * phaseX + 1 < 0) {
                return;
            }

            float[] positions = trans.generateTransformedValuesCandle(
                    dataSet,
                    phaseX,
                    phaseY,
                    mXBounds.min,
                    mXBounds.max);

            // One dp gap between a candle and its price label.
            float yOffset = Utils.convertDpToPixel(1f);
            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);


            int startIndex = mXBounds.min;
            int endIndex = mXBounds.max;
            // chartMax starts at 0, so if every visible high is at or below zero it stays 0 and no
            // max label matches.
            float chartMax = 0F;
            float chartMin = Float.MAX_VALUE;

            // The first pass over the visible index range only collects the extremes, since the
            // labels need them before any drawing.
            for (int index = startIndex; index <= endIndex; index++) {
                CandleEntry tempEntry = dataSet.getEntryForIndex(index);
                if (tempEntry != null) {
                    if (tempEntry.getHigh() > chartMax) {
                        chartMax = tempEntry.getHigh();
                    }
                    if (tempEntry.getLow() < chartMin) {
                        chartMin = tempEntry.getLow();
                    }

                }
            }

            Log.i(Float.toString(chartMax), Float.toString(chartMin));

            // positions holds x,y pairs, with y at the candle's high; pair j/2 maps to entry index
            // mXBounds.min + j/2, so j = 4 is index min + 2.
            for (int j = 0; j < positions.length; j += 2) {

                float x = positions[j];
                float y = positions[j + 1];

                // Stops at the first point past the right edge instead of skipping it.
                if (!mViewPortHandler.isInBoundsRight(x))
                    break;

                // skip values outside the vertical content bounds
                if (!mViewPortHandler.isInBoundsY(y))
                    continue;

                CandleEntry entry = dataSet.getEntryForIndex(j / 2 + mXBounds.min);

                float max = entry.getHigh();
                float min = entry.getLow();
                // Extra gap, in pixels, between the candle and the revenue dot.
                float dpToPx = NumberExtensionKt.dpToPx(3);
                try {
                    MainKDatum candleEntryData = (MainKDatum) entry.getData();
                    // A mark is drawn only when the flag is on, fewer than 300 indices are
                    // visible, and the data is a MainKDatum with a revenue YoY; other data types
                    // throw ClassCastException, which is logged while the max and min labels are
                    // still drawn.
                    if (isDrawRevenueMark && mXBounds.range < 300 && candleEntryData != null && candleEntryData.getRevenueYoy() != null) {
                        // 營收點位
                        float[] values = new float[]{0f, entry.getLow() * phaseY};
                        trans.pointValuesToPixel(values);

                        // 高低兩排間點的距離, 以最高價和最低價的中間值為準
                        if ((chartMax + chartMin) / 2 >= entry.getY()) {
                            // With chartMax 110 and chartMin 90 the midpoint is 100, so an entry
                            // at 95 gets its mark below the low pixel, where screen y grows
                            // downward, with its label 24dp lower; an entry above 100 gets it
                            // above the high, with its label 24dp higher.
                            drawCircle(c, x, values[1] + (yOffset * 2) + dpToPx);
                            drawPointLabel(c, candleEntryData, x, values[1] + (yOffset * 2) + dpToPx, 24f, mXBounds.range);

                        } else {
                            drawCircle(c, x, y - (yOffset) - dpToPx);
                            drawPointLabel(c, candleEntryData, x, y - yOffset - dpToPx, -24f, mXBounds.range);
                        }

                    }

                } catch (ClassCastException e) {
                    Log.e("MinMaxValueCandle", e.toString());
                }


                // Exact float equality works because chartMax was copied from the same getHigh
                // values.
                if (max == chartMax && !showMaxHasDrew) {
                    drawValue(c,
                            dataSet.getValueFormatter(),
                            max,
                            entry,
                            x,
                            y - yOffset,
                            Color.parseColor("#ea272d"));
                    showMaxHasDrew = true;
                }
                if (min == chartMin && !showMinHasDrew) {
                    // The min label sits under the low, so the low is converted to pixels
                    // separately from y.
                    float[] values = new float[]{0f, entry.getLow() * phaseY};
                    trans.pointValuesToPixel(values);

                    drawValue(c,
                            dataSet.getValueFormatter(),
                            min,
                            entry,
                            x,
                            values[1] + (yOffset * 2),
                            Color.parseColor("#39b54a"));
                    showMinHasDrew = true;
                }


            }
        }
    }

    /**
     * A new Paint is built on every call.
     */
    private void drawCircle(Canvas c, float x, float y) {
        Paint mapIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mapIndicatorPaint.setColor(Color.argb(255, 254, 177, 59));
        c.drawCircle(x, y, NumberExtensionKt.dpToPx(1.5), mapIndicatorPaint);

    }

    /**
     * Draws a leader line from the dot and the label bitmap, and keeps the bitmap inside the
     * content area.
     */
    private void drawPointLabel(Canvas c, MainKDatum data, float x, float y, float dpOffset, int range) {
        float width;
        float x1;
        float y2;
        float y1;


        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.argb(255, 254, 177, 59));

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mark_view, null, false);

        SimpleDateFormat sdf = FormatterKt.getMMddFormatter("/");

        // Fewer than 100 visible indices gives the MM/dd date plus the YoY percent, under 200 the
        // month number with a revenue suffix, under 300 only the month number. Calendar.MONTH is
        // zero-based, and month + 1 is added before the string join, so March gives 3.
        String content = range < 100 ? sdf.format(data.getDate().getTime()) + "營收YoY " + data.getRevenueYoy() + "%" :
                range < 200 ? data.getDate().get(Calendar.MONTH) + 1 + "月營收" :
                        range < 300 ? data.getDate().get(Calendar.MONTH) + 1 + "月" :
                                "";
        ((TextView) view).setText(content);

        Bitmap bitmap = loadBitmapFromView(view);


        // If the label would rise past contentTop it is pinned there, with the line ending at its
        // bottom edge; if it would fall past contentBottom its top is set one bitmap height above
        // that edge.
        if (y + NumberExtensionKt.dpToPx(dpOffset) - bitmap.getHeight() < mViewPortHandler.contentTop()) {
            y1 = mViewPortHandler.contentTop() + bitmap.getHeight();
            y2 = mViewPortHandler.contentTop();
        } else if (y + NumberExtensionKt.dpToPx(dpOffset) + bitmap.getHeight() > mViewPortHandler.contentBottom()) {
            y1 = mViewPortHandler.contentBottom() - bitmap.getHeight();
            y2 = mViewPortHandler.contentBottom() - bitmap.getHeight();
        } else {
            y1 = y + NumberExtensionKt.dpToPx(dpOffset);
            // A positive offset places the label below the point, so its top sits at the line end;
            // a negative one places it above, so it is lifted by its own height.
            if (dpOffset > 0) {
                y2 = y + NumberExtensionKt.dpToPx(dpOffset);
            } else {
                y2 = y + NumberExtensionKt.dpToPx(dpOffset) - bitmap.getHeight();
            }
        }
        // 畫線
        c.drawLine(x, y, x, y1, circlePaint);


        // 畫字
        if (mViewPortHandler.contentRight() - x + (width = NumberExtensionKt.dpToPx(6)) < bitmap.getWidth()) {
            // The width variable was set to 6dp inside the test. The label's left edge would be x
            // - 6dp, so if it would cross contentRight it is right-aligned to that edge instead:
            // with contentRight 1000, x 950, 6dp = 18px and a 120px label, 1000 - 950 + 18 = 68 <
            // 120, so the left edge is 880.
            x1 = mViewPortHandler.contentRight();
            width = bitmap.getWidth();
        } else {
            x1 = x;
        }
        c.drawBitmap(bitmap, x1 - width, y2, mValuePaint);
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap; a view with no measured height, such as a
     * freshly inflated one, is measured and laid out at the origin first.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b;

        if (v.getMeasuredHeight() <= 0) {

            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(b);

            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

            v.draw(c);

        } else {

            // A view that is already measured is sized from its layout params and keeps its
            // current layout bounds.
            b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(b);

            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());

            v.draw(c);

        }

        return b;

    }


    private void drawValue(Canvas c, ValueFormatter valueFormatter, float value, CandleEntry entry, float x, float y, int color) {
        String formattedValue;
        // The stock category is fetched from Koin on each call and decides the price format.
        StockCategory category = KoinJavaComponent.<StockSource>get(StockSource.class).getStockCategory();

        mValuePaint.setTextSize(NumberExtensionKt.spToPx(10));

        // At or right of the midpoint of the visible bounds (min 10, max 50 gives 30), the text is
        // right-aligned with the arrow after the price, so it extends left; otherwise it is
        // left-aligned with the arrow first.
        if ((mXBounds.max + mXBounds.min) / 2f <= entry.getX()) {
            mValuePaint.setTextAlign(Paint.Align.RIGHT);
            formattedValue = StockCategoryExtKt.formatPrice(category, value) + "→";
        } else {
            mValuePaint.setTextAlign(Paint.Align.LEFT);
            formattedValue = "←" + StockCategoryExtKt.formatPrice(category, value);
        }

        Rect test = new Rect();
        mValuePaint.getTextBounds(formattedValue, 0, formattedValue.length(), test);

        // x is kept at half the text width or more, and y is moved down by half the text height so
        // the text is centred on the given point.
        drawValue(c,
                formattedValue,
                Math.max(x, test.width() / 2f),
                y + (test.height() / 2f),
                color);

    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CandleData candleData = mChart.getCandleData();

        for (Highlight high : indices) {

            ICandleDataSet set = candleData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            // getEntryForXValue can find an entry at a different x than the highlight, so the
            // bounds check below uses the found entry.
            CandleEntry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set))
                continue;

            // The highlight point is placed at the close price scaled by the y animation phase,
            // and setDraw records that pixel on the Highlight.
            MPPointD pix = mChart.getTransformer(set.getAxisDependency())
                    .getPixelForValues(e.getX(), e.getClose() * mAnimator.getPhaseY());

            high.setDraw((float) pix.x, (float) pix.y);

            // draw the lines
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }

    /**
     * Takes effect on the next drawValues pass.
     */
    public void setDrawRevenueMark(boolean drawRevenueMark) {
        isDrawRevenueMark = drawRevenueMark;
    }

    public boolean getIsDrawRevenueMark() {
        return isDrawRevenueMark;
    }

}
