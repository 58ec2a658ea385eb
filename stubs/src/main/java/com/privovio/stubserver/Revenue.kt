// Stand-in for the revenue tables and the revenue-pick portfolios of the app's information server:
// monthly figures (YoY, MoM, accumulated, N-month highs) from the shared revenue.json, and the daily
// returns of holding each month's picks from daily.json.
package com.privovio.stubserver

import com.privovio.stubdata.MarketData
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.pow

/** The revenue of one month of a stock and what it compares to; amounts in hundred millions of TWD. */
internal data class Figures(
    val month: YearMonth, val revenue: Double, val announceDate: LocalDate, val close: Double,
    val lastYear: Double?, val yoy: Double?, val mom: Double?,
    val accumulated: Double, val accumulatedLastYear: Double?, val accumulatedYoy: Double?,
    val revenue12: Double?, val yoy12: Double?, val revenue3: Double?, val yoy3: Double?,
    /** The revenue is above that of this many months before it. */
    val monthsHigh: Int, val recordHigh: Boolean,
    /** Months in a row with a rise over the month before, over the year before, of the accumulated YoY. */
    val rising: Int, val yoyRising: Int, val accumulatedYoyRising: Int
)

internal object Revenue {
    private val DATE: DateTimeFormatter = DateTimeFormatter.BASIC_ISO_DATE

    data class Month(val month: YearMonth, val revenue: Double, val announceDate: LocalDate, val close: Double)

    /** The months of [id] whose revenue was out by the session day, oldest first. */
    fun months(id: String): List<Month> = MarketData.default.revenue(id).mapNotNull {
        val announced = it.announceDate?.let { d -> LocalDate.parse(d, DATE) } ?: return@mapNotNull null
        val revenue = it.revenue ?: return@mapNotNull null
        if (announced > Market.sessionDate) null
        else Month(YearMonth.parse(it.month, DateTimeFormatter.ofPattern("yyyyMM")), revenue, announced, it.close)
    }

    fun of(id: String, month: YearMonth): Figures? {
        val list = months(id)
        val i = list.indexOfFirst { it.month == month }
        if (i < 0) return null
        val byMonth = list.associateBy { it.month }
        fun rev(m: YearMonth) = byMonth[m]?.revenue
        fun growth(now: Double?, before: Double?) = if (now != null && before != null && before != 0.0) (now / before - 1) * 100 else null
        fun sum(from: YearMonth, count: Int) = (0 until count).map { rev(from.minusMonths(it.toLong())) }.takeIf { v -> v.all { it != null } }?.sumOf { it!! }
        fun yoyOf(m: YearMonth) = growth(rev(m), rev(m.minusYears(1)))
        fun accumulated(m: YearMonth) = sum(m, m.monthValue)
        fun accumulatedYoy(m: YearMonth) = growth(accumulated(m), accumulated(m.minusYears(1)))
        fun streak(test: (YearMonth) -> Boolean): Int {
            var n = 0
            while (n <= i && test(month.minusMonths(n.toLong()))) n++
            return n
        }
        val now = list[i]
        val beaten = (i - 1 downTo 0).takeWhile { now.revenue > list[it].revenue }.count()
        return Figures(
            month, now.revenue, now.announceDate, now.close,
            rev(month.minusYears(1)), yoyOf(month), growth(now.revenue, rev(month.minusMonths(1))),
            accumulated(month) ?: now.revenue, accumulated(month.minusYears(1)), accumulatedYoy(month),
            sum(month, 12), growth(sum(month, 12), sum(month.minusYears(1), 12)),
            sum(month, 3), growth(sum(month, 3), sum(month.minusYears(1), 3)),
            beaten, i > 0 && beaten == i,
            streak { m -> (growth(rev(m), rev(m.minusMonths(1))) ?: 0.0) > 0 },
            streak { m -> (yoyOf(m) ?: 0.0) > 0 },
            streak { m -> (accumulatedYoy(m) ?: 0.0) > 0 }
        )
    }
}

/** Holding each month's picks in equal parts from their rebalance day to the next one. */
internal class Strategy private constructor(private val newHigh: Boolean) {
    /** Trading days after the first rebalance with the portfolio's return that day (a fraction). */
    private val returns: List<Pair<LocalDate, Double>> by lazy {
        val days = Market.daily(Market.stocks.first().id).map { it.date }
        val rebalances = Market.stocks.flatMap { Revenue.months(it.id) }.map { it.month }.distinct().sorted()
            .mapNotNull { month -> AddInfo.rebalanceDate(month)?.let { it to AddInfo.picked(newHigh, month) } }
        val closes = Market.stocks.associate { stock -> stock.id to Market.daily(stock.id).associate { it.date to it.close } }
        days.zipWithNext().mapNotNull { (before, day) ->
            val holding = rebalances.lastOrNull { it.first <= before }?.second ?: return@mapNotNull null
            val moves = holding.mapNotNull { id ->
                val from = closes[id]?.get(before)
                val to = closes[id]?.get(day)
                if (from != null && to != null && from > 0) to / from - 1 else null
            }
            day to if (moves.isEmpty()) 0.0 else moves.average()
        }
    }

    private val lastRebalance: LocalDate? by lazy {
        Market.stocks.flatMap { Revenue.months(it.id) }.map { it.month }.distinct()
            .mapNotNull { AddInfo.rebalanceDate(it) }.filter { it <= Market.sessionDate }.maxOrNull()
    }

    /** 日報酬率% of each day, newest first. */
    fun dailyReturns(): List<Row> = returns.reversed().map { (day, r) ->
        mapOf("日報酬率%" to Market.text(r * 100), "日期" to Market.formatDay(day))
    }

    /** The portfolio as an index worth 100 on its first day. */
    fun dayInformation(): List<Row> {
        if (returns.isEmpty()) return emptyList()
        val levels = returns.runningFold(100.0) { level, (_, r) -> level * (1 + r) }
        val latest = levels.last()
        val first = returns.first().first
        val rebalance = lastRebalance ?: first
        val atRebalance = levels[returns.indexOfFirst { it.first > rebalance }.coerceAtLeast(0)]
        val days = ChronoUnit.DAYS.between(first, Market.sessionDate).coerceAtLeast(1)
        return listOf(
            mapOf(
                "2018以來報酬%" to Market.text((latest / 100 - 1) * 100),
                "2018以來年報酬%" to Market.text(((latest / 100).pow(365.0 / days) - 1) * 100),
                "持有天數" to ChronoUnit.DAYS.between(rebalance, Market.sessionDate).toString(),
                "換股日期" to Market.formatDay(rebalance), "最新指數" to Market.text(latest),
                "本期報酬%" to Market.text((latest / atRebalance - 1) * 100),
                "漲跌" to Market.text(latest - levels[levels.size - 2]), "漲跌%" to Market.text(returns.last().second * 100)
            )
        )
    }

    companion object {
        private val newHighStrategy by lazy { Strategy(true) }
        private val highGrowthStrategy by lazy { Strategy(false) }

        /** revenue_newhigh or revenue_highgrowth; null for another name. */
        fun of(name: String): Strategy? = when (name) {
            "revenue_newhigh" -> newHighStrategy
            "revenue_highgrowth" -> highGrowthStrategy
            else -> null
        }
    }
}
