/*
 * Builds the data for a sub-chart of one broker's volume for a stock, lined up with the days that
 * the DateSource emits. getCombinedData takes the first broker record whose stockId matches and
 * fetches that broker's volume history, or uses an empty list when nothing matches. It keeps the
 * latest param.dataCount records and rebuilds the chart for every date list emitted. The broker
 * name is set in getCombinedData and the bars in buildCombinedData, and getHighlightLegend reads
 * both, so the legend always reflects the most recent build.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.text.SpannableStringBuilder
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.MysteryBrokerVolumeUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.UseCaseVolume
import com.privovio.newsflash.module.usecase.kchart.subchart.volume.VolumeParam
import com.privovio.newsflash.module.usecase.mysterybroker.BrokerType
import com.privovio.newsflash.module.usecase.mysterybroker.MysteryBrokerUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toBarData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataForHighlight
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Calendar

class MysteryBrokerChart(
    private val mysteryBrokerUseCase: MysteryBrokerUseCase,
    private val mysteryBrokerVolumeUseCase: MysteryBrokerVolumeUseCase,
    private val dateSource: DateSource
) : ISubChart<SubChartType.MysteryBroker> {
    /**
     * Set on each getCombinedData run; it becomes empty when no broker record matches the stock.
     */
    private var brokerName: String = ""
    /**
     * Bars from the latest build, in ascending x order because they are added in date-list order;
     * getHighlightLegend relies on that order for its binary search.
     */
    private var volumeEntries = listOf<BarEntry>()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.MysteryBroker
    ): Flowable<CombinedData> {
        val volume = mysteryBrokerUseCase(BrokerType.All)
            .map {
                val mysteryBroker = it.find { mysteryBroker ->
                    mysteryBroker.stockId == stockId
                }
                (mysteryBroker?.brokerId ?: "") to (mysteryBroker?.brokerName ?: "")
            }
            .flatMap { (brokerId, name) ->
                brokerName = name
                // A blank id means no broker matched, so an empty list is passed on; the chart
                // then gets a zero average line and no bars.
                if (brokerId.isBlank()) {
                    Single.just(listOf<UseCaseVolume>())
                } else {
                    mysteryBrokerVolumeUseCase.getData(
                        VolumeParam.MysteryBroker(
                            stockId,
                            brokerId
                        )
                    )
                        .map {
                            // The sort is required because buildCombinedData binary-searches this
                            // list by date; takeLast keeps the newest records, e.g. 120 records
                            // with dataCount 60 leaves the last 60.
                            it.sortedBy { it.date }
                                .takeLast(param.dataCount)
                        }
                }
            }
        // The volumes are fetched once; every emission of getDatesDistinctByDay reuses them to
        // rebuild the chart.
        return volume.flatMapPublisher { useCaseVolume ->
            dateSource.getDatesDistinctByDay()
                .map { dates ->
                    buildCombinedData(useCaseVolume, dates)
                }
        }
    }

    private fun buildCombinedData(
        useCaseVolume: List<UseCaseVolume>,
        dates: List<Calendar>
    ): CombinedData {
        // Averages only the non-null volumes, e.g. 10, null, -4 gives 3; an empty list averages to
        // NaN, which becomes 0f.
        val volumeAverage =
            useCaseVolume.mapNotNull { it.volume }.average().toFloat().takeIf { !it.isNaN() } ?: 0f
        // A flat line with one point per date at the average, so every date index has a point to
        // highlight.
        val useCaseVolumeEntries = dates.mapIndexed { index, calendar ->
            Entry(index.toFloat(), volumeAverage)
        }
        val volumeDataForHighlight = useCaseVolumeEntries.toLineDataForHighlight()
        volumeEntries = arrayListOf<BarEntry>()
            .apply {
                // Each bar's x is the date's index in the dates list, not its position in the
                // volume list; the search needs an exact Calendar match, so dates with no volume
                // record get no bar.
                dates.forEachIndexed { index, calendar ->
                    val searchIndex = useCaseVolume.binarySearchBy(
                        key = calendar,
                        fromIndex = 0,
                        selector = { it.date }
                    )
                    if (searchIndex >= 0) {
                        val volume = useCaseVolume[searchIndex].volume
                        // A null volume leaves a gap at that index instead of a zero bar.
                        if (volume != null) {
                            val barEntry = BarEntry(index.toFloat(), volume.toFloat())
                            add(barEntry)
                        }
                    }
                }
            }
        return CombinedData().setChartCombinedData(
            volumeDataForHighlight,
            volumeEntries.toBarData()
        )
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // This also holds for an empty list, so a range with no bars shows the fixed message
        // instead of the broker name.
        if (volumeEntries.all { it.y == 0f }) {
            return SpannableStringBuilder("此區間無秘密券商")
        }
        // x values are date indices, so the highlighted index is searched directly; if it is not
        // found, a placeholder label is used.
        val binarySearchIndex = volumeEntries.binarySearchBy(
            key = index,
            selector = { it.x.toInt() }
        )
        val words = if (binarySearchIndex >= 0) {
            val volume = volumeEntries[binarySearchIndex].y.toInt()
            // A negative value gets the sell label and any other value the buy label; y is
            // truncated to Int, e.g. -12.7 shows as -12.
            if (volume < 0) {
                "賣超(張) $volume"
            } else {
                "買超(張) $volume"
            }
        } else {
            "超(張) -"
        }
        return SpannableStringBuilder("$brokerName $words")
    }
}
