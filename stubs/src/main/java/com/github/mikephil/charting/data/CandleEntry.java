// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): one candle (high, low,
// open, close); its y is the middle of high and low.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * Unlike MPAndroidChart's CandleEntry, this stub has no getShadowRange or getBodyRange; work the
 * ranges out from getHigh, getLow, getOpen and getClose.
 */
public class CandleEntry extends Entry {

    private float mShadowHigh;
    private float mShadowLow;
    private float mOpen;
    private float mClose;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        set(shadowH, shadowL, open, close);
    }

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close, Object data) {
        super(x, (shadowH + shadowL) / 2f, data);
        set(shadowH, shadowL, open, close);
    }

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close, Drawable icon) {
        super(x, (shadowH + shadowL) / 2f, icon);
        set(shadowH, shadowL, open, close);
    }

    private void set(float shadowH, float shadowL, float open, float close) {
        mShadowHigh = shadowH;
        mShadowLow = shadowL;
        mOpen = open;
        mClose = close;
    }

    public float getHigh() {
        return mShadowHigh;
    }

    public void setHigh(float high) {
        mShadowHigh = high;
    }

    public float getLow() {
        return mShadowLow;
    }

    public void setLow(float low) {
        mShadowLow = low;
    }

    public float getOpen() {
        return mOpen;
    }

    public void setOpen(float open) {
        mOpen = open;
    }

    public float getClose() {
        return mClose;
    }

    public void setClose(float close) {
        mClose = close;
    }

    @Override
    public CandleEntry copy() {
        return new CandleEntry(getX(), mShadowHigh, mShadowLow, mOpen, mClose, getData());
    }
}
