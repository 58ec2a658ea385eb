/*
 * Builds a day-trade volume bar sub-chart and the legend text shown for a highlighted position.
 * Daily K data and day-trade volume records are fetched together once, and the K data supplies
 * each day's total traded volume keyed by day value. Each emission of the distinct chart dates
 * then aligns the day-trade records to those dates by index. The bars and the per-index legend
 * data are stored in two fields, and getHighlightLegend reads them afterwards.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.orDefault
import com.privovio.newsflash.module.charts.getDayTradeVolumeBarColor
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.UseCaseKDataType
import com.privovio.newsflash.module.usecase.kchart.subchart.daytradevolume.DayTradeVolumeUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data.DayTradeVolumeDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toDayValue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataForHighlight
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class DayTradeVolumeChart(
    private val dayTradeVolumeUseCase: DayTradeVolumeUseCase,
    private val kDataUseCase: DayKDataUseCase,
    private val dateSource: DateSource
) : ISubChart<SubChartType.DayTradeVolume> {

    private var volumeEntries = listOf<BarEntry>()

    /**
     * Overwritten on each dates emission with exactly one element per date, so it can be indexed
     * by the highlighted x position.
     */
    private var dayTradeVolumeData = listOf<DayTradeVolumeDatum>()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.DayTradeVolume
    ): Flowable<CombinedData> {
        // The zip emits only if both sources succeed; it passes on a pair of the K-data total
        // volumes by day value and the raw day-trade list.
        return Single.zip(
            kDataUseCase.getData(stockId, param.dataCount, UseCaseKDataType.Day.Normal),
            dayTradeVolumeUseCase.getData(stockId),
            BiFunction { kData, dayTradeVolume ->
                kData.associate { it.date.toDayValue() to it.totalVolume } to dayTradeVolume
            })
            .flatMapPublisher { (kDataTotalVolumeMap, volume) ->
                dateSource.getDatesDistinctByDay()
                    .map { dates ->
                        val dayTradeVolume = volume
                            .sortedBy { it.date }
                            .takeLast(param.dataCount)

                        // Zero line with one point per date, so every date has a point even where
                        // no bar is drawn.
                        val emptyLineData = dates.indices
                            .map { Entry(it.toFloat(), 0f) }
                            .run {
                                this.toLineDataForHighlight()
                            }

                        // Gets exactly one element per date, in date order, so add(index, ...)
                        // always appends and the list index matches the date index.
                        val volumeData = mutableListOf<DayTradeVolumeDatum>()
                        val newVolumeEntries = dates
                            .mapIndexedNotNull { index, date ->
                                val dateValue = date.toDayValue()
                                // The binary search relies on dayTradeVolume having been sorted by
                                // date above. A miss returns a negative index, and that date gets
                                // DEFAULT and no bar.
                                val i = dayTradeVolume.binarySearch {
                                    it.date.toDayValue().compareTo(dateValue)
                                }
                                if (i >= 0) {
                                    // The legend total comes from the K data for that day and may
                                    // be null if the K data lacks the day. The bar height below
                                    // uses the day-trade record's own totalVolume instead.
                                    val kDataTotalVolume = kDataTotalVolumeMap[dateValue]
                                    val dayTradeVolumeDatum = dayTradeVolume[i]
                                    dayTradeVolumeDatum.totalVolume?.let { totalVolume ->
                                        volumeData.add(
                                            index,
                                            DayTradeVolumeDatum(
                                                trustVolume = dayTradeVolumeDatum.trustVolume,
                                                dayVolume = dayTradeVolumeDatum.dayVolume,
                                                totalVolume = kDataTotalVolume

                                            )
                                        )
                                        BarEntry(index.toFloat(), totalVolume.toFloat())
                                    } ?: run {
                                        // A matched record with no totalVolume of its own is
                                        // treated like a missing date: DEFAULT legend data and no
                                        // bar.
                                        volumeData.add(index, DayTradeVolumeDatum.DEFAULT)
                                        null
                                    }
                                } else {
                                    volumeData.add(index, DayTradeVolumeDatum.DEFAULT)
                                    null
                                }
                            }
                            .toList()

                        volumeEntries = newVolumeEntries
                        dayTradeVolumeData = volumeData.toList()
                        // Bars are drawn against the right axis with values hidden, and the bar
                        // set itself cannot be highlighted.
                        CombinedData().setChartCombinedData(
                            lineData = emptyLineData,
                            barData = BarData(
                                KLineBarDataSet(volumeEntries, "")
                                    .apply {
                                        axisDependency = YAxis.AxisDependency.RIGHT
                                        colors = getDayTradeVolumeBarColor()
                                        setDrawValues(false)
                                        highLightColor = Color.WHITE
                                        isHighlightEnabled = false
                                    }
                            )
                        )
                    }
            }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            // Before any emission, or for an index past the list, this is null and every value
            // below falls back.
            val dayTradeVolume = dayTradeVolumeData.getOrNull(index)

            // A missing total becomes NaN, which turns both percentages into NaN so neither is
            // shown.
            val total = (dayTradeVolume?.totalVolume?.toDouble() ?: Double.NaN)
            val trust = dayTradeVolume?.trustVolume
            append("信用當沖 ")
                .append(trust?.toString().orDefault())
                .append(" 張 ")
                .let { spannableStringBuilder ->
                    if (trust != null) {
                        // Example: a trust volume of 50 with a total of 2000 gives 2.5, which is
                        // printed truncated as "(2%) ".
                        val percentage = (trust / total) * 100
                        // 當有不到 1% 的數據以及沒符合邏輯的計算結果時，隱藏百分比
                        if (!percentage.isNaN() && percentage > 1f) {
                            spannableStringBuilder.append("(")
                                .append(percentage.toInt().toString())
                                .append("%) ")
                        }
                    }
                    spannableStringBuilder
                }
                .append("現沖 ")
                .append(dayTradeVolume?.dayVolume?.toString().orDefault())
                .append(" 張 ").run {
                    // Same rule for the day volume. Its closing bracket has no trailing space
                    // because it ends the text.
                    val percentage = dayTradeVolume?.dayVolume?.let {
                        (it / total) * 100
                    }
                    if (percentage != null && !percentage.isNaN() && percentage > 1f) {

                        append("(").append(percentage.toInt().toString())
                            .append("%)")
                    }
                    this
                }
        }
    }
}
