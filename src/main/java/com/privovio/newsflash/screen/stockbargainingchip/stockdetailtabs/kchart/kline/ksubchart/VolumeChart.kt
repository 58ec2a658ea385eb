/*
 * Builds the volume sub-chart by matching fetched trade records to each date list that dateSource
 * emits. getCombinedData maps the records to VolumeDatum sorted by date. For every date emission
 * it then builds a line with a point at every date, zero where a day has no record, plus bars only
 * where a record exists. The bars are stored in volumeEntries, so getHighlightLegend can only find
 * a value after getCombinedData has emitted, and it always reads the latest emission.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.toFloatOrZero
import com.privovio.newsflash.module.charts.getDefaultBarColor
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data.VolumeDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toDayValue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataForHighlight
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class VolumeChart(
    private val kDataUseCase: KDataUseCase,
    private val dateSource: DateSource,
) : ISubChart<SubChartType.Volume.Other> {

    /**
     * Holds the bars from the latest emission. Their x values ascend because they are built in
     * date-index order, which lets getHighlightLegend binary-search them by x.
     */
    private var volumeEntries = listOf<BarEntry>()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.Volume.Other,
    ): Flowable<CombinedData> {
        return kDataUseCase.getData(stockId, param.dataCount, param.kDataType)
            .map {
                // The binary searches below depend on this sort, because binarySearchBy needs a
                // list ordered by its key.
                it.map { kDatum ->
                    VolumeDatum(
                        kDatum.date,
                        kDatum.totalVolume,
                        kDatum.priceChange.toFloatOrZero()
                    )
                }.sortedBy { it.date }
            }
            .flatMapPublisher { sortedVolume ->
                dateSource.getDatesDistinctByDay()
                    .subscribeOn(Schedulers.io())
                    .map { dates ->
                        val lineEntries = dates.mapIndexed { index, date ->
                            val volumes = sortedVolume.binarySearchBy(date.toDayValue()) {
                                it.date.toDayValue()
                            }.let {
                                // binarySearchBy returns a negative insertion point when the day
                                // is absent, and that case maps to null.
                                if (it >= 0) sortedVolume[it].volume
                                else null
                            }
                            // A missing day still gets a point at height 0, so the line spans
                            // every date index and any index can be highlighted.
                            volumes?.let { Entry(index.toFloat(), it.toFloat()) }
                                ?: Entry(index.toFloat(), 0f)
                        }
                        val lineData: LineData = lineEntries.toLineDataForHighlight()

                        // Unlike the line, this drops days without data. With five dates and
                        // records only for indexes 0, 1 and 3, the bars have x values 0, 1 and 3.
                        volumeEntries = dates.mapIndexedNotNull { index, date ->
                            val volumes = sortedVolume.binarySearchBy(date.toDayValue()) {
                                it.date.toDayValue()
                            }.let {
                                if (it >= 0) sortedVolume[it].volume
                                else null
                            }
                            volumes?.let { BarEntry(index.toFloat(), it.toFloat()) }
                        }
                        val barData = KLineBarDataSet(volumeEntries, "").apply {
                            // Passes one price change per sorted record, in date order, as the
                            // color reference for KLineBarDataSet.
                            setColorReference(sortedVolume.map { it.priceChange })
                            axisDependency = YAxis.AxisDependency.RIGHT
                            colors = getDefaultBarColor()
                            setDrawValues(false)
                            highLightColor = Color.WHITE
                            isHighlightEnabled = false
                        }.let {
                            BarData(it)
                        }
                        CombinedData().setChartCombinedData(lineData, barData)
                    }
            }
    }

    /**
     * Finds the bar whose x equals index. With the bars above, index 2 finds nothing and yields "-
     * (張)", while index 3 yields that bar's height truncated to an integer.
     */
    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        val volume = volumeEntries.binarySearchBy(index) {
            it.x.toInt()
        }.let {
            if (it >= 0) volumeEntries[it].y.toInt()
            else null
        }
        return SpannableStringBuilder("${volume ?: "-"} (張)")
    }
}
