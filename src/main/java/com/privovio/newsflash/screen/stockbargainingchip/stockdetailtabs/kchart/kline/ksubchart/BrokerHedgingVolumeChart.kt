/*
 * Builds a broker-hedging volume sub-chart aligned to the distinct trading days from DateSource.
 * getCombinedData loads volumes once, then, for each day list emitted, matches volumes to days by
 * binary search. This yields a line with a value for every day and bars only for matched days. The
 * bars are kept so getHighlightLegend can show the signed volume at a highlighted index.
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

import io.reactivex.Flowable

import kotlin.math.sign

class BrokerHedgingVolumeChart(
    private val volumeUseCase: VolumeUseCase<VolumeParam>,
    private val dateSource: DateSource
) : ISubChart<SubChartType.BrokerHedgingVolume> {

    /**
     * Bars from the latest emission, in ascending x order, which getHighlightLegend's binary
     * search depends on. Empty until the first emission.
     */
    private var volumeEntries: List<BarEntry> = emptyList()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.BrokerHedgingVolume
    ): Flowable<CombinedData> {
        return volumeUseCase.getData(
            param = VolumeParam.WithDataCount(
                stockId = stockId,
                dataCount = param.dataCount
            )
        )
            .flatMapPublisher { volumes ->
                dateSource.getDatesDistinctByDay()
                    .map { dates ->
                        val orderVolumes = volumes
                            .sortedBy { it.date }

                        // One entry per day at its list position. Days with no matching volume, or
                        // a null volume, plot as 0, so the line covers every x.
                        val entries = dates
                            .mapIndexed { index, date ->
                                val dateValue = date.toDayValue()
                                // Searching by day value assumes the date-sorted volumes are also
                                // ordered by day value. A negative result means that day has no
                                // volume.
                                val volume = orderVolumes
                                    .binarySearch {
                                        it.date.toDayValue().compareTo(dateValue)
                                    }
                                    .takeIf { it >= 0 }
                                    ?.let {
                                        orderVolumes[it]
                                            .volume
                                            ?.let {
                                                Entry(
                                                    index.toFloat(),
                                                    it.toFloat()
                                                )
                                            } ?: Entry(
                                            index.toFloat(),
                                            0f
                                        )
                                    } ?: Entry(
                                    index.toFloat(),
                                    0f
                                )
                                volume
                            }
                            .toLineDataForHighlight()

                        // Unlike the line, days without a volume are skipped, so bar x values can
                        // have gaps. With three days and volumes only for the first and last, bars
                        // sit at x 0 and 2, while the line shows 0 at x 1.
                        volumeEntries = dates
                            .mapIndexedNotNull { index, date ->
                                val dateValue = date.toDayValue()
                                val volume = orderVolumes
                                    .binarySearch {
                                        it.date.toDayValue().compareTo(dateValue)
                                    }
                                    .takeIf { it >= 0 }
                                    ?.let {
                                        orderVolumes[it].volume?.let { volume ->
                                            BarEntry(
                                                index.toFloat(),
                                                volume.toFloat()
                                            )
                                        }
                                    }
                                volume
                            }

                        CombinedData()
                            .setChartCombinedData(
                                lineData = entries,
                                barData = volumeEntries.toBarData()
                            )
                    }
            }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // Finds the bar whose x equals the highlighted index. A gap index finds nothing and falls
        // back to the dash text.
        val result = volumeEntries.binarySearch {
            it.x.toInt().compareTo(index)
        }
            .takeIf { it >= 0 }
            ?.let {
                // Volume is truncated to an integer before its sign picks the label.
                val volume = volumeEntries[it].y.toInt()
                // For example, -350 gives 賣超(張) -350, while 0 and positive values take the 買超
                // label.
                when (volume.sign) {
                    -1 -> {
                        "賣超(張) $volume"
                    }

                    0, 1 -> {
                        "買超(張) $volume"
                    }

                    else -> {
                        "超(張) -"
                    }
                }
            } ?: "超(張) -"
        return SpannableStringBuilder(result)
    }

}
