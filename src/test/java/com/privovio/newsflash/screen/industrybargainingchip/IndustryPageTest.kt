/*
 * Opens IndustryBargainingChipActivity through its intent factories under Robolectric and checks
 * the header, the layout and each tab against figures recomputed from the JSON test data by
 * IndustryData. Every test starts a ScreenSession before it runs and stops Koin and the StubServer
 * after it, so the order is start, open, wait, assert, stop. Screens fill in asynchronously, so
 * views are read through lambdas that awaitNotNull and awaitText call again until they return the
 * expected value. IndustryData derives industry membership, monthly revenue sums, growth and the
 * industry level from stocks.json, revenue.json, daily.json and market/instruments.json.
 */
package com.privovio.newsflash.screen.industrybargainingchip

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.CombinedChart
import com.google.gson.JsonObject
import com.privovio.newsflash.R
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitFragment
import com.privovio.newsflash.screen.ScreenSession.awaitInTime
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.ScreenSession.settle
import com.privovio.newsflash.screen.forum.list.ForumFragment
import com.privovio.newsflash.screen.forum.list.ForumListItem
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.basicinformation.IndustryBasicInformationFragment
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.basicinformation.IndustryBasicInformationViewModel
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.constituentstock.ConstituentStock
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.constituentstock.IndustryConstituentStockFragment
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.constituentstock.IndustryConstituentStockViewModel
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.psr.IndustryPSRRiverChartFragment
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.RevenueFragment
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.annualtrend.AnnualTrendDetail
import com.privovio.stubdata.StubData
import com.privovio.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The industry page as the app opens it (from the industry flash list, from a stock's division, from
 * a link at a sub-page), over the stand-ins' test data: its header and industry switching, and each
 * tab with what it computes from stocks.json, daily.json and revenue.json.
 */
@RunWith(RobolectricTestRunner::class)
class IndustryPageTest {

    /**
     * A getter rather than a stored value, so each access asks Robolectric for the application of
     * the running test; it serves as the Context for the intent factories.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before every test, so each test builds its activities on a freshly started session.
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        // stopKoin clears Koin's global context, which would otherwise outlive this test in the
        // same JVM.
        stopKoin()
        // Stops the server after every test, so the next test starts its own.
        StubServer.stop()
    }

    /**
     * Opens a single industry at one sub-page, passing an empty string as the fourth argument; the
     * list form of createIntent is used only where industry switching is tested.
     */
    private fun open(industryId: String, industryName: String, subPage: SubPageTab): IndustryBargainingChipActivity {
        val intent = IndustryBargainingChipActivity.createIntent(app, industryId, industryName, "", subPage)
        // setup() drives the activity through create, start, resume and visible, so its fragments
        // and views exist when the activity is returned.
        return Robolectric.buildActivity(IndustryBargainingChipActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until [view]'s text is [expected], for at most 20 seconds. */
    private fun awaitText(expected: String, view: () -> TextView?): String =
        awaitNotNull { view()?.text?.toString()?.takeIf { it == expected } }

    /**
     * The !! makes a missing id fail right here with a NullPointerException rather than as a
     * wrong-value assertion later.
     */
    private fun View.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun `the header quotes the industry's level and the next button moves to the next industry`() {
        // As the industry flash list opens it: every listed industry, at the tapped one.
        val intent = IndustryBargainingChipActivity.createIntent(
            app, listOf("C11024", "C11015"), listOf("半導體業", "航運業"), 0, "", SubPageTab.ConstituentStock
        )
        // Index 0 makes the first listed id, C11024, the industry shown first, with C11015 as the
        // only next one.
        val activity = Robolectric.buildActivity(IndustryBargainingChipActivity::class.java, intent).setup().get()
        // The name and the header sit next to the tab bar, so their layout is found as the tab
        // bar's parent; only that layout's direct children are searched, so a view with the same
        // id nested deeper cannot match.
        val root = activity.findViewById<View>(R.id.tabs)!!.parent as ViewGroup
        val name = { (0 until root.childCount).map(root::getChildAt).first { it.id == R.id.stock_name_textView } as TextView }
        // ViewPager2's first child is its internal RecyclerView. The current page's holder is
        // looked up by currentItem, and it is null until that page is laid out, which is why price
        // is a lambda evaluated again on each wait.
        val pager = activity.findViewById<ViewPager2>(R.id.stock_detail_viewPager2)!!
        val price = {
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
                ?.itemView?.findViewById<TextView>(R.id.price_textView)
        }

        // The header's price is the industry level from IndustryData.level, formatted the way
        // StockUtils formats prices.
        awaitText(StockUtils.formatPrice(IndustryData.level("C11024")), price)
        assertEquals("半導體業", name().text.toString())
        // At the first of the two industries there is nothing before it, so the previous button is
        // hidden but still takes its space.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btn_preStock)!!.visibility)

        // The next button moves on to C11015. The wait below is what shows that the page switched,
        // since the price text changes only once the new quote is bound.
        activity.findViewById<View>(R.id.btn_nextStock)!!.performClick()

        awaitText(StockUtils.formatPrice(IndustryData.level("C11015")), price)
        assertEquals("航運業", name().text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_preStock)!!.visibility)
        // At the last industry the buttons swap: previous is shown and next is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.btn_nextStock)!!.visibility)
    }

    /**
     * Runs at 360×640 dp with xhdpi density and Robolectric's native graphics, so the screen
     * positions below come from a real layout at that size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `on a small phone the top row, the header's figures and the tab bar stand above the tab's page, which reaches the bottom edge`() {
        val activity = open("C11024", "半導體業", SubPageTab.ConstituentStock)
        val root = activity.findViewById<View>(R.id.tabs)!!.parent as ViewGroup
        // Builds the view's rectangle in screen coordinates from getLocationOnScreen plus its
        // width and height.
        fun View.onScreen() = IntArray(2).also { getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }
        // single fails if the id is not exactly one of the root's direct children.
        fun bounds(id: Int) = (0 until root.childCount).map(root::getChildAt).single { it.id == id }.onScreen()
        val header = activity.findViewById<ViewPager2>(R.id.stock_detail_viewPager2)!!
        // Waits until the current header page shows a non-empty total volume, so the quote is
        // bound before anything is measured.
        val item = awaitNotNull {
            (header.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(header.currentItem)?.itemView
                ?.takeIf { it.text(R.id.total_volume_textView).isNotEmpty() }
        }
        val (name, tabs, content) = listOf(R.id.stock_name_textView, R.id.tabs, R.id.stock_content_viewPager2).map(::bounds)

        // The name starts on screen and ends at or above the header pager's top.
        assertTrue(name.top >= 0 && name.bottom <= header.onScreen().top)
        listOf(R.id.price_textView, R.id.price_change_percentage_textView, R.id.total_volume_textView).forEach {
            // Rect.contains requires each figure's whole rectangle to lie inside the header pager,
            // so a clipped or pushed-out figure fails.
            assertTrue(header.onScreen().contains(item.findViewById<View>(it)!!.onScreen()))
        }
        // Header, tab bar and content follow from top to bottom, with no overlap between them.
        assertTrue(header.onScreen().bottom <= tabs.top && tabs.bottom <= content.top)
        // The content's bottom in screen coordinates equals the decor view's height, so the page
        // reaches the bottom edge.
        assertEquals(activity.window.decorView.height, content.bottom)
    }

    @Test
    fun `the revenue tab sums the latest month of the industry's stocks`() {
        // The expected month, revenue sum and year-over-year growth are recomputed from
        // revenue.json.
        val (month, revenue, yoy) = IndustryData.latestRevenue("C11024")
        val fragment = open("C11024", "半導體業", SubPageTab.Revenue).awaitFragment<RevenueFragment>()
        val view = fragment.requireView()

        // Revenue is shown with two decimals, and growth below with one decimal.
        awaitText(revenue.toNumberFormat(decimalCount = 2)) { view.findViewById(R.id.revenue_textView) }
        assertEquals(yoy.toNumberFormat(decimalCount = 1), view.text(R.id.yoy_textView))
        // The title starts with the month number without a leading zero: for "202403", takeLast(2)
        // gives "03", toInt gives 3, and the title starts with "3月營收".
        assertTrue(view.text(R.id.revenue_state_title_textView).startsWith("${month.takeLast(2).toInt()}月營收"))
    }

    @Test
    fun `the revenue tab's detail buttons open the four detail screens on the industry's months`() {
        val (month, revenue, yoy) = IndustryData.latestRevenue("C11024")
        val activity = open("C11024", "半導體業", SubPageTab.Revenue)
        val view = activity.awaitFragment<RevenueFragment>().requireView()
        awaitText(revenue.toNumberFormat(decimalCount = 2)) { view.findViewById(R.id.revenue_textView) }
        val buttons = listOf(
            R.id.monthly_revenue_chart_detail_button_imageView, R.id.yoy_chart_detail_button_imageView,
            R.id.revenue_trend_chart_detail_button_imageView, R.id.annual_trend_chart_detail_button_imageView
        )
        // The first row of each screen: the latest month, and January of this year for the annual trend.
        val months = IndustryData.revenueMonths("C11024")
        // Worked values: the three-month average is the sum of the last three monthly sums divided
        // by 3, and for a latest month of "202403" the annual trend row is read from month
        // "202401".
        val expected = listOf(
            R.id.monthly_revenue_textView to revenue.toNumberFormat(decimalCount = 2),
            R.id.yoy_textView to yoy.toNumberFormat(decimalCount = 1),
            R.id.three_months_avg_textView to (months.takeLast(3).sumOf { it.second } / 3).toNumberFormat(decimalCount = 1),
            R.id.this_year_textView to months.first { it.first == month.take(4) + "01" }.second.toNumberFormat(decimalCount = 1)
        )

        // Each click records an intent instead of starting a screen. nextStartedActivity pops it,
        // and the activity class is loaded by name and built with that same intent, so its extras
        // reach the detail screen.
        val lists = buttons.zip(expected).map { (button, row) ->
            view.findViewById<View>(button)!!.performClick()
            val detail = shadowOf(activity).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(detail.component!!.className) as Class<android.app.Activity>
            val screen = Robolectric.buildActivity(type, detail).setup().get()
            val list = screen.findViewById<RecyclerView>(R.id.detail_recyclerView)!!
            // Waits until the first row of the detail list shows that screen's expected figure.
            awaitText(row.second) { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(row.first) }
            list
        }
        // The oldest year of the data holds its December alone: on the 12月 row, none on 1月.
        val annual = (lists.last().adapter as ListAdapter<*, *>).currentList.map { it as AnnualTrendDetail }
        // months is oldest first, so its first entry is the oldest month in the data.
        val (oldest, oldestRevenue) = months.first()
        // For a latest month of "202403", the oldest must be (2024 − 4) followed by "12", that is
        // "202012".
        assertEquals("${month.take(4).toInt() - 4}12", oldest)
        // The annual trend's last row is December, so the four-years-ago column there carries the
        // oldest month's revenue, within 0.01.
        assertEquals(oldestRevenue, annual.last().fourYearsAgoMonthlyRevenue, 0.01)
        // The data has no January for that oldest year, so the first row's value is NaN rather
        // than 0.
        assertTrue(annual.first().fourYearsAgoMonthlyRevenue.isNaN())
    }

    @Test
    fun `the revenue tab's charts and detail screens let the page scroll while no month is priced`() {
        val activity = open("C11024", "半導體業", SubPageTab.Revenue)
        val view = activity.awaitFragment<RevenueFragment>().requireView()
        val charts = listOf(
            R.id.monthly_revenue_combinedChart, R.id.yoy_combinedChart, R.id.revenue_trend_combinedChart, R.id.annual_trend_combinedChart
        )
        val buttons = listOf(
            R.id.monthly_revenue_chart_detail_button_imageView, R.id.yoy_chart_detail_button_imageView,
            R.id.revenue_trend_chart_detail_button_imageView, R.id.annual_trend_chart_detail_button_imageView
        )
        // Drag highlighting and the lock on the page's scrolling go together, set from the pricing index.
        fun assertScrolls(chart: CombinedChart) {
            // Waits until the chart has data with at least one entry, so the highlight setting is
            // checked only after the chart has been configured.
            awaitNotNull { chart.data?.takeIf { it.entryCount > 0 } }
            // Highlighting per drag must be off, so dragging across the chart scrolls the page.
            assertFalse(chart.isHighlightPerDragEnabled)
        }

        // Checks the tab's four charts first, then each detail screen.
        charts.forEach { assertScrolls(view.findViewById(it)!!) }
        // Button and chart lists pair by position: each detail screen is expected to hold a chart
        // with the same id as the tab chart whose button opened it.
        buttons.zip(charts).forEach { (button, chart) ->
            view.findViewById<View>(button)!!.performClick()
            val detail = shadowOf(activity).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(detail.component!!.className) as Class<android.app.Activity>
            // Builds the detail screen from the recorded intent, like the detail test above, and
            // checks its chart.
            assertScrolls(Robolectric.buildActivity(type, detail).setup().get().findViewById(chart)!!)
        }
    }

    @Test
    fun `the PSR tab divides the industry's market value by its last twelve months of revenue`() {
        val fragment = open("C11024", "半導體業", SubPageTab.PSR).awaitFragment<IndustryPSRRiverChartFragment>()
        // sales is the sum of the industry's last twelve monthly revenue sums.
        val months = IndustryData.revenueMonths("C11024")
        val sales = months.takeLast(12).sumOf { it.second }
        // Market value sums close × capital / 10 over the members, with the close read from column
        // 3 of the stock's last revenue row; for example, a close of 500 and capital of 250 give
        // 12500.
        val value = IndustryData.constituents("C11024").sumOf { stock ->
            val close = IndustryData.revenueRows(stock["id"].asString).last().asJsonArray[3].asDouble
            close * stock["capital"].asDouble / 10
        }

        // The PSR is value / sales, shown with two decimals. The fragment's view is read through
        // fragment.view, which stays null until created, so the wait covers the view's creation
        // too.
        awaitText((value / sales).toNumberFormat(decimalCount = 2)) { fragment.view?.findViewById(R.id.psr_textView) }
        assertEquals(sales.toNumberFormat(decimalCount = 2), fragment.requireView().text(R.id.recently_one_year_revenue_textView))
    }

    @Test
    fun `a stock's division opens on its constituent stocks with their revenue growth`() {
        // As a stock's basic information opens its division (細產業).
        val fragment = open("C1102401", "晶圓代工", SubPageTab.ConstituentStock).awaitFragment<IndustryConstituentStockFragment>()
        // The division's id, C1102401, is matched in IndustryData against both industryId and
        // industryDivisionId.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.revenue_flash_list_recyclerView)!!
        val members = IndustryData.constituents("C1102401").map { it["id"].asString }

        // The cast is unchecked; the wait ends only once currentList holds as many stocks as the
        // division has members.
        @Suppress("UNCHECKED_CAST")
        val shown = awaitNotNull {
            (list.adapter as ListAdapter<ConstituentStock, *>).currentList.takeIf { stocks -> stocks.size == members.size }
        }

        // Comparing as sets checks membership only, not order.
        assertEquals(members.toSet(), shown.map { it.id }.toSet())
        shown.forEach { stock ->
            val rows = IndustryData.revenueRows(stock.id)
            // Index size − 13 is twelve rows before the last, so growth compares the latest month
            // with the same month a year before: 120 against 100 gives 20.0.
            val yoy = (rows.last().asJsonArray[1].asDouble / rows[rows.size() - 13].asJsonArray[1].asDouble - 1) * 100
            assertEquals(yoy, stock.monthlyRevenueYoy, 0.01)
        }
    }

    @Test
    fun `the constituent stocks tab draws its month again when its view is made anew`() {
        val fragment = open("C1102401", "晶圓代工", SubPageTab.ConstituentStock).awaitFragment<IndustryConstituentStockFragment>()
        // Reads through fragment.view each time, so after reattaching it reads the new view rather
        // than the dropped one.
        val title = { awaitNotNull { fragment.view?.text(R.id.month_title_textView)?.takeIf { it.isNotEmpty() } } }
        val month = title()

        // As a view is dropped and made again while the fragment and its view model stay.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        // commitNow runs both transactions at once, so the view has already been dropped and
        // rebuilt when the title is read.
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()

        // The rebuilt view must show the same month as before, without a new load being started by
        // this test.
        assertEquals(month, title())
    }

    @Test
    fun `an industry missing from the list leaves the next industry's constituent stocks to load`() {
        // Takes the view model from the session directly, with no screen attached.
        val viewModel = ScreenSession.get<IndustryConstituentStockViewModel>()
        val members = IndustryData.constituents("C1102401").map { it["id"].asString }

        // An id absent from the test data must end in WorkingState.Error.
        viewModel.setIndustryId("C0000000")
        viewModel.state.await { it.workingState is WorkingState.Error }
        // Set after the error, so the test shows that the error does not stop the next industry
        // from loading.
        viewModel.setIndustryId("C1102401")

        // Waits for as many stocks as the division has members, then compares the ids as a set.
        val shown = viewModel.state.await { it.constituentStockState.data.size == members.size }
        assertEquals(members.toSet(), shown.constituentStockState.data.map { it.id }.toSet())
    }

    @Test
    fun `an industry missing from the basic information shows an error and the next industry still loads`() {
        val viewModel = ScreenSession.get<IndustryBasicInformationViewModel>()
        // As the tab asks, once the view model listens: setIndustryId sends the id after a delay of
        // the main looper's clock.
        viewModel.state.observeForever { }
        settle()

        viewModel.setIndustryId("C0000000")
        // awaitInTime polls state.value until the error shows.
        awaitInTime({ viewModel.state.value }) { it.workingState is WorkingState.Error }
        viewModel.setIndustryId("C11024")

        // Waits for data whose id is the new industry, so a leftover state from the failed id
        // cannot pass.
        val shown = awaitInTime({ viewModel.state.value }) { it.data.id == "C11024" }
        // The industry lists one constituent id per member of C11024 in stocks.json.
        assertEquals(IndustryData.constituents("C11024").size, shown.data.constituentStockIds.size)
    }

    @Test
    fun `the basic information tab counts the industry's stocks and adds up their capital`() {
        val fragment = open("C11024", "半導體業", SubPageTab.BasicInformation).awaitFragment<IndustryBasicInformationFragment>()
        val members = IndustryData.constituents("C11024")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.basic_information_recyclerView)!!
        // Only rows the RecyclerView has laid out are searched, and an absent row gives null, so
        // awaitText keeps waiting instead of failing.
        fun value(title: String) = (0 until list.childCount).map(list::getChildAt)
            .firstOrNull { it.findViewById<TextView>(R.id.info_title_textView)?.text == title }
            ?.findViewById<TextView>(R.id.info_value_textView)

        // The row with the first title must show the member count.
        awaitText(members.size.toString()) { value("指數成分股家數") }
        // The row with the second title must show the members' capital summed, with one decimal.
        assertEquals(members.sumOf { it["capital"].asDouble }.toNumberFormat(decimalCount = 1), value("產業總股本(億)")!!.text.toString())
    }

    @Test
    fun `the forum tab lists articles about the industry's stocks`() {
        val fragment = open("C11024", "半導體業", SubPageTab.Forum).awaitFragment<ForumFragment>()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.forum_content_recyclerView)!!
        val members = IndustryData.constituents("C11024").map { it["id"].asString }.toSet()

        // as? yields null while the adapter is not set or is of another type, so the wait
        // continues; headers and other non-article items are dropped.
        @Suppress("UNCHECKED_CAST")
        val articles = awaitNotNull {
            (list.adapter as? ListAdapter<ForumListItem, *>)?.currentList?.filterIsInstance<ForumListItem.Article>()
                ?.takeIf { it.isNotEmpty() }
        }

        // Every listed article must tag at least one member stock, matched through the tag's
        // commKey.
        articles.forEach { item -> assertTrue(item.article.stockTags.any { it.commKey in members }) }
    }
}

/** The test data as the industry page's stand-ins read it. */
internal object IndustryData {

    /** The stocks (not funds) of an industry or division of stocks.json. */
    fun constituents(industryId: String): List<JsonObject> = StubData.json("stocks.json")!!.asJsonArray
        .map { it.asJsonObject }
        .filter { it["type"].asString == "stock" }
        .filter { it["industryId"].asString == industryId || it["industryDivisionId"]?.asString == industryId }

    /**
     * Gives the stock's rows from revenue.json, or null if the id is absent. The callers here read
     * column 0 as the yyyyMM month, 1 as the revenue and 3 as the close.
     */
    fun revenueRows(stockId: String) = StubData.json("revenue.json")!!.asJsonObject.getAsJsonArray(stockId)

    /** The industry's monthly revenue (yyyyMM to 億 TWD), oldest first. */
    fun revenueMonths(industryId: String): List<Pair<String, Double>> = constituents(industryId)
        .flatMap { stock -> revenueRows(stock["id"].asString).map { it.asJsonArray } }
        .groupBy({ it[0].asString }, { it[1].asDouble })
        .map { (month, values) -> month to values.sum() }
        .sortedBy { it.first }

    /** The latest month, its revenue and its growth over the same month a year before (%). */
    fun latestRevenue(industryId: String): Triple<String, Double, Double> {
        val months = revenueMonths(industryId)
        val (month, revenue) = months.last()
        // Growth compares the last month with the one twelve entries before it, so it needs at
        // least 13 months or the index goes negative and throws; 1200 against 1000 gives 20.0.
        return Triple(month, revenue, (revenue / months[months.size - 13].second - 1) * 100)
    }

    /**
     * The industry's level at the close: its stocks' closes weighted by shares, worth
     * market/instruments.json's industryLevel on the first day of daily.json.
     */
    fun level(industryId: String): Double {
        val daily = StubData.json("daily.json")!!.asJsonObject
        // base is the level the industry is worth on daily.json's first day.
        val base = StubData.json("market/instruments.json")!!.asJsonObject["industryLevel"].asDouble
        // Sums capital × one chosen close over the members, with the closes read from column 4 of
        // each of the stock's daily rows.
        fun weighted(pick: (List<Double>) -> Double) = constituents(industryId).sumOf { stock ->
            stock["capital"].asDouble * pick(daily.getAsJsonArray(stock["id"].asString).map { it.asJsonArray[4].asDouble })
        }
        // The level scales base by the weighted last closes over the weighted first closes, then
        // rounds to two decimals: base 100 with sums of 1100 and 1000 gives 110.0, and 123.456
        // becomes 123.46 through Math.round(12345.6) / 100.0.
        return Math.round(base * weighted { it.last() } / weighted { it.first() } * 100) / 100.0
    }
}
