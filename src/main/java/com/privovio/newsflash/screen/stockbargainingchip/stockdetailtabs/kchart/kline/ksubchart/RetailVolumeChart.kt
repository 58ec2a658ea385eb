/*
 * Builds the retail volume sub-chart for one stock. Volume records are fetched once, then on each
 * new distinct-day date list they are aligned to those days. This gives a line series, with 0
 * where a day has no record, and a bar series covering only the days that have one. The bar
 * entries are kept in volumeEntries, where getHighlightLegend searches them by chart index, so the
 * legend always reflects the latest emission and shows the dash text before the first one.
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

class RetailVolumeChart(
    private val volumeUseCase: VolumeUseCase<VolumeParam>,
    private val dateSource: DateSource
): ISubChart<SubChartType.RetailVolume> {
    /**
     * Replaced inside getCombinedData on every emission and read by getHighlightLegend; x values
     * rise with the date index, which the binary search there requires.
     */
    private var volumeEntries: List<BarEntry> = emptyList()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.RetailVolume
    ): Flowable<CombinedData> {
        // flatMapPublisher turns the single volume result into a stream that emits again whenever
        // dateSource emits a new date list, reusing the same fetched volume each time.
        return volumeUseCase
            .getData(VolumeParam.Normal(stockId))
            .flatMapPublisher { volume ->
                dateSource.getDatesDistinctByDay()
                    .map { dateSourceData ->
                        val sortedVolume = volume.sortedBy { it.date }
                            .takeLast(param.dataCount)
                        // line
                        val lineEntries = dateSourceData.mapIndexed { index, calendar ->
                            val dayValue = calendar.toDayValue()
                            // binarySearchBy needs sortedVolume ordered by day value; with no
                            // match it returns a negative number, getOrNull gives null and the
                            // point becomes 0f. If several records share a day, any of them may be
                            // picked.
                            val volumeIndex = sortedVolume.binarySearchBy(dayValue) {
                                it.date.toDayValue()
                            }
                            val value = sortedVolume.getOrNull(volumeIndex)?.volume?.toFloat() ?: 0f
                            Entry(
                                index.toFloat(),
                                value
                            )
                        }

                        val lineData = lineEntries.toLineDataForHighlight()

                        // Unlike the line, unmatched days are dropped here, so bar x values can
                        // skip: records only on days 0 and 2 give bars at x = 0 and x = 2.
                        volumeEntries = dateSourceData.mapIndexedNotNull { index, calendar ->
                            val dayValue = calendar.toDayValue()
                            val volumeIndex = sortedVolume.binarySearchBy(dayValue) {
                                it.date.toDayValue()
                            }
                            sortedVolume.getOrNull(volumeIndex)?.volume?.run {
                                BarEntry(index.toFloat(), toFloat())
                            }
                        }


                        val barData = volumeEntries.toBarData()
                        CombinedData().setChartCombinedData(lineData, barData)
                    }
            }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // Finds the bar whose x equals the chart index; a skipped day, or no data yet, gives a
        // negative result and the dash text.
        val highlightIndex = volumeEntries.binarySearchBy(index) { it.x.toInt() }
        val desc = if (highlightIndex >= 0) {
            // y is truncated toward zero, so -0.5 becomes 0 and takes the non-negative label; only
            // values of -1 or lower take the negative one.
            volumeEntries[highlightIndex].y.toInt().let { value ->
                if (value < 0) {
                    "賣超(張) $value"
                } else {
                    "買超(張) $value"
                }
            }
        } else {
            "超(張) -"
        }

        return SpannableStringBuilder(desc)
    }
}
