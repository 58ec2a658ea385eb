/*
 * Builds the data for a sub-chart of a stock's retail holding rate, plotted against the days that
 * the DateSource emits. getCombinedData fetches up to param.dataCount rates once, then rebuilds
 * the chart for every date list emitted. buildCombinedData keeps the rates that fall on an emitted
 * day, draws a flat average line, and fills dates that have no rate with the rate of the nearest
 * later date that has one. It stores the points for getHighlightLegend to look up.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate.HoldingRateUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate.UseCaseHoldingRate
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.applyColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.isSameDay
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataSetForHighlight
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.reactivex.Flowable
import java.util.Calendar

class RetailHoldingRateChart(
    private val holdingRateUseCase: HoldingRateUseCase,
    private val dateSource: DateSource
) : ISubChart<SubChartType.RetailHoldingRate> {
    /**
     * Line points from the latest build, in ascending x order as the binary search requires.
     */
    private var rateEntries = listOf<Entry>()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.RetailHoldingRate
    ): Flowable<CombinedData> {
        return holdingRateUseCase.getData(stockId, param.dataCount)
            .flatMapPublisher { useCaseHoldingRates ->
                dateSource.getDatesDistinctByDay()
                    .map { dates ->
                        buildCombinedData(useCaseHoldingRates, dates)
                    }
            }
    }

    private fun buildCombinedData(
        useCaseHoldingRates: List<UseCaseHoldingRate>,
        dates: List<Calendar>
    ): CombinedData {
        // Rates are sorted by date and kept only when they share a calendar day with some emitted
        // date.
        val filterUseCaseHoldingRates = useCaseHoldingRates.sortedBy { it.date }.filter { rate ->
            dates.any { it.isSameDay(rate.date) }
        }
        val dateInUseCaseHoldingRates = filterUseCaseHoldingRates.map { it.date }
        // Averages the non-null rates; with none left, the NaN average becomes 0f.
        val average =
            filterUseCaseHoldingRates.mapNotNull { it.rate }.average().toFloat().takeIf { !it.isNaN() }
                ?: 0f
        val averageDataSet =
            dates.mapIndexed { index, _ ->
                Entry(index.toFloat(), average)
            }.toLineDataSetForHighlight()
        val entries = arrayListOf<Entry>()
        var lastCacheRate: Double? = null
        // Walking from the last index down carries each rate to earlier dates, e.g. with rates
        // only at indices 1 and 3 out of 0 to 4: index 4 gets no point, indices 3 and 2 take rate
        // 3, and indices 1 and 0 take rate 1.
        for (index in dates.indices.reversed()) {
            if (dateInUseCaseHoldingRates.any { it.isSameDay(dates[index]) }) {
                // A matching record with a null rate clears the carried value, so that date and
                // earlier ones get no point until another rate appears.
                lastCacheRate =
                    filterUseCaseHoldingRates.find { it.date.isSameDay(dates[index]) }?.rate
            }
            val cacheRate = lastCacheRate
            if (cacheRate != null) {
                val entry = Entry(index.toFloat(), cacheRate.toFloat())
                entries.add(entry)
            }
        }
        // Points were added from the highest index down, so reversing restores the ascending x
        // order.
        rateEntries = entries.reversed()
        val lineDataSet = LineDataSet(rateEntries, "")
        return CombinedData().setChartCombinedData(
            LineData(
                averageDataSet,
                lineDataSet.applyColor(Color.parseColor("#cedfff"))
            )
        )
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // The key is the highlighted date index; indices with no point show "-".
        val binarySearchIndex = rateEntries.binarySearchBy(
            key = index,
            selector = { it.x.toInt() }
        )
        val words = if (binarySearchIndex >= 0) {
            // Formatted to two decimals, and a percent sign is appended below.
            rateEntries[binarySearchIndex].y.toNumberFormat(decimalCount = 2)
        } else {
            "-"
        }
        return SpannableStringBuilder("${words}%")
    }
}
