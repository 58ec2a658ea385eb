// Stand-in for the maker's backend2 client (dtno service): the dtno tables the app reads, each
// computed from the stand-in data folder, and the query that picks a request's rows from them.
package com.privovio.backend2.realtimeaftermarket.service.dtno

import com.privovio.backend2.realtimeaftermarket.service.api.DtnoData
import com.privovio.stubdata.MarketData
import java.util.Calendar
import java.util.Locale

internal class DtnoTables(private val data: MarketData) {

    private val figures = MarketFigures(data)

    /** The request's rows of table [dtno]; an unknown table answers no rows. */
    fun query(dtno: Long, query: String?, assign: String?, base: String?): DtnoData {
        val table = tables[dtno] ?: return DtnoData(emptyList(), emptyList())
        return DtnoData(table.columns, table.select(DtnoRequest(query, assign, base)))
    }

    private fun stocksOf(request: DtnoRequest): List<MarketData.Stock> =
        request.ids?.let { ids -> data.stocks.filter { it.id in ids } } ?: data.stocks

    private fun companiesOf(request: DtnoRequest): List<MarketData.Stock> = stocksOf(request).filter { it.type == "stock" }

    /** The industries a request names (all when it names none); divisions only when named, or [withDivisions]. */
    private fun industriesOf(request: DtnoRequest, withAggregate: Boolean = false, withDivisions: Boolean = request.ids != null): List<MarketData.Industry> =
        ((if (withAggregate) data.industries else figures.industries) + (if (withDivisions) data.divisions else emptyList()))
            .filter { request.ids == null || it.id in request.ids }

    private val tables: Map<Long, DtnoTable> = mapOf(
        // Basic information of a stock
        25383508L to DtnoTable(
            listOf(
                "股票代號", "產業代號", "產業名稱", "細產業代號", "細產業分類", "經營項目", "股本(億)", "市值(億)", "掛牌年數",
                "本益比", "預估本益比", "股價淨值比", "ROE(近四季)", "殖利率(%)", "均線狀態", "近一年最高價", "近三年最高價",
                "近一年最低價", "近三年最低價", "上市上櫃"
            ),
            idColumn = "股票代號"
        ) { request -> stocksOf(request).mapNotNull(::basicInformation) },
        2220555L to macdTable("日", Period.DAY) { id -> data.daily(id).map { it.date to it.close } },
        16805499L to macdTable("週", Period.DAY) { id ->
            data.daily(id).groupBy { weekOf(it.date) }.values.map { week -> week.last().date to week.last().close }
        },
        17469130L to macdTable("月", Period.MONTH) { id ->
            val days = data.daily(id)
            data.revenue(id).map { month -> (days.lastOrNull { it.date.startsWith(month.month) }?.date ?: month.month + "28") to month.close }
        },
        // Net lots bought by retail investors, per day
        515200L to DtnoTable(listOf("股票代號", "日期", "散戶買賣超"), "股票代號", "日期") { request ->
            stocksOf(request).flatMap { stock -> data.daily(stock.id).map { listOf(stock.id, it.date, it.retailNet.toString()) } }
        },
        // Lots traded at each price, per day
        8786343L to DtnoTable(listOf("股票代號", "日期", "成交價", "張數"), "股票代號", "日期") { request ->
            stocksOf(request).flatMap { stock -> splitPriceVolume(stock.id) }
        },
        // Monthly revenue announcements of each company
        28259717L to DtnoTable(
            listOf(
                "股票代號", "股票名稱", "產業", "營收年月", "公告日", "營收創N月新高", "營收創新高", "單月營收億元", "累計營收億元",
                "月營收MOM%", "月營收YOY%", "累計YOY%", "近20日漲跌幅%", "成交量", "較20日均量縮放N%", "公告基本每股盈餘(元)",
                "本益比(近四季)", "月均價", "近12月營收合併成長(%)", "近12月累計合併營收(億)"
            ),
            "股票代號", "營收年月", Period.MONTH
        ) { request -> companiesOf(request).flatMap(::revenueFlash) },
        47122761L to DtnoTable(listOf("股票代號", "年月", "單月營收億元", "單月合併營收年成長(%)"), "股票代號", "年月", Period.MONTH) { request ->
            companiesOf(request).flatMap { stock ->
                figures.revenueMonths(stock.id).map { listOf(stock.id, it.month, it.revenue.cell(), it.yoy.cell()) }
            }
        },
        50307678L to DtnoTable(listOf("股票代號", "年月", "單月合併營收年成長(%)", "公告日"), "股票代號", "年月", Period.MONTH) { request ->
            companiesOf(request).flatMap { stock ->
                figures.revenueMonths(stock.id).map { listOf(stock.id, it.month, it.yoy.cell(), it.announceDate) }
            }
        },
        // Stock names by group; the assign parameter lists the groups as "key|name|table|column='value'"
        12192262L to DtnoTable(listOf("股票代號", "股票名稱", "股票性質"), "股票代號") { request -> stockNames(request.assign) },
        43584055L to DtnoTable(listOf("年度", "股票代號", "產業"), "股票代號") { request ->
            val year = figures.tradingDays.lastOrNull()?.take(4).orEmpty()
            stocksOf(request).mapNotNull { stock ->
                data.industry(stock.industryId)?.let { listOf(year, stock.id, it.name) }
            }
        },
        5269734L to DtnoTable(listOf("股票代號", "股票名稱", "秘密券商", "券商代號", "股價", "買超(%)", "新上榜"), "股票代號") { request ->
            mysteryBrokers().filter { request.ids == null || it[0] in request.ids }
        },
        26786143L to DtnoTable(listOf("代號", "相關個股"), "代號") { _ ->
            data.json("raw_materials.json")?.asJsonArray?.map { it.asJsonObject }?.map { material ->
                listOf(material.get("id").asString, material.getAsJsonArray("stockIds").joinToString(",") { it.asString })
            }.orEmpty()
        },
        28407571L to DtnoTable(listOf("代號", "日期", "報酬率(%)"), "代號", "日期") { request -> indexReturns(request.base) },
        // Market of each stock, day-trading lists, emerging stocks, and stock events
        24366262L to DtnoTable(listOf("股票代號", "市場別"), "股票代號") { request ->
            stocksOf(request).map { listOf(it.id, if (it.market == "TPEx") "上櫃" else "上市") }
        },
        27913984L to dayTradingTable("available"),
        27913985L to dayTradingTable("suspended"),
        27913986L to dayTradingTable("unavailable"),
        29174901L to DtnoTable(listOf("股票代號", "股票名稱"), "股票代號") { request ->
            stocksOf(request).filter { it.market == "emerging" }.map { listOf(it.id, it.name) }
        },
        24414532L to DtnoTable(listOf("股票代號", "事件", "日期"), "股票代號", "日期") { request ->
            val listed = data.json("stock_events.json")?.asJsonArray?.map { it.asJsonArray }?.map { event -> event.map { it.asString } }.orEmpty()
            val dividends = data.json("market/dividends.json")?.asJsonObject?.entrySet()?.flatMap { (id, entries) ->
                entries.asJsonArray.map { listOf(id, "除息", it.asJsonArray[0].asString) }
            }.orEmpty()
            (listed + dividends).filter { request.ids == null || it[0] in request.ids }
        },
        // Industries
        28259695L to DtnoTable(
            listOf(
                "代號", "名稱", "累計營收億元", "成份股", "指數說明", "股本(億)", "總市值(億)", "本益比", "預估本益比", "毛利率",
                "營業利益率", "稅後純益率", "ROE"
            ),
            "代號"
        ) { request -> industriesOf(request, withDivisions = true).map(::industryBasicInformation) },
        50492352L to DtnoTable(listOf("代號", "年月", "公告日"), "代號", "年月", Period.MONTH) { request ->
            industriesOf(request, withAggregate = true).flatMap { industry ->
                figures.industryRevenueMonths(industry).map { listOf(industry.id, it.month, it.announceDate) }
            }
        },
        28259703L to DtnoTable(
            listOf(
                "代號", "名稱", "日期", "收盤價", "漲幅(%)", "成交值比重(%)", "成交值比重增減", "營收年月", "單月營收億元", "累計營收億元",
                "月營收YOY%", "累計YOY%", "單月營收(百萬)最高值", "IFRS每股稅後盈餘(元)", "IFRS產業本益比(近四季)", "近20日收盤價漲幅",
                "成交張數", "近20日成交均量", "單月營收創歷史新高", "單月營收創N月新高"
            ),
            "代號", "日期", Period.MONTH
        ) { request -> industriesOf(request).flatMap(::industryFlash) },
        50525307L to DtnoTable(
            listOf("代號", "名稱", "成份股", "單月營收年成長(%)", "單月營收創N月新高", "單月營收創歷史新高", "年月"),
            "代號", "年月", Period.MONTH
        ) { request ->
            industriesOf(request, withDivisions = true).flatMap { industry ->
                val members = constituentIds(industry)
                figures.industryRevenueMonths(industry).map {
                    listOf(industry.id, industry.name, members, it.yoy.cell(), it.nMonthHigh.toString(), it.historyState, it.month)
                }
            }
        },
        50525252L to DtnoTable(listOf("股票代號", "股票名稱", "月營收YOY%", "年月"), "股票代號", "年月", Period.MONTH) { request ->
            companiesOf(request).flatMap { stock ->
                figures.revenueMonths(stock.id).map { listOf(stock.id, stock.name, it.yoy.cell(), it.month) }
            }
        },
        48251459L to DtnoTable(listOf("代號", "名稱", "收盤價", "日期"), "代號", "日期") { request ->
            industriesOf(request, withDivisions = true).flatMap { industry ->
                figures.tradingDays.map { day -> listOf(industry.id, industry.name, figures.industryIndex(industry, day).cell(), day) }
            }
        },
        28259724L to DtnoTable(
            listOf(
                "代號", "年月", "單月營收創N月新高", "單月營收創歷史新高", "單月營收億元", "月營收MOM%", "月營收YOY%", "累計YOY%", "收盤價",
                "單月營收(3期)", "單月營收(6期)", "單月營收(12期)"
            ),
            "代號", "年月", Period.MONTH
        ) { request ->
            industriesOf(request).flatMap { industry ->
                figures.industryRevenueMonths(industry).map {
                    listOf(
                        industry.id, it.month, it.nMonthHigh.toString(), it.historyState, it.revenue.cell(), it.mom.cell(),
                        it.yoy.cell(), it.ytdYoy.cell(), figures.industryMonthIndex(industry, it.month).cell(),
                        it.average3.cell(), it.average6.cell(), it.average12.cell()
                    )
                }
            }
        },
        // Price to sales ratio of a company and of an industry, per month
        49676256L to DtnoTable(psrColumns("股票代號"), "股票代號", "年月", Period.MONTH) { request ->
            companiesOf(request).flatMap { stock ->
                figures.revenueMonths(stock.id).map { month ->
                    val close = figures.monthClose(stock.id, month.month)
                    val value = close?.let { figures.marketValue(stock, it) }
                    listOf(stock.id, month.month, month.revenue.cell(), close.cell(), value.cell(), month.sum12.cell(), psr(value, month.sum12))
                }
            }
        },
        43472182L to DtnoTable(psrColumns("代號"), "代號", "年月", Period.MONTH) { request ->
            industriesOf(request).flatMap { industry ->
                val members = data.constituents(industry).filter { it.type == "stock" }
                figures.industryRevenueMonths(industry).map { month ->
                    val value = members.sumOf { stock -> figures.monthClose(stock.id, month.month)?.let { figures.marketValue(stock, it) } ?: 0.0 }
                    listOf(
                        industry.id, month.month, month.revenue.cell(), figures.industryMonthIndex(industry, month.month).cell(),
                        value.cell(), month.sum12.cell(), psr(value, month.sum12)
                    )
                }
            }
        },
        47744165L to DtnoTable(
            listOf(
                "股票代號", "股票名稱", "創新高", "創N月高", "單月YoY％", "累計YoY％", "近12月YoY%", "近3月YoY%", "月變動MoM%",
                "單月營收(億)", "累計營收(億)", "近12月營收(億)", "近3月營收(億)", "營收連N月增", "YoY連N月增", "累計YoY連N月增",
                "細產業別", "年月"
            ),
            "股票代號", "年月", Period.MONTH
        ) { request ->
            companiesOf(request).flatMap { stock ->
                figures.revenueMonths(stock.id).map {
                    listOf(
                        stock.id, stock.name, it.historyState, it.nMonthHigh.toString(), it.yoy.cell(), it.ytdYoy.cell(),
                        it.yoy12.cell(), it.yoy3.cell(), it.mom.cell(), it.revenue.cell(), it.ytd.cell(), it.sum12.cell(),
                        it.sum3.cell(), it.growingMonths.toString(), it.yoyGrowingMonths.toString(),
                        it.ytdYoyGrowingMonths.toString(), stock.industryDivisionName, it.month
                    )
                }
            }
        },
        // Estimated revenue of a company per month, and of every company for the latest months
        53250018L to DtnoTable(listOf("股票代號", "年月", "預估營收(億)", "單月營收億元", "月收盤價"), "股票代號", "年月", Period.MONTH) { request ->
            companiesOf(request).flatMap { stock ->
                estimates(stock.id).map { (month, estimate) ->
                    val real = figures.revenueMonths(stock.id).firstOrNull { it.month == month }?.revenue
                    val close = figures.monthClose(stock.id, month) ?: data.daily(stock.id).lastOrNull { it.date.startsWith(month) }?.close
                    listOf(stock.id, month, estimate.cell(), real.cell(), close.cell())
                }
            }
        },
        53842165L to DtnoTable(
            listOf(
                "stockId", "stockName", "estimatedRevenueLatest", "estimatedRevenueThisMonth", "estimatedRevenueLastMonth",
                "estimatedRevenueLastLastMonth"
            ),
            "stockId"
        ) { request ->
            companiesOf(request).mapNotNull { stock ->
                val values = estimates(stock.id).map { it.second }
                if (values.size < 4) return@mapNotNull null
                listOf(stock.id, stock.name) + values.takeLast(4).reversed().map { it.cell() }
            }
        }
    )

    private fun dayTradingTable(state: String) = DtnoTable(listOf("股票代號"), "股票代號") { request ->
        stocksOf(request).filter { it.dayTrading == state }.map { listOf(it.id) }
    }

    private fun psrColumns(id: String) = listOf(id, "年月", "單月營收億元", "收盤價", "總市值(億)", "近12月營收合計(億)", "PSR")

    private fun psr(value: Double?, sales12: Double): String = if (value == null || sales12.isNaN() || sales12 == 0.0) "" else (value / sales12).cell()

    private fun macdTable(prefix: String, period: Period, closes: (String) -> List<Pair<String, Double>>): DtnoTable {
        val names = listOf("${prefix}DIF", "${prefix}MACD", "${prefix}DIF-${prefix}MACD")
        val columns = listOf("股票代號", "日期") + names.map { "$it(非還原)" } + names.map { "$it(還原)" }
        return DtnoTable(columns, "股票代號", "日期", period) { request ->
            stocksOf(request).flatMap { stock ->
                val series = closes(stock.id)
                val plain = macd(series.map { it.second })
                val adjusted = macd(adjustedCloses(stock.id, series))
                series.indices.map { i -> listOf(stock.id, series[i].first) + plain[i] + adjusted[i] }
            }
        }
    }

    /** DIF, MACD and their difference for each close. */
    private fun macd(values: List<Double>): List<List<String>> {
        val dif = ema(values, 12).zip(ema(values, 26)) { fast, slow -> fast - slow }
        val macd = ema(dif, 9)
        return values.indices.map { i -> listOf(dif[i].cell(), macd[i].cell(), (dif[i] - macd[i]).cell()) }
    }

    /**
     * Closes adjusted (還原) for the cash dividends of market/dividends.json: every close before an
     * ex-dividend date is scaled by (1 - cash / the close of the day before that date).
     */
    private fun adjustedCloses(stockId: String, series: List<Pair<String, Double>>): List<Double> {
        val bars = data.daily(stockId)
        val factors = data.json("market/dividends.json")?.asJsonObject?.getAsJsonArray(stockId)?.mapNotNull { entry ->
            val (date, cash) = entry.asJsonArray.let { it[0].asString to it[1].asDouble }
            bars.lastOrNull { it.date < date }?.let { date to 1 - cash / it.close }
        }.orEmpty()
        return series.map { (date, close) -> factors.filter { date < it.first }.fold(close) { value, factor -> value * factor.second } }
    }

    private fun weekOf(date: String): String {
        val calendar = Calendar.getInstance(Locale.US).apply {
            clear()
            set(date.take(4).toInt(), date.substring(4, 6).toInt() - 1, date.substring(6, 8).toInt())
            add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
        }
        return String.format(Locale.US, "%04d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    private fun basicInformation(stock: MarketData.Stock): List<String>? {
        val bars = data.daily(stock.id)
        val last = bars.lastOrNull() ?: return null
        val industry = data.industry(stock.industryId)
        val close = last.close
        fun average(days: Int) = bars.takeLast(days).map { it.close }.average()
        val ma5 = average(5)
        val ma20 = average(20)
        val ma60 = average(60)
        val maStatus = when {
            ma5 > ma20 && ma20 > ma60 -> "1"
            ma5 < ma20 && ma20 < ma60 -> "-1"
            else -> "0"
        }
        val year = bars.filter { it.date > (last.date.take(4).toInt() - 1).toString() + last.date.drop(4) }
        val threeYears = data.revenue(stock.id).takeLast(36).map { it.close }
        fun ratio(value: Double) = if (value == 0.0) "" else (close / value).cell()
        return listOf(
            stock.id, stock.industryId, industry?.name.orEmpty(), stock.industryDivisionId, stock.industryDivisionName,
            stock.businessScope, stock.capital.cell(), figures.marketValue(stock, close).cell(),
            (last.date.take(4).toInt() - stock.listedYear).toString(), ratio(stock.eps), ratio(stock.estimatedEps),
            ratio(stock.bookValuePerShare), stock.roe.cell(), (stock.dividend / close * 100).cell(), maStatus,
            year.maxOf { it.high }.cell(), maxOf(year.maxOf { it.high }, threeYears.maxOrNull() ?: 0.0).cell(),
            year.minOf { it.low }.cell(), minOf(year.minOf { it.low }, threeYears.minOrNull() ?: Double.MAX_VALUE).cell(),
            if (stock.market == "TPEx") "2" else "1"
        )
    }

    private fun splitPriceVolume(stockId: String): List<List<String>> {
        val minutes = data.minute(stockId).associateBy { it.date }
        return data.daily(stockId).flatMap { bar ->
            val lots = LinkedHashMap<Double, Long>()
            val intraday = minutes[bar.date]
            if (intraday != null) {
                intraday.bars.forEach { lots[it.close] = (lots[it.close] ?: 0L) + it.volume }
            } else {
                // Without intraday bars the day's lots are spread evenly over open, high, low and close.
                listOf(bar.open, bar.high, bar.low, bar.close).forEach { lots[it] = (lots[it] ?: 0L) + bar.volume / 4 }
            }
            lots.entries.sortedBy { it.key }.map { listOf(stockId, bar.date, it.key.cell(), it.value.toString()) }
        }
    }

    private fun revenueFlash(stock: MarketData.Stock): List<List<String>> {
        val bars = data.daily(stock.id)
        val industry = data.industry(stock.industryId)?.name.orEmpty()
        return figures.revenueMonths(stock.id).map { month ->
            val index = figures.dayIndex(stock.id, month.announceDate)
            val bar = bars.getOrNull(index)
            val volume20 = if (index >= 19) bars.subList(index - 19, index + 1).map { it.volume.toDouble() }.average() else Double.NaN
            val change20 = if (index >= 20) growth(bar?.close, bars[index - 20].close) else Double.NaN
            val monthBars = bars.filter { it.date.startsWith(month.month) }
            listOf(
                stock.id, stock.name, industry, month.month, month.announceDate, month.nMonthHigh.toString(), month.historyState,
                month.revenue.cell(), month.ytd.cell(), month.mom.cell(), month.yoy.cell(), month.ytdYoy.cell(), change20.cell(),
                bar?.volume?.toString().orEmpty(), growth(bar?.volume?.toDouble(), volume20).cell(), stock.eps.cell(),
                bar?.let { if (stock.eps == 0.0) null else it.close / stock.eps }.cell(),
                if (monthBars.isEmpty()) "" else monthBars.map { it.close }.average().cell(), month.yoy12.cell(), month.sum12.cell()
            )
        }
    }

    private fun stockNames(groups: String?): List<List<String>> {
        fun attributes(stock: MarketData.Stock): Map<String, String> = when (stock.type) {
            "etf" -> mapOf("所屬ID" to "5")
            "etn" -> mapOf("所屬ID" to "2135")
            else -> mapOf("上市上櫃" to if (stock.market == "TPEx") "2" else "1")
        }
        val definitions = groups.orEmpty().split(';').mapNotNull { group ->
            val parts = group.split('|')
            val condition = Regex("""(.+)='(.*)'""").matchEntire(parts.getOrNull(3)?.trim().orEmpty()) ?: return@mapNotNull null
            Triple(parts[0].trim(), condition.groupValues[1].trim(), condition.groupValues[2])
        }
        return definitions.flatMap { (key, column, value) ->
            data.stocks.filter { attributes(it)[column] == value }.map { listOf(it.id, it.name, key) }
        }
    }

    private fun mysteryBrokers(): List<List<String>> {
        val brokers = data.json("brokers.json")?.asJsonObject ?: return emptyList()
        val date = brokers.get("date").asString
        return brokers.getAsJsonArray("records").map { it.asJsonArray }.mapNotNull { record ->
            val stock = data.stock(record[0].asString) ?: return@mapNotNull null
            val bars = data.daily(stock.id)
            val bar = bars.getOrNull(figures.dayIndex(stock.id, date)) ?: return@mapNotNull null
            listOf(stock.id, stock.name, record[2].asString, record[1].asString, bar.close.cell(), record[3].asDouble.cell(), if (record[4].asBoolean) "1" else "0")
        }
    }

    /** Each day's return of each index of indices.json against the day before, from the base date "X=yyyyMMdd" on. */
    private fun indexReturns(base: String?): List<List<String>> {
        val since = base?.substringAfter("X=", "")?.take(8).orEmpty()
        return data.json("indices.json")?.asJsonArray?.map { it.asJsonObject }?.flatMap { index ->
            data.daily(index.get("trackStockId").asString).zipWithNext().filter { it.second.date >= since }
                .map { (before, day) -> listOf(index.get("id").asString, day.date, growth(day.close, before.close).cell()) }
        }.orEmpty()
    }

    private fun constituentIds(industry: MarketData.Industry) = data.constituents(industry).joinToString("、") { it.id }

    private fun industryBasicInformation(industry: MarketData.Industry): List<String> {
        val members = data.constituents(industry)
        val closes = members.associateWith { data.daily(it.id).lastOrNull()?.close ?: 0.0 }
        val value = members.sumOf { figures.marketValue(it, closes.getValue(it)) }
        val earnings = members.sumOf { it.eps * it.capital / 10 }
        val estimated = members.sumOf { it.estimatedEps * it.capital / 10 }
        return listOf(
            industry.id, industry.name, figures.industryRevenueMonths(industry).lastOrNull()?.ytd.cell(), constituentIds(industry),
            industry.description, members.sumOf { it.capital }.cell(), value.cell(),
            (if (earnings == 0.0) null else value / earnings).cell(), (if (estimated == 0.0) null else value / estimated).cell(),
            industry.grossMargin.cell(), industry.operatingMargin.cell(), industry.netMargin.cell(), industry.roe.cell()
        )
    }

    private fun industryFlash(industry: MarketData.Industry): List<List<String>> {
        val members = data.constituents(industry)
        val capital = members.sumOf { it.capital }
        return figures.industryRevenueMonths(industry).map { month ->
            val day = figures.latestTradingDay(month.announceDate)
            val previous = day?.let(figures::previousTradingDay)
            val index = day?.let { figures.industryIndex(industry, it) }
            val share = day?.let { figures.tradedValue(members, it) / figures.tradedValue(data.stocks, it) * 100 }
            val previousShare = previous?.let { figures.tradedValue(members, it) / figures.tradedValue(data.stocks, it) * 100 }
            val days = day?.let { d -> figures.tradingDays.filter { it <= d }.takeLast(21) }.orEmpty()
            val lots = days.map { d -> members.sumOf { stock -> data.daily(stock.id).firstOrNull { it.date == d }?.volume ?: 0L } }
            val value = day?.let { d -> members.sumOf { stock -> data.daily(stock.id).getOrNull(figures.dayIndex(stock.id, d))?.let { figures.marketValue(stock, it.close) } ?: 0.0 } }
            val earnings = members.sumOf { it.eps * it.capital / 10 }
            listOf(
                industry.id, industry.name, month.month, index.cell(),
                growth(index, previous?.let { figures.industryIndex(industry, it) }).cell(), share.cell(),
                (if (share == null || previousShare == null) null else share - previousShare).cell(), month.month,
                month.revenue.cell(), month.ytd.cell(), month.yoy.cell(), month.ytdYoy.cell(), (month.highest * 100).cell(),
                (if (capital == 0.0) null else members.sumOf { it.eps * it.capital } / capital).cell(),
                (if (value == null || earnings == 0.0) null else value / earnings).cell(),
                (if (days.size < 21) null else growth(index, figures.industryIndex(industry, days.first()))).cell(),
                lots.lastOrNull()?.toString().orEmpty(), (if (lots.size < 21) null else lots.drop(1).average()).cell(),
                month.historyState, month.nMonthHigh.toString()
            )
        }
    }

    /**
     * Estimated revenue per month: the revenue of the month a year before grown by the average
     * growth of the three months before; the last entry is the month after the latest announced.
     */
    private fun estimates(stockId: String): List<Pair<String, Double>> {
        val months = figures.revenueMonths(stockId)
        val result = ArrayList<Pair<String, Double>>()
        for (i in 15..months.size) {
            val growthBefore = (i - 3 until i).map { months[it].yoy }.average()
            val month = months.getOrNull(i)?.month ?: nextMonth(months[i - 1].month)
            result += month to months[i - 12].revenue * (1 + growthBefore / 100)
        }
        return result
    }

    private fun nextMonth(month: String): String {
        val year = month.take(4).toInt()
        val value = month.drop(4).toInt()
        return if (value == 12) String.format(Locale.US, "%04d01", year + 1) else String.format(Locale.US, "%04d%02d", year, value + 1)
    }
}
