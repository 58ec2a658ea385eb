/*
 * Turns each minute-K list from the data source into volume bar data plus a highlight line layer,
 * and builds the volume legend for a highlighted position. getCombinedData splits items by whether
 * totalVolume is positive and computes a percent price change only for traded items. It then
 * merges both groups back in date order and builds entries whose x is the position in that merged
 * list. The bar entries are stored in volumeEntries, which getHighlightLegend searches, so the
 * legend shows "-" until the mapping has run.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder

import com.privovio.newsflash.extension.toFloatOrZero
import com.privovio.newsflash.module.charts.getDefaultBarColor
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data.VolumeDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataForHighlight
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry

import io.reactivex.Flowable

/**
 * 分K 成交張數 Chart
 *
 */
class MinuteKVolumeChart(private val minuteKDataSource: MinuteKDataSource) :
    ISubChart<SubChartType.Volume.MinuteK> {

    /**
     * Bar entries from the last emission, in ascending x; a position whose volume is null has no
     * entry.
     */
    private var volumeEntries: List<BarEntry> = listOf()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.Volume.MinuteK
    ): Flowable<CombinedData> {
        return minuteKDataSource.getMinuteKData()
            .map { minuteKDataList ->
                val volumeData = minuteKDataList.groupBy { it.totalVolume > 0 }
                    .run {
                        // getOrElse supplies an empty list when all items fall into one group, so
                        // both sides of the pair exist.
                        this.getOrElse(true) { listOf() } to this.getOrElse(false) { listOf() }
                    }

                // Price change is the percent change from the previous traded item's close,
                // skipping untraded items: closes 100 then 102 give 0 then 2. The first traded
                // item gets 0.
                val tradeVolume =
                    volumeData.first.map { minuteKDatum -> minuteKDatum.closingPrice.toFloatOrZero() }
                        .let { closingPriceList ->
                            volumeData.first.mapIndexed { index, minuteKDatum ->
                                VolumeDatum(
                                    date = minuteKDatum.date,
                                    volume = minuteKDatum.totalVolume,
                                    priceChange = if (index > 0) {
                                        (minuteKDatum.closingPrice - closingPriceList[index - 1]) / closingPriceList[index - 1] * 100
                                    } else 0f
                                )
                            }
                        }
                val noTradeVolume =
                    volumeData.second.map { minuteKDatum ->
                        VolumeDatum(
                            date = minuteKDatum.date,
                            volume = minuteKDatum.totalVolume,
                            priceChange = 0f
                        )
                    }

                // Sorting by date puts the split groups back on one timeline. The position in this
                // list becomes each entry's x and the index into the price change list.
                val combinedData = (tradeVolume + noTradeVolume).sortedBy {
                    it.date
                }

                // Each item's own date is looked up in the date-sorted list, which finds that item
                // or another with the same date. A null volume or a miss gives y=0, so this list
                // has one entry per position.
                val lineDatasetData = combinedData
                    .mapIndexed { index, volumeDatum ->
                        val lineIndex = combinedData.binarySearchBy(volumeDatum.date) {
                            it.date
                        }
                        val entry: Entry = if (lineIndex >= 0) {
                            val volume = combinedData[lineIndex].volume
                            if (volume != null) {
                                Entry(index.toFloat(), volume.toFloat())
                            } else {
                                Entry(index.toFloat(), 0f)
                            }
                        } else {
                            Entry(index.toFloat(), 0f)
                        }

                        entry
                    }
                val maLineDataSet = lineDatasetData.toLineDataForHighlight()
                // Unlike the line entries, items with a null volume are dropped here, so bar x
                // values can skip positions while staying ascending.
                val barDatasetData = combinedData
                    .mapIndexedNotNull { index, volumeDatum ->
                        val barIndex = combinedData.binarySearchBy(volumeDatum.date) {
                            it.date
                        }
                        val entry: BarEntry? = if (barIndex >= 0) {
                            combinedData[barIndex].volume?.run {
                                BarEntry(index.toFloat(), this.toFloat())
                            }
                        } else {
                            null
                        }

                        entry
                    }
                this.volumeEntries = barDatasetData
                val barDataSet = KLineBarDataSet(
                    volumeEntries, ""
                ).apply {
                    // Price changes are passed in combinedData order, so a list position matches a
                    // bar's x.
                    setColorReference(combinedData.map { it.priceChange })
                    this.axisDependency = YAxis.AxisDependency.RIGHT
                    this.colors = getDefaultBarColor()
                    this.setDrawValues(false)
                    this.highLightColor = Color.WHITE
                    this.isHighlightEnabled = false
                }

                CombinedData().setChartCombinedData(
                    barData = BarData(
                        barDataSet
                    ),
                    lineData = maLineDataSet
                )
            }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // Binary search over x works because volumeEntries is built in ascending x. A position
        // dropped for a null volume gives a negative index and prints "-".
        val entryIndex = volumeEntries.binarySearchBy(index) {
            it.x.toInt()
        }

        // y.toInt() truncates, so 1234.9 shows as 1234.
        val entryText = volumeEntries
            .takeIf { entryIndex >= 0 }
            ?.let { it[entryIndex].y.toInt().toString() }
            ?: "-"

        return SpannableStringBuilder(
            "$entryText (張)"
        )

    }
}
