// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): the chart's
// description text (the app only turns it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public Description() {
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
