/*
 * Builds an MACD sub-chart for a stock. It fetches MACD rows from the use case, matches them to
 * the distinct trading days from the date source, and combines a highlight line, a DIF line, a
 * MACD line and DIF-minus-MACD bars into one chart. Each entry's x is the day's position in the
 * date list. getCombinedData stores the aligned entries in fields, and getHighlightLegend reads
 * those fields to format the legend for a highlighted x. The legend therefore shows only "-" until
 * a combined-data emission has run.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.charts.getDefaultIncreasingColor
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.subchart.macd.MacdUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.applyColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toBarData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toDayValue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataSetForHighlight
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.reactivex.Flowable

class MacdChart(
    private val macdUseCase: MacdUseCase,
    private val dateSource: DateSource
) : ISubChart<SubChartType.Macd.Normal> {

    /**
     * DIF entries from the latest emission, in ascending x order, where x is the day index;
     * getHighlightLegend searches them.
     */
    private var difEntries = emptyList<Entry>()

    /**
     * MACD entries from the latest emission, in ascending x order, used by getHighlightLegend.
     */
    private var macdEntries = emptyList<Entry>()

    /**
     * DIF-minus-MACD bar entries from the latest emission, in ascending x order, used by
     * getHighlightLegend.
     */
    private var difMinusMacdEntries = emptyList<BarEntry>()

    override fun getCombinedData(stockId: String, param: SubChartType.Macd.Normal): Flowable<CombinedData> {
        // flatMapPublisher turns the single use-case result into a stream that rebuilds the chart
        // each time the date source emits a day list.
        return macdUseCase.getData(stockId, param.dataCount, param.macdType)
            .flatMapPublisher { response ->
                dateSource.getDatesDistinctByDay()
                    .map { dates ->
                        val responseMap = response.sortedBy { it.date }

                        // highlight line covering every date
                        val highlightDataSet = dates.indices.map { Entry(it.toFloat(), 0f) }
                            .toLineDataSetForHighlight()

                        // dif line
                        val difEntries = dates.mapIndexed { index, date ->
                            val target = date.toDayValue()
                            // The binary search needs responseMap ordered by toDayValue, so the
                            // sort by date must agree with it. A negative result means the day has
                            // no row, and that day gets no entry. For example, with no row for
                            // index 5, x jumps from 4 to 6. If two rows share a day, any one of
                            // them may match.
                            val entry = responseMap.binarySearchBy(target) { it.date.toDayValue() }
                                .takeIf { it >= 0 }
                                ?.let {
                                    val value = responseMap[it].dif
                                    // A null dif makes the lambda return null for this day, so
                                    // filterNotNull drops it just like a missing day.
                                    val y = value ?: return@mapIndexed null
                                    Entry(index.toFloat(), y.toFloat())
                                }
                            entry
                        }.filterNotNull().also {
                            // Stored so getHighlightLegend can find the DIF value at a highlighted
                            // index.
                            this.difEntries = it
                        }
                        val difDataSet = LineDataSet(difEntries, "")
                            .applyColor(color = Color.parseColor("#39c3b5"))

                        // macd line
                        val macdEntries = dates.mapIndexed { index, date ->
                            val target = date.toDayValue()
                            // Same day alignment as the DIF line, but reading the macd field.
                            val entry = responseMap.binarySearchBy(target) { it.date.toDayValue() }
                                .takeIf { it >= 0 }
                                ?.let {
                                    val value = responseMap[it].macd
                                    val y = value ?: return@mapIndexed null
                                    Entry(index.toFloat(), y.toFloat())
                                }
                            entry
                        }.filterNotNull().also {
                            this.macdEntries = it
                        }
                        val macdDataSet = LineDataSet(macdEntries, "")
                            .applyColor(color = getDefaultIncreasingColor())

                        // dif - macd bar chart
                        val difMinusMacdEntries = dates.mapIndexed { index, date ->
                            val target = date.toDayValue()
                            // Same day alignment again, producing bar entries from difMinusMacd.
                            val entry = responseMap.binarySearchBy(target) { it.date.toDayValue() }
                                .takeIf { it >= 0 }
                                ?.let {
                                    val value = responseMap[it].difMinusMacd
                                    val y = value ?: return@mapIndexed null
                                    BarEntry(index.toFloat(), y.toFloat())
                                }
                            entry
                        }.filterNotNull().also {
                            this.difMinusMacdEntries = it
                        }

                        // The line and bar data line up because every series uses the day index as
                        // x.
                        CombinedData().setChartCombinedData(
                            lineData = LineData(highlightDataSet, difDataSet, macdDataSet),
                            barData = difMinusMacdEntries.toBarData()
                        )
                    }
            }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // The search works because x rises with the list position. An index with no entry, such as
        // a skipped day, shows "-".
        val difLine = difEntries.binarySearchBy(index) { it.x.toInt() }
            .takeIf { it >= 0 }
            ?.run {
                difEntries[this].y
            }?.toNumberFormat(decimalCount = 2)
            ?: "-"
        val difLineLabel = "DIF: "

        // Same lookup as DIF, against the cached MACD entries.
        val macdLine = macdEntries.binarySearchBy(index) { it.x.toInt() }
            .takeIf { it >= 0 }
            ?.run {
                macdEntries[this].y
            }?.toNumberFormat(decimalCount = 2)
            ?: "-"
        val macdLabel = " MACD: "

        // Same lookup for the bar values, so a day with no bar also shows "-".
        val difMinusMacdLine = difMinusMacdEntries.binarySearchBy(index) { it.x.toInt() }
            .takeIf { it >= 0 }
            ?.run {
                difMinusMacdEntries[this].y
            }?.toNumberFormat(decimalCount = 2)
            ?: "-"
        val difMinusMacdLabel = " DIF-MACD: "
        // Only the DIF and MACD labels get colors, the same ones as their lines. The DIF-MACD
        // label and all three values are appended without a color.
        return SpannableStringBuilder().appendWithColor(difLineLabel, Color.parseColor("#39c3b5"))
            .append(difLine)
            .appendWithColor(macdLabel, getDefaultIncreasingColor())
            .append(macdLine)
            .append(difMinusMacdLabel + difMinusMacdLine)
    }
}
