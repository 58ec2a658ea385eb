/*
 * Builds the employee holding rate sub-chart. Holding rates are fetched once, and each emission of
 * the chart's day list rebuilds two lines over that axis: a flat average line and a
 * carried-forward trend line. The trend entries are stored in a field for the long-press legend,
 * which looks them up by axis index.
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
 * 員工持股比例
 */
class EmployeeHoldingRateChart(
    private val holdingRateUseCase: HoldingRateUseCase,
    private val dateSource: DateSource,
) : ISubChart<SubChartType.EmployeeHoldingRate> {

    /**
     * Trend entries from the latest emission, in ascending x order, searched by
     * getHighlightLegend.
     */
    private var rateEntries = listOf<Entry>()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.EmployeeHoldingRate
    ): Flowable<CombinedData> {
        // The rates are requested once, and flatMapPublisher then recomputes both lines for every
        // day list that dateSource emits.
        return holdingRateUseCase.getData(stockId, param.dataCount)
            .flatMapPublisher { data ->
                dateSource.getDatesDistinctByDay().map { dates ->

                    val useCaseHoldingRates = data
                        .sortedBy { holdingRate -> holdingRate.date } // 按照由舊到新排序

                    // Dates are compared by calendar day, so a rate counts when its date falls
                    // on the same day as a chart date.
                    val fetchedDates = useCaseHoldingRates
                        .filter { rate -> dates.any { it.isSameDay(rate.date) } }
                        .map { it.date }

                    // 有資料的日期的平均值
                    val values = useCaseHoldingRates
                        .filter { rate -> dates.any { it.isSameDay(rate.date) } }
                        .mapNotNull { it.rate }
                        .average()
                        .toFloat()

                    // 平均線
                    val entries = dates.indices.map { index ->
                        Entry(index.toFloat(), if (values.isNaN()) 0f else values)
                    }
                    // If no non-null rate falls on a chart day, the average is NaN and the entries
                    // use 0 instead, so the average line always spans every axis day.
                    val lineAverage = entries.toLineDataSetForHighlight()

                    // 趨勢線
                    var lastSeenRate: Double? = null
                    // The list is built backwards and reversed at the end so that x ascends, which
                    // the legend's binary search needs.
                    rateEntries = buildList {
                        // Walking from newest to oldest, a day without data repeats the rate of
                        // the nearest later day that has one, and days after the newest data day
                        // get no entry. For example, five days with 10 at index 1 and 12 at index
                        // 3 give x 0..3 = 10,10,12,12 and nothing at x 4.
                        for (index in dates.indices.reversed()) {
                            if (fetchedDates.any { it.isSameDay(dates[index]) }) {
                                val holdingRate =
                                    useCaseHoldingRates.firstOrNull { it.date.isSameDay(dates[index]) }
                                // A matching record with a null rate clears the carried value, so
                                // earlier days are skipped until another rate appears. firstOrNull
                                // on the sorted list picks the oldest record on that day.
                                lastSeenRate = holdingRate?.rate
                            }
                            val rate = lastSeenRate ?: continue
                            val entry = Entry(index.toFloat(), rate.toFloat())
                            add(entry)
                        }
                    }.reversed()
                    val lineRate = LineDataSet(rateEntries, "")
                        .applyColor(Color.parseColor("#cedfff"))
                    CombinedData().setChartCombinedData(
                        lineData = LineData(lineAverage, lineRate)
                    )
                }
            }
    }

    /**
     * 長按十字線時右上方顯示的資訊
     *
     * @param index 位置
     * @return 顯示資訊
     */
    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        val value = rateEntries
            .binarySearchBy(key = index) { entry -> entry.x.toInt() }
            .takeIf { searchIndex -> searchIndex >= 0 }
            ?.run { rateEntries[this].y.toNumberFormat(decimalCount = 2) }
            ?: "-"
        // The rate is shown with two decimals and a percent sign, and a day with no trend entry
        // shows "-%".
        return SpannableStringBuilder("$value%")
    }
}
