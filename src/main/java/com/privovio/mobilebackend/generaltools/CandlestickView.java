/*
 * Draws one candlestick bar by inflating a layout with a body view and a shadow view, then placing
 * the body between two horizontal guidelines. Callers pass the high, low, open and close to
 * drawPrice, which picks a style: neutral, rising, falling or flat close. Each style turns prices
 * into fractions of the high–low range, where 0 is the low and 1 the high. It passes them to
 * setBodyViewPercentage, which enforces a minimum body height and keeps the body inside the view.
 * init must run before drawPrice, because it fills the view fields that drawPrice uses.
 */
package com.privovio.mobilebackend.generaltools;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.privovio.mobilebackend.R;

public class CandlestickView extends ConstraintLayout {
    /**
     * Color for both body and shadow when the close is above the open; priceGoDownColor is used
     * when it is below.
     */
    private final int priceGoUpColor = Color.parseColor("#EA272D");
    private final int priceGoDownColor = Color.parseColor("#39B54A");
    /**
     * Smallest body height as a fraction of the view height (5%), so a body never shrinks to a
     * line.
     */
    private final float minimumBodyHeightPercentage = 0.05f;

    private View bodyView, shadowView;
    private Guideline topGuideline, bottomGuideline;

    public CandlestickView(Context context) {
        super(context, null);
        init();
    }

    public CandlestickView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init();
    }

    public CandlestickView(Context context, AttributeSet attr) {
        // This constructor does not call init; when the view is inflated from XML, onFinishInflate
        // runs it after inflation ends.
        super(context, attr, 0);
    }

    // if created by layout inflater, onFinishInflate will be called.
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Attaches the candlestick layout's children to this view, so the findViewById lookups
        // below can find them.
        inflate(getContext(), R.layout.layout_candlestick, this);
        shadowView = findViewById(R.id.shadow_view);
        bodyView = findViewById(R.id.body_view);
        topGuideline = findViewById(R.id.top_guideline);
        bottomGuideline = findViewById(R.id.bottom_guideline);
    }

    /**
     * If any price is NaN, or the range is zero (high equals low), a neutral bar is drawn, which
     * also avoids dividing by zero later. Otherwise an open above the close draws a falling bar,
     * below draws a rising one, and equal draws the flat-close marker.
     */
    public void drawPrice(double maxPrice, double minPrice, double openPrice, double closePrice) {
        if (Double.isNaN(maxPrice) || Double.isNaN(minPrice) || Double.isNaN(openPrice) || Double.isNaN(closePrice)) {
            drawPriceNaN();
        } else if (Double.compare(maxPrice, minPrice) == 0) {
            drawPriceNotChanged();
        } else {
            int compOpenClose = Double.compare(openPrice, closePrice);
            if (compOpenClose > 0) {
                drawPriceGoDown(maxPrice, minPrice, openPrice, closePrice);
            } else if (compOpenClose < 0) {
                drawPriceGoUp(maxPrice, minPrice, openPrice, closePrice);
            } else {
                drawPriceMaintain(maxPrice, minPrice, closePrice);
            }
        }
    }

    private void drawPriceNaN() {
        drawPriceNotChanged();
    }

    private void drawPriceMaintain(double maxPrice, double minPrice, double closePrice) {
        // Gives the close as a fraction of the range; a close at the midpoint gives 0.5, so the
        // body spans 0.475 to 0.525.
        float closePricePercentage = (float) ((closePrice - minPrice) / (maxPrice - minPrice));
        float add5Per = closePricePercentage + minimumBodyHeightPercentage / 2;
        float minus5Per = closePricePercentage - minimumBodyHeightPercentage / 2;
        // Near an edge, the minimum-height body is placed wholly on the inner side of the close
        // instead of centred on it.
        if (add5Per > 1.0) {
            setBodyViewPercentage(closePricePercentage - minimumBodyHeightPercentage, closePricePercentage);
        } else if (minus5Per < 0.0) {
            setBodyViewPercentage(closePricePercentage + minimumBodyHeightPercentage, closePricePercentage);
        } else {
            setBodyViewPercentage(minus5Per, add5Per);
        }
        bodyView.setBackgroundColor(Color.WHITE);
        shadowView.setBackgroundColor(Color.WHITE);
        shadowView.setVisibility(View.VISIBLE);
    }

    private void drawPriceGoUp(double maxPrice, double minPrice, double openPrice, double closePrice) {
        double priceRange = maxPrice - minPrice, openPercentage = (openPrice - minPrice) / priceRange, closePercentage = (closePrice - minPrice) / priceRange;
        // The order of the arguments does not matter, because setBodyViewPercentage swaps them so
        // the larger fraction becomes the top.
        setBodyViewPercentage((float)closePercentage, (float)openPercentage);
        bodyView.setBackgroundColor(priceGoUpColor);
        shadowView.setBackgroundColor(priceGoUpColor);
        shadowView.setVisibility(View.VISIBLE);
    }

    private void drawPriceGoDown(double maxPrice, double minPrice, double openPrice, double closePrice) {
        double priceRange = maxPrice - minPrice, openPercentage = (openPrice - minPrice) / priceRange, closePercentage = (closePrice - minPrice) / priceRange;
        setBodyViewPercentage((float)openPercentage, (float)closePercentage);
        bodyView.setBackgroundColor(priceGoDownColor);
        shadowView.setBackgroundColor(priceGoDownColor);
        shadowView.setVisibility(View.VISIBLE);
    }

    private void drawPriceNotChanged() {
        // Draws a fixed minimum-height body at the vertical centre and hides the shadow, since
        // there is no range to show.
        setBodyViewPercentage(0.475f, 0.525f);
        bodyView.setBackgroundColor(Color.WHITE);
        shadowView.setVisibility(View.INVISIBLE);
    }

    /**
     * Accepts the fractions in either order and swaps so top is larger. Widens around the centre
     * to the minimum height, then shifts back into 0..1 keeping the height: 0.99 and 0.98 become
     * 0.96..1.01, then 0.95..1.0.
     */
    private void setBodyViewPercentage(float top, float bottom) {
        if (!(top > bottom)) {
            float t = top;
            top = bottom;
            bottom = t;
        }

        float range = top - bottom;
        if (range < minimumBodyHeightPercentage) {
            float add_minus = (minimumBodyHeightPercentage - range) / 2;
            top += add_minus;
            bottom -= add_minus;
        }
        if (top > 1.0) {
            bottom -= top - 1.0;
            top = 1;
        } else if (bottom < 0.0) {
            top -= bottom;
            bottom = 0.0f;
        }

        // Guideline percentages count from the top of the view, so price fractions are flipped: a
        // top of 0.8 puts the top guideline 20% down.
        bottomGuideline.setGuidelinePercent(1 - bottom);
        topGuideline.setGuidelinePercent(1 - top);
    }
}
