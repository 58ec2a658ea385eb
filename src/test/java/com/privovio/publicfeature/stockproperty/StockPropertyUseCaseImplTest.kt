/*
 * Writes a three-stock stocks.json into a temporary folder before each test, serves it through
 * RealTimeAfterMarketWeb over MarketData, and checks how StockPropertyUseCaseImpl turns stock ids
 * into StockProperty values. Both repositories share one web object, one Gson and one
 * MemoryLruCacheSource, so setUp must run before useCase is touched. The tests cover name lookups
 * that keep request order and drop unknown ids, the mapOrDefault fallback for unknown ids, and
 * market lookups that keep unknown ids paired with null.
 */
package com.privovio.publicfeature.stockproperty

import com.google.gson.Gson
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901RepositoryImpl
import com.privovio.publicfeature.stockproperty.repository.StockPropertyRepositoryImpl
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.publicfeature.stockproperty.usecase.StockProperty
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCaseImpl
import com.privovio.publicfeature.stockproperty.usecase.mapMarketNotNull
import com.privovio.publicfeature.stockproperty.usecase.mapNameNotNull
import com.privovio.publicfeature.stocktradestatus.State
import com.privovio.stubdata.MarketData
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/**
 * Stock properties come from the stock-name table (dtno 12192262) of the backend stand-in, built
 * from a stocks.json written here, and are wired as StockPropertyUseCaseDefinition does.
 */
class StockPropertyUseCaseImplTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var useCase: StockPropertyUseCaseImpl

    @Before
    fun setUp() {
        // The market and type fields set the expected category and market: TWSE gives STOCK on
        // Twse, TPEx gives STOCK_OTC on Tpex.Mainboard, and type etf gives ETF, as the assertions
        // below expect.
        folder.newFile("stocks.json").writeText(
            """
            [
              {"id":"2330","name":"台積電","market":"TWSE","type":"stock"},
              {"id":"6488","name":"環球晶","market":"TPEx","type":"stock"},
              {"id":"0050","name":"元大台灣50","market":"TWSE","type":"etf"}
            ]
            """.trimIndent()
        )
        val web = RealTimeAfterMarketWeb(MarketData(folder.root))
        val gson = Gson()
        val cacheSource = MemoryLruCacheSource(gson)
        useCase = StockPropertyUseCaseImpl(
            StockPropertyRepositoryImpl(web, gson, cacheSource),
            Dtno29174901RepositoryImpl(web, cacheSource, gson)
        )
    }

    @Test
    fun `known ids keep the request order and unknown ids are dropped`() = runBlocking {
        // 9999 is not in stocks.json, so three properties are expected, in the order 6488, 2330,
        // 0050 taken from the request rather than from the file.
        val properties = useCase.mapNameNotNull(listOf("6488", "9999", "2330", "0050")).getOrThrow()

        assertEquals(
            listOf(
                StockProperty("6488", "環球晶", StockCategory.STOCK_OTC, State.Market.Tpex.Mainboard),
                StockProperty("2330", "台積電", StockCategory.STOCK, State.Market.Twse),
                StockProperty("0050", "元大台灣50", StockCategory.ETF, State.Market.Twse)
            ),
            properties
        )
    }

    @Test
    fun `an unknown id falls back to a listed stock with the given name`() = runBlocking {
        // For 9999, which the file lacks, the fallback keeps the given name and is expected to be
        // a STOCK on Twse.
        assertEquals(
            StockProperty("9999", "新股", StockCategory.STOCK, State.Market.Twse),
            useCase.mapOrDefault("9999", "新股").getOrThrow()
        )
        // In the list form the lambda gives each id itself as the default name, so 2330 keeps its
        // name from the file while 9999 is named 9999.
        assertEquals(
            listOf("台積電", "9999"),
            useCase.mapOrDefault(listOf("2330", "9999")) { it }.getOrThrow().map { it.name }
        )
    }

    @Test
    fun `market lookup pairs every id with its property or null`() = runBlocking {
        // single() fails unless the flow emits exactly one list; in that list 9999 keeps its id
        // and is paired with a null property instead of being dropped.
        val markets = useCase.mapMarketNotNull(listOf("6488", "9999")).single()

        assertEquals(listOf("6488" to State.Market.Tpex.Mainboard, "9999" to null), markets.map { it.first to it.second?.market })
    }
}
