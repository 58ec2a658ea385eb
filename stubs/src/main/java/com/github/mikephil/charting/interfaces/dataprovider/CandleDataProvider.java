// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): a chart that holds candle
// data.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.CandleData;

public interface CandleDataProvider extends BarLineScatterCandleBubbleDataProvider {

    CandleData getCandleData();
}
