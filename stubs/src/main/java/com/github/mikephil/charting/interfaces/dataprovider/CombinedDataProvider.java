// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): a chart that holds combined
// data (every kind).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.CombinedData;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, BubbleDataProvider,
        CandleDataProvider, ScatterDataProvider {

    CombinedData getCombinedData();
}
