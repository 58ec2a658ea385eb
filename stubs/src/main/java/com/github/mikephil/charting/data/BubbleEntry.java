// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): a point with a bubble
// size.
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {

    private float mSize;

    public BubbleEntry(float x, float y, float size) {
        super(x, y);
        mSize = size;
    }

    public BubbleEntry(float x, float y, float size, Object data) {
        super(x, y, data);
        mSize = size;
    }

    public float getSize() {
        return mSize;
    }

    public void setSize(float size) {
        mSize = size;
    }
}
