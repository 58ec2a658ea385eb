/*
 * X axis that keeps its own label count, six by default, and turns forced labels off whenever the
 * count is set.
 */
package com.privovio.newsflash.module.charts.components;

import com.github.mikephil.charting.components.XAxis;

public class CustomXAxis extends XAxis {

    private int mLabelCount = 6;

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
