// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): the default fill end: zero
// when the data crosses it, else the edge of the axis range nearest the data.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class DefaultFillFormatter implements IFillFormatter {

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        float chartMax = dataProvider.getYChartMax();
        float chartMin = dataProvider.getYChartMin();
        if (dataSet.getYMax() > 0 && dataSet.getYMin() < 0) return 0f;
        if (dataSet.getYMin() >= 0) return chartMin;
        return chartMax;
    }
}
