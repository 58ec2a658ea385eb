package com.privovio.backend2

import com.google.gson.JsonParser
import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.stubdata.MarketData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules by which a dtno request picks rows, as the app's repositories send them. */
class DtnoQueryTest {

    private val web = RealTimeAfterMarketWeb(MarketData.default)

    private fun rows(dtno: Long, query: String, assign: String = "") = runBlocking {
        JsonParser.parseString(web.getDtno(dtno, query, assign, "", 0L).getOrThrow().toJsonArrayString()).asJsonArray.map { it.asJsonObject }
    }

    @Test
    fun assignIdAndRangeGiveTheStocksLatestMonthsNewestFirstWithTheirYearlyGrowth() {
        val result = rows(50307678, "AssignID=2330;MTPeriod=2;DTMode=0;DTRange=12;DTOrder=1;MajorTable=M009;")
        val revenue = MarketData.default.revenue("2330").associate { it.month to it.revenue!! }
        val months = result.map { it["年月"].asString }
        assertEquals(12, result.size)
        assertEquals(revenue.keys.sortedDescending().take(12), months)
        val latest = months.first()
        val yearBefore = (latest.take(4).toInt() - 1).toString() + latest.drop(4)
        assertEquals((revenue.getValue(latest) / revenue.getValue(yearBefore) - 1) * 100, result.first()["單月合併營收年成長(%)"].asString.toDouble(), 0.01)
    }

    @Test
    fun assignDateTakesTheLatestMonthNotAfterItAndOrderFieldsSortTheRows() {
        val latest = rows(47744165, "OrderFlds=9|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=20991231;")
        val older = rows(47744165, "OrderFlds=9|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=20240115;")
        assertEquals(setOf(MarketData.default.revenue("2330").last().month), latest.map { it["年月"].asString }.toSet())
        assertEquals(setOf("202401"), older.map { it["年月"].asString }.toSet())
        val revenues = latest.map { it["單月營收(億)"].asString.toDouble() }
        assertEquals(revenues.sortedDescending(), revenues)
        assertTrue(rows(47744165, "AssignDate=20000101;").isEmpty())
    }

    @Test
    fun rangeCountsTradingDaysNotRowsAndUnknownTablesAnswerAnEmptyArray() {
        val result = rows(8786343, "AssignID=2330;DTRange=3;DTOrder=1;DTMode=0;MajorTable=M001;MTPeriod=0;")
        val days = MarketData.default.daily("2330").map { it.date }.takeLast(3).toSet()
        assertEquals(days, result.map { it["日期"].asString }.toSet())
        assertTrue(result.size > 3)
        assertEquals("[]", runBlocking { web.getDtno(1L, "AssignID=2330;", "", "", 0L).getOrThrow().toJsonArrayString() })
    }
}
