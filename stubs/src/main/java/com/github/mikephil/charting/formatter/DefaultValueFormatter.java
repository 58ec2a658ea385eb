// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): the formatter used when
// the app sets none: the value with a fixed number of decimals and grouped thousands.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class DefaultValueFormatter extends ValueFormatter {

    private final int mDecimalDigits;
    private final DecimalFormat mFormat;

    public DefaultValueFormatter(int digits) {
        mDecimalDigits = Math.max(0, digits);
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (mDecimalDigits > 0) {
            pattern.append('.');
            for (int i = 0; i < mDecimalDigits; i++) pattern.append('0');
        }
        mFormat = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }

    public int getDecimalDigits() {
        return mDecimalDigits;
    }
}
