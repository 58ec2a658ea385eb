/*
 * Aligns one stock's volume records to the chart's dates, emits combined line and bar data, and
 * formats the legend text for a highlighted index. getCombinedData fetches the records once and
 * re-aligns them for each date list that DateSource emits. The bars are stored in volumeEntries,
 * which getHighlightLegend reads, so the legend always reflects the latest emission.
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
import io.reactivex.Flowable

class BrokerSelfOwnVolumeChart(
    private val volumeUseCase: VolumeUseCase<VolumeParam>,
    private val dateSource: DateSource
) : ISubChart<SubChartType.BrokerSelfOwnVolume> {

    /**
     * Bars from the latest emission, with x equal to the date index in ascending order, which the
     * legend's binary search needs; the list is empty until the first emission.
     */
    private var volumeEntries = listOf<BarEntry>()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.BrokerSelfOwnVolume
    ): Flowable<CombinedData> {
        val lineDataFlowable = volumeUseCase.getData(
            param = VolumeParam.WithDataCount(
                stockId = stockId,
                dataCount = param.dataCount
            )
        )
            .flatMapPublisher { volumes ->
                dateSource.getDatesDistinctByDay().map { dates ->
                    val sortedVolumes = volumes.sortedBy { it.date }

                    // Line
                    val lineDataSet: LineData = dates.mapIndexed { index, date ->
                        val dayValue = date.toDayValue()
                        // The search finds a record on the same day as the chart date; a negative
                        // result means that day has no record.
                        val volumeIndex = sortedVolumes.binarySearch {
                            it.date.toDayValue().compareTo(dayValue)
                        }
                        // Every date gets a line entry, which is zero when the record or its
                        // volume is missing, so each index can be highlighted; e.g. with data only
                        // on the second of three dates, the line values are 0, v, 0.
                        if (volumeIndex >= 0) {
                            val volume = sortedVolumes[volumeIndex].volume
                            if (volume != null) {
                                Entry(index.toFloat(), volume.toFloat())
                            } else {
                                Entry(index.toFloat(), 0f)
                            }
                        } else {
                            Entry(index.toFloat(), 0f)
                        }
                    }.toLineDataForHighlight()

                    // Bar
                    volumeEntries = dates.mapIndexed { index, date ->
                        val dayValue = date.toDayValue()

                        val volumeIndex = sortedVolumes.binarySearch {
                            it.date.toDayValue().compareTo(dayValue)
                        }
                        // Bars instead skip missing days and null volumes, so their x values can
                        // have gaps such as 0, 2, 5.
                        val barEntry = if (volumeIndex >= 0) {
                            val volume = sortedVolumes[volumeIndex].volume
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
                        lineData = lineDataSet,
                        barData = volumeEntries.toBarData()
                    )
                }
            }

        return lineDataFlowable
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // Finds the bar whose x equals index; y.toInt() truncates toward zero, so 12.9 gives 12.
        val volumeRawData = volumeEntries.binarySearchBy(index) { it.x.toInt() }.let {
            if (it >= 0) {
                volumeEntries[it].y.toInt()
            } else {
                null
            }
        }
        // No bar gives the dash label, a negative value gives the 賣超 label, and zero or positive
        // gives the 買超 label; e.g. -350 gives "賣超(張) -350".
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

        return SpannableStringBuilder(volume)
    }
}
