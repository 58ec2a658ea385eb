// Stand-in for the maker's backend2 client (dtno service): the figures its tables show, computed from
// the stand-in data folder's prices and revenues.
package com.privovio.backend2.realtimeaftermarket.service.dtno

import com.privovio.stubdata.MarketData
import java.util.Locale

/** One month of a revenue series, with the figures derived from the months before it. */
internal class RevenueMonth(
    val month: String,
    val revenue: Double,
    val announceDate: String,
    val mom: Double,
    val yoy: Double,
    /** Revenue of the year up to this month, and its growth over the same months a year before. */
    val ytd: Double,
    val ytdYoy: Double,
    val sum12: Double,
    val yoy12: Double,
    val sum3: Double,
    val yoy3: Double,
    /** The revenue is the highest of the last N months (N counts this month's predecessors). */
    val nMonthHigh: Int,
    /** "1" highest of the whole series so far, "-1" lowest, "" neither. */
    val historyState: String,
    val growingMonths: Int,
    val yoyGrowingMonths: Int,
    val ytdYoyGrowingMonths: Int,
    val average3: Double,
    val average6: Double,
    val average12: Double,
    /** The highest monthly revenue up to this month. */
    val highest: Double
)

internal class MarketFigures(val data: MarketData) {

    /** Stocks that report revenue, i.e. not funds. */
    val companies: List<MarketData.Stock> get() = data.stocks.filter { it.type == "stock" }

    /** Industries of their own, without the aggregate groupings. */
    val industries: List<MarketData.Industry> get() = data.industries.filter { !it.aggregate }

    val tradingDays: List<String> by lazy {
        data.stocks.flatMap { stock -> data.daily(stock.id).map { it.date } }.distinct().sorted()
    }

    fun revenueMonths(stockId: String): List<RevenueMonth> =
        revenueMonths(data.revenue(stockId).mapNotNull { row ->
            row.revenue?.let { Triple(row.month, it, row.announceDate.orEmpty()) }
        })

    /** Revenue of the industry's companies added up, for the months all of them reported. */
    fun industryRevenueMonths(industry: MarketData.Industry): List<RevenueMonth> {
        val members = data.constituents(industry).filter { it.type == "stock" }
        if (members.isEmpty()) return emptyList()
        val series = members.map { stock -> data.revenue(stock.id).filter { it.revenue != null }.associateBy { it.month } }
        val months = series.map { it.keys }.reduce { a, b -> a intersect b }.sorted()
        return revenueMonths(months.map { month ->
            Triple(month, series.sumOf { it.getValue(month).revenue!! }, series.maxOf { it.getValue(month).announceDate.orEmpty() })
        })
    }

    private fun revenueMonths(series: List<Triple<String, Double, String>>): List<RevenueMonth> {
        val result = ArrayList<RevenueMonth>()
        val values = series.map { it.second }
        fun at(index: Int): Double? = values.getOrNull(index)
        fun sum(from: Int, to: Int): Double? = if (from < 0) null else (from..to).sumOf { values[it] }
        series.forEachIndexed { i, (month, revenue, announce) ->
            val year = month.take(4)
            val firstOfYear = series.indexOfFirst { it.first.take(4) == year }
            val ytd = sum(firstOfYear, i)!!
            val lastYearYtd = if (firstOfYear - 12 >= 0 && i - 12 >= 0) sum(firstOfYear - 12, i - 12) else null
            var n = 0
            while (i - n - 1 >= 0 && values[i - n - 1] < revenue) n++
            val previous = values.take(i)
            val history = when {
                previous.isEmpty() -> ""
                revenue > previous.max() -> "1"
                revenue < previous.min() -> "-1"
                else -> ""
            }
            val yoy = growth(revenue, at(i - 12))
            val ytdYoy = growth(ytd, lastYearYtd)
            val before = result.lastOrNull()
            result += RevenueMonth(
                month = month,
                revenue = revenue,
                announceDate = announce,
                mom = growth(revenue, at(i - 1)),
                yoy = yoy,
                ytd = ytd,
                ytdYoy = ytdYoy,
                sum12 = sum(i - 11, i) ?: Double.NaN,
                yoy12 = growth(sum(i - 11, i), sum(i - 23, i - 12)),
                sum3 = sum(i - 2, i) ?: Double.NaN,
                yoy3 = growth(sum(i - 2, i), sum(i - 14, i - 12)),
                nMonthHigh = n,
                historyState = history,
                growingMonths = if (revenue > (at(i - 1) ?: Double.MAX_VALUE)) (before?.growingMonths ?: 0) + 1 else 0,
                yoyGrowingMonths = if (yoy > 0) (before?.yoyGrowingMonths ?: 0) + 1 else 0,
                ytdYoyGrowingMonths = if (ytdYoy > 0) (before?.ytdYoyGrowingMonths ?: 0) + 1 else 0,
                average3 = (sum(i - 2, i) ?: Double.NaN) / 3,
                average6 = (sum(i - 5, i) ?: Double.NaN) / 6,
                average12 = (sum(i - 11, i) ?: Double.NaN) / 12,
                highest = values.take(i + 1).max()
            )
        }
        return result
    }

    /** The close of a stock's month from revenue.json (the month's last trading day). */
    fun monthClose(stockId: String, month: String): Double? = data.revenue(stockId).firstOrNull { it.month == month }?.close

    /** Index of the bar of the latest trading day not after [date], or -1. */
    fun dayIndex(stockId: String, date: String): Int = data.daily(stockId).indexOfLast { it.date <= date }

    /**
     * Index of the industry's stocks weighted by shares, worth market/instruments.json's industryLevel
     * on the first day of the daily data: the level the quote server gives the industry.
     */
    fun industryIndex(industry: MarketData.Industry, date: String): Double? =
        industryLevel(industry) { stock -> data.daily(stock.id).getOrNull(dayIndex(stock.id, date))?.close }

    fun industryMonthIndex(industry: MarketData.Industry, month: String): Double? =
        industryLevel(industry) { stock -> monthClose(stock.id, month) }

    private fun industryLevel(industry: MarketData.Industry, close: (MarketData.Stock) -> Double?): Double? {
        val weighted = data.constituents(industry).mapNotNull { stock ->
            val base = data.daily(stock.id).firstOrNull()?.close ?: return@mapNotNull null
            close(stock)?.let { stock.capital * base to stock.capital * it }
        }
        if (weighted.isEmpty()) return null
        val level = data.json("market/instruments.json")?.asJsonObject?.get("industryLevel")?.asDouble ?: 100.0
        return weighted.sumOf { it.second } / weighted.sumOf { it.first } * level
    }

    /** Market value in hundred millions of TWD at a close. */
    fun marketValue(stock: MarketData.Stock, close: Double): Double = close * stock.capital / 10

    /** Traded value (TWD) of the stocks on the latest trading day not after [date]. */
    fun tradedValue(stocks: List<MarketData.Stock>, date: String): Double = stocks.sumOf { stock ->
        data.daily(stock.id).lastOrNull { it.date == date }?.let { it.close * it.volume * 1000 } ?: 0.0
    }

    fun previousTradingDay(date: String): String? = tradingDays.lastOrNull { it < date }

    fun latestTradingDay(notAfter: String): String? = tradingDays.lastOrNull { it <= notAfter }
}

internal fun growth(value: Double?, before: Double?): Double =
    if (value == null || before == null || before == 0.0) Double.NaN else (value / before - 1) * 100

/** Two decimals, or empty for a missing figure. */
internal fun Double?.cell(digits: Int = 2): String =
    if (this == null || isNaN() || isInfinite()) "" else String.format(Locale.US, "%.${digits}f", this)

internal fun ema(values: List<Double>, period: Int): List<Double> {
    val alpha = 2.0 / (period + 1)
    val result = ArrayList<Double>(values.size)
    values.forEachIndexed { i, value -> result += if (i == 0) value else result[i - 1] + alpha * (value - result[i - 1]) }
    return result
}
