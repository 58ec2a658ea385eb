/*
 * Y axis for a given side that stores any label count unchanged, six by default, and turns forced
 * labels off on every set.
 */
package com.privovio.newsflash.module.charts.components;

import com.github.mikephil.charting.components.YAxis;

public class CustomYAxis extends YAxis {

    private int mLabelCount = 6;

    public CustomYAxis(AxisDependency position) {
        super(position);
    }

    @Override
    public void setLabelCount(int count) {
        mLabelCount = count;
        mForceLabels = false;
    }

    @Override
    public int getLabelCount() {
        return mLabelCount;
    }
}
