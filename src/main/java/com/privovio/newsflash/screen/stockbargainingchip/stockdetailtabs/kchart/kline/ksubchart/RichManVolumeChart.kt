/*
 * Builds the volume sub-chart: a one-shot volume fetch is paired with every emission of
 * day-distinct dates, and each date's position in that list becomes its x value. For each date,
 * the matching volume is found by binary search on its day value. The results feed a zero-filled
 * highlight line and a bar set that holds only found, non-null volumes. The bar entries are cached
 * so getHighlightLegend can label a highlighted x, and it shows the dash label until the first
 * emission.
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

class RichManVolumeChart(
    private val volumeUseCase: VolumeUseCase<VolumeParam>,
    private val dateSource: DateSource
) : ISubChart<SubChartType.RichManVolume> {

    /**
     * Bar entries from the latest emission, in ascending x because they are built in date-index
     * order; read by getHighlightLegend.
     */
    private var volumeEntries: List<BarEntry> = emptyList()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.RichManVolume
    ): Flowable<CombinedData> {
        // Volumes are fetched once; each new dates list from dateSource re-runs the mapping below
        // against that same list.
        return volumeUseCase
            .getData(VolumeParam.WithDataCount(stockId, param.dataCount))
            .flatMapPublisher { volumeList ->
                return@flatMapPublisher dateSource
                    .getDatesDistinctByDay()
                    .map { dates ->
                        val sortedVolumeList = volumeList.sortedBy { it.date }
                        val entries = dates
                            .withIndex()
                            .map {
                                // Binary search needs sortedVolumeList ordered by the search key;
                                // it is sorted by date, which is taken to give ascending day
                                // values. A negative result means that day has no volume.
                                val searchEntryIndex = sortedVolumeList.binarySearchBy(it.value.toDayValue()) { today -> today.date.toDayValue() }
                                if (searchEntryIndex >= 0) {
                                    val volume = sortedVolumeList[searchEntryIndex].volume
                                    // Every date gets a highlight point, using 0 when the day is
                                    // missing or its volume is null. Example: dates d0, d1, d2
                                    // with volume only on d0 and d2 give (0,v0), (1,0), (2,v2).
                                    volume?.let { data -> Entry(it.index.toFloat(), data.toFloat()) } ?: Entry(it.index.toFloat(), 0f)
                                } else {
                                    Entry(it.index.toFloat(), 0f)
                                }
                            }
                        val dataForHighlight = entries.toLineDataForHighlight()
                        // Days without a volume are dropped here, so the same example yields bars
                        // only at x 0 and x 2.
                        val volumes = dates
                            .withIndex()
                            .map {
                                val searchEntryIndex = sortedVolumeList.binarySearchBy(it.value.toDayValue()) { today -> today.date.toDayValue() }
                                if (searchEntryIndex >= 0) {
                                    val volume = sortedVolumeList[searchEntryIndex].volume
                                    volume?.let { data -> BarEntry(it.index.toFloat(), data.toFloat()) }
                                } else {
                                    null
                                }
                            }
                            .filterNotNull()
                        // Side effect inside the stream; the legend reads whatever the most recent
                        // emission stored.
                        volumeEntries = volumes
                        CombinedData().setChartCombinedData(
                            lineData = dataForHighlight,
                            barData = volumes.toBarData()
                        )
                    }
            }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // In the example above, index 1 has no bar, so it yields the dash label.
        val searchEntryIndex = volumeEntries.binarySearchBy(index) { entry -> entry.x.toInt() }
        val legend = when {
            searchEntryIndex < 0 -> "超(張) -"
            else -> {
                val volume = volumeEntries[searchEntryIndex].y.toInt()
                // Zero and positive volumes take the first label and negative ones the second; the
                // value is the bar's y truncated to an integer.
                when (volume.sign) {
                    0, 1 -> "買超(張) $volume"
                    -1 -> "賣超(張) $volume"
                    else -> "超(張) -"
                }
            }
        }
        return SpannableStringBuilder(legend)
    }
}
