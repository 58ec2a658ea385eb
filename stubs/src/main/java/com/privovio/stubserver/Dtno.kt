// Stand-in for the Dtno and fund-id tables of the app's data servers: builds each table (title row
// and text cells) from stubs/data/market/daily through MarketData, for the stock, range and order
// named in the request's parameter string.
package com.privovio.stubserver

import kotlin.math.round
import kotlin.math.roundToLong

internal object Dtno {
    private val K_TITLE = listOf("日期", "開盤價", "最高價", "最低價", "收盤價", "漲跌", "漲幅(%)", "成交量")
    private val COST_TITLE = listOf("日期", "主力成本", "外資成本", "投信成本", "融資成本", "布林上軌", "布林中軌", "布林下軌")

    /** Period of a K table: day, week or month. */
    private enum class Period { DAY, WEEK, MONTH }

    /**
     * The table [dtno] for the parameters "AssignID=<id>;DTRange=<rows>;DTOrder=<1 newest first>;...".
     * An unknown table number answers an empty table.
     */
    fun table(dtno: Long, paramStr: String): Map<String, Any> {
        val params = paramStr.split(';').filter { it.contains('=') }
            .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
        val id = params["AssignID"] ?: ""
        val range = params["DTRange"]?.toIntOrNull() ?: 100
        val newestFirst = params["DTOrder"] != "0"
        val (title, rows) = when (dtno) {
            10519905L -> K_TITLE to kRows(id, Period.DAY, adjusted = true)
            8730148L -> K_TITLE to kRows(id, Period.DAY, adjusted = false)
            7290478L -> K_TITLE to kRows(id, Period.WEEK, adjusted = true)
            10520524L -> K_TITLE to kRows(id, Period.WEEK, adjusted = false)
            10520254L -> K_TITLE to kRows(id, Period.MONTH, adjusted = true)
            10520463L -> K_TITLE to kRows(id, Period.MONTH, adjusted = false)
            7324047L -> COST_TITLE to costRows(id, weekly = false, adjusted = true)
            12582883L -> COST_TITLE to costRows(id, weekly = false, adjusted = false)
            4363423L -> COST_TITLE to costRows(id, weekly = true, adjusted = true)
            872092L -> listOf("日期", "中實戶買賣超") to columns(id, "richMan")
            8079921L -> listOf("日期", "自營商買賣超(避險)", "自營商買賣超(自行買賣)") to columns(id, "dealerHedge", "dealerSelf")
            9212358L -> listOf("日期", "融資餘額:期底", "融資增減:期底", "融券餘額:期底", "融券增減:期底") to financingRows(id)
            5875162L -> FOUNDATION_TITLE to foundationRows(id)
            528886L -> listOf("日期", "內部人持股", "大戶持股", "散戶持股") to holdingRows(id)
            else -> emptyList<String>() to emptyList()
        }
        val picked = rows.takeLast(range)
        return mapOf("Title" to title, "Data" to if (newestFirst) picked.reversed() else picked)
    }

    /** Fund-id tables of the data service (rows of a stock, newest first, at most 120). */
    fun fund(fundId: Int, stockId: String): Map<String, Any> {
        val (title, rows) = when (fundId) {
            158 -> listOf("日期", "主力買賣超", "買賣家數差") to columns(stockId, "major", "brokerDiff")
            159 -> listOf("日期", "當沖張數", "現股當沖", "借券賣出") to columns(stockId, "dayTrade", "dayTradeCash", "lending")
            10 -> listOf("日期", "買進張數", "賣出張數") to columns(stockId, "mysteryBuy", "mysterySell")
            else -> emptyList<String>() to emptyList()
        }
        return mapOf("title" to title, "data" to rows.takeLast(120).reversed())
    }

    private fun kRows(id: String, period: Period, adjusted: Boolean): List<List<String>> {
        val days = Market.dayBars(id, adjusted)
        val bars = when (period) {
            Period.DAY -> days
            Period.WEEK -> Market.merge(days, monthly = false)
            Period.MONTH -> Market.merge(days, monthly = true)
        }
        return bars.mapIndexed { i, bar ->
            val previous = bars.getOrNull(i - 1)?.close
            listOf(
                if (period == Period.MONTH) Market.formatMonth(bar.date) else Market.formatDay(bar.date),
                Market.text(bar.open), Market.text(bar.high), Market.text(bar.low), Market.text(bar.close),
                Market.text(previous?.let { bar.close - it }),
                Market.text(previous?.let { (bar.close - it) / it * 100 }),
                Market.text(bar.volume)
            )
        }
    }

    private fun costRows(id: String, weekly: Boolean, adjusted: Boolean): List<List<String>> {
        val rows = Market.daily(id)
        val days = Market.dayBars(id, adjusted)
        val bars = if (weekly) Market.merge(days, monthly = false) else days
        fun chip(column: String, balance: Boolean = false) =
            if (weekly) Market.mergeColumn(rows, column, monthly = false, balance = balance) else rows.map { it[column] }
        val costs = Market.costs(bars, chip("foreign"), chip("trust"), chip("margin", balance = true))
        return bars.indices.map { i ->
            val c = costs[i]
            listOf(Market.formatDay(bars[i].date)) +
                listOf("main", "foreign", "trust", "financing", "top", "middle", "bottom").map { Market.text(c[it]) }
        }
    }

    private fun columns(id: String, vararg names: String): List<List<String>> =
        Market.daily(id).map { row -> listOf(Market.formatDay(row.date)) + names.map { Market.text(row[it]) } }

    private fun financingRows(id: String): List<List<String>> {
        val rows = Market.daily(id)
        return rows.mapIndexed { i, row ->
            val before = rows.getOrNull(i - 1)
            listOf(
                Market.formatDay(row.date),
                Market.text(row["margin"]), Market.text(before?.let { row["margin"] - it["margin"] }),
                Market.text(row["short"]), Market.text(before?.let { row["short"] - it["short"] })
            )
        }
    }

    private val FOUNDATION_TITLE = listOf(
        "日期", "外資持股(張)", "外資持股比率(%)", "外資買賣超", "投信持股(張)", "投信持股比率(%)", "投信買賣超",
        "自營商持股(張)", "自營商持股比率(%)", "自營商買賣超", "三大法人持股合計", "三大法人持股比率(%)", "三大法人買賣超"
    )

    /** Holdings start from instruments.json's percentages of the shares and add each day's net buys. */
    private fun foundationRows(id: String): List<List<String>> {
        val shares = Market.lots(id)
        var foreign = Market.holding(id, "foreign") / 100 * shares
        var trust = Market.holding(id, "trust") / 100 * shares
        var dealer = Market.holding(id, "dealer") / 100 * shares
        fun percent(hold: Double) = if (shares > 0) Market.text(hold / shares * 100) else ""
        return Market.daily(id).map { row ->
            val dealerNet = row["dealerSelf"] + row["dealerHedge"]
            foreign += row["foreign"]
            trust += row["trust"]
            dealer += dealerNet
            val total = foreign + trust + dealer
            listOf(
                Market.formatDay(row.date),
                Market.text(round(foreign)), percent(foreign), Market.text(row["foreign"]),
                Market.text(round(trust)), percent(trust), Market.text(row["trust"]),
                Market.text(round(dealer)), percent(dealer), Market.text(dealerNet),
                Market.text(round(total)), percent(total), Market.text(row["foreign"] + row["trust"] + dealerNet)
            )
        }
    }

    /** Weekly: the last day of each week; 散戶 is what insiders and major holders do not hold. */
    private fun holdingRows(id: String): List<List<String>> =
        Market.daily(id).groupBy { it.date.with(java.time.DayOfWeek.MONDAY) }.values.map { it.last() }.map { row ->
            val retail = ((100 - row["insiderPct"] - row["majorPct"]) * 100).roundToLong() / 100.0
            listOf(Market.formatDay(row.date), Market.text(row["insiderPct"]), Market.text(row["majorPct"]), Market.text(retail))
        }
}
