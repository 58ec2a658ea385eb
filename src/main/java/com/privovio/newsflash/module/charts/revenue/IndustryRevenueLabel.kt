/*
 * Defines the series drawn on the industry revenue chart: a price line, monthly revenue bars,
 * three moving revenue lines and year-over-year bars. Each object turns a UseCaseIndustryRevenue
 * row into an entry with createEntry and styles the resulting list with createDataSetFromEntries.
 * Every entry uses the row's position as x and carries the row as its data, so all series line up
 * by index and the row can be recovered from any entry.
 */
package com.privovio.newsflash.module.charts.revenue

import android.graphics.Color
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.module.charts.DataSetLabel
import com.privovio.newsflash.module.charts.getBarEntriesColors
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.UseCaseIndustryRevenue
import com.privovio.newsflash.screen.NewsFlashApplication
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import java.util.Calendar

/**
 * The label passed by each object names its data set, and each object passes a different string.
 */
sealed class IndustryRevenueLabel<E : Entry>(override val label: String) :
    DataSetLabel<E, UseCaseIndustryRevenue> {

    override fun getDateFromData(data: UseCaseIndustryRevenue): Calendar {
        return data.date
    }

    /**
     * 取得月營收bar顏色
     * 年度奇偶<=>顏色
     */
    protected fun getMonthlyRevenueBarEntriesColors(entries: List<BarEntry>): List<Int> {
        // Each color is picked by position in the entry list, so the result lines up with the
        // bars. For example, a row dated 2022 gets news_flash and a row dated 2023 gets
        // color_b57f2e. An entry whose data is not a UseCaseIndustryRevenue falls back to
        // news_flash.
        return entries.map {
            val revenueData = (it.data as? UseCaseIndustryRevenue)
            if (revenueData != null) {
                val isEvenYear = (revenueData.date[Calendar.YEAR] % 2 == 0)
                if (isEvenYear) {
                    NewsFlashApplication.instance.getCompatColor(R.color.news_flash)
                } else {
                    NewsFlashApplication.instance.getCompatColor(R.color.color_b57f2e)
                }
            } else {
                NewsFlashApplication.instance.getCompatColor(R.color.news_flash)
            }
        }
    }

    object StockPrice :
        IndustryRevenueLabel<Entry>("RevenueStockPrice") {
        override fun createDataSetFromEntries(entries: List<Entry>): LineDataSet {
            // Dropping NaN points leaves gaps in the line instead of breaking it. The remaining
            // points keep their original index as x, so they stay aligned with the bars.
            val entries = entries.filter { entry ->
                !entry.y.isNaN()
            }

            val lineDataSet: LineDataSet = LineDataSet(entries, label)

            // Plots the price on the right axis so its scale is independent of the revenue values.
            lineDataSet.axisDependency = YAxis.AxisDependency.RIGHT
            lineDataSet.setDrawCircles(false)
            lineDataSet.color = Color.WHITE
            // A 1-unit highlight width with the horizontal indicator turned off leaves only a
            // vertical highlight line on this set.
            lineDataSet.highlightLineWidth = 1f
            lineDataSet.highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
            lineDataSet.setDrawHorizontalHighlightIndicator(false)
            lineDataSet.lineWidth = 0.5f//線寬
            return lineDataSet
        }

        override fun createEntry(index: Int, data: UseCaseIndustryRevenue): Entry {
            // Entries at the same row index in every series share an x value, which is what lets a
            // highlight at one x match across the sets.
            return Entry(index.toFloat(), data.closePrice.toFloat(), data)
        }

        override fun getDataSet(chartData: BarLineScatterCandleBubbleData<*>): LineDataSet? {
            // The safe cast returns null when the set found is not a line set, instead of
            // throwing.
            return super.getDataSet(chartData) as? LineDataSet
        }
    }

    object MonthlyRevenueBar :
        IndustryRevenueLabel<BarEntry>("MonthlyRevenueBar") {
        override fun createDataSetFromEntries(entries: List<BarEntry>): BarDataSet {
            val barDataSet = BarDataSet(entries, label)
            // Bars alternate color by calendar year, so neighbouring years are visually separated.
            barDataSet.colors = getMonthlyRevenueBarEntriesColors(entries)
            barDataSet.setDrawValues(false)
            barDataSet.highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
            // With highlighting off, VerticalHighlighterBarChartRenderer skips this set, so
            // tapping these bars draws no vertical line for them.
            barDataSet.isHighlightEnabled = false
            return barDataSet
        }

        override fun createEntry(index: Int, data: UseCaseIndustryRevenue): BarEntry {
            return BarEntry(index.toFloat(), data.monthlyRevenue.toFloat(), data)
        }
    }

    object RecentlyThreeMonthsLine :
        IndustryRevenueLabel<Entry>("RecentlyThreeMonthsLine") {
        /**
         * Same NaN filtering as the price line, so gaps in the moving values leave gaps in the
         * line.
         */
        override fun createDataSetFromEntries(entries: List<Entry>): LineDataSet {
            val entries = entries.filter { entry ->
                !entry.y.isNaN()
            }

            val lineDataSet: LineDataSet = LineDataSet(entries, label)
            lineDataSet.setDrawValues(false)
            lineDataSet.setDrawCircles(false)
            lineDataSet.color = Color.parseColor("#ffd74a")
            lineDataSet.highlightLineWidth = 1f
            lineDataSet.highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
            lineDataSet.setDrawHorizontalHighlightIndicator(false)
            return lineDataSet
        }

        override fun createEntry(index: Int, data: UseCaseIndustryRevenue): Entry {
            // Uses the three-period moving monthly revenue as y.
            return Entry(
                index.toFloat(),
                data.threePeriodMonthlyRevenue.toFloat(),
                data
            )
        }

        override fun getDataSet(chartData: BarLineScatterCandleBubbleData<*>): LineDataSet? {
            return super.getDataSet(chartData) as? LineDataSet
        }
    }

    object RecentlySixMonthsLine :
        IndustryRevenueLabel<Entry>("RecentlySixMonthsLine") {
        /**
         * Same shape as the three-month line, differing only in color and in the value read in
         * createEntry.
         */
        override fun createDataSetFromEntries(entries: List<Entry>): LineDataSet {
            val entries = entries.filter { entry ->
                !entry.y.isNaN()
            }
            val lineDataSet: LineDataSet = LineDataSet(entries, label)
            lineDataSet.setDrawValues(false)
            lineDataSet.setDrawCircles(false)
            lineDataSet.color = Color.parseColor("#fb4e43")
            lineDataSet.highlightLineWidth = 1f
            lineDataSet.highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
            lineDataSet.setDrawHorizontalHighlightIndicator(false)
            return lineDataSet
        }

        override fun createEntry(index: Int, data: UseCaseIndustryRevenue): Entry {
            // Uses the six-period moving monthly revenue as y.
            return Entry(
                index.toFloat(),
                data.sixPeriodMonthlyRevenue.toFloat(),
                data
            )
        }

        override fun getDataSet(chartData: BarLineScatterCandleBubbleData<*>): LineDataSet? {
            return super.getDataSet(chartData) as? LineDataSet
        }
    }

    object RecentlyTwelvesMonthsLine :
        IndustryRevenueLabel<Entry>("RecentlyTwelvesMonthsLine") {
        /**
         * Same shape as the other moving lines, drawn in its own color.
         */
        override fun createDataSetFromEntries(entries: List<Entry>): LineDataSet {
            val entries = entries.filter { entry ->
                !entry.y.isNaN()
            }
            val lineDataSet: LineDataSet = LineDataSet(entries, label)
            lineDataSet.setDrawValues(false)
            lineDataSet.setDrawCircles(false)
            lineDataSet.color = Color.parseColor("#24a5fa")
            lineDataSet.highlightLineWidth = 1f
            lineDataSet.highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
            lineDataSet.setDrawHorizontalHighlightIndicator(false)
            return lineDataSet
        }

        override fun createEntry(index: Int, data: UseCaseIndustryRevenue): Entry {
            // Uses the twelve-period moving monthly revenue as y.
            return Entry(
                index.toFloat(),
                data.twelvesPeriodMonthlyRevenue.toFloat(),
                data
            )
        }

        override fun getDataSet(chartData: BarLineScatterCandleBubbleData<*>): LineDataSet? {
            return super.getDataSet(chartData) as? LineDataSet
        }
    }

    object YoyBar :
        IndustryRevenueLabel<BarEntry>("YoyBar") {
        override fun createDataSetFromEntries(entries: List<BarEntry>): BarDataSet {
            val barDataSet = BarDataSet(entries, label)
            // Colors come from the shared getBarEntriesColors helper rather than from the
            // year-parity rule used for the monthly revenue bars.
            barDataSet.colors = getBarEntriesColors(entries)
            barDataSet.setDrawValues(false)
            barDataSet.highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
            // Highlighting is disabled here for the same reason as on the monthly revenue bars.
            barDataSet.isHighlightEnabled = false
            return barDataSet
        }

        override fun createEntry(index: Int, data: UseCaseIndustryRevenue): BarEntry {
            // The y value is the monthly revenue year-over-year figure for the row.
            return BarEntry(
                index.toFloat(),
                data.monthlyRevenueYoY.toFloat(),
                data
            )
        }
    }
}
