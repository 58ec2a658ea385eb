/*
 * Segment colors follow the benchmark: each segment is judged by its end point, and by its start
 * point when the end point ties. Point circles are colored against zero instead, so one chart can
 * show a line colored by the benchmark with dots colored by sign.
 */
package com.privovio.newsflash.module.charts.components

import android.graphics.Color
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

/**
 * 相對顏色的LineChart
 * 根據基準線決定折線的顏色，並依數值正負決定點的顏色
 * */
class RelativeColorLineDataSet(yVals: List<Entry>, label: String) : LineDataSet(yVals, label) {

    /**
     * 參考bar
     * */
    var benchmark = 0f

    var greaterColor = ColorCollection.PRICE_GO_UP

    var lessColor = ColorCollection.PRICE_GO_DOWN

    var equalsColor = ColorCollection.PRICE_MAINTAIN

    var greaterFillColor = Color.parseColor("#ea272d")

    var lessFillColor = Color.parseColor("#39b54a")

    override fun getColor(index: Int): Int {
        // The last index, which has no following point, takes the library's color list.
        return if (mValues != null && mValues.size > index + 1) {
            // With benchmark 5 and values [3, 5, 8], segment 0 ties at 5 and falls back to 3,
            // giving lessColor. Segment 1 ends at 8 and gives greaterColor. The circles for 3, 5
            // and 8 are all greaterColor because they are checked against zero.
            when (mValues[index + 1].y.compareTo(benchmark)) {
                1 -> greaterColor
                -1 -> lessColor
                else -> {
                    when (mValues[index].y.compareTo(benchmark)) {
                        1 -> greaterColor
                        -1 -> lessColor
                        else -> equalsColor
                    }
                }
            }
        } else super.getColor(index)
    }


    /**
     * Reporting one circle color per value makes the library ask getCircleColor for each point's
     * own index.
     */
    override fun getCircleColorCount(): Int = mValues?.size ?: 0

    override fun getCircleColor(index: Int): Int {
        val color = mValues
            ?.getOrNull(index)
            ?.let { signum ->
                when (Math.signum(signum.y)) {
                    -1f -> lessColor
                    // A NaN y gives a NaN signum, which matches no branch and so becomes null
                    // here.
                    0f -> equalsColor
                    1f -> greaterColor
                    else -> null
                }
            }
        // A missing index or a NaN value falls back to equalsColor.
        return color ?: equalsColor
    }

}
