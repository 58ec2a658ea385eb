/*
 * Builds the diff sub-chart from fetched volume records, rebuilt against each date list that
 * dateSource emits. The records are sorted by date and cut to the newest param.dataCount, then
 * matched to dates by day. Every date gets a line point, zero when it has no record, and only
 * matched dates get a bar. The bars are kept in volumeEntries for getHighlightLegend, which
 * prefixes the value with HIGHLIGHT_LEGEND_TITLE.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.text.SpannableStringBuilder
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toBarData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toDayValue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataForHighlight
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

class VolumeDiffChart(
    private val volumeUseCase: VolumeUseCase<VolumeParam>,
    private val dateSource: DateSource,
) : ISubChart<SubChartType.VolumeDiff> {
    companion object {
        private const val HIGHLIGHT_LEGEND_TITLE = "家數差"
    }

    /**
     * Replaced on each date emission and read by getHighlightLegend, so legends show "-" until the
     * first emission.
     */
    private var volumeEntries = listOf<BarEntry>()
    override fun getCombinedData(stockId: String, param: SubChartType.VolumeDiff) = volumeUseCase
        .getData(VolumeParam.Normal(stockId))
        .flatMapPublisher { volume ->
            dateSource
                .getDatesDistinctByDay()
                .map { dates ->
                    val sortedVolumes = volume
                        .sortedBy { it.date }
                        .takeLast(param.dataCount)

                    // Sorting comes before takeLast so that the newest records are kept. With
                    // dataCount 3 and records for days 1 to 5, only days 3 to 5 can match a date.
                    val lineEntries = dates.mapIndexed { index, date ->
                        val volumes = sortedVolumes.binarySearchBy(date.toDayValue()) {
                            it.date.toDayValue()
                        }.let {
                            if (it >= 0) sortedVolumes[it].volume
                            else null
                        }
                        // A date with no record gives y 0, so the line covers every date index.
                        Entry(index.toFloat(), volumes?.toFloat() ?: 0f)
                    }
                    val lineData: LineData = lineEntries.toLineDataForHighlight()
                    // Dates without a record produce no bar, so bar x values can skip indexes
                    // while still ascending, as binarySearchBy in getHighlightLegend requires.
                    volumeEntries = dates.mapIndexedNotNull { index, date ->
                        val volumes = sortedVolumes.binarySearchBy(date.toDayValue()) {
                            it.date.toDayValue()
                        }.let {
                            if (it >= 0) sortedVolumes[it].volume
                            else null
                        }
                        volumes?.let { BarEntry(index.toFloat(), it.toFloat()) }
                    }
                    val barData = volumeEntries.toBarData()
                    CombinedData().setChartCombinedData(lineData, barData)
                }
        }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        val volume = volumeEntries.binarySearchBy(index) {
            it.x.toInt()
        }.let {
            // A negative search result makes getOrNull return null, which the legend shows as "-".
            volumeEntries.getOrNull(it)
        }
        return SpannableStringBuilder("$HIGHLIGHT_LEGEND_TITLE ${volume?.y?.toInt() ?: "-"}")
    }
}
