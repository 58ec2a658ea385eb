/*
 * Turns each minute-K list from the data source into RSI(5) and RSI(10) line data for a sub-chart,
 * and builds the legend text for a highlighted position. getCombinedData computes RSI from closing
 * prices. It keeps only non-NaN values as entries whose x is the datum index, and stores both
 * entry lists in fields. getHighlightLegend reads those fields, so it shows values only after
 * getCombinedData's mapping has run at least once. Before that both lists are empty and each value
 * prints as "-". Each new emission replaces the stored lists.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder

import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.module.charts.getDefaultIncreasingColor
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.charts.indicator.rsi.mapRsi
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.applyColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataSetForHighlight
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

import io.reactivex.Flowable

/**
 * 分K RSI Chart
 *
 */
class MinuteKRsiChart(
    private val minuteKDataSource: MinuteKDataSource
) : ISubChart<SubChartType.Rsi.MinuteK> {

    companion object {
        private const val HIGHLIGHT_Y = 40F
    }

    /**
     * RSI(5) entries from the last emission, read by getHighlightLegend; the field is replaced as
     * a whole on each emission, not changed in place.
     */
    private var rsi5Entries: List<Entry> = listOf()

    private var rsi10Entries: List<Entry> = listOf()
    override fun getCombinedData(
        stockId: String,
        param: SubChartType.Rsi.MinuteK
    ): Flowable<CombinedData> {
        return minuteKDataSource.getMinuteKData()
            .map { minuteKDataList ->
                val rsiDataList = minuteKDataList.mapRsi { it.closingPrice }
                // These locals shadow the fields, so the fields are assigned further down through
                // this.
                val rsi5Entries = mutableListOf<Entry>()
                val rsi10Entries = mutableListOf<Entry>()
                val highlightEntries = mutableListOf<Entry>()
                rsiDataList.forEach { rsiDatum ->
                    val index = rsiDatum.index
                    // A NaN value gets no entry, so an x position can have a gap; the legend
                    // lookup prints "-" for such a gap.
                    rsiDatum.rsi5
                        .isNotNaN()
                        .takeIf { it }
                        ?.run {
                            rsi5Entries.add(
                                Entry(
                                    index.toFloat(),
                                    rsiDatum.rsi5
                                )
                            )
                        }
                    rsiDatum.rsi10
                        .isNotNaN()
                        .takeIf { it }
                        ?.run {
                            rsi10Entries.add(
                                Entry(
                                    index.toFloat(),
                                    rsiDatum.rsi10
                                )
                            )
                        }
                    highlightEntries.add(
                        Entry(
                            index.toFloat(),
                            HIGHLIGHT_Y
                        )
                    )
                }

                // Read-only copies go into the fields, so getHighlightLegend does not read the
                // mutable builders.
                this.rsi5Entries = rsi5Entries.toList()
                this.rsi10Entries = rsi10Entries.toList()

                val rsi5LineDataSet =
                    LineDataSet(this.rsi5Entries, "").applyColor(Color.parseColor("#39c3b5"))
                val rsi10LineDataSet =
                    LineDataSet(this.rsi10Entries, "").applyColor(getDefaultIncreasingColor())
                // One entry at y=0 for every position of minuteKDataList, so this set covers every
                // x, including positions with no RSI entry.
                val highlightEntriesLineDateSet = minuteKDataList.indices.map { index ->
                    Entry(index.toFloat(), 0F)
                }.toLineDataSetForHighlight()

                CombinedData().setChartCombinedData(
                    lineData = LineData(
                        highlightEntriesLineDateSet,
                        rsi5LineDataSet,
                        rsi10LineDataSet
                    )
                )
            }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // binarySearchBy needs rsi5Entries sorted by x; entries are added in rsiDataList order
        // with x set to the datum index. A miss gives a negative result: for index 2 with entries
        // starting at x=5, the result is negative and the text is "-".
        val rsi5Index = rsi5Entries.binarySearchBy(index) { entry: Entry -> entry.x.toInt() }
        val rsi5 = rsi5Entries
            .takeIf { rsi5Index >= 0 }
            ?.let { it[rsi5Index].y.toNumberFormat(decimalCount = 2) }
            ?: "-"
        // The two series can have gaps at different positions, so each one is searched separately.
        val rsi10Index = rsi10Entries.binarySearchBy(index) { entry: Entry -> entry.x.toInt() }
        val rsi10 = rsi10Entries
            .takeIf { rsi10Index >= 0 }
            ?.let { it[rsi10Index].y.toNumberFormat(decimalCount = 2) }
            ?: "-"
        // Each legend label uses the same color as its line.
        return SpannableStringBuilder()
            .appendWithColor(
                text = "RSI(5): ",
                textColor = Color.parseColor("#39c3b5")
            )
            .append(rsi5)
            .appendWithColor(
                text = " RSI(10): ",
                textColor = getDefaultIncreasingColor()
            )
            .append(rsi10)
    }
}
