// Stand-in for the HTTP endpoints of the app's own servers (MobileService, DataService, trial,
// related stocks, pictures, news pages, access-link login): routes each request to an answer
// computed from stubs/data (through MarketData and Session) and the request's parameters.
@file:Suppress("MISSING_DEPENDENCY_SUPERCLASS")

package com.privovio.stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Random
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

internal object Routes {
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    /** A long poll with nothing new waits this long, then answers "timeout". */
    private const val LONG_POLL_SECONDS = 15L
    private const val TIMEOUT_CODE = 100003

    private val accessTokens = ConcurrentHashMap<String, String>()
    private val newsClicks = ConcurrentHashMap<Long, Int>()

    private class Call(val request: RecordedRequest, val url: HttpUrl) {
        private val query = url.queryParameterNames.associateBy { it.lowercase() }

        /** A query parameter, its name matched case-insensitively. */
        operator fun get(name: String): String? = query[name.lowercase()]?.let { url.queryParameter(it) }
        fun int(name: String, default: Int = 0) = get(name)?.toIntOrNull() ?: default
        fun long(name: String, default: Long = 0) = get(name)?.toLongOrNull() ?: default
        val base: String get() = url.newBuilder().encodedPath("/").query(null).build().toString()
    }

    fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val call = Call(request, url)
        val path = url.encodedPath.lowercase()
        val action = call["action"]?.lowercase()
        return try {
            when {
                path == "/websocket" -> MarketSocket.upgrade()
                path == "/mobileservice/ashx/logincheck/logincheck.ashx" && action == "getmemberbonus" -> memberBonus(call)
                path == "/mobileservice/ashx/systemcheck.ashx" && action == "getconfig" -> config(call)
                path == "/mobileservice/ashx/instanttrading/instanttrading.ashx" -> when (action) {
                    "getdealdetail" -> dealDetail(call)
                    "getindextickinfo" -> indexTickInfo(call)
                    "getstockinstantdata" -> stockInstantData(call)
                    "getstocksinindex" -> stocksInIndex(call)
                    else -> notFound()
                }
                path == "/mobileservice/ashx/instanttrading/internationaltrading.ashx" && action == "getinternationalticks" -> internationalTicks(call)
                path == "/mobileservice/ashx/getdtnodata.ashx" && action == "getdtnodata" -> json(Dtno.table(call.long("DtNo"), call["ParamStr"] ?: ""))
                path == "/mobileservice/ashx/accesstoken.ashx" && action == "getaccesstoken" -> accessToken(call)
                path == "/mobileservice/ashx/stocknews/stocknews.ashx" && action == "getstockrssarticleswithfiltertype" -> newsList(call)
                path == "/mobileservice/ashx/stocknews/stocknews.ashx" && action == "addrssarticleclickcount" -> newsClick(call)
                path == "/mobileservice/ashx/mobilecode.ashx" && action == "getstockpicture" -> stockPicture(call)
                path == "/mobileservice/ashx/trial/trial.ashx" && action == "getremainingtimes" -> json(0)
                // The trial server refuses every trial.
                path == "/mobileservice/ashx/trial/trial.ashx" && action == "usetrial" -> json(false)
                path.startsWith("/dataservice/api/fundid/") -> json(Dtno.fund(path.substringAfterLast('/').toIntOrNull() ?: -1, call["param"] ?: ""))
                path == "/relatedstock/api/relatedstock/getrelatedstocklist" && request.method == "POST" -> relatedStocks(call)
                path.startsWith("/additionalinformationrevisit/api/") && request.method == "POST" -> revisit(call)
                path == "/datasite/ashx/accesstokenlogin/accesstokenlogin.ashx" && action == "login" -> accessLogin(call)
                path.startsWith("/news/") -> newsPage(path.removePrefix("/news/").toLongOrNull())
                path.startsWith("/picture/") -> picture(path.removePrefix("/picture/"))
                path.startsWith("/realtimechart/") -> png(Picture.render(url.pathSegments.last().removeSuffix(".png"), 1))
                path.startsWith("/stocktag/") -> png(Picture.tag(url.pathSegments.last().removeSuffix(".png")))
                // The customer-service chat is not rebuilt: its address opens a plain page.
                path == "/crm/livechat" -> html("<h1>客服</h1><p>${if (call["paid"] == "true") "付費會員" else "一般會員"}</p>")
                call["protocal"] != null -> html("<h1>${escape(url.encodedPath)}</h1>")
                else -> notFound()
            }
        } catch (error: IllegalArgumentException) {
            json(mapOf("Error" to mapOf("Code" to 400, "Message" to (error.message ?: "bad request"))))
        }
    }

    private fun memberBonus(call: Call): MockResponse {
        val members = Market.bonus["members"]?.asJsonObject
        val value = members?.get(call["Guid"] ?: "")?.asInt ?: Market.bonus["default"]?.asInt ?: 0
        return json(mapOf("Bonus" to value))
    }

    /** An update is needed (ResponseCode 2) when the asked version is below config's minVersion. */
    private fun config(call: Call): MockResponse {
        val config = Market.config
        val minVersion = config["minVersion"]?.asString ?: "0"
        val outdated = compareVersions(call["Version"] ?: "0", minVersion) < 0
        return json(
            mapOf(
                "ServerUrl" to call.base, "VipServerUrl" to call.base, "IsSuccess" to true,
                "IsUnderReview" to (config["isUnderReview"]?.asBoolean ?: false),
                "ResponseCode" to if (outdated) 2 else 0,
                "AppStatus" to (config["appStatus"]?.asInt ?: 1),
                "ResponseMsg" to "", "StatusAnnouncement" to (config["announcement"]?.asString ?: "")
            )
        )
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = (x.getOrNull(i) ?: 0).compareTo(y.getOrNull(i) ?: 0)
            if (c != 0) return c
        }
        return 0
    }

    /** Deals newest first; TimeCode asks for deals older than that sequence number. */
    private fun dealDetail(call: Call): MockResponse {
        val session = Session.of(call["CommKey"] ?: "") ?: return json(mapOf("IsSuccess" to true, "DealInfoSet" to emptyList<Any>(), "TimeCode" to 0))
        val timeCode = call.int("TimeCode")
        val count = call.int("PerReturnCount", 50)
        val deals = session.dealsSoFar().filter { timeCode <= 0 || it.seq < timeCode }.takeLast(count).reversed()
        return json(
            mapOf(
                "IsSuccess" to true, "ResponseCode" to 0, "ResponseMsg" to "",
                "TimeCode" to (deals.lastOrNull()?.seq ?: timeCode),
                "DealInfoSet" to deals.map { dealJson(it) }
            )
        )
    }

    private fun dealJson(deal: Deal) = mapOf(
        "TickTime" to deal.time, "BuyPr" to deal.bid, "SellPr" to deal.ask, "TradePr" to deal.price,
        "TickQty" to deal.volume, "TotalQty" to deal.total, "BuyOrSell" to deal.side, "OrderPriceFlag" to 0
    )

    /**
     * Long poll: statusCode is the number of deals the client has; with nothing newer the answer
     * waits for the next minute while the market is open.
     */
    private fun stockInstantData(call: Call): MockResponse {
        val commKey = (call["commkey"] ?: "").split(",").first()
        val statusCode = (call["statusCodes"] ?: "").split(",").first().toIntOrNull() ?: 0
        val session = Session.of(commKey) ?: return json(mapOf("IsSuccess" to false, "ResponseCode" to 404, "ResponseMsg" to "no quote for $commKey"))
        StubServer.await(LONG_POLL_SECONDS) { session.isClosed || session.dealsSoFar().size > statusCode }
        val deals = session.dealsSoFar()
        val last = deals.lastOrNull()
        val fromMinute = deals.getOrNull(statusCode - 1)?.minute ?: 0
        val bar = session.bar()
        val reference = session.reference
        val close = last?.price ?: bar.close
        val book = orderBook(session, last)
        val answer = linkedMapOf<String, Any>(
            "IsSuccess" to true, "ResponseCode" to 0, "ResponseMsg" to "", "StatusCode" to deals.size,
            "PackageDataType" to 1, "Commkey" to commKey, "MarketTime" to (last?.time ?: session.timeOf(0)),
            "IsCloseMarket" to session.isClosed, "RefPrice" to reference,
            "LimitUp" to Market.limitUp(reference), "LimitDown" to Market.limitDown(reference),
            "PrevClose" to (Market.daily(commKey).lastOrNull { it.date < session.date }?.close ?: reference),
            "ClosePrice" to close, "PriceChange" to Market.r2(close - reference),
            "QuoteChange" to Market.r2((close - reference) / reference * 100),
            "OpenPrice" to bar.open, "CeilingPrice" to bar.high, "LowestPrice" to bar.low,
            "TickQty" to (last?.volume ?: 0), "TotalQty" to (last?.total ?: 0),
            "BidQty" to deals.filter { it.side == 0 }.sumOf { it.volume },
            "AskQty" to deals.filter { it.side == 1 }.sumOf { it.volume },
            "AveragePrice" to average(deals),
            "ChartData" to chartData(session, fromMinute),
            "InvestorChartData" to (fromMinute until session.minutes).map { mapOf("Time" to session.timeOf(it)) },
            "GroupedPriceVolumeData" to deals.groupBy { it.price }.toSortedMap(reverseOrder()).map { (price, list) ->
                mapOf(
                    "BidQty" to list.filter { it.side == 0 }.sumOf { it.volume }, "AskQty" to list.filter { it.side == 1 }.sumOf { it.volume },
                    "Price" to price, "TotalVolume" to list.sumOf { it.volume }
                )
            },
            "BuyOrSell" to (last?.side ?: 2), "OrderPriceFlag" to 0
        )
        answer.putAll(book)
        return json(answer)
    }

    /** 五檔: levels one tick apart from the last deal's bid and ask, sizes drawn per minute. */
    private fun orderBook(session: Session, last: Deal?): Map<String, Any> {
        val random = Random((session.id + session.minutes).hashCode().toLong())
        val dayVolume = session.volumes.sum()
        val unit = maxOf(1L, dayVolume / 3000)
        val book = LinkedHashMap<String, Any>()
        var bid = last?.bid ?: session.reference
        var ask = last?.ask ?: session.reference
        for (level in 1..5) {
            book["BuyPr$level"] = bid
            book["BuyQty$level"] = unit * (1 + random.nextInt(10))
            book["SellPr$level"] = ask
            book["SellQty$level"] = unit * (1 + random.nextInt(10))
            bid = Market.r2(bid - Market.tick(bid - 0.001))
            ask = Market.r2(ask + Market.tick(ask))
        }
        return book
    }

    private fun average(deals: List<Deal>): Double {
        val volume = deals.sumOf { it.volume }
        return if (volume == 0L) 0.0 else Market.r2(deals.sumOf { it.price * it.volume } / volume)
    }

    /** One point a minute from [fromMinute] to the session clock. */
    private fun chartData(session: Session, fromMinute: Int): List<Map<String, Any>> {
        var volume = 0L
        var amount = 0.0
        return (0 until session.minutes).mapNotNull { m ->
            volume += session.volumes[m]
            amount += session.prices[m] * session.volumes[m]
            if (m < fromMinute) return@mapNotNull null
            val open = if (m == 0) session.prices[0] else session.prices[m - 1]
            mapOf(
                "ClosePrice" to session.prices[m], "OpenPrice" to open,
                "HighestPrice" to maxOf(open, session.prices[m]), "LowestPrice" to minOf(open, session.prices[m]),
                "AveragePrice" to if (volume == 0L) session.prices[m] else Market.r2(amount / volume),
                "Time" to session.timeOf(m), "Volumn" to session.volumes[m]
            )
        }
    }

    /** Long poll over indices; statusCode is the number of minutes the client has. */
    private fun indexTickInfo(call: Call): MockResponse {
        val keys = (call["commkeys"] ?: "").split(",").filter { it.isNotEmpty() }
        val codes = (call["statusCodes"] ?: "").split(",").map { it.toIntOrNull() ?: 0 }
        val sessions = keys.map { Session.of(it) }
        val fresh = StubServer.await(LONG_POLL_SECONDS) {
            sessions.withIndex().any { (i, s) -> s != null && s.minutes > codes.getOrElse(i) { 0 } }
        }
        if (!fresh) return json(mapOf("IsSuccess" to true, "ResponseCode" to TIMEOUT_CODE, "ResponseMsg" to "timeout", "TickInfoSet" to emptyList<Any>()))
        val sets = keys.mapIndexedNotNull { i, key ->
            val session = sessions[i] ?: return@mapIndexedNotNull null
            val from = codes.getOrElse(i) { 0 }.coerceIn(0, session.minutes - 1)
            val bar = session.bar()
            val members = Market.index(key)?.let { Market.constituents(it) } ?: emptyList()
            val memberSessions = members.mapNotNull { Session.of(it.id) }
            val moves = memberSessions.map { it.bar().close.compareTo(it.reference) }
            val memberDeals = memberSessions.flatMap { it.dealsSoFar() }
            mapOf(
                "Commkey" to key, "StatusCode" to session.minutes, "ChartData" to chartData(session, from),
                "HighPr" to bar.high, "LowPr" to bar.low, "OpenPr" to bar.open, "SalePr" to bar.close, "RefPr" to session.reference,
                "QuoteChange" to Market.r2((bar.close - session.reference) / session.reference * 100),
                "TotalVolume" to bar.volume.toLong(),
                "PreTotalVolume" to (Market.daily(key).lastOrNull { it.date < session.date }?.volume?.toLong() ?: 0L),
                "UpQty" to moves.count { it > 0 }, "DownQty" to moves.count { it < 0 },
                "CeilQty" to memberSessions.count { it.bar().close >= Market.limitUp(it.reference) },
                "FloorQty" to memberSessions.count { it.bar().close <= Market.limitDown(it.reference) },
                "TotalMarketBuySt" to memberDeals.filter { it.side == 1 }.sumOf { it.volume },
                "TotalMarketSellSt" to memberDeals.filter { it.side == 0 }.sumOf { it.volume },
                "TotalTurnover" to memberDeals.sumOf { it.price * it.volume * 1000 }.toLong(),
                "TickTime" to session.timeOf(session.minutes - 1)
            )
        }
        return json(mapOf("IsSuccess" to true, "ResponseCode" to 0, "ResponseMsg" to "", "IsMarketClosed" to (sessions.firstOrNull()?.isClosed ?: true), "TickInfoSet" to sets))
    }

    private fun internationalTicks(call: Call): MockResponse {
        val key = call["Commkey"] ?: ""
        val statusCode = call.int("statusCode")
        val session = Session.of(key) ?: return json(mapOf("IsSuccess" to false, "ResponseCode" to 404, "ResponseMsg" to "no quote for $key"))
        if (!StubServer.await(LONG_POLL_SECONDS) { session.minutes > statusCode }) {
            return json(mapOf("IsSuccess" to true, "ResponseCode" to TIMEOUT_CODE, "ResponseMsg" to "timeout"))
        }
        val bar = session.bar()
        return json(
            mapOf(
                "IsSuccess" to true, "ResponseCode" to 0, "ResponseMsg" to "", "StatusCode" to session.minutes,
                "OpenPrice" to bar.open, "SalePr" to bar.close, "CeilingPrice" to bar.high, "LowestPrice" to bar.low,
                "PriceChange" to Market.r2(bar.close - session.reference),
                "QuoteChange" to Market.r2((bar.close - session.reference) / session.reference * 100),
                "RefPr" to session.reference, "PrevClose" to session.reference, "TotalQty" to bar.volume.toLong(),
                "MarketTime" to session.timeOf(session.minutes - 1), "StartTime" to session.timeOf(0),
                "EndTime" to session.timeOf(Session.MINUTES - 1),
                "ChartData" to chartData(session, statusCode.coerceIn(0, session.minutes - 1))
            )
        )
    }

    private fun stocksInIndex(call: Call): MockResponse {
        val index = Market.index(call["Commkey"] ?: "")
        val stocks = index?.let { Market.constituents(it) } ?: emptyList()
        return json(mapOf("Stocks" to stocks.map { mapOf("Commkey" to it.id, "CommName" to it.name) }))
    }

    private fun accessToken(call: Call): MockResponse {
        val token = UUID.randomUUID().toString().replace("-", "")
        accessTokens[token] = call["guid"] ?: ""
        return json(mapOf("AccessToken" to token))
    }

    /** A token from getaccesstoken logs in once and forwards to the redirect address. */
    private fun accessLogin(call: Call): MockResponse {
        val token = call["accesstoken"] ?: ""
        val redirect = call["redirect"]
        if (accessTokens.remove(token) == null || redirect == null) return MockResponse().setResponseCode(401)
        return MockResponse().setResponseCode(302).setHeader("Location", redirect)
    }

    /**
     * News of a stock (all news when stockid is empty), newest first, older than baseArticleId when
     * given, within beforeDays before the session day (the stand-in's today).
     */
    private fun newsList(call: Call): MockResponse {
        val stockId = call["stockid"] ?: ""
        val baseId = call.long("baseArticleId")
        val size = call.int("fetchsize", 20)
        val beforeDays = call.long("beforeDays", 365)
        val end = Market.sessionDate.plusDays(1).atStartOfDay()
        val start = end.minusDays(beforeDays + 1)
        val list = Market.news.filter { item ->
            val time = newsTime(item)
            (stockId.isEmpty() || stockId in item.tags) && (baseId <= 0 || item.id < baseId) &&
                time.isBefore(end) && !time.isBefore(start)
        }.take(size)
        return json(mapOf("News" to list.map { item ->
            mapOf(
                "Id" to item.id, "Title" to item.title, "NewsTime" to newsTime(item).atZone(Session.ZONE).toEpochSecond(),
                "Url" to "${call.base}news/${item.id}", "ViewCount" to (newsClicks[item.id] ?: 0),
                "SourceName" to item.source, "Tags" to item.tags.joinToString(","),
                "RetweetCount" to 0, "LikeCount" to 0, "HasLiked" to false
            )
        }))
    }

    private fun newsTime(item: NewsItem): LocalDateTime =
        LocalDateTime.parse(item.time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))

    private fun newsClick(call: Call): MockResponse {
        val id = call.long("ArticleId")
        if (Market.news.none { it.id == id }) return MockResponse().setResponseCode(404)
        newsClicks.merge(id, 1, Int::plus)
        return MockResponse().setResponseCode(200)
    }

    private fun newsPage(id: Long?): MockResponse {
        val item = Market.news.firstOrNull { it.id == id } ?: return notFound()
        val paragraphs = item.body.split("\n").joinToString("") { "<p>${escape(it)}</p>" }
        return html("<h1>${escape(item.title)}</h1><p>${escape(item.source)} ${escape(item.time)}</p>$paragraphs")
    }

    private fun stockPicture(call: Call): MockResponse {
        val stockId = call["stockid"] ?: ""
        if (Market.daily(stockId).isEmpty()) return json(mapOf("Image" to ""))
        return json(mapOf("Image" to "${call.base}picture/$stockId/${call["picturetype"] ?: "2"}.png"))
    }

    private fun picture(rest: String): MockResponse {
        val stockId = rest.substringBefore('/')
        val type = rest.substringAfter('/').removeSuffix(".png").toIntOrNull() ?: return notFound()
        return png(Picture.render(stockId, type))
    }

    private fun png(bytes: ByteArray?): MockResponse =
        bytes?.let { MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(it)) } ?: notFound()

    private fun relatedStocks(call: Call): MockResponse {
        val body = JsonParser.parseString(call.request.body.readUtf8()).asJsonObject
        val stockId = body["StockId"]?.asString ?: ""
        val limit = body["Limit"]?.asInt ?: 5
        return json(mapOf("RelatedStocks" to Market.related(stockId, limit).map { (stock, score) ->
            mapOf("StockId" to stock.id, "StockName" to stock.name, "Score" to score)
        }))
    }

    /**
     * The additional-information revisit API: POST .../api/<GetAll|GetTarget|GetMultiple>/<type>,
     * .../GetOtherQuery/<request>/<response>, their GetPrevious* forms (the trading day before),
     * .../GetSignal/<type>; the body names "columns" (the answer's column order) and, as the call
     * needs, "keyNamePath" and "value", "channels", "processSteps" (order steps, SkipCount and
     * TakeCount, in turn). Answers the rows as arrays of text; an unknown type or query is a 404.
     */
    private fun revisit(call: Call): MockResponse {
        val segments = call.url.pathSegments.drop(2)
        val method = segments.firstOrNull()?.lowercase() ?: return notFound()
        val body = runCatching { JsonParser.parseString(call.request.body.readUtf8()).asJsonObject }.getOrNull() ?: com.google.gson.JsonObject()
        fun strings(name: String) = body[name]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        val columns = strings("columns")
        val keyNamePath = strings("keyNamePath")
        val value = body["value"]?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        val previous = method.startsWith("getprevious")
        val rows = when (method.removePrefix("get").removePrefix("previous")) {
            "all" -> AddInfo.rows(segments.getOrElse(1) { "" }, previous)?.let { AddInfo.select(it, columns, emptyList(), "") }
            "target" -> AddInfo.rows(segments.getOrElse(1) { "" }, previous)?.let { rows ->
                AddInfo.select(rows, columns, keyNamePath, value, latest = segments[1] in AddInfo.streamTypes)
            }
            "multiple" -> AddInfo.rows(segments.getOrElse(1) { "" }, previous)?.let { AddInfo.select(it, columns, keyNamePath, value) }
            "otherquery" -> AddInfo.otherQuery(segments.getOrElse(1) { "" }, segments.getOrElse(2) { "" }, value, previous)?.let { AddInfo.select(it, columns, emptyList(), "") }
            "signal" -> AddInfo.select(AddInfo.signals(strings("channels")), columns, emptyList(), "")
            else -> null
        } ?: return MockResponse().setResponseCode(404).setBody("unknown ${segments.joinToString("/")}")
        return json(applySteps(body["processSteps"], columns, rows))
    }

    /**
     * Applies the steps in turn: AscOrder and DescOrder ({"TargetPropertyNamePath":["MonthYOY"]}) sort
     * by the column of that property, rows without a number last; SkipCount and TakeCount
     * ({"Count":n}) drop or keep the first rows. Other steps leave the rows.
     */
    private fun applySteps(steps: com.google.gson.JsonElement?, columns: List<String>, rows: List<List<String>>): List<List<String>> {
        val list = when {
            steps == null || steps.isJsonNull -> return rows
            steps.isJsonArray -> steps.asJsonArray.flatMap { step ->
                if (step.isJsonObject) listOf(step.asJsonObject) else runCatching { JsonParser.parseString(step.asString) }.getOrNull()
                    ?.let { if (it.isJsonArray) it.asJsonArray.map { e -> e.asJsonObject } else listOf(it.asJsonObject) }.orEmpty()
            }
            else -> runCatching { JsonParser.parseString(steps.asString).asJsonArray.map { it.asJsonObject } }.getOrDefault(emptyList())
        }
        return list.fold(rows) { result, step ->
            val params = step["paramsJson"]?.asString?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
            fun count() = params?.get("Count")?.asInt
            fun column() = params?.get("TargetPropertyNamePath")?.asJsonArray?.lastOrNull()?.asString
                ?.let { columns.indexOf(AddInfo.PROPERTY_COLUMNS[it] ?: it) }?.takeIf { it >= 0 }
            when (step["type"]?.asString) {
                "TakeCount" -> count()?.let { result.take(it) } ?: result
                "SkipCount" -> count()?.let { result.drop(it) } ?: result
                "AscOrder" -> column()?.let { c -> result.sortedWith(compareBy(nullsLast()) { it[c].toDoubleOrNull() }) } ?: result
                "DescOrder" -> column()?.let { c -> result.sortedWith(compareBy(nullsLast(reverseOrder())) { it[c].toDoubleOrNull() }) } ?: result
                else -> result
            }
        }
    }

    private fun json(value: Any): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(value))

    private fun html(body: String): MockResponse =
        MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>$body</body></html>")

    private fun notFound() = MockResponse().setResponseCode(404)

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
