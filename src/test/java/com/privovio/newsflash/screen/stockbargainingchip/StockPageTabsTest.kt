/*
 * Opens StockBargainingChipActivity on one SubPageTab and checks what the tab shows against
 * StockPageData and StubData JSON read by the test itself. Loading is asynchronous, so each test
 * awaits the tab's fragment with awaitFragment. It then polls a RecyclerView, a TextView or the
 * ViewModel state until data arrives. After a click, the next started intent is taken from the
 * activity's shadow and the target activity is built from it. One test calls
 * OceanArticleRepository directly to check paging by article id.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.repository.oceanarticle.OceanArticleRepository
import com.privovio.newsflash.module.usecase.estimatedrevenue.UseCaseEstimatedRevenue
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitFragment
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.forum.list.ForumFragment
import com.privovio.newsflash.screen.forum.list.ForumListItem
import com.privovio.newsflash.screen.industrybargainingchip.IndustryBargainingChipActivity
import com.privovio.newsflash.screen.news.NewsListFragment
import com.privovio.newsflash.screen.news.NewsListViewData
import com.privovio.newsflash.screen.news.content.OceanArticlePageActivity
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation.BasicInformationFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation.PropertyAdapter
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.marketexpectation.MarketExpectationFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenueFragment
import com.privovio.stubdata.StubData
import com.privovio.stubserver.StubServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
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
 * The stock page opened on one of its tabs, as the app starts it, over the stand-ins' test data:
 * market expectation, news and an article, basic information, the stock's forum, and the revenue
 * tab's comparison with the stock's division.
 */
@RunWith(RobolectricTestRunner::class)
class StockPageTabsTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        // Stops Koin and the stub server so each test's ScreenSession.start begins afresh.
        stopKoin()
        StubServer.stop()
    }

    private fun open(tab: SubPageTab, stockId: String = "2330"): StockBargainingChipActivity {
        // Only the name is looked up; the intent carries one stock and the tab to open on, by
        // default "2330".
        val name = StockPageData.stock(stockId)["name"].asString
        val intent = StockBargainingChipActivity.createIntent(RuntimeEnvironment.getApplication(), stockId, name, subPage = tab)
        return Robolectric.buildActivity(StockBargainingChipActivity::class.java, intent).setup().get()
    }

    /** The rows a list shows once it shows any. */
    private fun RecyclerView.awaitRows(): List<Any?> = awaitNotNull {
        (adapter as ListAdapter<*, *>).currentList.takeIf { it.isNotEmpty() }
    }

    @Test
    fun `market expectation lists the months' estimates beside the revenue reported`() {
        // Maps each revenue row, an array, from its first element (the month key, in the form
        // yyyyMM formatting yields) to its second element, the amount.
        val revenue = StockPageData.revenueRows("2330").map { it.asJsonArray }.associate { it[0].asString to it[1].asDouble }
        val fragment = open(SubPageTab.MarketException).awaitFragment<MarketExpectationFragment>()

        // The market expectation list's rows are UseCaseEstimatedRevenue values, so the cast fails
        // if the adapter holds anything else.
        val rows = fragment.requireView().findViewById<RecyclerView>(R.id.market_exception_recyclerView)!!.awaitRows()
            .map { it as UseCaseEstimatedRevenue }

        val month = SimpleDateFormat("yyyyMM", Locale.US)
        // Months with no reported revenue carry NaN in realRevenue and are left out of the
        // comparison, but every row must carry an estimate.
        val reported = rows.filter { !it.realRevenue.isNaN() }
        assertTrue(reported.isNotEmpty() && rows.all { !it.estimatedRevenue.isNaN() })
        // Each reported row's date, formatted as yyyyMM in Locale.US, must be a key of the test's
        // map, or getValue throws; the amounts must agree within 0.001.
        reported.forEach { assertEquals(revenue.getValue(month.format(it.date.time)), it.realRevenue, 0.001) }
        // Rows must already be ordered newest first.
        assertEquals(rows.sortedByDescending { it.date }, rows)
    }

    @Test
    fun `the news tab lists the stock's news, newest first, and opens an article`() {
        val expected = StubData.json("market/news.json")!!.asJsonArray.map { it.asJsonObject }
            .filter { news -> news.getAsJsonArray("tags").any { it.asString == "2330" } }
            .sortedByDescending { it["time"].asString }
        val page = open(SubPageTab.News)
        val list = page.awaitFragment<NewsListFragment>().requireView().findViewById<RecyclerView>(R.id.news_list_recyclerView)!!

        val rows = list.awaitRows().map { it as NewsListViewData.NewsArticleViewViewData }
        assertEquals(expected.map { it["title"].asString }, rows.map { it.title })

        // The first row's view holder may not be laid out yet, so it is awaited. Clicking it
        // starts the article page, which must show that row's title.
        awaitNotNull { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val intent = shadowOf(page).nextStartedActivity
        val article = Robolectric.buildActivity(OceanArticlePageActivity::class.java, intent).setup().get()
        assertEquals(rows.first().title, article.requireViewById<TextView>(R.id.textView_oceanArticlePage_Title).text.toString())
    }

    @Test
    fun `the news tab still opens an article once its view is made anew`() {
        val page = open(SubPageTab.News)
        val fragment = page.awaitFragment<NewsListFragment>()
        fragment.requireView().findViewById<RecyclerView>(R.id.news_list_recyclerView)!!.awaitRows()

        // Detaching and then attaching with commitNow destroys the fragment's view and makes a new
        // one while the fragment instance stays.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()

        // The list is looked up again because the old RecyclerView went with the old view; a click
        // on the new one must still start the article page.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.news_list_recyclerView)!!
        list.awaitRows()
        awaitNotNull { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        assertEquals(OceanArticlePageActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
    }

    @Test
    fun `a news page after an article holds the articles after it, from the cache or not`() {
        val repository = ScreenSession.get<OceanArticleRepository>()
        // Blocks on the repository's result. A base of 0 gives the first page; a nonzero base is
        // an article id, and the page holds the articles after it.
        fun page(base: Long, size: Int) = repository.getStockNews("2330", "台積電", base, size).blockingGet().news
        val all = page(0, 4)

        // After all[1], two articles are asked for, so the page must be all[2] and all[3].
        assertEquals(all.subList(2, 4), page(all[1].articleId, 2))
        page(all[2].articleId, 2) // the page after it replaces the cached one
        // After all[0], one article is asked for, so the page must be all[1] whether it comes from
        // the cache or not.
        assertEquals(all.subList(1, 2), page(all[0].articleId, 1))
    }

    @Test
    fun `basic information shows the stock's industry, business and capital`() {
        val stock = StockPageData.stock("2330")
        val industry = StubData.json("industries.json")!!.asJsonArray.map { it.asJsonObject }
            .single { it["id"].asString == stock["industryId"].asString }
        val list = open(SubPageTab.BasicInformation).awaitFragment<BasicInformationFragment>()
            .requireView().findViewById<RecyclerView>(R.id.basic_information_recyclerView)!!

        // The ConcatAdapter joins several adapters, and only PropertyAdapter rows are title and
        // value pairs. They are merged into one map in which a repeated title keeps its last
        // value.
        val shown = awaitNotNull {
            (list.adapter as ConcatAdapter).adapters.filterIsInstance<PropertyAdapter>()
                .flatMap { it.currentList }.associate { it.title to it.value }.takeIf { it.isNotEmpty() }
        }

        // Keys are the row titles as shown on screen.
        assertEquals(industry["name"].asString, shown["產業分類"])
        assertEquals(stock["industryDivisionName"].asString, shown["細產業分類"])
        assertEquals(stock["businessScope"].asString, shown["經營項目"])
        // The capital is shown as text, so it is parsed to a double and compared within 0.001.
        assertEquals(stock["capital"].asDouble, shown.getValue("股本(億)").toDouble(), 0.001)
    }

    @Test
    fun `the forum tab lists the posts on the stock shown, newest first`() {
        val fragment = open(SubPageTab.Forum).awaitFragment<ForumFragment>()

        // Waits for a state that has Finished and holds at least one article, then keeps only the
        // article items.
        val listed = fragment.viewModel.state.await { state ->
            state.workingState == WorkingState.Finished && state.forumList.any { it is ForumListItem.Article }
        }.forumList.filterIsInstance<ForumListItem.Article>().map { it.article }

        // Every listed article must carry a stock tag with commKey "2330".
        assertTrue(listed.all { article -> article.stockTags.any { it.commKey == "2330" } })
        // Articles must already be ordered newest first by createTime.
        assertEquals(listed.sortedByDescending { it.createTime }, listed)
    }

    @Test
    fun `the revenue tab compares with the stock's division and links to it`() {
        val stock = StockPageData.stock("2330")
        val page = open(SubPageTab.Revenue)
        val link = page.awaitFragment<RevenueFragment>().requireView().findViewById<TextView>(R.id.peer_comparison_textView)!!

        // Waits until the link and all its ancestors are visible.
        awaitNotNull { link.takeIf { it.isShown } }
        // The text must read higher or lower than the peer average, then an optional minus sign, a
        // number and a percent sign. The text is passed as the message, so a failure shows it.
        assertTrue(link.text.toString(), Regex("[高低]於同業平均-?[0-9.]+%").matches(link.text))

        link.performClick()
        val industry = Robolectric.buildActivity(IndustryBargainingChipActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val header = industry.findViewById<View>(R.id.tabs)!!.parent as ViewGroup
        // The name view is taken from the direct children of the tabs' parent, so a view with the
        // same id elsewhere in the tree does not match.
        val name = (0 until header.childCount).map(header::getChildAt).first { it.id == R.id.stock_name_textView } as TextView
        // The industry page's name, awaited until it is filled, must be the stock's division name.
        assertEquals(stock["industryDivisionName"].asString, awaitNotNull { name.text.toString().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun `a stock growing slower than its division reads below average by a figure without a minus`() {
        // Opens "2303" on the revenue tab.
        val link = open(SubPageTab.Revenue, "2303").awaitFragment<RevenueFragment>().requireView().findViewById<TextView>(R.id.peer_comparison_textView)!!

        awaitNotNull { link.takeIf { it.isShown } }
        // The text must take the lower-than form with digits, a dot, exactly one decimal digit and
        // no minus sign.
        assertTrue(link.text.toString(), Regex("低於同業平均[0-9]+\\.[0-9]%").matches(link.text))
    }
}
