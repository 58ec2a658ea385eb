// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): a scatter data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IScatterDataSet extends ILineScatterCandleRadarDataSet<Entry> {

    float getScatterShapeSize();
}
