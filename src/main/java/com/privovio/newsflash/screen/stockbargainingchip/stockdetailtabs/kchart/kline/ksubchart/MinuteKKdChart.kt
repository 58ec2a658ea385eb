/*
 * Turns the shared minute-K data stream into sub-chart data and builds the legend text for a
 * highlighted x index. getCombinedData maps each emission into a background series and two value
 * lines, with each item's index as x. It also stores the two value lists in fields, which
 * getHighlightLegend then searches. Until the stream has emitted, both fields are empty, so the
 * legend shows "-" for both values.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.charts.defaultIncreasingColor
import com.privovio.newsflash.module.charts.indicator.kd.CalculateKd
import com.privovio.newsflash.module.charts.indicator.kd.mapKd
import com.privovio.newsflash.module.charts.indicatorColor
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.applyColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataSetForHighlight
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.reactivex.Flowable

class MinuteKKdChart(private val minuteKDataSource: MinuteKDataSource) :
    ISubChart<SubChartType.Kd.MinuteK> {

    /**
     * K points from the latest emission. getHighlightLegend binary-searches this list, so it must
     * be ascending by x; that holds if mapKd returns items in ascending index order.
     */
    private var kEntries: List<Entry> = emptyList()

    private var dEntries: List<Entry> = emptyList()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.Kd.MinuteK
    ): Flowable<CombinedData> {
        // Each emission is mapped again and replaces both entry fields.
        return minuteKDataSource.getMinuteKData()
            .map { minuteKData ->
                val kd = minuteKData.mapKd(true) {
                    CalculateKd(
                        it.date,
                        it.highestPrice,
                        it.lowestPrice,
                        it.closingPrice,
                        it.totalVolume
                    )
                }
                val kEntries = mutableListOf<Entry>()
                val dEntries = mutableListOf<Entry>()
                val backgroundEntries = mutableListOf<Entry>()
                kd.forEach {
                    val x = it.index
                    // NaN values are skipped, so a line has no point at that x. The legend shows
                    // "-" for such indices.
                    if (it.kValue.isNotNaN()) {
                        kEntries.add(Entry(x.toFloat(), it.kValue))
                    }
                    if (it.dValue.isNotNaN()) {
                        dEntries.add(Entry(x.toFloat(), it.dValue))
                    }
                    // Constant-height entries backing the highlight line
                    backgroundEntries.add(
                        Entry(
                            x.toFloat(), HIGHLIGHT_Y
                        )
                    )
                }
                val backgroundDataSet = backgroundEntries.toLineDataSetForHighlight()
                // Read-only copies are kept for legend lookups between emissions.
                this.kEntries = kEntries.toList()
                this.dEntries = dEntries.toList()
                val kLineDataSet =
                    LineDataSet(this.kEntries, "")
                        .applyColor(indicatorColor)
                val dLineDataSet =
                    LineDataSet(this.dEntries, "")
                        .applyColor(defaultIncreasingColor)
                // The background set is added first, ahead of the K and D lines.
                CombinedData().setChartCombinedData(
                    LineData(
                        backgroundDataSet,
                        kLineDataSet,
                        dLineDataSet
                    )
                )
            }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // A negative result means no entry has this x. For example, with K x values 5, 6, 7 and
        // index 3, the result is negative and the legend shows "-".
        val kIndex = kEntries.binarySearchBy(index) { it.x.toInt() }
        val kValue = if (kIndex >= 0) {
            // The value is formatted with two decimals, so 42.456 shows as about 42.46.
            kEntries[kIndex].y.toNumberFormat(decimalCount = 2)
        } else {
            "-"
        }

        // D gets the same lookup against its own list, which can differ from K where NaNs were
        // dropped.
        val dIndex = dEntries.binarySearchBy(index) { it.x.toInt() }
        val dValue = if (dIndex >= 0) {
            dEntries[dIndex].y.toNumberFormat(decimalCount = 2)
        } else {
            "-"
        }
        return SpannableStringBuilder().appendWithColor(
            "K(9): ",
            Color.parseColor("#39c3b5")
        )
            .append(kValue)
            .appendWithColor(
                " D(9): ",
                defaultIncreasingColor
            )
            .append(dValue)
    }

    companion object {
        /**
         * The fixed y for every background entry, independent of the K and D values.
         */
        private const val HIGHLIGHT_Y = 40F
    }
}
