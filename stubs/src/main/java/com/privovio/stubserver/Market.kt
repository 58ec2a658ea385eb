// Stand-in for the market data behind the app's own servers (quotes, K bars, chips, indices,
// products, news): reads the shared stand-in data (stocks.json, industries.json, daily.json,
// minute/ through com.privovio.stubdata.MarketData) and stubs/data/market/**, and derives every
// series the stand-in server answers with (indices, adjusted prices, weeks, months, costs).
package com.privovio.stubserver

import com.google.gson.JsonObject
import com.privovio.stubdata.MarketData
import com.privovio.stubdata.StubData
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.sqrt

/** One day of an instrument: open, high, low, close, volume, dividend and the chip columns. */
data class DailyRow(val date: LocalDate, val values: Map<String, Double>) {
    operator fun get(column: String): Double = values[column] ?: 0.0
    val open get() = get("open")
    val high get() = get("high")
    val low get() = get("low")
    val close get() = get("close")
    val volume get() = get("volume")
}

/** One K bar; date is the last trading day of the bar. */
data class Bar(val date: LocalDate, val open: Double, val high: Double, val low: Double, val close: Double, val volume: Double)

/**
 * An index: the stocks of a market or of industries, weighted by shares, worth [level] at the
 * first recorded day.
 */
data class Instrument(val id: String, val name: String, val market: String?, val industryIds: List<String>, val aggregate: Boolean, val level: Double)

/** One news item of market/news.json; time is "yyyy-MM-dd HH:mm" in Taipei. */
data class NewsItem(val id: Long, val title: String, val time: String, val source: String, val tags: List<String>, val body: String)

object Market {
    private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
    private val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMM")
    private val data: MarketData get() = MarketData.default

    val stocks: List<MarketData.Stock> get() = data.stocks

    private val instruments: JsonObject by lazy { StubData.json("market/instruments.json")?.asJsonObject ?: JsonObject() }

    /** instruments.json's indices, then one index per industry of industries.json and per division of stocks.json. */
    val indices: List<Instrument> by lazy {
        val listed = instruments["indices"]?.asJsonArray?.map {
            val o = it.asJsonObject
            Instrument(o.text("id"), o.text("name"), o["market"]?.asString, emptyList(), false, o["level"]?.asDouble ?: 1000.0)
        } ?: emptyList()
        val industryLevel = instruments["industryLevel"]?.asDouble ?: 100.0
        listed + (data.industries + data.divisions).map { Instrument(it.id, it.name, null, listOf(it.id), it.aggregate, industryLevel) }
    }

    /** Products quoted abroad (market/products.json), with their names from raw_materials.json. */
    private val products: Map<String, List<DailyRow>> by lazy {
        StubData.json("market/products.json")?.asJsonObject?.entrySet()?.associate { (id, rows) ->
            id to rows.asJsonArray.map { it.asJsonArray }.map {
                DailyRow(
                    LocalDate.parse(it[0].asString, DATE),
                    mapOf("open" to it[1].asDouble, "high" to it[2].asDouble, "low" to it[3].asDouble, "close" to it[4].asDouble, "volume" to it[5].asDouble)
                )
            }
        } ?: emptyMap()
    }

    val news: List<NewsItem> by lazy {
        StubData.json("market/news.json")?.asJsonArray?.map {
            val o = it.asJsonObject
            NewsItem(o["id"].asLong, o.text("title"), o.text("time"), o.text("source"), o["tags"]?.asJsonArray?.map { t -> t.asString } ?: emptyList(), o.text("body"))
        }?.sortedByDescending { it.id } ?: emptyList()
    }

    /** market/config.json: the app's system settings, read at each ask. */
    val config: JsonObject get() = StubData.json("market/config.json")?.asJsonObject ?: JsonObject()

    /** market/bonus.json: "default" and per-member "members" bonus. */
    val bonus: JsonObject by lazy { StubData.json("market/bonus.json")?.asJsonObject ?: JsonObject() }

    private val dividends: JsonObject by lazy { StubData.json("market/dividends.json")?.asJsonObject ?: JsonObject() }

    private val dailyCache = HashMap<String, List<DailyRow>>()

    fun stock(id: String): MarketData.Stock? = data.stock(id)

    fun index(id: String): Instrument? = indices.firstOrNull { it.id == id }

    /** Display name of a stock, index or product. */
    fun name(id: String): String = stock(id)?.name ?: index(id)?.name
        ?: data.json("raw_materials.json")?.asJsonArray?.map { it.asJsonObject }?.firstOrNull { it.text("id") == id }?.text("name") ?: id

    /** Shares of a stock in lots (張): capital (hundred millions of TWD) at 10 TWD a share. */
    fun lots(id: String): Double = (stock(id)?.capital ?: 0.0) * 1e8 / 10 / 1000

    /** Stocks counted in an index: by its market, its industries, or every stock for an aggregate. */
    fun constituents(index: Instrument): List<MarketData.Stock> = stocks.filter {
        if (index.aggregate) it.industryId.isNotEmpty()
        else (index.market != null && it.market == index.market) || it.industryId in index.industryIds ||
            it.industryDivisionId in index.industryIds
    }

    /** The recorded days of [id] (stock, index or product) in date order; empty when unknown. */
    fun daily(id: String): List<DailyRow> = synchronized(dailyCache) { dailyCache[id] } ?: run {
        val rows = index(id)?.let { indexRows(it) } ?: products[id] ?: stockRows(id)
        synchronized(dailyCache) { dailyCache.getOrPut(id) { rows } }
    }

    private fun stockRows(id: String): List<DailyRow> {
        val chips = chips(id)
        val paid = dividends[id]?.asJsonArray?.associate { it.asJsonArray[0].asString to it.asJsonArray[1].asDouble } ?: emptyMap()
        return data.daily(id).map { bar ->
            val values = HashMap(chips[bar.date] ?: emptyMap())
            values["open"] = bar.open
            values["high"] = bar.high
            values["low"] = bar.low
            values["close"] = bar.close
            values["volume"] = bar.volume.toDouble()
            values["retailNet"] = bar.retailNet.toDouble()
            paid[bar.date]?.let { values["dividend"] = it }
            DailyRow(LocalDate.parse(bar.date, DATE), values)
        }
    }

    /** market/chips/<id>.csv: a header of column names, then one row a day keyed by its date. */
    private fun chips(id: String): Map<String, Map<String, Double>> {
        val file = StubData.file("market/chips/$id.csv")
        if (!file.isFile) return emptyMap()
        val lines = file.readLines(Charsets.UTF_8).filter { it.isNotBlank() }
        val header = lines.first().split(",").map { it.trim() }
        return lines.drop(1).associate { line ->
            val cells = line.split(",")
            cells[0].trim() to header.indices.drop(1).mapNotNull { i -> cells.getOrNull(i)?.trim()?.toDoubleOrNull()?.let { header[i] to it } }.toMap()
        }
    }

    /** Index levels: [Instrument.level] times the members' share-weighted prices over those of the first day. */
    private fun indexRows(index: Instrument): List<DailyRow> {
        val members = constituents(index).map { lots(it.id) to stockRows(it.id).associateBy { row -> row.date } }
        val dates = members.flatMap { it.second.keys }.distinct().sorted()
        if (dates.isEmpty()) return emptyList()
        fun sum(date: LocalDate, column: String) = members.sumOf { (lots, rows) -> lots * (rows[date]?.get(column) ?: 0.0) }
        val scale = index.level / sum(dates.first(), "close")
        return dates.map { date ->
            DailyRow(
                date,
                listOf("open", "high", "low", "close").associateWith { r2(sum(date, it) * scale) } +
                    ("volume" to members.sumOf { (_, rows) -> rows[date]?.volume ?: 0.0 })
            )
        }
    }

    /** Weight of each member lot price in the index level of [index]. */
    fun indexScale(index: Instrument): Double {
        val first = constituents(index).map { lots(it.id) to stockRows(it.id).firstOrNull() }
        return index.level / first.sumOf { (lots, row) -> lots * (row?.close ?: 0.0) }
    }

    /** The session day: the latest date recorded in daily.json. */
    val sessionDate: LocalDate by lazy {
        stocks.mapNotNull { data.daily(it.id).lastOrNull()?.date }.maxOrNull()?.let { LocalDate.parse(it, DATE) } ?: LocalDate.now(Session.ZONE)
    }

    /** One-minute bars of [id] on [date] from minute/<id>.json, or null. */
    fun minuteBars(id: String, date: LocalDate): List<MarketData.MinuteBar>? =
        data.minute(id).firstOrNull { it.date == formatDay(date) }?.bars?.takeIf { it.size == Session.MINUTES }

    /**
     * Daily bars up to the session clock: today's bar is cut at the current minute. adjusted
     * scales the days before each ex-dividend date by (1 - dividend / previous close).
     */
    fun dayBars(id: String, adjusted: Boolean): List<Bar> {
        val rows = daily(id)
        val session = Session.of(id)
        val bars = rows.map { row ->
            if (session != null && row.date == session.date) session.bar() else Bar(row.date, row.open, row.high, row.low, row.close, row.volume)
        }
        if (!adjusted) return bars
        val factors = DoubleArray(rows.size) { 1.0 }
        for (i in rows.indices.reversed()) {
            if (i + 1 < rows.size) {
                val dividend = rows[i + 1]["dividend"]
                factors[i] = factors[i + 1] * (if (dividend > 0 && rows[i].close > 0) 1 - dividend / rows[i].close else 1.0)
            }
        }
        return bars.mapIndexed { i, b ->
            val f = factors[i]
            Bar(b.date, r2(b.open * f), r2(b.high * f), r2(b.low * f), r2(b.close * f), b.volume)
        }
    }

    private fun periodKey(date: LocalDate, monthly: Boolean): LocalDate =
        if (monthly) date.withDayOfMonth(1) else date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    /** Bars merged per calendar week (Monday first) or per month. */
    fun merge(bars: List<Bar>, monthly: Boolean): List<Bar> =
        bars.groupBy { periodKey(it.date, monthly) }.values.map { group ->
            Bar(group.last().date, group.first().open, group.maxOf { it.high }, group.minOf { it.low }, group.last().close, group.sumOf { it.volume })
        }

    /** A chip column per week or month: the sum of its days, or the last day's value for a balance. */
    fun mergeColumn(rows: List<DailyRow>, column: String, monthly: Boolean, balance: Boolean = false): List<Double> =
        rows.groupBy { periodKey(it.date, monthly) }.values.map { group -> if (balance) group.last()[column] else group.sumOf { it[column] } }

    /**
     * Cost lines of each bar: 主力 the 20-bar volume-weighted price, 外資/投信 the price weighted by
     * their net buys over 60 bars, 融資 the price weighted by margin increases over 60 bars, and a
     * 20-bar Bollinger band of two deviations. A line with no weight in its window is null.
     */
    fun costs(bars: List<Bar>, foreign: List<Double>, trust: List<Double>, margin: List<Double>): List<Map<String, Double?>> =
        bars.indices.map { i ->
            val window20 = bars.subList(max(0, i - 19), i + 1)
            val from60 = max(0, i - 59)
            val closes60 = bars.subList(from60, i + 1).map { it.close }
            val mean = window20.sumOf { it.close } / window20.size
            val deviation = sqrt(window20.sumOf { (it.close - mean) * (it.close - mean) } / window20.size)
            mapOf(
                "main" to weighted(window20.map { it.close }, window20.map { it.volume }),
                "foreign" to weighted(closes60, foreign.subList(from60, i + 1).map { max(0.0, it) }),
                "trust" to weighted(closes60, trust.subList(from60, i + 1).map { max(0.0, it) }),
                "financing" to weighted(closes60, (from60..i).map { j -> if (j == 0) 0.0 else max(0.0, margin[j] - margin[j - 1]) }),
                "top" to r2(mean + 2 * deviation),
                "middle" to r2(mean),
                "bottom" to r2(mean - 2 * deviation)
            )
        }

    private fun weighted(prices: List<Double>, weights: List<Double>): Double? {
        val total = weights.sum()
        return if (total <= 0) null else r2(prices.indices.sumOf { prices[it] * weights[it] } / total)
    }

    /** Other stocks by the Pearson correlation of their daily returns over the last 60 days, best first. */
    fun related(id: String, limit: Int): List<Pair<MarketData.Stock, Double>> {
        val base = returns(id)
        if (base.isEmpty()) return emptyList()
        return stocks.filter { it.id != id }.mapNotNull { other ->
            val theirs = returns(other.id)
            val common = base.keys.intersect(theirs.keys).toList()
            if (common.size < 10) return@mapNotNull null
            val x = common.map { base.getValue(it) }
            val y = common.map { theirs.getValue(it) }
            val mx = x.average()
            val my = y.average()
            val vx = sqrt(x.sumOf { (it - mx) * (it - mx) })
            val vy = sqrt(y.sumOf { (it - my) * (it - my) })
            if (vx == 0.0 || vy == 0.0) null else other to r2(x.indices.sumOf { (x[it] - mx) * (y[it] - my) } / (vx * vy))
        }.sortedByDescending { it.second }.take(limit)
    }

    private fun returns(id: String): Map<LocalDate, Double> {
        val rows = daily(id).takeLast(61)
        return (1 until rows.size).filter { rows[it - 1].close > 0 }.associate { rows[it].date to rows[it].close / rows[it - 1].close - 1 }
    }

    /** Starting holding percentage (of instruments.json "holdings") of foreign, trust or dealer. */
    fun holding(id: String, who: String): Double =
        instruments["holdings"]?.asJsonObject?.get(id)?.asJsonObject?.get(who)?.asDouble ?: 0.0

    fun formatDay(date: LocalDate): String = date.format(DATE)
    fun formatMonth(date: LocalDate): String = date.format(MONTH)

    /** Two decimals, as prices are quoted. */
    fun r2(value: Double): Double = round(value * 100) / 100

    /** Text of a number without a trailing ".0"; empty for null. */
    fun text(value: Double?): String = when {
        value == null || value.isNaN() -> ""
        value == round(value) && abs(value) < 1e15 -> value.toLong().toString()
        else -> r2(value).toString()
    }

    /** Taiwan tick size for a price. */
    fun tick(price: Double): Double = when {
        price < 10 -> 0.01
        price < 50 -> 0.05
        price < 100 -> 0.1
        price < 500 -> 0.5
        price < 1000 -> 1.0
        else -> 5.0
    }

    /** Price rounded to the nearest valid tick. */
    fun toTick(price: Double): Double = tick(price).let { r2(round(price / it) * it) }

    /** 漲停: 10% above the reference rounded down to a tick; 跌停: 10% below rounded up. */
    fun limitUp(reference: Double): Double = (reference * 1.1).let { p -> tick(p).let { r2(floor(p / it + 1e-9) * it) } }
    fun limitDown(reference: Double): Double = (reference * 0.9).let { p -> tick(p).let { r2(ceil(p / it - 1e-9) * it) } }

    fun clamp(value: Double, low: Double, high: Double) = min(high, max(low, value))

    private fun JsonObject.text(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""
}
