// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): the chart's
// legend (the app turns it off and draws its own legends, so none is drawn here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public Legend() {
    }
}
