package com.privovio.mobilebackend

import com.privovio.mobilebackend.StandInServer.APP_ID
import com.privovio.mobilebackend.StandInServer.GUID
import com.privovio.mobilebackend.StandInServer.TOKEN
import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.getIndexTickInfo
import com.privovio.mobilebackend.mobileservice.getOriginalDayKData
import com.privovio.mobilebackend.mobileservice.getStockInstantData
import com.privovio.mobilebackend.mobileservice.model.PictureType
import com.privovio.mobilebackend.valuek.variable.AskTickInfo
import com.privovio.stubdata.MarketData
import com.privovio.stubdata.StubData
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app's MobileService calls, as its repositories make them, answered by the stand-in server
 * from stubs/data (the session day is complete: the clock is after the close).
 */
class MobileServiceTest {
    private val service: MobileService = StandInServer.create()
    private val data = MarketData.default
    private val days = data.daily("2330")
    private val sessionMinutes = data.minute("2330").first { it.date == days.last().date }.bars

    @Test
    fun dayKDataIsTheRecordedHistoryNewestFirstWithTodayFromItsMinutes() {
        val bars = service.getOriginalDayKData(GUID, TOKEN, APP_ID, "2330", 5).blockingGet()

        assertEquals(days.takeLast(5).reversed().map { it.date }, bars.map { it.date })
        days.takeLast(5).dropLast(1).reversed().zip(bars.drop(1)).forEach { (day, bar) ->
            assertEquals(day.open, bar.openPrice!!.toDouble(), 0.0)
            assertEquals(day.high, bar.highestPrice!!.toDouble(), 0.0)
            assertEquals(day.low, bar.lowestPrice!!.toDouble(), 0.0)
            assertEquals(day.close, bar.closingPrice!!.toDouble(), 0.0)
            assertEquals(day.volume, bar.totalVolume!!.toLong())
        }
        assertEquals(sessionMinutes.last().close, bars[0].closingPrice!!.toDouble(), 0.0)
        assertEquals(sessionMinutes.sumOf { it.volume }, bars[0].totalVolume!!.toLong())
        assertEquals(bars[0].closingPrice!!.toDouble() - days[days.size - 2].close, bars[0].priceChange!!.toDouble(), 1e-6)
    }

    @Test
    fun instantDataOfAnAskedStockCarriesTheDayAndItsMinuteChart() {
        val response = service.getStockInstantData(GUID, TOKEN, APP_ID, AskTickInfo("2330")).blockingGet()

        assertTrue(response.isSuccess)
        assertEquals(0, response.responseCode)
        assertEquals("2330", response.commkey)
        assertTrue(response.isCloseMarket)
        assertEquals(sessionMinutes.last().close, response.closePrice, 0.0)
        assertEquals(days[days.size - 2].close, response.refPrice, 0.0)
        assertEquals(sessionMinutes.sumOf { it.volume }, response.totalQty)
        assertEquals(sessionMinutes.size, response.chartData.size)
        assertEquals(response.totalQty, response.groupedPriceVolumeData.sumOf { it.totalVolume })
        assertTrue(response.buyPr1 < response.sellPr1)
    }

    @Test
    fun dealPagesContinueWithOlderDealsFromTheReturnedTimeCode() {
        val first = service.getDealDetail(GUID, TOKEN, APP_ID, "2330", 0, 50).blockingGet()
        val more = service.getDealDetail(GUID, TOKEN, APP_ID, "2330", first.timeCode, 100).blockingGet()

        assertEquals(50, first.dealInfoSet.size)
        assertEquals(sessionMinutes.sumOf { it.volume }, first.dealInfoSet.first().totalQty)
        assertEquals(first.dealInfoSet.sortedByDescending { it.totalQty }, first.dealInfoSet)
        assertTrue(more.dealInfoSet.isNotEmpty())
        assertTrue(more.dealInfoSet.maxOf { it.totalQty } < first.dealInfoSet.minOf { it.totalQty })
    }

    @Test
    fun industryIndexTickCountsItsMembers() {
        val response = service.getIndexTickInfo(GUID, TOKEN, APP_ID, listOf("C11024"), listOf(0)).blockingGet()

        assertTrue(response.isSuccess)
        assertFalse(response.isTimeout)
        val tick = response.tickInfoSet.single()
        assertEquals("C11024", tick.commkey)
        assertEquals(270, tick.chartData.size)
        val members = data.stocks.count { it.industryId == "C11024" }
        assertTrue(tick.upQty + tick.downQty in 1..members)
        assertTrue(tick.lowPr <= tick.salePr && tick.salePr <= tick.highPr)
    }

    @Test
    fun newsListPagesThroughTheStocksNewsNewestFirst() {
        val tagged = StubData.json("market/news.json")!!.asJsonArray.map { it.asJsonObject }
            .filter { item -> item["tags"].asJsonArray.any { it.asString == "2330" } }
            .map { it["id"].asLong }.sortedDescending()

        val first = service.getOceanNewsList(GUID, TOKEN, APP_ID, 0, 2, "2330", "1_2330|台積電,2,4_1", "2026/12/15", 240, 1).blockingGet()
        val rest = service.getOceanNewsList(GUID, TOKEN, APP_ID, first.news.last().articleId, 20, "2330", "", "2026/12/15", 240, 1).blockingGet()

        assertEquals(tagged.take(2), first.news.map { it.articleId })
        assertEquals(tagged.drop(2), rest.news.map { it.articleId })
        assertTrue(first.news.all { "2330" in it.tags.split(",") && it.newsTime > 0 })
    }

    @Test
    fun stockPictureOfTheAskedTypeDownloadsAsPng() {
        val picture = service.getStockPicture(GUID, TOKEN, "2330", PictureType.DAILY_K_CHART, APP_ID).blockingGet()
        val folder = Files.createTempDirectory("pictures").toFile()

        val file = StandInServer.create<DownloadService>().downloadToFolder(folder, picture.image).blockingGet()

        assertTrue(picture.image.endsWith("/2330/2.png"))
        assertEquals("2.png", file.name)
        assertEquals(listOf(0x89, 'P'.code, 'N'.code, 'G'.code), file.readBytes().take(4).map { it.toInt() and 0xFF })
        folder.deleteRecursively()
    }
}
