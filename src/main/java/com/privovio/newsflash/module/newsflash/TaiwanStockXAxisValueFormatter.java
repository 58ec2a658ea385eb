/*
 * Labels x-axis values with the hours 9 to 13 in narrow bands and returns an empty string
 * elsewhere.
 */
package com.privovio.newsflash.module.newsflash;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class TaiwanStockXAxisValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {

        // Band bounds are exclusive, so 60 and 90 both get no label, and so does every value from
        // 270 up.
        if (value < 30f) {
            return " 9";
        } else if(value < 90f && value > 60f) {
            return " 10";
        } else if (value < 150f && value > 120f) {
            return " 11";
        } else if (value < 210f && value > 180f) {
            return " 12";
        } else if (value < 270f && value > 240f) {
            return " 13";
        } else {
            return "";
        }
    }
}
