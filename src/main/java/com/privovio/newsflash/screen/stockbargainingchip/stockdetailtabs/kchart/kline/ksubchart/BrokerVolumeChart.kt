/*
 * Builds a sub-chart for one stock from foundation records: broker volume as bars, inventory as a
 * white line on the left axis, and a zero-filled line used only for highlighting. getCombinedData
 * fetches the records once, then for each date list from DateSource it aligns them to date indexes
 * and stores volume bars, inventory points and inventory rates in fields. getHighlightLegend reads
 * those fields by index, so it reflects the latest emission, and before any data arrives the
 * inventory and volume parts show dashes.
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

/**
 * 券商進場的籌碼
 */
class BrokerVolumeChart(
    private val foundationUseCase: FoundationUseCase,
    private val dateSource: DateSource
) : ISubChart<SubChartType.BrokerVolume> {

    /**
     * Both lists hold only dates with a non-null value, with x equal to the date index in
     * ascending order, which the legend's binary searches rely on.
     */
    private var volumeEntries = listOf<BarEntry>()
    private var inventoryEntries = listOf<Entry>()
    /**
     * Holds one rate per chart date index, null where no foundation matches that day.
     */
    private var inventoryRates = listOf<Double?>()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.BrokerVolume
    ): Flowable<CombinedData> {
        val lineDataFlowable = foundationUseCase.getData(
            stockId = stockId,
            fetchCount = param.dataCount
        )
            .flatMapPublisher { foundations ->
                dateSource.getDatesDistinctByDay().map { dates ->
                    val sortedFoundations = foundations.sortedBy { it.date }
                    // Rates are matched by day value and mapped without filtering, so the list
                    // index equals the chart date index even when a rate is null.
                    inventoryRates = dates.map { date ->
                        val dayValue = date.toDayValue()
                        val rateIndex = sortedFoundations.binarySearch {
                            it.date.toDayValue().compareTo(dayValue)
                        }
                        if (rateIndex >= 0) sortedFoundations[rateIndex].inventoryRate else null
                    }
                    // One zero entry per date makes every index highlightable, even where
                    // inventory or volume is absent.
                    val emptyEntrys = dates.mapIndexed { index, _ ->
                        Entry(index.toFloat(), 0f)
                    }
                    val highlightLineDataSet = emptyEntrys.toLineDataSetForHighlight()
                    // Inventory
                    inventoryEntries = dates.mapIndexedNotNull { index, date ->
                        val dayValue = date.toDayValue()

                        val inventoryIndex = sortedFoundations.binarySearch {
                            it.date.toDayValue().compareTo(dayValue)
                        }

                        // Missing days and null inventory are dropped rather than zero-filled, so
                        // the inventory line joins the remaining points instead of falling to
                        // zero.
                        if (inventoryIndex >= 0) {
                            val inventory = sortedFoundations[inventoryIndex].inventory
                            if (inventory != null) {
                                Entry(index.toFloat(), inventory.toFloat())
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    // Highlighting is turned off here, so selection comes from the zero-filled
                    // data set instead.
                    val inventoryLineDataSet = LineDataSet(inventoryEntries, "").apply {
                        this.axisDependency = YAxis.AxisDependency.LEFT
                        setDrawValues(false)
                        setDrawCircles(false)
                        color = Color.WHITE
                        isHighlightEnabled = false
                    }

                    // Bar
                    volumeEntries = dates.mapIndexed { index, date ->
                        val foundationIndex = sortedFoundations.binarySearchBy(date) {
                            it.date
                        }

                        // This search compares whole date values rather than day values, so a bar
                        // appears only where a foundation's date equals the chart date exactly and
                        // its volume is non-null.
                        val barEntry = if (foundationIndex >= 0) {
                            val volume = sortedFoundations[foundationIndex].volume
                            if (volume != null) {
                                BarEntry(index.toFloat(), volume.toFloat())
                            } else {
                                null
                            }
                        } else {
                            null
                        }

                        barEntry
                    }.filterNotNull()

                    CombinedData().setChartCombinedData(
                        lineData = LineData(
                            highlightLineDataSet,
                            inventoryLineDataSet
                        ),
                        barData = volumeEntries.toBarData()
                    )
                }
            }

        return lineDataFlowable
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // Inventory found at x equal to index is shown truncated to an integer, e.g. 1523.6
        // becomes "1523"; otherwise the text is "-".
        val inventory = inventoryEntries.binarySearchBy(index) {
            it.x.toInt()
        }.let {
            if (it >= 0) {
                inventoryEntries[it].y.toInt().toString()
            } else {
                "-"
            }
        }

        // getOrNull gives null for an index past the date list, and the stored value is already
        // null for days without a foundation.
        val inventoryRate = inventoryRates.getOrNull(index).toNumberFormat(
            decimalCount = 2
        )

        val volumeRawData = volumeEntries.binarySearchBy(index) { it.x.toInt() }.let {
            if (it >= 0) {
                volumeEntries[it].y.toInt()
            } else {
                null
            }
        }
        // Same labelling as the volume legend: null gives the dash label, a negative value gives
        // the 賣超 label, and zero or positive gives the 買超 label.
        val volume = when {
            volumeRawData == null -> "超(張) -"
            volumeRawData > 0 -> {
                "買超(張) $volumeRawData"
            }
            volumeRawData < 0 -> {
                "賣超(張) $volumeRawData"
            }
            else -> {
                "買超(張) $volumeRawData"
            }
        }

        // E.g. inventory 1523, a rate that formats as 12.35 and volume 80 produce "庫存1523(12.35%)
        // 買超(張) 80".
        return SpannableStringBuilder("庫存$inventory(${inventoryRate}%) $volume")
    }
}
