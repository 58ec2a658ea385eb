/*
 * Opens the industry dashboard for C11024 and checks its summary price, its intraday chart's last
 * point and its constituent list against IndustryData and StubData. It also checks the layout on a
 * small screen and the day's lot total in DetailIndustryDashboardViewModel. Fragments are reached
 * through awaitFragment, and values that arrive later are polled with awaitNotNull until they
 * hold.
 */
package com.privovio.newsflash.screen.industry

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.privovio.newsflash.R
import com.privovio.newsflash.model.Industry
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitFragment
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.ScreenSession.settle
import com.privovio.newsflash.screen.detailindustrydashboard.DetailIndustryDashboardViewModel
import com.privovio.newsflash.screen.industry.index.IndexCompositeFragment
import com.privovio.newsflash.screen.industry.index.StockState
import com.privovio.newsflash.screen.industrybargainingchip.IndustryData
import com.privovio.newsflash.screen.product.chart.ProductChartFragment
import com.privovio.newsflash.screen.product.summary.ProductSummaryFragment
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
import org.robolectric.annotation.Config

/**
 * The industry dashboards over the stand-in server's quotes: the industry's state and intraday chart,
 * and the quotes of its stocks.
 */
@RunWith(RobolectricTestRunner::class)
class IndustryDashboardTest {

    /**
     * The industry passed to createIntent by both layout tests.
     */
    private val industry = Industry(name = "半導體業", commKey = "C11024")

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
    fun `a stock's industry opens its dashboard with the industry's level, chart and stocks`() {
        // As a stock's basic information opens its industry.
        val intent = IndustryDashboardActivity.createIntent(RuntimeEnvironment.getApplication(), industry)
        val activity = Robolectric.buildActivity(IndustryDashboardActivity::class.java, intent).setup().get()
        // The industry's level, which the price text, the chart's last point and the detail
        // summary's close price are all checked against.
        val level = IndustryData.level("C11024")

        val summary = activity.awaitFragment<ProductSummaryFragment>().requireView()
        // Polls the price text until it equals StockUtils' formatting of the level for this
        // commKey.
        awaitNotNull { summary.findViewById<TextView>(R.id.price_textView)!!.text.takeIf { it == StockUtils.formatIndexPrice("C11024", level) } }
        val chart = activity.awaitFragment<ProductChartFragment>().requireView().findViewById<LineChart>(R.id.chart_product_lineChart)!!
        val line = chart.data.getDataSetByIndex(0)
        // The chart's last entry must be the current level within 0.01.
        assertEquals(level.toFloat(), line.getEntryForIndex(line.entryCount - 1).y, 0.01f)

        val composite = activity.awaitFragment<IndexCompositeFragment>().requireView().findViewById<RecyclerView>(R.id.composite_recyclerView)!!
        @Suppress("UNCHECKED_CAST")
        val stocks = awaitNotNull { (composite.adapter as ListAdapter<StockState, *>).currentList.takeIf { it.none { s -> s.price.isNaN() } && it.isNotEmpty() } }
        assertEquals(IndustryData.constituents("C11024").map { it["id"].asString }.toSet(), stocks.map { it.stockId }.toSet())
        val changes = stocks.map { it.priceChangedPercentage }
        // Rows must be ordered by price change, largest first.
        assertEquals(changes.sortedDescending(), changes)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun `on a small phone the dashboard fills the screen and scrolls to its last stock and the industry's figures`() {
        val intent = IndustryDashboardActivity.createIntent(RuntimeEnvironment.getApplication(), industry)
        val activity = Robolectric.buildActivity(IndustryDashboardActivity::class.java, intent).setup().get()
        val composite = activity.awaitFragment<IndexCompositeFragment>().requireView().findViewById<RecyclerView>(R.id.composite_recyclerView)!!
        val price = activity.awaitFragment<ProductSummaryFragment>().requireView().findViewById<TextView>(R.id.price_textView)!!
        val stocks = awaitNotNull { composite.adapter!!.itemCount.takeIf { it > 0 } }
        // After the rows exist, settle lets the layout finish before sizes and positions are read.
        settle()

        val pager = activity.requireViewById<View>(R.id.industry_dashboard_viewPager2)
        val top = IntArray(2).also { pager.getLocationOnScreen(it) }[1]
        // The pager's bottom edge, its screen top plus its height, must reach the bottom of the
        // window's decor view.
        assertEquals(activity.window.decorView.height, top + pager.height)
        // every stock's row is in the list, and scrolling the page brings each part onto the screen
        assertEquals(stocks, composite.childCount)
        for (view in listOf(composite.getChildAt(stocks - 1), price)) {
            // With immediate true the request scrolls the enclosing views without animation.
            // Afterwards each view must be fully visible at or below the pager's top.
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            val shown = Rect()
            assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.height && shown.top >= top)
        }
    }

    @Test
    fun `the detail dashboard sums up the industry's day in lots`() {
        val viewModel = ScreenSession.get<DetailIndustryDashboardViewModel>()
        val daily = StubData.json("daily.json")!!.asJsonObject
        // The day's lots: of its one-minute bars where minute/ holds them, else of daily.json.
        val lots = IndustryData.constituents("C11024").map { it["id"].asString }.sumOf { id ->
            StubData.json("minute/$id.json")?.asJsonArray?.last()?.asJsonObject?.getAsJsonArray("bars")?.sumOf { it.asJsonArray[4].asLong }
                ?: daily.getAsJsonArray(id).last().asJsonArray[5].asLong
        }

        // As DetailIndustryDashboardFragment sets it up and resumes it.
        viewModel.setProductKey("C11024")
        // Called after setProductKey, in the order the fragment uses.
        viewModel.resume()
        // Waits for a positive total, since the first summary may not hold the day's figures yet.
        val summary = viewModel.summary.await { it.valueDisplayItem0.displayValue > 0 }

        assertEquals(IndustryData.level("C11024"), summary.closePrice, 0.001)
        // The summed lots must match exactly, as whole numbers.
        assertEquals(lots, summary.valueDisplayItem0.displayValue)
    }
}
