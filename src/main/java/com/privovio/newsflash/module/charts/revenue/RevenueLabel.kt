/*
 * Builds one styled MPAndroidChart data set per revenue series from a list of
 * UseCaseSingleStockRevenue records. Each object is a chart label: createEntry turns a record into
 * an entry, and createDataSetFromEntries styles the finished list. In each entry, x is the
 * record's position in the list and y is one numeric field. The record itself rides along as the
 * entry's data, which the bar colouring later reads back. The line objects narrow getDataSet to
 * LineDataSet, and the two bar objects turn highlighting off.
 */
package com.privovio.newsflash.module.charts.revenue

import android.graphics.Color
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.module.charts.DataSetLabel
import com.privovio.newsflash.module.charts.getBarEntriesColors
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.usecase.revenue.UseCaseSingleStockRevenue
import com.privovio.newsflash.screen.NewsFlashApplication
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import java.util.Calendar

/**
 * The label string is passed unchanged as the data set's label when each object builds its set.
 */
sealed class RevenueLabel<E : Entry>(override val label: String) :
    DataSetLabel<E, UseCaseSingleStockRevenue> {

    /**
     * Returns the record's own Calendar, with no copy or adjustment.
     */
    override fun getDateFromData(data: UseCaseSingleStockRevenue): Calendar {
        return data.date
    }

    // Bars alternate colour by year: even years use news_flash, odd years color_b57f2e.
    protected fun getMonthlyRevenueBarEntriesColors(entries: List<BarEntry>): List<Int> {
        // Produces one colour per entry in the same order, so the bar at position i gets colour i.
        // Entries whose data is not a UseCaseSingleStockRevenue, or has no date, skip the year
        // check.
        return entries.map { barEntry ->
            val data = barEntry.data as? UseCaseSingleStockRevenue
            var color = R.color.news_flash
            // A year with remainder 1 when divided by 2 picks color_b57f2e. A year with remainder
            // 0 keeps news_flash.
            data?.date?.get(Calendar.YEAR)?.let { year ->
                color = if (year % 2 == 0) {
                    R.color.news_flash
                } else {
                    R.color.color_b57f2e
                }
                // Resolves the chosen resource id into an actual colour int through the
                // application singleton before it is returned.
                color = NewsFlashApplication.instance.getCompatColor(color)
            }
            color
        }
    }


    object StockPrice : RevenueLabel<Entry>(label = "RevenueStockPrice") {
        override fun createEntry(index: Int, data: UseCaseSingleStockRevenue): Entry {
            // Attaching the record as entry data lets code that reads entries back, such as
            // highlight handling, reach the full record.
            return Entry(
                index.toFloat(),
                data.closePrice.toFloat(),
                data
            )
        }

        override fun createDataSetFromEntries(entries: List<Entry>): LineDataSet {
            // Points whose price converted to NaN are dropped. The remaining entries keep their
            // original x indices, so the line joins directly across any gap.
            val filterEntries = entries.filter { !it.y.isNaN() }
            return LineDataSet(
                filterEntries,
                label
            ).apply {
                // Only this line is tied to the right axis. The other lines leave the axis at the
                // library default.
                axisDependency = YAxis.AxisDependency.RIGHT
                setDrawCircles(false)
                color = Color.WHITE
                highlightLineWidth = 1f
                highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                // Highlighting a point draws only the vertical indicator line.
                setDrawHorizontalHighlightIndicator(false)
                // The width is given in dp and the setter converts it, so the line looks the same
                // on all screen densities.
                lineWidth = 0.5f
            }
        }

        override fun getDataSet(chartData: BarLineScatterCandleBubbleData<*>): LineDataSet? {
            // The safe cast yields null instead of throwing when the set found is not a
            // LineDataSet.
            return super.getDataSet(chartData) as? LineDataSet
        }
    }


    object RecentlyThreeMonthsLine : RevenueLabel<Entry>(label = "RecentlyThreeMonthsLine") {
        /**
         * Plots the three-month consolidated revenue at the same x index as the matching bar and
         * price point.
         */
        override fun createEntry(index: Int, data: UseCaseSingleStockRevenue): Entry {
            return Entry(
                index.toFloat(),
                data.threeMonthsMonthConsolidatedRevenue.toFloat(),
                data
            )
        }

        override fun createDataSetFromEntries(entries: List<Entry>): LineDataSet {
            // NaN values are removed here too, leaving the line unbroken where a period lacks a
            // three-month figure.
            val filterEntries = entries.filter { !it.y.isNaN() }
            return LineDataSet(
                filterEntries,
                label
            ).apply {
                // Value text and point circles are hidden, so only the line itself is drawn.
                setDrawValues(false)
                setDrawCircles(false)
                color = Color.parseColor("#ffd74a")
                highlightLineWidth = 1f
                highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                setDrawHorizontalHighlightIndicator(false)
            }
        }

        override fun getDataSet(chartData: BarLineScatterCandleBubbleData<*>): LineDataSet? {
            return super.getDataSet(chartData) as? LineDataSet
        }
    }

    object RecentlySixMonthsLine : RevenueLabel<Entry>(label = "RecentlySixMonthsLine") {
        /**
         * Same construction as the three-month line, but reading the six-month consolidated
         * figure.
         */
        override fun createEntry(index: Int, data: UseCaseSingleStockRevenue): Entry {
            return Entry(
                index.toFloat(),
                data.sixMonthsMonthConsolidatedRevenue.toFloat(),
                data
            )
        }

        override fun createDataSetFromEntries(entries: List<Entry>): LineDataSet {
            val filterEntries = entries.filter { !it.y.isNaN() }
            return LineDataSet(
                filterEntries,
                label
            ).apply {
                setDrawValues(false)
                setDrawCircles(false)
                color = Color.parseColor("#fb4e43")
                highlightLineWidth = 1f
                highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                setDrawHorizontalHighlightIndicator(false)
            }
        }

        override fun getDataSet(chartData: BarLineScatterCandleBubbleData<*>): LineDataSet? {
            return super.getDataSet(chartData) as? LineDataSet
        }
    }

    object RecentlyTwelvesMonthsLine : RevenueLabel<Entry>(label = "RecentlyTwelvesMonthsLine") {
        /**
         * Same construction again, reading the twelve-month consolidated figure. Its colour is
         * white, the same as the price line.
         */
        override fun createEntry(index: Int, data: UseCaseSingleStockRevenue): Entry {
            return Entry(
                index.toFloat(),
                data.twelvesMonthsMonthConsolidatedRevenue.toFloat(),
                data
            )
        }

        override fun createDataSetFromEntries(entries: List<Entry>): LineDataSet {
            val filterEntries = entries.filter { !it.y.isNaN() }
            return LineDataSet(
                filterEntries,
                label
            ).apply {
                setDrawValues(false)
                setDrawCircles(false)
                color = Color.WHITE
                highlightLineWidth = 1f
                highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                setDrawHorizontalHighlightIndicator(false)
            }
        }

        override fun getDataSet(chartData: BarLineScatterCandleBubbleData<*>): LineDataSet? {
            return super.getDataSet(chartData) as? LineDataSet
        }
    }


    object MonthlyRevenueBar : RevenueLabel<BarEntry>(label = "MonthlyRevenueBar") {
        /**
         * Bar height is the monthly revenue. Unlike the line sets, these entries are not filtered
         * for NaN before building the set.
         */
        override fun createEntry(index: Int, data: UseCaseSingleStockRevenue): BarEntry {
            return BarEntry(
                index.toFloat(),
                data.monthlyRevenue.toFloat(),
                data
            )
        }

        override fun createDataSetFromEntries(entries: List<BarEntry>): BarDataSet {
            return BarDataSet(
                entries,
                label
            ).apply {
                // The colour list is computed from the same entries list, so its order matches the
                // bars.
                setColors(getMonthlyRevenueBarEntriesColors(entries))
                setDrawValues(false)
                highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                // With highlighting disabled, touches do not highlight monthly bars.
                isHighlightEnabled = false
            }
        }
    }

    object YoyBar : RevenueLabel<BarEntry>(label = "YoyBar") {
        /**
         * Bar height is the year-over-year change of monthly revenue, again placed at the record's
         * index.
         */
        override fun createEntry(index: Int, data: UseCaseSingleStockRevenue): BarEntry {
            return BarEntry(
                index.toFloat(),
                data.monthlyRevenueYoY.toFloat(),
                data
            )
        }

        override fun createDataSetFromEntries(entries: List<BarEntry>): BarDataSet {
            return BarDataSet(entries, label).apply {
                // Colours come from the shared getBarEntriesColors helper, which receives the full
                // entry list.
                colors = getBarEntriesColors(entries)
                setDrawValues(false)
                highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                isHighlightEnabled = false
            }
        }
    }
}
