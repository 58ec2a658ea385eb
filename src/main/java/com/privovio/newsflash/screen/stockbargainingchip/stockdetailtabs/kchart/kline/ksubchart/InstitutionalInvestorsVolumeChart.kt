/*
 * Builds a sub-chart with an inventory line and volume bars that line up with per-day dates, and
 * formats the legend for a highlighted position. getCombinedData fetches records once. On each
 * emission of distinct dates, it matches records to dates by day and uses each date's position as
 * the x value. The resulting inventory entries, volume entries and per-date rates are kept in
 * fields that getHighlightLegend reads. The legend therefore reflects only the latest emission and
 * shows missing-value text before the first.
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

class InstitutionalInvestorsVolumeChart(
    private val foundationUseCase: FoundationUseCase,
    private val dateSource: DateSource,
) : ISubChart<SubChartType.InstitutionalInvestorsVolume> {

    /**
     * These three lists are replaced on every date emission. The entry lists stay in ascending x
     * order, which the binary searches in getHighlightLegend rely on.
     */
    private var inventoryEntries = emptyList<Entry>()
    private var volumeEntries = emptyList<BarEntry>()
    /**
     * There is one slot per date position. A slot is null where no record matches that day or
     * where the matching record has no rate.
     */
    private var inventoryRates = emptyList<Double?>()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.InstitutionalInvestorsVolume,
    ): Flowable<CombinedData> {
        return foundationUseCase.getData(
            stockId = stockId,
            fetchCount = param.dataCount,
        ).flatMapPublisher { useCaseFoundations: List<UseCaseFoundation> ->
            dateSource.getDatesDistinctByDay().map { dates ->
                val foundations = useCaseFoundations
                    .sortedBy { it.date }
                // Records are sorted by date first because binarySearchBy needs ascending keys. If
                // several records share a day, the search may return any one of them. For example,
                // dates d0, d1, d2 with records for d0 and d2 only give rates [r0, null, r2].
                inventoryRates = dates.map { date ->
                    val findIndex = foundations
                        .binarySearchBy(key = date.toDayValue()) { it.date.toDayValue() }
                    if (findIndex >= 0) foundations[findIndex].inventoryRate else null
                }

                // One zero-valued entry per date, used as the highlight line
                val highlighterEntries = dates.indices.map { Entry(it.toFloat(), 0f) }
                val highlighterLineDataSet = highlighterEntries.toLineDataSetForHighlight()
                // Dates with no matching record, or whose record has no inventory, are dropped, so
                // x values can skip. The example above yields entries at x 0 and 2.
                inventoryEntries = dates.mapIndexedNotNull { index, date ->
                    val findIndex = foundations
                        .binarySearchBy(key = date.toDayValue()) { it.date.toDayValue() }
                    if (findIndex >= 0) {
                        foundations[findIndex].inventory?.let { Entry(index.toFloat(), it.toFloat()) }
                    } else {
                        null
                    }
                }
                val inventoryLineDataSet = LineDataSet(inventoryEntries, "").apply {
                    axisDependency = YAxis.AxisDependency.LEFT
                    setDrawValues(false)
                    setDrawCircles(false)
                    color = Color.WHITE
                    isHighlightEnabled = false
                }

                // Volumes are matched the same way as inventory, and null volumes are also
                // dropped.
                volumeEntries = dates.mapIndexedNotNull { index, date ->
                    val findIndex = foundations
                        .binarySearchBy(key = date.toDayValue()) { it.date.toDayValue() }
                    if (findIndex >= 0) {
                        foundations[findIndex].volume?.let { BarEntry(index.toFloat(), it.toFloat()) }
                    } else {
                        null
                    }
                }
                // Both line data sets and the bars share the date-position x axis.
                return@map CombinedData().setChartCombinedData(
                    lineData = LineData(
                        highlighterLineDataSet,
                        inventoryLineDataSet
                    ),
                    barData = volumeEntries.toBarData()
                )
            }
        }
    }

    /**
     * index is a date position. Entries are looked up by their x value rather than by list
     * position, because skipped dates make the two differ. In the example, index 1 finds no
     * inventory entry and shows "-".
     */
    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        val inventoryText =
            inventoryEntries
                .binarySearchBy(key = index) { it.x.toInt() }.let { inventoryIndex ->
                    if (inventoryIndex >= 0) inventoryEntries[inventoryIndex].y.toInt()
                        .toString()
                    else "-"
                }
        val inventoryRateText =
            inventoryRates.getOrNull(index).toNumberFormat(decimalCount = 2)

        val volumeText = volumeEntries
            .binarySearchBy(key = index) { it.x.toInt() }.let { volumeIndex ->
                if (volumeIndex >= 0) {
                    // The float y is truncated toward zero to a whole number.
                    val volume = volumeEntries[volumeIndex].y.toInt()
                    // Zero and positive volumes share the first label, and negative ones get the
                    // second. The number keeps its minus sign in the text.
                    when (volume.sign) {
                        1, 0 -> "買超(張) $volume"
                        -1 -> "賣超(張) $volume"
                        else -> "超(張) -"
                    }
                } else {
                    "超(張) -"
                }
            }
        // This line combines inventory as a whole number, the rate formatted to two decimals, and
        // then the volume text.
        return SpannableStringBuilder("庫存$inventoryText($inventoryRateText%) $volumeText")
    }
}
