/*
 * Writes an event table to stock_events.json in a temporary folder and reads it through MarketData
 * and RealTimeAfterMarketWeb into StockEventRepositoryImpl with a memory cache.
 * StockEventUseCaseImpl is then asked for events with 5 days. Of the five rows, the expected map
 * keeps the two 2330 rows dated today and four days ahead plus the 6488 row two days ahead. The
 * rows at five days ahead and one day back do not appear.
 */
package com.privovio.publicfeature.stockevent

import com.google.gson.Gson
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.publicfeature.stockevent.repository.StockEventRepositoryImpl
import com.privovio.publicfeature.stockevent.usecase.StockEventUseCaseImpl
import com.privovio.publicfeature.stockevent.usecase.UseCaseStockEvent
import com.privovio.stubdata.MarketData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Stock events of the backend stand-in's event table, read as StockEventUseCaseDefinition wires them.
 */
class StockEventUseCaseImplTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The formatter and the calendar share the zone from getTaipeiTime. The day offset and the
     * printed date are therefore counted in that zone, not in the machine's default zone.
     */
    private fun daysFromToday(days: Int): String =
        SimpleDateFormat("yyyyMMdd", Locale.TAIWAN).apply { timeZone = getTaipeiTime().timeZone }
            .format(getTaipeiTime().apply { add(Calendar.DATE, days) }.time)

    @Test
    fun `events within the days from today are grouped by stock`() = runBlocking {
        folder.newFile("stock_events.json").writeText(
            """
            [
              ["2330", "除息", "${daysFromToday(0)}"],
              ["2330", "法說會", "${daysFromToday(4)}"],
              ["2330", "股東會", "${daysFromToday(5)}"],
              ["2454", "處置", "${daysFromToday(-1)}"],
              ["6488", "月營收公布", "${daysFromToday(2)}"]
            ]
            """.trimIndent()
        )
        val gson = Gson()
        val useCase = StockEventUseCaseImpl(
            StockEventRepositoryImpl(RealTimeAfterMarketWeb(MarketData(folder.root)), gson, MemoryLruCacheSource(gson))
        )

        // getOrThrow turns a failed Result into a test failure carrying its exception.
        val events = useCase.getData(5).getOrThrow()

        // Each stock's list becomes a set, so the assertion ignores order and repeats within a
        // stock.
        assertEquals(
            mapOf(
                "2330" to setOf(UseCaseStockEvent.ExcludeDividend, UseCaseStockEvent.InvestorConference),
                "6488" to setOf(UseCaseStockEvent.MonthlyRevenue)
            ),
            events.mapValues { (_, list) -> list.toSet() }
        )
    }
}
