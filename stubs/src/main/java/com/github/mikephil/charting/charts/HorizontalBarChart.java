// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): a bar chart meant to lie
// on its side; this stand-in keeps its data, axes and highlighting like BarChart and draws its bars
// upright.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
