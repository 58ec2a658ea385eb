/*
 * Checks stock search through SearchViewModel and SearchActivity after ScreenSession.start():
 * popular stocks and results compared with stocks.json, the history in NewsFlashPrefs shown for an
 * empty query, and a search opened from the group editor leading to the add-to-group dialog.
 * Queries go through searchWhenSubscribed, which gives the view model time to subscribe first.
 * After each test only Koin is stopped.
 */
package com.privovio.newsflash.screen.search

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitFragment
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.dialog.addstock.AddStockInCustomGroupDialogActivity
import com.privovio.newsflash.screen.rooteditcustomgroup.RootEditCustomGroupActivity
import com.privovio.newsflash.screen.rooteditcustomgroup.rooteditcustomgroupcontent.RootEditCustomGroupContentFragment
import com.privovio.newsflash.screen.search.searchresultlist.SearchResultItem
import com.privovio.stubdata.StubData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Searching stocks: the popular stocks and the search of the test data, the history of chosen
 * results shown for an empty query, and a search opened to add a stock to a custom group.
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
        // Maps each stock id to its name as given in stocks.json.
        val names = StubData.json("stocks.json")!!.asJsonArray
            .associate { it.asJsonObject["id"].asString to it.asJsonObject["name"].asString }

        // Every popular stock must carry its name from stocks.json.
        val popular = viewModel.state.await { it.popularStockItems.isNotEmpty() }.popularStockItems
        popular.forEach { assertEquals(names[it.stockId], it.stockName) }

        viewModel.searchWhenSubscribed("台積")
        // The result title appears only after the query has been answered.
        val found = viewModel.state.await { it.isShowSearchResultTitleLayout }
        assertEquals("台積 的搜尋結果", found.searchResultHint)
        // SearchResultItem is compared by equality, so both the id and the name must match.
        assertTrue(found.searchResultItems.contains(SearchResultItem("2330", names["2330"]!!)))
    }

    @Test
    fun `an empty query shows the chosen results, newest first`() {
        // The stock saved last is expected to come first in the history.
        NewsFlashPrefs.instance.setSearchingStock(SearchResultItem("2330", "台積電"))
        NewsFlashPrefs.instance.setSearchingStock(SearchResultItem("2317", "鴻海"))
        val viewModel = ScreenSession.get<SearchViewModel>()
        viewModel.state.await { it.popularStockItems.isNotEmpty() }

        // A non-empty query first, so that the empty query changes the state back and the wait
        // below can tell.
        viewModel.searchWhenSubscribed("台")
        viewModel.state.await { it.isShowSearchResultTitleLayout }
        viewModel.getSearchResultItems("")
        // An empty query hides the result title and lists the saved history.
        val history = viewModel.state.await { !it.isShowSearchResultTitleLayout }.searchResultItems

        assertEquals(listOf("2317", "2330"), history.map { it.stockId })
    }

    @Test
    fun `a result tapped in a search opened from the edit screen's add button opens the add-to-group dialog`() {
        // Opens the editor for the group with id "1".
        val intent = RootEditCustomGroupActivity.createIntent(RuntimeEnvironment.getApplication(), "1")
        val edit = Robolectric.buildActivity(RootEditCustomGroupActivity::class.java, intent).setup().get()
        edit.awaitFragment<RootEditCustomGroupContentFragment>().requireView().findViewById<View>(R.id.add_button)!!.performClick()
        // The add button starts SearchActivity, which is built from that started intent.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(edit).nextStartedActivity).setup().get()
        // Gives the search screen time to subscribe before anything is typed.
        ScreenSession.settle(300)

        search.findViewById<EditText>(R.id.search_editText)!!.setText("台積")
        val results = search.findViewById<RecyclerView>(R.id.result_recyclerView)!!
        // Waits until the first result row is laid out, then clicks its row layout.
        awaitNotNull { results.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.search_constraintLayout)!!.performClick()

        val next = shadowOf(search).nextStartedActivity
        assertEquals(AddStockInCustomGroupDialogActivity::class.java.name, next.component!!.className)
    }

    /** The view model subscribes to its queries on a background thread: a query sent before that is lost. */
    private fun SearchViewModel.searchWhenSubscribed(query: String) {
        // Waits long enough for the view model's background subscription to be set up before the
        // query is sent.
        ScreenSession.settle(300)
        getSearchResultItems(query)
    }
}
