/*
 * Bar chart that runs the base setup, then swaps in a CustomXAxis and rebuilds the x-axis renderer
 * around it.
 */
package com.privovio.newsflash.module.charts.components;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.XAxisRenderer;

public class CustomBarChart extends BarChart {
    public CustomBarChart(Context context) {
        super(context);
    }
    public CustomBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CustomBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // The renderer made by super.init() still holds the old axis object, so it must be rebuilt
        // after the swap.
        mXAxis = new CustomXAxis();
        this.mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }
}
