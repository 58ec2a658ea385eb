/*
 * Builds the major-holder buy/sell-excess subchart from volume records that are fetched once and
 * then matched, for every day list from DateSource, against the most recent dataCount records.
 * Each emission yields a line with one point per day for highlighting and bars only for matched
 * days with a volume. The bar entries are cached so getHighlightLegend can label the value at a
 * highlighted x index.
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

/**
 * 大戶買賣超圖
 */
class MajorVolumeChart(
    private val volumeUseCase: VolumeUseCase<VolumeParam>,
    private val dateSource: DateSource
) : ISubChart<SubChartType.MajorVolume> {

    /**
     * Replaced on every emission; ascending x with gaps for unmatched days, so it can be binary
     * searched by index.
     */
    private var volumeEntries: List<BarEntry> = emptyList()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.MajorVolume
    ): Flowable<CombinedData> {
        return volumeUseCase.getData(VolumeParam.Normal(stockId))
            .flatMapPublisher { useCaseVolume ->
                dateSource.getDatesDistinctByDay().map { dates ->
                    val filteredUseCaseVolume =
                        useCaseVolume.sortedBy { it.date }.takeLast(param.dataCount)
                    // Every day index gets a point, 0 when unmatched or the volume is null, so
                    // highlighting works on every x position.
                    val entries = dates.mapIndexed { index, date ->
                        val targetIndex =
                            filteredUseCaseVolume.binarySearchBy(date.toDayValue()) {
                                it.date.toDayValue()
                            }
                        if (targetIndex >= 0) {
                            filteredUseCaseVolume[targetIndex].volume?.let { volume ->
                                Entry(
                                    index.toFloat(),
                                    volume.toFloat()
                                )
                            } ?: Entry(
                                index.toFloat(),
                                0f
                            )
                        } else {
                            Entry(index.toFloat(), 0f)
                        }
                    }
                    val lineData = entries.toLineDataForHighlight()
                    // Unmatched days and null volumes are dropped here instead of becoming
                    // zero-height bars.
                    val volumeEntries = dates.mapIndexedNotNull { index, date ->
                        val targetIndex =
                            filteredUseCaseVolume.binarySearchBy(date.toDayValue()) {
                                it.date.toDayValue()
                            }
                        if (targetIndex >= 0) {
                            filteredUseCaseVolume[targetIndex].volume?.let { volume ->
                                BarEntry(
                                    index.toFloat(),
                                    volume.toFloat()
                                )
                            }
                        } else {
                            null
                        }
                    }
                    this.volumeEntries = volumeEntries

                    return@map CombinedData().setChartCombinedData(
                        lineData = lineData,
                        barData = volumeEntries.toBarData()
                    )
                }
            }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // A negative result means no bar exists at this index, leaving the "-" legend.
        val targetIndex = volumeEntries.binarySearchBy(index) { it.x.toInt() }
        var legend = "超(張) -"
        if (targetIndex >= 0) {
            // toInt truncates toward zero, so -350.7 becomes -350 and -0.4 becomes 0.
            val value = volumeEntries[targetIndex].y.toInt()
            // Zero is labelled as buy; for example -350 gives "賣超(張) -350" and 120 gives "買超(張)
            // 120".
            legend = when (value.sign) {
                1, 0 -> "買超(張) $value"
                -1 -> "賣超(張) $value"
                else -> "超(張) -"
            }
        }
        return SpannableStringBuilder(legend)
    }

}
