// Stand-in for the additional-information server behind the app's websocket and its revisit API:
// the rows of each information type (quotes, ticks, order books, minute candles, revenue tables,
// signals, stock picks), as column name -> text, computed from the shared stand-in data (daily.json,
// minute/, revenue.json, stocks.json) and stubs/data/market/**.
package com.privovio.stubserver

import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter

internal typealias Row = Map<String, String>

internal object AddInfo {
    private const val BIG_DEAL_TWD = 5_000_000.0
    private val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMM")

    /** Signal channels: this month's and last month's (9 prefix) new releases and record highs. */
    private const val NEW_RELEASE = "43971901"
    private const val NEW_HIGH = "28513332"

    /** Types whose rows are a stream of events: a new subscriber gets the latest one. */
    val streamTypes = setOf("StockTick")

    /**
     * The rows of [typeName] on the session day, or on the trading day before it when [previous];
     * null for a type this server does not know.
     */
    fun rows(typeName: String, previous: Boolean = false): List<Row>? {
        val date = if (previous) Session.previousDate() ?: return emptyList() else Market.sessionDate
        val sessions by lazy { Market.stocks.mapNotNull { Session.of(it.id, date) } }
        return when (typeName) {
            "StockCommodity" -> sessions.map { commodity(it) }
            "StockCalculation" -> sessions.mapNotNull { calculation(it) }
            "StockTick" -> sessions.flatMap { s -> s.dealsSoFar().map { tick(s, it) } }
            "StockEntrust" -> sessions.mapNotNull { entrust(it) }
            "PriceStatistics<StockTick>" -> sessions.flatMap { priceStatistics(it) }
            "CandlestickChartTick<StockCommodity, StockTick>" -> sessions.flatMap { candles(it) }
            "TickAveragePrice<StockTick>" -> sessions.flatMap { averages(it) }
            "WholesalerRetail<StockTick>" -> sessions.flatMap { wholesalerRetail(it) }
            "ConceptStockCalculation" -> sessions.mapNotNull { concept(it) } +
                Market.indices.mapNotNull { Session.of(it.id, date) }.map { indexConcept(it) }
            "ChipsKStockPicking" -> sessions.mapNotNull { chipsK(it) }
            "ChipKContributionPoint" -> contributionPoints(date)
            "MarketDataCacheValidTime" -> validTimes(date)
            "ISignal" -> signals(listOf(NEW_RELEASE, "9$NEW_RELEASE", NEW_HIGH, "9$NEW_HIGH"))
            "OperatingIncomeThisMonth" -> revenueMonth(0)
            "OperatingIncomeLastMonth" -> revenueMonth(1)
            "OperatingAppBasicInformation" -> basicInformation(0)
            "OperatingAppBasicInformationNextMonth" -> basicInformation(1)
            "OperatingIncomeStockPage" -> stockPages()
            "OperatingIncomePriceSalesRatioEvaluation" -> priceSalesRatios()
            // Odd lots and emerging stocks are not traded in the stand-in data.
            else -> if (typeName.startsWith("Sporadic") || typeName.startsWith("Emerging") ||
                typeName.contains("<SporadicStock") || typeName.contains("<EmergingStock")) emptyList() else null
        }
    }

    /**
     * Rows a [requestType] query for [value] answers as [responseType]; null when unknown. With
     * [previous], a query of the session's deals reads the trading day before.
     * - stock picks ("int", IEnumerable<OperatingIncomePickStockNewNewHigh|NewHighGrowth>, yyyyMMdd)
     * - the picks' portfolio ("string", OperatingIncomeDayInformation | IEnumerable<OperatingIncomeDailyRemuneration>, revenue_newhigh|revenue_highgrowth)
     * - deals before a serial number (SectionTransactionDetailsRequest<StockTick>, {"CommKey","SerialNumber","Quantity"})
     */
    fun otherQuery(requestType: String, responseType: String, value: String, previous: Boolean = false): List<Row>? = when {
        responseType.contains("OperatingIncomePickStockNewNewHigh") -> picks(newHigh = true, asOf = value)
        responseType.contains("OperatingIncomePickStockNewHighGrowth") -> picks(newHigh = false, asOf = value)
        responseType.contains("OperatingIncomeDayInformation") -> Strategy.of(value)?.dayInformation()
        responseType.contains("OperatingIncomeDailyRemuneration") -> Strategy.of(value)?.dailyReturns()
        requestType == "SectionTransactionDetailsRequest<StockTick>" -> tickPage(value, previous)
        requestType.startsWith("SectionTransactionDetailsRequest<") -> emptyList()
        else -> null
    }

    /** Rows of [channels]; other channels have none. */
    fun signals(channels: List<String>): List<Row> {
        val latest = latestRevenueMonth() ?: return emptyList()
        return channels.flatMap { channel ->
            val back = if (channel.startsWith("9") && channel.length == 9) 1L else 0L
            val month = latest.minusMonths(back)
            val base = channel.removePrefix(if (back == 1L) "9" else "")
            Market.stocks.mapNotNull { stock ->
                val figures = Revenue.of(stock.id, month) ?: return@mapNotNull null
                val meets = when (base) {
                    NEW_RELEASE -> true
                    NEW_HIGH -> figures.recordHigh
                    else -> return@mapNotNull null
                }
                if (!meets) null else mapOf(
                    "是否成立" to "true", "標的" to stock.id, "訊號頻道" to channel,
                    "訊號時間" to millis(figures.announceDate, LocalTime.of(13, 30)).toString()
                )
            }
        }
    }

    /** Columns holding a row's target: the stock, or the commodity type of a valid time. */
    private val TARGET_COLUMNS = listOf("標的", "股票代號", "商品類型")

    /**
     * The values of [columns] of the rows whose value at [keyNamePath] is [value] (every row for an
     * empty path): ["Channel"] names the signal channel, any other path (["CommKey"],
     * ["Commodity","CommKey"], ["Key"], ["標的"]) the row's target. [value] is one target or a JSON
     * array of them, e.g. ["2330","2317"]. With [latest], only the last row of each target is kept.
     */
    fun select(rows: List<Row>, columns: List<String>, keyNamePath: List<String>, value: String, latest: Boolean = false): List<List<String>> {
        val key: ((Row) -> String?)? = when {
            keyNamePath.isEmpty() -> null
            keyNamePath.last() == "Channel" -> { row -> row["訊號頻道"] }
            else -> { row -> target(row) }
        }
        val wanted = if (key == null) emptySet() else targets(value)
        val matching = rows.filter { key == null || key(it) in wanted }
        val kept = if (latest) matching.groupBy { target(it) }.values.map { it.last() } else matching
        return kept.map { row -> columns.map { row[it] ?: "" } }
    }

    private fun target(row: Row): String? = TARGET_COLUMNS.firstNotNullOfOrNull { row[it] }

    /** The targets in a JSON array of them, or [value] itself when it is not one. */
    private fun targets(value: String): Set<String> =
        runCatching { JsonParser.parseString(value).asJsonArray.map { it.asString }.toSet() }.getOrElse { setOf(value) }

    // region quotes

    private fun commodity(s: Session): Row {
        val stock = Market.stock(s.id)
        return mapOf(
            "參考價" to Market.text(s.reference), "商品名稱" to (stock?.name ?: s.id),
            "市場別" to (if (stock?.market == "TPEx") "2" else "1"), "收盤時間" to millis(s.date, LocalTime.of(13, 30)).toString(),
            "標的" to s.id, "漲停價" to Market.text(Market.limitUp(s.reference)),
            "產業別" to (stock?.industryId?.filter { it.isDigit() }?.ifEmpty { "0" } ?: "0"),
            "跌停價" to Market.text(Market.limitDown(s.reference)),
            "進階股票分類" to when (stock?.type) { "etf" -> "2"; "etn" -> "3"; else -> "1" },
            "開盤時間" to millis(s.date, LocalTime.of(9, 0)).toString()
        )
    }

    private fun isBig(deal: Deal) = deal.price * deal.volume * 1000 >= BIG_DEAL_TWD

    /** Net lots (外盤 buys minus 內盤 sells) of big and of small deals. */
    private fun net(deals: List<Deal>, big: Boolean) = deals.filter { isBig(it) == big }.sumOf { if (it.side == 1) it.volume else -it.volume }
    private fun bought(deals: List<Deal>, big: Boolean) = deals.filter { isBig(it) == big && it.side == 1 }.sumOf { it.volume }
    private fun sold(deals: List<Deal>, big: Boolean) = deals.filter { isBig(it) == big && it.side == 0 }.sumOf { it.volume }

    private fun minuteStats(deals: List<Deal>, minute: Int): Row {
        val inMinute = deals.filter { it.minute == minute }
        return mapOf(
            "今日大戶買賣超累計張數" to net(deals.filter { it.minute <= minute }, true).toString(),
            "今日散戶買賣超累計張數" to net(deals.filter { it.minute <= minute }, false).toString(),
            "該分鐘大戶買張數" to bought(inMinute, true).toString(), "該分鐘大戶賣張數" to sold(inMinute, true).toString(),
            "該分鐘大戶買賣超張數" to net(inMinute, true).toString(),
            "該分鐘散戶買張數" to bought(inMinute, false).toString(), "該分鐘散戶賣張數" to sold(inMinute, false).toString(),
            "該分鐘散戶買賣超張數" to net(inMinute, false).toString()
        )
    }

    private fun average(deals: List<Deal>): Double {
        val volume = deals.sumOf { it.volume }
        return if (volume == 0L) 0.0 else Market.r2(deals.sumOf { it.price * it.volume } / volume)
    }

    private fun move(s: Session, price: Double): Row = mapOf(
        "漲跌" to Market.text(price - s.reference),
        "漲跌幅" to Market.text((price - s.reference) / s.reference * 100)
    )

    private fun calculation(s: Session): Row? {
        val deals = s.dealsSoFar()
        val last = deals.lastOrNull() ?: return null
        val previousVolume = Market.daily(s.id).lastOrNull { it.date < s.date }?.volume ?: 0.0
        val estimate = last.total.toDouble() * Session.MINUTES / s.minutes
        return concept(s)!! + minuteStats(deals, last.minute) + mapOf(
            "內外盤旗標" to last.side.toString(), "成交委買價" to Market.text(last.bid), "成交委賣價" to Market.text(last.ask),
            "索引" to last.minute.toString(), "預估量" to Market.text(estimate),
            "預估放量比" to Market.text(if (previousVolume > 0) estimate / previousVolume else 0.0)
        )
    }

    private fun concept(s: Session): Row? {
        val deals = s.dealsSoFar()
        val last = deals.lastOrNull() ?: return null
        return mapOf(
            "交易時間" to (last.time * 1000).toString(), "傳輸序號" to last.seq.toString(),
            "即時成交價" to Market.text(last.price), "即時成交量" to last.volume.toString(), "均價" to Market.text(average(deals)),
            "最低價" to Market.text(deals.minOf { it.price }), "最高價" to Market.text(deals.maxOf { it.price }), "標的" to s.id,
            "累計成交量" to last.total.toString(), "開盤價" to Market.text(deals.first().price)
        ) + move(s, last.price)
    }

    /** An index's calculation (an industry's for the industry page): its level so far and its members' lots. */
    private fun indexConcept(s: Session): Row {
        val bar = s.bar()
        return mapOf(
            "交易時間" to (s.timeOf(s.minutes - 1) * 1000).toString(), "傳輸序號" to s.minutes.toString(),
            "即時成交價" to Market.text(bar.close), "即時成交量" to s.volumes[s.minutes - 1].toString(),
            "均價" to Market.text(Market.r2(s.prices.take(s.minutes).average())), "最低價" to Market.text(bar.low),
            "最高價" to Market.text(bar.high), "標的" to s.id, "累計成交量" to bar.volume.toLong().toString(), "開盤價" to Market.text(bar.open)
        ) + move(s, bar.close)
    }

    private fun tick(s: Session, deal: Deal): Row = mapOf(
        "交易時間" to (deal.time * 1000).toString(), "傳輸序號" to deal.seq.toString(), "內外盤旗標" to deal.side.toString(),
        "即時成交價" to Market.text(deal.price), "即時成交量" to deal.volume.toString(),
        "成交委買價" to Market.text(deal.bid), "成交委賣價" to Market.text(deal.ask), "標的" to s.id,
        "累計成交量" to deal.total.toString()
    ) + move(s, deal.price)

    private fun entrust(s: Session): Row? {
        val last = s.dealsSoFar().lastOrNull() ?: return null
        val row = mutableMapOf("傳輸序號" to last.seq.toString(), "揭示時間" to (last.time * 1000).toString(), "標的" to s.id)
        val unit = maxOf(1L, s.volumes.sum() / 3000)
        val random = java.util.Random((s.id + last.seq).hashCode().toLong())
        var bid = last.bid
        var ask = last.ask
        listOf("一", "二", "三", "四", "五").forEach { level ->
            row["第${level}買進價"] = Market.text(bid)
            row["第${level}買進量"] = (unit * (1 + random.nextInt(10))).toString()
            row["第${level}賣出價"] = Market.text(ask)
            row["第${level}賣出量"] = (unit * (1 + random.nextInt(10))).toString()
            bid = Market.r2(bid - Market.tick(bid - 0.001))
            ask = Market.r2(ask + Market.tick(ask))
        }
        return row
    }

    private fun priceStatistics(s: Session): List<Row> {
        val deals = s.dealsSoFar()
        val seq = deals.lastOrNull()?.seq ?: return emptyList()
        return deals.groupBy { it.price }.toSortedMap().map { (price, list) ->
            mapOf(
                "中立總量" to "0", "傳輸序號" to seq.toString(), "即時成交價" to Market.text(price), "標的" to s.id,
                "內盤總量" to list.filter { it.side == 0 }.sumOf { it.volume }.toString(),
                "外盤總量" to list.filter { it.side == 1 }.sumOf { it.volume }.toString()
            )
        }
    }

    private fun lastSeq(deals: List<Deal>, minute: Int) = deals.lastOrNull { it.minute <= minute }?.seq ?: 0

    private fun candles(s: Session): List<Row> {
        val deals = s.dealsSoFar()
        var total = 0L
        return (0 until s.minutes).map { m ->
            total += s.volumes[m]
            mapOf(
                "傳輸序號" to lastSeq(deals, m).toString(), "區間成交總量" to s.volumes[m].toString(),
                "收盤價" to Market.text(s.prices[m]), "時間" to (s.timeOf(m) * 1000).toString(), "時間間隔" to "1",
                "最低價" to Market.text(s.lows[m]), "最高價" to Market.text(s.highs[m]), "標的" to s.id, "索引" to m.toString(),
                "累積成交總量" to total.toString(), "開盤價" to Market.text(s.opens[m])
            )
        }
    }

    private fun averages(s: Session): List<Row> {
        val deals = s.dealsSoFar()
        return (0 until s.minutes).mapNotNull { m ->
            val upTo = deals.filter { it.minute <= m }
            if (upTo.isEmpty()) null else mapOf(
                "交易時間" to (s.timeOf(m) * 1000).toString(), "傳輸序號" to upTo.last().seq.toString(),
                "均價" to Market.text(average(upTo)), "標的" to s.id, "索引" to m.toString()
            )
        }
    }

    private fun wholesalerRetail(s: Session): List<Row> {
        val deals = s.dealsSoFar()
        return (0 until s.minutes).map { m ->
            mapOf(
                "交易時間" to (s.timeOf(m) * 1000).toString(), "傳輸序號" to lastSeq(deals, m).toString(),
                "標的" to s.id, "索引" to m.toString()
            ) + minuteStats(deals, m)
        }
    }

    /**
     * 籌碼K選股: realtime bits (1 外盤 over 內盤, 2 above the average price, 4 heading for more
     * volume than the day before) and after-market bits of the previous day (1 foreign, 2 trust,
     * 4 主力 net buying); a stock is picked when both sides hold at least one.
     */
    private fun chipsK(s: Session): Row? {
        val deals = s.dealsSoFar()
        val last = deals.lastOrNull() ?: return null
        val rows = Market.daily(s.id)
        val before = rows.lastOrNull { it.date < s.date } ?: return null
        val realtime = (if (net(deals, true) + net(deals, false) > 0) 1 else 0) or
            (if (last.price > average(deals)) 2 else 0) or
            (if (last.total.toDouble() * Session.MINUTES / s.minutes > before.volume) 4 else 0)
        val afterMarket = (if (before["foreign"] > 0) 1 else 0) or (if (before["trust"] > 0) 2 else 0) or (if (before["major"] > 0) 4 else 0)
        if (realtime == 0 || afterMarket == 0) return null
        return mapOf(
            "傳輸序號" to last.seq.toString(), "時間" to (last.time * 1000).toString(), "標的" to s.id,
            "符合的即時條件" to realtime.toString(), "符合的盤後條件" to afterMarket.toString(), "股價" to Market.text(last.price)
        ) + move(s, last.price)
    }

    /** 市值比重 of each listed stock in the weighted index, and whether it is up on the day. */
    private fun contributionPoints(date: LocalDate): List<Row> {
        val index = Market.index("TWA00") ?: return emptyList()
        val members = Market.constituents(index).mapNotNull { stock -> Session.of(stock.id, date)?.let { stock to it } }
        val caps = members.associate { (stock, s) -> stock.id to Market.lots(stock.id) * s.bar().close }
        val total = caps.values.sum()
        return members.map { (stock, s) ->
            mapOf("市值比重" to Market.text(caps.getValue(stock.id) / total * 100), "是否成立" to (s.bar().close > s.reference).toString(), "股票代號" to stock.id)
        }
    }

    /** Quotes of a day stay valid from 08:00 until 08:00 of the next day. */
    private fun validTimes(date: LocalDate): List<Row> =
        listOf("StockCommodity", "SporadicStockCommodity", "EmergingStockCommodity", "OperatingAppBasicInformation", "OperatingAppBasicInformationNextMonth").map {
            mapOf("商品類型" to it, "開始時間" to millis(date, LocalTime.of(8, 0)).toString(), "到期時間" to millis(date.plusDays(1), LocalTime.of(8, 0)).toString())
        }

    /** Deals before SerialNumber (0: the latest), newest first, at most Quantity of them. */
    private fun tickPage(value: String, previous: Boolean): List<Row> {
        val request = JsonParser.parseString(value).asJsonObject
        val date = if (previous) Session.previousDate() ?: return emptyList() else Market.sessionDate
        val session = Session.of(request["CommKey"]?.asString ?: "", date) ?: return emptyList()
        val serial = request["SerialNumber"]?.asLong ?: 0L
        val quantity = request["Quantity"]?.asInt ?: 50
        return session.dealsSoFar().filter { serial <= 0 || it.seq < serial }.takeLast(quantity).reversed().map { tick(session, it) }
    }

    // endregion

    // region revenue

    fun latestRevenueMonth(): YearMonth? =
        Market.stocks.mapNotNull { stock -> Revenue.months(stock.id).lastOrNull()?.month }.maxOrNull()

    /** The column of each property of a month's revenue table that a query's order step may name. */
    val PROPERTY_COLUMNS = mapOf(
        "InnovativeHigh" to "創新高", "N_MonthHigh" to "創N月高", "MonthYOY" to "單月YoY%", "TotalYOY" to "累計YoY%",
        "Month_12YOY" to "近12月YoY%", "Month_3YOY" to "近3月YoY%", "MOMChange" to "月變動MoM%", "MonthIncome" to "單月營收(億)",
        "TotalIncome" to "累計營收(億)", "Month_12Income" to "近12月營收(億)", "Month_3Income" to "近3月營收(億)",
        "IncomeGrowthIndex" to "營收連N月增", "YOYGrowthIndex" to "YoY連N月增", "TotalYOYGrowthIndex" to "累計YoY連N月增",
        "LastYearMonthMergeIncome" to "去年單月合併營收(億)"
    )

    private fun revenueMonth(back: Long): List<Row> {
        val month = latestRevenueMonth()?.minusMonths(back) ?: return emptyList()
        return Market.stocks.mapNotNull { stock ->
            val r = Revenue.of(stock.id, month) ?: return@mapNotNull null
            mapOf(
                "YoY連N月增" to r.yoyRising.toString(), "創N月高" to r.monthsHigh.toString(), "創新高" to (if (r.recordHigh) "1" else "0"),
                "去年單月合併營收(億)" to Market.text(r.lastYear), "去年累計合併營收(億)" to Market.text(r.accumulatedLastYear),
                "單月YoY%" to Market.text(r.yoy), "單月營收(億)" to Market.text(r.revenue), "月變動MoM%" to Market.text(r.mom),
                "營收連N月增" to r.rising.toString(), "累計YoY%" to Market.text(r.accumulatedYoy),
                "累計YoY連N月增" to r.accumulatedYoyRising.toString(), "累計營收(億)" to Market.text(r.accumulated),
                "細產業別" to stock.industryDivisionName, "股票代號" to stock.id, "股票名稱" to stock.name,
                "近12月YoY%" to Market.text(r.yoy12), "近12月營收(億)" to Market.text(r.revenue12),
                "近3月YoY%" to Market.text(r.yoy3), "近3月營收(億)" to Market.text(r.revenue3)
            )
        }
    }

    /**
     * 營收公告資訊: the close four trading days before the announcement, the rise over the three
     * days before it, the 20-day average price as 成本價, the estimated growth from the EPS estimate,
     * and the year's revenue extrapolated from the months so far.
     */
    private fun basicInformation(back: Long): List<Row> {
        val month = latestRevenueMonth()?.minusMonths(back) ?: return emptyList()
        return Market.stocks.mapNotNull { stock ->
            val r = Revenue.of(stock.id, month) ?: return@mapNotNull null
            val days = Market.daily(stock.id)
            val announced = days.indexOfFirst { it.date >= r.announceDate }.takeIf { it >= 4 } ?: days.size
            val t4 = days.getOrNull(announced - 4)?.close
            val before = days.getOrNull(announced - 1)?.close
            val cost = days.subList(maxOf(0, announced - 20), announced).takeIf { it.isNotEmpty() }?.let { w -> w.sumOf { it.close } / w.size }
            mapOf(
                "_公告T_4收盤價" to Market.text(t4), "公司實際成長率" to Market.text(r.accumulatedYoy),
                "公告前三日漲幅" to Market.text(if (t4 != null && before != null) (before / t4 - 1) * 100 else null),
                "公告日" to Market.formatDay(r.announceDate), "單月營收億元" to Market.text(r.revenue), "年月" to month.format(MONTH),
                "成本價" to Market.text(cost), "月營收YOY%" to Market.text(r.yoy),
                "機構預估成長率" to Market.text(if (stock.eps > 0) (stock.estimatedEps / stock.eps - 1) * 100 else null),
                "營收創N月新高" to r.monthsHigh.toString(), "營收創新高" to (if (r.recordHigh) "1" else "0"),
                "累計YOY%" to Market.text(r.accumulatedYoy), "累計營收億元" to Market.text(r.accumulated),
                "股票代號" to stock.id, "股票名稱" to stock.name,
                "預估累計合併營收(億元)" to Market.text(r.accumulated * 12 / month.monthValue)
            )
        }
    }

    /** A stock page's revenue table, latest month first (the app averages each month with the ones after it). */
    private fun stockPages(): List<Row> = Market.stocks.flatMap { stock ->
        Revenue.months(stock.id).asReversed().mapNotNull { Revenue.of(stock.id, it.month) }.map { r ->
            mapOf(
                "備註" to "", "單月營收億元" to Market.text(r.revenue), "年月" to r.month.format(MONTH), "月收盤" to Market.text(r.close),
                "月營收MOM%" to Market.text(r.mom), "月營收YOY%" to Market.text(r.yoy), "營收創N月新高" to r.monthsHigh.toString(),
                "營收創新高" to (if (r.recordHigh) "1" else "0"), "累計YOY%" to Market.text(r.accumulatedYoy),
                "累計營收億元" to Market.text(r.accumulated), "股票代號" to stock.id, "股票名稱" to stock.name
            )
        }
    }

    /**
     * 本益比河流 by sales: each month's price-to-sales ratio (close over the last 12 months' revenue
     * per share); the 20th, 50th and 80th percentiles of all months so far are the cheap, fair and
     * expensive multiples, and times this month's revenue per share give the prices.
     */
    private fun priceSalesRatios(): List<Row> = Market.stocks.flatMap { stock ->
        val shares = Market.lots(stock.id) * 1000
        if (shares <= 0) return@flatMap emptyList()
        val figures = Revenue.months(stock.id).mapNotNull { Revenue.of(stock.id, it.month) }.filter { it.revenue12 != null }
        val ratios = mutableListOf<Double>()
        figures.map { r ->
            val perShare = r.revenue12!! * 1e8 / shares
            ratios.add(r.close / perShare)
            val sorted = ratios.sorted()
            fun percentile(p: Double) = sorted[((sorted.size - 1) * p).toInt()]
            mapOf(
                "股票代號" to stock.id, "年月" to r.month.format(MONTH),
                "便宜價倍數" to Market.text(percentile(0.2)), "便宜價" to Market.text(percentile(0.2) * perShare),
                "合理價倍數" to Market.text(percentile(0.5)), "合理價" to Market.text(percentile(0.5) * perShare),
                "昂貴價倍數" to Market.text(percentile(0.8)), "昂貴價" to Market.text(percentile(0.8) * perShare)
            )
        }
    }

    /**
     * Monthly picks as of [asOf] (yyyyMMdd): after the revenue of a month is out (from the 11th of
     * the next month), new-high picks are the stocks at a record revenue, high-growth picks those
     * with single-month YoY of 15% or more and a rising accumulated revenue; 新進榜 when not picked the month before.
     */
    fun picks(newHigh: Boolean, asOf: String): List<Row> {
        val day = runCatching { LocalDate.parse(asOf, DateTimeFormatter.BASIC_ISO_DATE) }.getOrDefault(Market.sessionDate)
        val month = pickMonth(minOf(day, Market.sessionDate)) ?: return emptyList()
        val now = picked(newHigh, month)
        val before = picked(newHigh, month.minusMonths(1)).toSet()
        val date = Market.formatDay(rebalanceDate(month) ?: Market.sessionDate)
        return now.map { id -> mapOf("年月" to month.format(MONTH), "新進榜" to (id !in before).toString(), "日期" to date, "股票代號" to id) }
    }

    /** The revenue month whose picks hold on [day]: the month before last before the 11th. */
    fun pickMonth(day: LocalDate): YearMonth? {
        val month = YearMonth.from(day).minusMonths(if (day.dayOfMonth >= 11) 1 else 2)
        return latestRevenueMonth()?.let { minOf(it, month) }
    }

    /** The first trading day from the 11th of the month after [month]. */
    fun rebalanceDate(month: YearMonth): LocalDate? {
        val from = month.plusMonths(1).atDay(11)
        return Market.daily(Market.stocks.first().id).firstOrNull { it.date >= from }?.date
    }

    fun picked(newHigh: Boolean, month: YearMonth): List<String> = Market.stocks.mapNotNull { stock ->
        val r = Revenue.of(stock.id, month) ?: return@mapNotNull null
        val meets = if (newHigh) r.recordHigh else (r.yoy ?: 0.0) >= 15 && (r.accumulatedYoy ?: 0.0) > 0
        if (meets) stock.id else null
    }

    // endregion

    fun millis(date: LocalDate, time: LocalTime): Long = date.atTime(time).atZone(Session.ZONE).toInstant().toEpochMilli()
}
