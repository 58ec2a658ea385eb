/*
 * Builds the major-holder holding-rate subchart. Holding rates are loaded once, and each day list
 * emitted by DateSource keeps only the rates that fall on one of those days. Each emission yields
 * a flat average line across every day index and a line of rate values carried backwards over days
 * without data. The rate entries from the latest emission are cached so getHighlightLegend can
 * look up a value by x index; until the first emission it returns "-%".
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate.HoldingRateUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.applyColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.isSameDay
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataSetForHighlight
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.reactivex.Flowable

/**
 * 大戶持股比例圖
 */
class MajorHoldingRateChart(
    private val holdingRateUseCase: HoldingRateUseCase,
    private val dateSource: DateSource
) : ISubChart<SubChartType.MajorHoldingRate> {

    /**
     * Replaced on every emission, in ascending x order, which the binary search in
     * getHighlightLegend requires; indices after the last known rate have no entry.
     */
    private var rateEntries: List<Entry> = emptyList()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.MajorHoldingRate
    ): Flowable<CombinedData> {
        return holdingRateUseCase.getData(stockId, param.dataCount).flatMapPublisher { holdingRate ->
            dateSource.getDatesDistinctByDay().map { dates ->
                val sortedHoldingRate =
                    holdingRate.sortedBy { it.date }.filter { rate -> dates.any { it.isSameDay(rate.date) } }
                val sortedDates = sortedHoldingRate.map { it.date }
                // Null rates are skipped; with no rates the average is NaN, which is why the
                // entries below fall back to 0f.
                val average = sortedHoldingRate.mapNotNull { it.rate }.average().toFloat()
                val averageEntry = dates.indices.map { dateIndex ->
                    Entry(
                        dateIndex.toFloat(),
                        if (average.isNaN()) 0f else average
                    )
                }
                val averageLineDataSet = averageEntry.toLineDataSetForHighlight()
                var fillValue: Double? = null

                // Walks from the last day backwards, carrying the latest found rate into earlier
                // days that have none. Example: rates on indices 2 and 5 of 0..6 give no entry at
                // 6, the index-5 rate at 3..5, and the index-2 rate at 0..2.
                val entries = dates.indices.reversed().mapNotNull { index ->
                    if (sortedDates.any { it.isSameDay(dates[index]) }) {
                        // A matching record with a null rate resets fillValue, so that day and
                        // earlier days without a rate get no entry until another rate is found.
                        fillValue = sortedHoldingRate.find { it.date.isSameDay(dates[index]) }?.rate
                    }
                    fillValue?.let { value -> Entry(index.toFloat(), value.toFloat()) }
                }.reversed()

                this.rateEntries = entries
                val lineDataSet = LineDataSet(entries, "").applyColor(Color.parseColor("#cedfff"))

                val data = CombinedData().setChartCombinedData(
                    lineData = LineData(averageLineDataSet, lineDataSet)
                )
                return@map data
            }
        }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // A negative result means no entry exists at this x index, for example days after the last
        // rate.
        val targetIndex = rateEntries.binarySearchBy(index) { it.x.toInt() }

        val value = if (targetIndex >= 0) {
            rateEntries[targetIndex].y.toNumberFormat(decimalCount = 2)
        } else {
            "-"
        }

        return SpannableStringBuilder("$value%")
    }

}
