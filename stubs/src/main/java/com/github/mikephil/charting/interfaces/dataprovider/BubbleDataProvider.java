// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): a chart that holds bubble
// data.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BubbleData;

public interface BubbleDataProvider extends BarLineScatterCandleBubbleDataProvider {

    BubbleData getBubbleData();
}
