// Stand-in support, not part of the app: typed access to the market files of the stand-in data folder
// (stocks.json, industries.json, daily.json, revenue.json, minute/<id>.json; see stubs/data/README.md).
// Shared by backend2's stand-in services and any other stand-in that answers market questions.
package com.privovio.stubdata

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import com.google.gson.JsonParser

class MarketData(private val dir: File) {

    data class Stock(
        val id: String,
        val name: String,
        /** TWSE (listed) or TPEx (over the counter). */
        val market: String,
        /** stock, etf or etn. */
        val type: String,
        val industryId: String,
        val industryDivisionId: String,
        val industryDivisionName: String,
        /** Share capital in hundred millions of TWD; shares = capital * 1e8 / 10. */
        val capital: Double,
        val listedYear: Int,
        /** Earnings per share of the last four quarters and the estimate for this year, TWD. */
        val eps: Double,
        val estimatedEps: Double,
        val bookValuePerShare: Double,
        val roe: Double,
        /** Cash dividend per share, TWD. */
        val dividend: Double,
        val businessScope: String,
        /** Day trading: available, suspended or unavailable. */
        val dayTrading: String = "available"
    )

    data class Industry(
        val id: String,
        val name: String,
        val description: String,
        val grossMargin: Double,
        val operatingMargin: Double,
        val netMargin: Double,
        val roe: Double,
        /** A grouping of every stock (used for schedules), not an industry of its own. */
        val aggregate: Boolean
    )

    data class DailyBar(
        val date: String,
        val open: Double,
        val high: Double,
        val low: Double,
        val close: Double,
        /** Lots (張) traded. */
        val volume: Long,
        /** Net lots bought by retail investors. */
        val retailNet: Long
    )

    data class MonthlyRevenue(
        val month: String,
        /** Hundred millions of TWD; null for funds. */
        val revenue: Double?,
        val announceDate: String?,
        /** Close of the month's last trading day. */
        val close: Double
    )

    data class MinuteBar(val open: Double, val high: Double, val low: Double, val close: Double, val volume: Long)

    /** The 270 one-minute bars (09:01 to 13:30, Taipei) of one trading day. */
    data class MinuteDay(val date: String, val bars: List<MinuteBar>)

    val stocks: List<Stock> by lazy {
        array("stocks.json").map { it.asJsonObject }.map {
            Stock(
                id = it.string("id"),
                name = it.string("name"),
                market = it.string("market"),
                type = it.string("type"),
                industryId = it.string("industryId"),
                industryDivisionId = it.string("industryDivisionId"),
                industryDivisionName = it.string("industryDivisionName"),
                capital = it.double("capital"),
                listedYear = it.double("listedYear").toInt(),
                eps = it.double("eps"),
                estimatedEps = it.double("estimatedEps"),
                bookValuePerShare = it.double("bookValuePerShare"),
                roe = it.double("roe"),
                dividend = it.double("dividend"),
                businessScope = it.string("businessScope"),
                dayTrading = it.string("dayTrading").ifEmpty { "available" }
            )
        }
    }

    val industries: List<Industry> by lazy {
        array("industries.json").map { it.asJsonObject }.map {
            Industry(
                id = it.string("id"),
                name = it.string("name"),
                description = it.string("description"),
                grossMargin = it.double("grossMargin"),
                operatingMargin = it.double("operatingMargin"),
                netMargin = it.double("netMargin"),
                roe = it.double("roe"),
                aggregate = it.get("aggregate")?.asBoolean ?: false
            )
        }
    }

    /**
     * The divisions (細產業) that stocks.json names, each an industry of its own stocks; they carry no
     * description or margins.
     */
    val divisions: List<Industry> by lazy {
        stocks.filter { it.industryDivisionId.isNotEmpty() }.distinctBy { it.industryDivisionId }.map {
            Industry(it.industryDivisionId, it.industryDivisionName, "", Double.NaN, Double.NaN, Double.NaN, Double.NaN, false)
        }
    }

    private val dailyByStock: Map<String, List<DailyBar>> by lazy {
        obj("daily.json").entrySet().associate { (id, rows) ->
            id to rows.asJsonArray.map { it.asJsonArray }.map {
                DailyBar(
                    it[0].asString, it[1].asDouble, it[2].asDouble, it[3].asDouble, it[4].asDouble,
                    it[5].asLong, it[6].asLong
                )
            }
        }
    }

    private val revenueByStock: Map<String, List<MonthlyRevenue>> by lazy {
        obj("revenue.json").entrySet().associate { (id, rows) ->
            id to rows.asJsonArray.map { it.asJsonArray }.map {
                MonthlyRevenue(
                    month = it[0].asString,
                    revenue = it[1].takeUnless { cell -> cell.isJsonNull }?.asDouble,
                    announceDate = it[2].takeUnless { cell -> cell.isJsonNull }?.asString,
                    close = it[3].asDouble
                )
            }
        }
    }

    private val minuteByStock = HashMap<String, List<MinuteDay>>()

    fun stock(id: String): Stock? = stocks.firstOrNull { it.id == id }

    fun industry(id: String): Industry? = industries.firstOrNull { it.id == id }

    /** Stocks of an industry or division; an aggregate industry holds every stock that has an industry. */
    fun constituents(industry: Industry): List<Stock> =
        if (industry.aggregate) stocks.filter { it.industryId.isNotEmpty() }
        else stocks.filter { it.industryId == industry.id || it.industryDivisionId == industry.id }

    /** Daily bars of a stock, oldest first; empty for an unknown stock. */
    fun daily(stockId: String): List<DailyBar> = dailyByStock[stockId].orEmpty()

    /** Monthly revenue of a stock, oldest first; empty for an unknown stock. */
    fun revenue(stockId: String): List<MonthlyRevenue> = revenueByStock[stockId].orEmpty()

    /** One-minute bars of a stock, oldest day first; empty when the folder holds none for it. */
    fun minute(stockId: String): List<MinuteDay> = synchronized(minuteByStock) {
        minuteByStock.getOrPut(stockId) {
            val file = File(dir, "minute/$stockId.json")
            if (!file.isFile) return@getOrPut emptyList()
            parse(file).asJsonArray.map { it.asJsonObject }.map { day ->
                MinuteDay(
                    date = day.string("date"),
                    bars = day.getAsJsonArray("bars").map { it.asJsonArray }.map {
                        MinuteBar(it[0].asDouble, it[1].asDouble, it[2].asDouble, it[3].asDouble, it[4].asLong)
                    }
                )
            }
        }
    }

    /** The JSON held in [relativePath] of this folder, or null when there is no such file. */
    fun json(relativePath: String): JsonElement? = File(dir, relativePath).takeIf { it.isFile }?.let(::parse)

    private fun parse(file: File): JsonElement = file.reader(Charsets.UTF_8).use { JsonParser.parseReader(it) }

    private fun array(relativePath: String): JsonArray = json(relativePath)?.asJsonArray ?: JsonArray()

    private fun obj(relativePath: String): JsonObject = json(relativePath)?.asJsonObject ?: JsonObject()

    private fun JsonObject.string(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    private fun JsonObject.double(name: String): Double = get(name)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0

    companion object {
        /** The market files of [StubData.dir]. */
        val default: MarketData by lazy { MarketData(StubData.dir) }
    }
}
