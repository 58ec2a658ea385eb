/*
 * Builds the foreign-investor subchart: it loads holdings data for a stock, matches it to the
 * chart's distinct trading days, and draws inventory as a line and daily volume as bars, plus a
 * zero-valued line at every date for highlighting. The same pass stores the inventory entries,
 * per-date inventory rates and volume bars in fields. getHighlightLegend later reads these fields
 * by x position, so the legend reflects only the latest emission and shows placeholders before one
 * arrives.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toBarData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toDayValue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataSetForHighlight
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.reactivex.Flowable

class ForeignInvestorsVolumeChart(
    private val foundationUseCase: FoundationUseCase,
    private val dateSource: DateSource,
) :
    ISubChart<SubChartType.ForeignInvestorsVolume> {

    private var inventoryEntries = emptyList<Entry>()
    /**
     * Unlike the entry lists, this list has one slot per date, so it is read by plain index rather
     * than searched.
     */
    private var inventoryRates = emptyList<Double?>()
    private var volumeEntries = emptyList<BarEntry>()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.ForeignInvestorsVolume,
    ): Flowable<CombinedData> {
        // The records are sorted by date so that binarySearchBy on the day value can find each
        // chart date; the search assumes day values rise with date.
        return foundationUseCase.getData(stockId, param.dataCount).flatMapPublisher { value ->
            dateSource.getDatesDistinctByDay().map { dates ->

                val sort = value.sortedBy { it.date }

                // This holds one value per date position, null where the date has no data.
                this.inventoryRates = dates.map { date ->
                    val searchIndex =
                        sort.binarySearchBy(date.toDayValue()) { it.date.toDayValue() }
                    // If several records share a day, the search returns any one of them.
                    if (searchIndex >= 0) sort[searchIndex].inventoryRate else null
                }

                val emptyEntries = dates.indices.map { Entry(it.toFloat(), 0f) }
                // 每個日期先以 0 值補位，供 highlight 使用
                val highlightEntry = emptyEntries.toLineDataSetForHighlight()
                val inventories = mutableListOf<Entry>()
                // A date without a record, or without an inventory value, adds no point and leaves
                // a gap. Points are appended in ascending index order.
                dates.forEachIndexed { index, date ->
                    val searchIndex =
                        sort.binarySearchBy(date.toDayValue()) { it.date.toDayValue() }
                    if (searchIndex >= 0) {
                        sort[searchIndex].inventory?.let {
                            inventories.add(Entry(index.toFloat(), it.toFloat()))
                        }
                    }
                }

                this.inventoryEntries = inventories

                val inventoryEntry = LineDataSet(inventoryEntries, "")
                inventoryEntry.apply {
                    axisDependency = YAxis.AxisDependency.LEFT
                    setDrawValues(false)
                    setDrawCircles(false)
                    color = Color.WHITE
                    // Highlighting is turned off here so selection goes to the zero-valued set,
                    // which has a point at every x.
                    isHighlightEnabled = false
                }

                // This uses the same matching as the inventory. Nulls for missing days or volumes
                // are filtered out, so x stays the date index while the list may be shorter than
                // the dates.
                this.volumeEntries = dates.mapIndexed { index, date ->
                    val searchIndex =
                        sort.binarySearchBy(date.toDayValue()) { it.date.toDayValue() }
                    if (searchIndex < 0) {
                        null
                    } else {
                        sort[searchIndex].volume?.let { volume ->
                            BarEntry(index.toFloat(), volume.toFloat())
                        }
                    }
                }.filterNotNull()

                return@map CombinedData().setChartCombinedData(
                    lineData = LineData(
                        highlightEntry,
                        inventoryEntry
                    ),
                    barData = volumeEntries.toBarData()
                )
            }
        }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {

        // index is an x position. A negative search result, meaning no point there, gives "-";
        // otherwise the value is cut to a whole number by toInt.
        val inventory =
            inventoryEntries.binarySearchBy(index) { it.x.toInt() }.takeIf { it >= 0 }?.let { i ->
                inventoryEntries[i].y.toInt().toString()
            } ?: "-"
        // getOrNull keeps an index past the last date from throwing.
        val inventoryRate = inventoryRates.getOrNull(index).toNumberFormat(false, 2)

        // The sign picks the label: positive and zero values use the buy label and negative values
        // the sell label, so 0 reads as a buy of 0. A missing bar shows the bare label with "-".
        val volume = volumeEntries.binarySearchBy(index) { it.x.toInt() }.takeIf { it >= 0 }?.let {
            volumeEntries[it].y.toInt().let { value ->
                when {
                    value > 0 -> "買超(張) $value"
                    value < 0 -> "賣超(張) $value"
                    else -> "買超(張) $value"
                }
            }
        } ?: "超(張) -"

        return SpannableStringBuilder(
            "庫存${inventory}(${inventoryRate}%)" +
                    " $volume"
        )
    }
}
