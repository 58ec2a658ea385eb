/*
 * Checks the revenue flash page after ScreenSession.start(): the trial dialog, deep links to a
 * sub-tab, and each sub-list compared with stocks.json and revenue.json from StubData. Screen
 * tests build MainActivity, select a sub-tab with openRevenueFlash, and poll the sub-page's list
 * with awaitRows until the expected rows are there. row() maps a listed stock back to the
 * revenue.json month that its release date announced. pushSignal reaches into StubServer's market
 * socket by reflection to push a signal while the app is already subscribed. After each test Koin
 * and StubServer are stopped.
 */
package com.privovio.newsflash.screen.main.revenueflash

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.privovio.newsflash.R
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.repository.signal.ShowDataSignal
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitInTime
import com.privovio.newsflash.screen.ScreenSession.settle
import com.privovio.newsflash.screen.main.MainActivity
import com.privovio.newsflash.screen.main.MainPage
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import com.privovio.newsflash.screen.main.revenueflash.revenueranking.RevenueRankingStock
import com.privovio.stubdata.StubData
import com.privovio.stubserver.StubServer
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
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The revenue flash tab: its sub-tabs are behind the trial check, which the stand-in trial server
 * always refuses, its lists come from the revenue signals the stand-in computes from the test
 * data, and a release signal pushed later is announced in a snackbar.
 */
@RunWith(RobolectricTestRunner::class)
class RevenueFlashTest {

    /**
     * Maps each stock id to its name as given in stocks.json.
     */
    private val names = StubData.json("stocks.json")!!.asJsonArray
        .associate { it.asJsonObject["id"].asString to it.asJsonObject["name"].asString }

    /** Each stock's months of revenue.json that have figures: [yyyyMM, revenue, announced yyyyMMdd, close]. */
    private val revenue: Map<String, List<JsonArray>> = StubData.json("revenue.json")!!.asJsonObject.entrySet()
        .associate { (id, rows) -> id to rows.asJsonArray.map { it.asJsonArray }.filter { !it[1].isJsonNull } }

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    @Test
    fun `a refused trial shows the trial-unavailable dialog when the sub-tab changes`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val root = activity.supportFragmentManager.findFragmentByTag(MainPage.REVENUE_FLASH.name)!!
        val tabs = root.requireView().findViewById<TabLayout>(R.id.category_tabLayout)!!
        // Dialogs shown before the tab change are counted, so that only dialogs shown after it are
        // checked.
        val shownBefore = ShadowDialog.getShownDialogs().size

        // The modulo wraps to the first tab, so with 3 tabs and the last one selected, tab 0 is
        // chosen.
        tabs.getTabAt((tabs.selectedTabPosition + 1) % tabs.tabCount)!!.select()
        settle(1500)

        // single fails unless the tab change opened exactly one new dialog.
        val dialog = ShadowDialog.getShownDialogs().drop(shownBefore).single()
        assertEquals(
            "親愛的用戶\n今日試用次數已用完！",
            dialog.findViewById<TextView>(R.id.title_textView)!!.text.toString()
        )
    }

    @Test
    fun `a link to a revenue flash sub-page opens that sub-tab`() {
        // The tag names the sub-tab that the intent asks MainActivity to open.
        val intent = MainActivity.createRevenueFlashIntent(
            RuntimeEnvironment.getApplication(), RevenueFlashTab.RevenueRanking.tag
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()

        val root = activity.supportFragmentManager.findFragmentByTag(MainPage.REVENUE_FLASH.name)!!
        val tabs = root.requireView().findViewById<TabLayout>(R.id.category_tabLayout)!!
        // Each tab carries its RevenueFlashTab as its tag, so the tag shows which sub-tab is
        // selected.
        assertEquals(RevenueFlashTab.RevenueRanking, tabs.getTabAt(tabs.selectedTabPosition)!!.tag)
    }

    @Test
    fun `the newly released list shows the announced revenue of the test data`() {
        val viewModel = ScreenSession.get<RevenueFlashShareViewModel>()

        // Lists are loaded only once the view model is subscribed.
        viewModel.subscribe()
        // The rows come first with the stock ids alone; their revenue follows.
        val state = awaitInTime({ viewModel.state.value }) {
            it.workingState == WorkingState.Finished && it.revenueFlash.first().data.none { stock -> stock.releaseDate == null }
        }

        // The first entry in revenueFlash is the newly released list.
        val released = state.revenueFlash.first().data
        assertTrue(released.isNotEmpty())
        released.forEach { stock ->
            assertEquals(names[stock.id], stock.name)
            // The listed revenue must equal the revenue column of the month announced on the
            // stock's release day.
            assertEquals(row(stock)[1].asDouble, stock.monthlyRevenue, 0.01)
        }
    }

    @Test
    fun `a subscribed tab with no signal leaves the other tabs shown`() {
        var shown: List<RevenueFlashViewState.RevenueFlash>? = null
        // With Dispatchers.Unconfined, work that the listener launches runs in the calling thread
        // up to its first suspension. This lets onLatest set shown before the assertion.
        val listener = RevenueFlashShareViewModel.SubscribeListener(
            CoroutineScope(Dispatchers.Unconfined), RevenueFlashViewState.DataRequestMonth.ThisMonth
        ) { shown = it }

        // One signal has a single stock, 2330, and the other has none.
        listener.onLatest(
            mapOf(RevenueFlashTab.NewRelease.monthSignal to listOf(ShowDataSignal("2330")), RevenueFlashTab.NewHighInHistory.monthSignal to emptyList()),
            0.5
        )

        // The tab with an empty signal still appears, as an empty list, and the 2330 list is not
        // affected by it.
        assertEquals(listOf(listOf("2330"), emptyList()), shown?.map { flash -> flash.data.map { it.id } })
    }

    @Test
    fun `the new-release timeline shows this month's releases and last month's after the month change`() {
        val root = openRevenueFlash(RevenueFlashTab.NewRelease)

        val thisMonth = awaitRows<RevenueFlashStock2>(root) { it.isNotEmpty() }
        // distinct().single() fails unless every row shown for this month comes from a single
        // month.
        val month = thisMonth.map { row(it)[0].asString }.distinct().single()
        thisMonth.forEach { assertEquals(names[it.id], it.name) }

        // Switching to last month reloads the same list.
        root.requireView().findViewById<View>(R.id.last_month_constraintLayout)!!.performClick()
        // Waits until no row is from the month shown before, so rows left over from this month
        // cannot pass.
        val lastMonth = awaitRows<RevenueFlashStock2>(root) { rows -> rows.isNotEmpty() && rows.none { row(it)[0].asString == month } }

        lastMonth.forEach { stock ->
            assertEquals(previousMonth(month), row(stock)[0].asString)
            assertEquals(names[stock.id], stock.name)
        }
    }

    @Test
    fun `the new-high tab lists the stocks whose released revenue is their highest`() {
        val root = openRevenueFlash(RevenueFlashTab.NewHighInHistory)

        val stocks = awaitRows<RevenueFlashStock2>(root) { it.isNotEmpty() }

        stocks.forEach { stock ->
            assertEquals(names[stock.id], stock.name)
            val released = row(stock)
            // Fixed-width yyyyMM strings sort the same way as the months, so a string comparison
            // picks the earlier months.
            val earlier = revenue.getValue(stock.id).filter { it[0].asString < released[0].asString }
            // The released revenue must be above every earlier month's revenue, with ties
            // excluded.
            assertTrue(earlier.all { it[1].asDouble < released[1].asDouble })
        }
    }

    @Test
    fun `the revenue ranking ranks the latest released month by its revenue YoY, highest first`() {
        val root = openRevenueFlash(RevenueFlashTab.RevenueRanking)

        val ranking = awaitRows<RevenueRankingStock>(root) { it.isNotEmpty() }

        // Rankings must run 1, 2, 3 and so on in the order of the list, with no gaps.
        assertEquals((1..ranking.size).toList(), ranking.map { it.ranking })
        // The YoY values must not increase down the list.
        assertEquals(ranking.map { it.monthlyRevenueYoy }.sortedDescending(), ranking.map { it.monthlyRevenueYoy })
        ranking.forEach { stock ->
            assertEquals(names[stock.stockId], stock.stockName)
            val months = revenue.getValue(stock.stockId)
            // The last row is taken as the latest month, which relies on revenue.json listing each
            // stock's months in ascending order.
            val latest = months.last()
            val yearBefore = months.single { it[0].asString.toInt() == latest[0].asString.toInt() - 100 }
            // The YoY is worked out the same way as in PickStockTest: 150 against 100 a year
            // earlier gives 50.
            assertEquals((latest[1].asDouble / yearBefore[1].asDouble - 1) * 100, stock.monthlyRevenueYoy, 0.01)
        }
    }

    @Test
    fun `a release signal pushed on the websocket shows the new-release snackbar`() {
        val root = openRevenueFlash(RevenueFlashTab.NewRelease)
        awaitRows<RevenueFlashStock2>(root) { it.isNotEmpty() }
        // Lets the app finish subscribing to its channels before the signal is pushed.
        settle(1000)

        // a new-high signal, at the session day's close, for 2412: listed as released, not yet as a new high
        val sessionDay = StubData.json("daily.json")!!.asJsonObject.getAsJsonArray("2412").last().asJsonArray[0].asString
        // 13:31 on that day, Taipei time, is turned into epoch milliseconds, the form in which the
        // signal time is sent.
        val time = LocalDate.parse(sessionDay, DateTimeFormatter.BASIC_ISO_DATE).atTime(13, 31)
            .atZone(ZoneId.of("Asia/Taipei")).toInstant().toEpochMilli()
        val channel = RevenueFlashTab.NewHighInHistory.monthSignal
        // The keys are the names of the subscription's columns. pushSignal puts their values in
        // the order that the subscription's columns give.
        pushSignal(channel, mapOf("是否成立" to "true", "標的" to "2412", "訊號頻道" to channel, "訊號時間" to time.toString()))

        // Polls every TextView on the page until the snackbar's text appears.
        awaitInTime({ root.requireView().texts() }) { texts -> "快訊！${names["2412"]}(2412)營收新公佈" in texts }
    }

    /**
     * Sends [row] to the app on its websocket subscription of [channel] as the stand-in server
     * pushes signal rows: its information message, the columns in the subscription's order.
     */
    private fun pushSignal(channel: String, row: Map<String, String>) {
        // Reads a declared field by reflection, even if the field is private.
        fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val socket = Class.forName("com.privovio.stubserver.MarketSocket")
        // INSTANCE is the static field that holds MarketSocket's single object.
        val server = socket.getField("INSTANCE").get(null)
        // information takes a subscription id and a list of rows and builds the message to send.
        val information = socket.getDeclaredMethod("information", Int::class.java, List::class.java).apply { isAccessible = true }
        (server.field("connections") as List<*>).forEach { connection ->
            (connection!!.field("subscriptions") as Map<*, *>).values
                .filter { it!!.field("value") == channel && "Signal" in it.field("type").toString() }
                .forEach { subscription ->
                    val columns = subscription!!.field("columns") as List<*>
                    // Each column takes its value from row by name, and a column row does not name
                    // is sent as "". The message goes only to subscriptions whose value is this
                    // channel and whose type contains "Signal".
                    val message = information.invoke(server, subscription.field("id"), listOf(columns.map { row[it] ?: "" }))
                    // send is called on each connection that holds a matching subscription.
                    connection.javaClass.getDeclaredMethod("send", String::class.java).apply { isAccessible = true }
                        .invoke(connection, message)
                }
        }
    }

    /**
     * Walks the view tree depth first and collects each TextView's trimmed text. Other leaf views
     * add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString().trim())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * YearMonth handles the year change, so January goes back to December of the year before.
     */
    private fun previousMonth(month: String): String =
        java.time.YearMonth.parse(month, java.time.format.DateTimeFormatter.ofPattern("yyyyMM")).minusMonths(1)
            .format(java.time.format.DateTimeFormatter.ofPattern("yyyyMM"))

    /** The revenue.json row a listed stock's release date announced. */
    private fun row(stock: RevenueFlashStock2): JsonArray {
        // Builds the release day as yyyyMMdd, with the month counted from 1.
        val announced = stock.releaseDate!!.let {
            "%04d%02d%02d".format(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
        }
        // Fails with an exception if the stock is missing from revenue.json or no month was
        // announced on that day.
        return revenue.getValue(stock.id).first { it[2].asString == announced }
    }

    /** Starts the app on its main screen and selects [tab] of the revenue flash page. */
    private fun openRevenueFlash(tab: RevenueFlashTab): Fragment {
        // Built without an intent extra, so the page opens on its default sub-tab before the
        // requested one is selected.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val root = activity.supportFragmentManager.findFragmentByTag(MainPage.REVENUE_FLASH.name)!!
        val tabs = root.requireView().findViewById<TabLayout>(R.id.category_tabLayout)!!
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == tab }.select()
        return root
    }

    /** The rows of type [T] the sub-tab page of [root] lists once [predicate] holds for them. */
    private inline fun <reified T> awaitRows(root: Fragment, crossinline predicate: (List<T>) -> Boolean): List<T> =
        awaitInTime({
            // Each step in this chain can be null while the sub-page is still loading, and
            // awaitInTime retries until the list's adapter exists. filterIsInstance keeps only
            // rows of type T.
            root.childFragmentManager.findFragmentById(R.id.stock_list_frameLayout)?.view
                ?.findViewById<RecyclerView>(R.id.revenue_flash_list_recyclerView)
                ?.let { (it.adapter as? ListAdapter<*, *>)?.currentList?.filterIsInstance<T>() }
        }) { predicate(it) }
}
