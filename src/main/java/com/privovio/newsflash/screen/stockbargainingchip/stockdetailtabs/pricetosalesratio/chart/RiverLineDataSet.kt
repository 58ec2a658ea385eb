/*
 * Defines the line data sets of a river chart: five filled bands, a sixth unfilled line and a
 * white close price line, each with a fixed color from resources. The companion builds all seven
 * sets with no entries, in order from the top band down to the close price line. It can then give
 * each band a ratio spaced evenly between an upper and a lower limit. It can also link each set's
 * fill to the set after it in the list, so the order of the list decides which band fills toward
 * which.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.privovio.newsflash.R
import com.privovio.newsflash.module.charts.defaultHighLightColor
import com.privovio.newsflash.screen.NewsFlashApplication
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

sealed class RiverLineDataSet(
    yVals: List<Entry>?,
    label: String?
) : LineDataSet(yVals, label) {

    /**
     * Each subclass resolves this once when it is built and uses it as its line color; the five
     * filled bands also use it as their fill color.
     */
    abstract val infoColor: Int

    /**
     * Stays NaN until the companion's setLineRatio assigns it, and the close price set always
     * keeps NaN.
     */
    var lineRatio = Double.NaN
        private set

    /**
     * Runs before each subclass init, so the shared settings are in place before a subclass sets
     * its own colors and fill.
     */
    init {
        setDrawValues(false)
        setDrawCircles(false)
        setDrawHorizontalHighlightIndicator(false)
        highLightColor = defaultHighLightColor
    }

    /**
     * Replaces this set's fill formatter with a RiverFillFormatter built from the given boundary
     * set.
     */
    fun setFillFormatter(boundaryDataSet: ILineDataSet) {
        fillFormatter = RiverFillFormatter(boundaryDataSet)
    }

    /**
     * The alpha of 179 on the 0 to 255 scale makes the band fill about 70 percent opaque, and the
     * bands below it use the same alpha.
     */
    class TopLineDataSet(yVals: List<Entry>?) : RiverLineDataSet(yVals, "top_line_data") {
        override val infoColor: Int = ContextCompat.getColor(NewsFlashApplication.instance, R.color.river_chart_info_first)

        init {
            color = infoColor
            fillColor = infoColor
            fillAlpha = 179
            setDrawFilled(true)
        }
    }

    class SecondLineDataSet(yVals: List<Entry>?) : RiverLineDataSet(yVals, "second_line_data") {
        override val infoColor: Int = ContextCompat.getColor(NewsFlashApplication.instance, R.color.river_chart_info_2nd)

        init {
            color = infoColor
            fillColor = infoColor
            fillAlpha = 179
            setDrawFilled(true)
        }
    }

    class ThirdLineDataSet(yVals: List<Entry>?) : RiverLineDataSet(yVals, "third_line_data") {
        override val infoColor: Int = ContextCompat.getColor(NewsFlashApplication.instance, R.color.river_chart_info_3rd)

        init {
            color = infoColor
            fillColor = infoColor
            fillAlpha = 179
            setDrawFilled(true)
        }
    }

    class FourthLineDataSet(yVals: List<Entry>?) : RiverLineDataSet(yVals, "fourth_line_data") {
        override val infoColor: Int = ContextCompat.getColor(NewsFlashApplication.instance, R.color.river_chart_info_4th)

        init {
            color = infoColor
            fillColor = infoColor
            fillAlpha = 179
            setDrawFilled(true)
        }
    }

    class FifthLineDataSet(yVals: List<Entry>?) : RiverLineDataSet(yVals, "fifth_line_data") {
        override val infoColor: Int = ContextCompat.getColor(NewsFlashApplication.instance, R.color.river_chart_info_5th)

        init {
            color = infoColor
            fillColor = infoColor
            fillAlpha = 179
            setDrawFilled(true)
        }
    }

    /**
     * Only the line color is set here and filling is never turned on, so this line draws no band
     * even if it is given a fill formatter.
     */
    class SixthLineDataSet(yVals: List<Entry>?) : RiverLineDataSet(yVals, "sixth_line_data") {
        override val infoColor: Int = ContextCompat.getColor(NewsFlashApplication.instance, R.color.river_chart_info_last)

        init {
            color = infoColor
        }
    }

    /**
     * White line with no fill and no ratio.
     */
    class ClosePriceDataSet(yVals: List<Entry>?) : RiverLineDataSet(yVals, "close_price_line_data") {
        override val infoColor: Int = Color.WHITE

        init {
            color = infoColor
        }
    }

    companion object {
        /**
         * get river line data set list
         */
        val emptyDataSets: List<RiverLineDataSet> get() {
            // Being a getter, this builds seven new sets on every access instead of sharing one
            // list.
            return listOf(
                TopLineDataSet(null),
                SecondLineDataSet(null),
                ThirdLineDataSet(null),
                FourthLineDataSet(null),
                FifthLineDataSet(null),
                SixthLineDataSet(null),
                ClosePriceDataSet(null)
            )
        }

        /**
         * fulfill line ratio within river line
         */
        fun setLineRatio(dataSets: List<RiverLineDataSet>, upperLimit: Double, lowerLimit: Double) {
            // Example: an upper limit of 30 and a lower limit of 10 give a step of 4 and ratios
            // 30, 26, 22, 18, 14 and 10, the last taken directly from lowerLimit. If the lower
            // limit is larger, the step is negative and the ratios rise instead.
            val step = (upperLimit - lowerLimit) / 5
            // Only sets in the list are changed, and two sets of the same type get the same ratio.
            dataSets.forEach { dataSet ->
                when (dataSet) {
                    is TopLineDataSet -> {
                        dataSet.lineRatio = upperLimit
                    }
                    is SecondLineDataSet -> {
                        dataSet.lineRatio = upperLimit - step
                    }
                    is ThirdLineDataSet -> {
                        dataSet.lineRatio = upperLimit - step * 2
                    }
                    is FourthLineDataSet -> {
                        dataSet.lineRatio = upperLimit - step * 3
                    }
                    is FifthLineDataSet -> {
                        dataSet.lineRatio = upperLimit - step * 4
                    }
                    is SixthLineDataSet -> {
                        dataSet.lineRatio = lowerLimit
                    }
                    is ClosePriceDataSet -> Unit
                }
            }
        }

        /**
         * fulfill river line fill formatter
         */
        fun setFillFormatter(dataSets: List<RiverLineDataSet>) {
            // Each set fills toward the next one in the list, so the list must run top to bottom
            // as emptyDataSets builds it. The last set gets no formatter. An empty or
            // single-element list gives an empty range and does nothing.
            for (index in 0..dataSets.lastIndex - 1) {
                // Inside with, this call resolves to the member that takes one ILineDataSet, not
                // to this companion function that takes a list.
                with(dataSets[index]) {
                    setFillFormatter(dataSets[index + 1])
                }
            }
        }
    }
}
