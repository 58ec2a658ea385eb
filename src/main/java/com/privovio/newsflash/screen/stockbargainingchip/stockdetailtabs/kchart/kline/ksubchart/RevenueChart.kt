/*
 * Builds the monthly revenue sub-chart aligned to the price chart's days. The revenue use case
 * runs once as a coroutine on the IO scheduler, and its records are sorted by date. For each date
 * list from dateSource, the records are matched by their yyyyMMdd string. Every day gets a line
 * point, filled with zero where nothing matches, while only matched days get a bar, coloured by
 * whether its year is odd or even. The bars are kept in revenueEntries so getHighlightLegend can
 * show the value at a chart index.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toyyyyMMdd
import com.privovio.newsflash.module.charts.createEmptyCombinedData
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.revenueksub.KSubRevenueUseCase
import com.privovio.newsflash.screen.NewsFlashApplication
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data.RevenueDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataForHighlight
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import java.util.Calendar

class RevenueChart(
    private val kSubRevenueUseCase: KSubRevenueUseCase,
    private val dateSource: DateSource
) : ISubChart<SubChartType.Revenue> {

    /**
     * Holds the same list as the current bar set; it is replaced on each emission and stays empty
     * until the first one, so the legend shows the dash until then.
     */
    private var revenueEntries = listOf<BarEntry>()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.Revenue
    ): Flowable<CombinedData> {
        // getOrThrow turns a failed result into an error of the Single, so the stream errors
        // instead of emitting; subscribeOn puts the suspend call on an IO thread.
        return rxSingle { kSubRevenueUseCase(stockId).getOrThrow() }
            .subscribeOn(Schedulers.io())
            .map { revenue ->
                revenue.map {
                    // Only date and monthlyRevenue are kept from each record, and the list is then
                    // sorted by date, because the binary searches below depend on that order.
                    RevenueDatum(it.date, it.monthlyRevenue)
                }
                    .sortedBy { it.date }
            }
            .flatMapPublisher { sortedVolume ->
                dateSource.getDatesDistinctByDay()
                    .map { dateSourceData ->
                        // line
                        val lineEntries = dateSourceData.mapIndexed { index, calendar ->
                            val volumeIndex = sortedVolume.binarySearchBy(calendar.toyyyyMMdd()) {
                                // Matches by calendar day, as the bars do. A day without
                                // revenue plots as 0.
                                it.date.toyyyyMMdd()
                            }
                            val value =
                                sortedVolume.getOrNull(volumeIndex)?.revenue?.toFloat() ?: 0f
                            Entry(
                                index.toFloat(),
                                value
                            )
                        }

                        val lineData = lineEntries.toLineDataForHighlight()

                        val barEntries = dateSourceData
                            .mapIndexedNotNull { index, calendar ->
                                val dayValue = calendar.toyyyyMMdd()
                                // Bars skip unmatched days, so their x values can jump. Each bar
                                // carries its Calendar as data, which the colour step reads to get
                                // the year.
                                val volumeIndex = sortedVolume.binarySearchBy(dayValue) {
                                    it.date.toyyyyMMdd()
                                }
                                val value = sortedVolume.getOrNull(volumeIndex)?.revenue
                                // A negative search result makes getOrNull return null, and the
                                // day is dropped from the bars rather than plotted as zero.
                                value?.run { BarEntry(index.toFloat(), toFloat(), calendar) }
                            }
                        this.revenueEntries = barEntries

                        // The bar set sits on the right axis, draws no value labels and is not
                        // highlightable itself.
                        val barDataSet = BarDataSet(this.revenueEntries, "").apply {
                            axisDependency = YAxis.AxisDependency.RIGHT
                            // Colours are mapped from the same list in the same order, so colour i
                            // belongs to bar i.
                            colors = getMonthlyRevenueBarEntriesColors(this@RevenueChart.revenueEntries)
                            setDrawValues(false)
                            highLightColor = Color.WHITE
                            isHighlightEnabled = false
                        }
                        val barData = BarData(barDataSet)

                        createEmptyCombinedData().setChartCombinedData(lineData, barData)
                    }
            }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // Looks up the bar whose x equals the index; a day without revenue, or no data yet, gives
        // a negative result and the dash, which still gets the unit suffix.
        val highlightIndex = revenueEntries.binarySearchBy(index) { it.x.toInt() }
        val desc = if (highlightIndex >= 0) {
            // The bar's revenue is passed to toNumberFormat with decimalCount = 2.
            revenueEntries[highlightIndex].y.toNumberFormat(decimalCount = 2)
        } else {
            "-"
        }

        return SpannableStringBuilder("$desc (億)")
    }

    private fun getMonthlyRevenueBarEntriesColors(entries: List<BarEntry>): List<Int> {
        // An entry whose data is not a Calendar falls back to news_flash. For a Calendar, odd
        // years get color_b57f2e and even years news_flash, so bars of neighbouring years
        // alternate in colour.
        return entries.map { entry ->
            when (val calendar = entry.data) {
                is Calendar -> {
                    val year = calendar[Calendar.YEAR]
                    if (year % 2 != 0) {
                        NewsFlashApplication.instance.getCompatColor(R.color.color_b57f2e)
                    } else {
                        NewsFlashApplication.instance.getCompatColor(R.color.news_flash)
                    }
                }
                else -> NewsFlashApplication.instance.getCompatColor(R.color.news_flash)
            }
        }
    }
}
