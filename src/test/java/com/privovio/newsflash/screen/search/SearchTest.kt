package com.privovio.newsflash.screen.search

import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.search.searchresultlist.SearchResultItem
import com.privovio.stubdata.StubData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Searching stocks: the popular stocks and the search of the test data, and the history of chosen
 * results shown for an empty query.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `popular stocks and a search by name come from the test data`() {
        val viewModel = ScreenSession.get<SearchViewModel>()
        val names = StubData.json("stocks.json")!!.asJsonArray
            .associate { it.asJsonObject["id"].asString to it.asJsonObject["name"].asString }

        val popular = viewModel.state.await { it.popularStockItems.isNotEmpty() }.popularStockItems
        popular.forEach { assertEquals(names[it.stockId], it.stockName) }

        viewModel.searchWhenSubscribed("台積")
        val found = viewModel.state.await { it.isShowSearchResultTitleLayout }
        assertEquals("台積 的搜尋結果", found.searchResultHint)
        assertTrue(found.searchResultItems.contains(SearchResultItem("2330", names["2330"]!!)))
    }

    @Test
    fun `an empty query shows the chosen results, newest first`() {
        NewsFlashPrefs.instance.setSearchingStock(SearchResultItem("2330", "台積電"))
        NewsFlashPrefs.instance.setSearchingStock(SearchResultItem("2317", "鴻海"))
        val viewModel = ScreenSession.get<SearchViewModel>()
        viewModel.state.await { it.popularStockItems.isNotEmpty() }

        viewModel.searchWhenSubscribed("台")
        viewModel.state.await { it.isShowSearchResultTitleLayout }
        viewModel.getSearchResultItems("")
        val history = viewModel.state.await { !it.isShowSearchResultTitleLayout }.searchResultItems

        assertEquals(listOf("2317", "2330"), history.map { it.stockId })
    }

    /** The view model subscribes to its queries on a background thread: a query sent before that is lost. */
    private fun SearchViewModel.searchWhenSubscribed(query: String) {
        ScreenSession.settle(300)
        getSearchResultItems(query)
    }
}
