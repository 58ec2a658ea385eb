/*
 * Builds the investment-trust sub-chart for one stock by fetching foundation records once and
 * lining them up with the day labels from DateSource. Each label emission yields a CombinedData
 * with a white inventory line, a zero-valued highlight line and net-volume bars. The same mapping
 * also overwrites three fields that getHighlightLegend reads by x index. So the legend always
 * describes the last date list that was mapped, and until then the inventory and volume parts show
 * placeholders.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.UseCaseFoundation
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
import kotlin.math.sign

class InvestmentTrustVolumeChart(
    private val foundationUseCase: FoundationUseCase,
    private val dateSource: DateSource
) : ISubChart<SubChartType.InvestmentTrustVolume> {

    private var inventoryRates: List<Double?> = listOf()
    /**
     * Both entry lists are built in ascending label-index order, which is what lets
     * getHighlightLegend binary-search them by x.
     */
    private var inventoryEntries: List<Entry> = emptyList()
    private var volumeEntries: List<BarEntry> = emptyList()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.InvestmentTrustVolume
    ): Flowable<CombinedData> {
        // The foundation list is fetched once, and every later emission of day labels re-maps that
        // same list, so the chart is rebuilt whenever the label list changes.
        return foundationUseCase.getData(stockId, param.dataCount)
            .flatMapPublisher { foundation ->
                return@flatMapPublisher dateSource.getDatesDistinctByDay().map { xLabels ->
                    val sortedFoundation: List<UseCaseFoundation> = foundation.sortedBy { it.date }
                    // Holds one rate per day label, null for days with no record, and
                    // getHighlightLegend reads it back by x index.
                    inventoryRates = xLabels.map { calender ->
                        sortedFoundation.binarySearchBy(calender.toDayValue()) { it.date.toDayValue() }
                            .takeIf { it >= 0 }?.let { sortedFoundation[it].inventoryRate }
                    }
                    // One zero-height point is placed at every label position, so each day has an
                    // entry even where inventory or volume is missing; for example, five labels
                    // give x = 0..4, all with y = 0.
                    val emptyEntries = xLabels.indices.map { index ->
                        Entry(
                            index.toFloat(),
                            0f
                        )
                    }
                    val emptyLineDataSet: LineDataSet =
                        emptyEntries.toLineDataSetForHighlight()
                    // Days with no record or a null inventory are skipped, so x values can have
                    // gaps; for example, records on days 1 and 3 of labels 0..4 give entries at x
                    // = 1 and x = 3 only.
                    inventoryEntries = xLabels.mapIndexedNotNull { index, calender ->
                        val binarySearchIndex =
                            sortedFoundation.binarySearchBy(calender.toDayValue()) { it.date.toDayValue() }
                        if (binarySearchIndex >= 0) {
                            // 真正顯示的数値
                            return@mapIndexedNotNull sortedFoundation[binarySearchIndex].inventory?.let { inventory ->
                                Entry(
                                    index.toFloat(),
                                    inventory.toFloat()
                                )
                            }
                        }
                        return@mapIndexedNotNull null
                    }
                    // This visible line draws no values or circles and takes no highlight, which
                    // leaves highlighting to emptyLineDataSet.
                    val lineDataSet = LineDataSet(inventoryEntries, "").apply {
                        axisDependency = YAxis.AxisDependency.LEFT
                        setDrawValues(false)
                        setDrawCircles(false)
                        color = Color.WHITE
                        isHighlightEnabled = false
                    }

                    // Volume is a signed net figure, and negative bars are kept so that the legend
                    // can tell selling from buying.
                    volumeEntries = xLabels.mapIndexedNotNull { index, calender ->
                        val binarySearchIndex =
                            sortedFoundation.binarySearchBy(calender.toDayValue()) { it.date.toDayValue() }
                        if (binarySearchIndex >= 0) {
                            // 真正顯示的数値
                            return@mapIndexedNotNull sortedFoundation[binarySearchIndex].volume?.let { volume ->
                                BarEntry(
                                    index.toFloat(),
                                    volume.toFloat()
                                )
                            }
                        }
                        return@mapIndexedNotNull null
                    }

                    CombinedData().setChartCombinedData(
                        lineData = LineData(emptyLineDataSet, lineDataSet),
                        barData = volumeEntries.toBarData()
                    )
                }
            }

    }

    /**
     * The index is the x position of a day label, not a position in the entry lists, so the
     * matching entry is found by binary search on x; y is truncated to Int for display.
     */
    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        val inventory =
            inventoryEntries.binarySearchBy(index) { it.x.toInt() }.takeIf { it >= 0 }
                ?.let {
                    // 真正的庫存數值
                    inventoryEntries[it].y.toInt().toString()
                } ?: "-"
        // inventoryRates has one slot per label, so it is read directly, and an out-of-range index
        // gives null.
        val inventoryRate = inventoryRates.elementAtOrNull(index).toNumberFormat(decimalCount = 2)
        val inventoryVolume =
            volumeEntries.binarySearchBy(index) { it.x.toInt() }.takeIf { it >= 0 }
                ?.let {
                    // 真正的超買超賣數值
                    volumeEntries[it].y.toInt()
                }?.let { volume ->
                    when (volume.sign) {
                        -1 -> {
                            "賣超(張) $volume"
                        }
                        0, 1 -> {
                            "買超(張) $volume"
                        }
                        else -> ""
                    }

                } ?: "超(張) -"
        return SpannableStringBuilder("庫存$inventory($inventoryRate%) $inventoryVolume")
    }
}
