// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): told when a value is
// highlighted by touch (or by highlightValue with callListener) and when the highlight is cleared.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
