/*
 * Writes three stocks with a market and a day-trading state into a temporary folder, builds
 * StockStatusUseCaseImpl from five dtno repositories that share one RealTimeAfterMarketWeb,
 * MemoryLruCacheSource and Gson, and checks the statuses it returns. Calling the use case with ids
 * gives one StockStatus per id in request order, holding a market state followed by a day-trading
 * state; an id missing from the file gets an empty list.
 */
package com.privovio.publicfeature.stocktradestatus

import com.google.gson.Gson
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.privovio.publicfeature.dtno.dtno24366262.Dtno24366262RepositoryImpl
import com.privovio.publicfeature.dtno.dtno27913984.Dtno27913984RepositoryImpl
import com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985RepositoryImpl
import com.privovio.publicfeature.dtno.dtno27913986.Dtno27913986RepositoryImpl
import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901RepositoryImpl
import com.privovio.stubdata.MarketData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/**
 * The five dtno tables of the backend stand-in, built from a stocks.json written here, read by the
 * dtno repositories and joined as StockStatusUseCaseDefinition wires them.
 */
class StockStatusUseCaseImplTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun `markets and day-trading states come from the dtno tables`() = runBlocking {
        // Going by the expected statuses, available maps to Available, suspended to
        // SuspensionBuyAfterSale and unavailable to NotAvailable, while the emerging market maps
        // to Tpex.EmergingStock.
        folder.newFile("stocks.json").writeText(
            """
            [
              {"id":"2330","name":"台積電","market":"TWSE","type":"stock","dayTrading":"available"},
              {"id":"6488","name":"環球晶","market":"TPEx","type":"stock","dayTrading":"suspended"},
              {"id":"7795","name":"長廣","market":"emerging","type":"stock","dayTrading":"unavailable"}
            ]
            """.trimIndent()
        )
        val web = RealTimeAfterMarketWeb(MarketData(folder.root))
        val gson = Gson()
        val cacheSource = MemoryLruCacheSource(gson)
        val useCase = StockStatusUseCaseImpl(
            Dtno24366262RepositoryImpl(web, cacheSource, gson),
            Dtno27913984RepositoryImpl(web, cacheSource),
            Dtno27913985RepositoryImpl(web, cacheSource),
            Dtno27913986RepositoryImpl(web, cacheSource),
            Dtno29174901RepositoryImpl(web, cacheSource, gson)
        )

        // The ids are passed out of file order with the unknown 9999 last, so matching the list
        // below needs both the request order and an entry for the unknown id.
        val statuses = useCase(listOf("7795", "2330", "6488", "9999")).getOrThrow()

        assertEquals(
            listOf(
                StockStatus("7795", listOf(State.Market.Tpex.EmergingStock, State.DayTrading.NotAvailable)),
                StockStatus("2330", listOf(State.Market.Twse, State.DayTrading.Available)),
                StockStatus("6488", listOf(State.Market.Tpex.Mainboard, State.DayTrading.SuspensionBuyAfterSale)),
                StockStatus("9999", emptyList())
            ),
            statuses
        )
        // The lookup by class returns the first state of type State.Market; for 7795 that is
        // Tpex.EmergingStock, which counts as a State.Market.
        assertEquals(State.Market.Tpex.EmergingStock, statuses.first().firstOrNull(State.Market::class.java))
    }
}
