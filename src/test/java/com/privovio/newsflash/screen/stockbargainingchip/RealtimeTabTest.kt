/*
 * Opens the page for stock 2330 on its realtime tab and checks the last price, the minute chart,
 * the order book and the ticks against daily.json, read through StockPageData. ScreenSession
 * starts Koin and the StubServer before each test, and tearDown stops both. The UI tests use
 * awaitNotNull on views that fill in asynchronously. The ticks test drives DealViewModel directly:
 * setStock, then setViewActivate, then loadMore, waiting on its state with await. The last test
 * builds StockInstantData values by hand and checks how copy merges a quote packet's minutes into
 * the day's chart.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.privovio.mobilebackend.mobileservice.model.ChartData
import com.privovio.mobilebackend.mobileservice.model.InvestorChartData
import com.privovio.mobilebackend.mobileservice.model.StockInstantDataResponse
import com.google.android.material.tabs.TabLayout
import com.privovio.newsflash.R
import com.privovio.newsflash.module.usecase.stockproperty.formatPrice
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.awaitFragment
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.RealtimeFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal.DealAdapter
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal.DealFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal.DealViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedorder.UnexecutedOrder
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedorder.UnexecutedOrderAdapter
import com.privovio.newsflash.screen.stockbargainingchip.variable.DealPrice
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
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

/**
 * The stock page opened on its realtime tab, as the app starts it: the page subscribes to the
 * stock's quotes from the stand-in server and the realtime tab shows them.
 */
@RunWith(RobolectricTestRunner::class)
class RealtimeTabTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    /**
     * Builds the page for stock 2330 opened on its realtime tab and runs it through setup to the
     * resumed state.
     */
    private fun openRealtimeTab(): StockBargainingChipActivity {
        val intent = StockBargainingChipActivity.createIntent(
            RuntimeEnvironment.getApplication(),
            stockId = "2330",
            stockName = "台積電",
            subPage = SubPageTab.Realtime
        )
        return Robolectric.buildActivity(StockBargainingChipActivity::class.java, intent).setup().get()
    }

    @Test
    fun `the realtime tab shows the day's last price and charts the day's minutes up to it`() {
        // Column 4 of a daily row is the close, so the last row gives the price the tab should end
        // on.
        val lastClose = StockPageData.dailyRows("2330").last().asJsonArray[4].asDouble
        val realtime = openRealtimeTab().awaitFragment<RealtimeFragment>()

        val closePrice = realtime.requireView().findViewById<TextView>(R.id.close_price_textView)!!
        // Formatting the close with StockCategory.STOCK.formatPrice puts the expected value in the
        // text view's own format. The wait ends only when the text matches exactly.
        awaitNotNull { closePrice.text.toString().takeIf { it == StockCategory.STOCK.formatPrice(lastClose) } }
        val chart = realtime.requireView().findViewById<LineChart>(R.id.line_chart_realtimeLineChart)!!
        // Waits for the line chart's first data set to hold entries. The last minute's y must
        // equal the last close, the x values must rise strictly, and no x may pass 270.
        val prices = awaitNotNull { chart.data?.getDataSetByIndex(0)?.takeIf { it.entryCount > 0 } }
        val minutes = (0 until prices.entryCount).map { prices.getEntryForIndex(it) }
        assertEquals(lastClose.toFloat(), minutes.last().y, 0.001f)
        assertTrue(minutes.zipWithNext().all { (before, after) -> before.x < after.x } && minutes.last().x <= 270f)
    }

    @Test
    fun `the order book brackets the last trade, and the ticks list the day's trades latest first`() {
        val realtime = openRealtimeTab().awaitFragment<RealtimeFragment>()
        val orderBook = realtime.requireView().findViewById<RecyclerView>(R.id.unexecuted_order_recyclerView)!!
        // The order book's adapter is a ConcatAdapter. Its single UnexecutedOrderAdapter holds the
        // rows, and the test waits until that list is not empty.
        val orders = awaitNotNull {
            (orderBook.adapter as ConcatAdapter).adapters.filterIsInstance<UnexecutedOrderAdapter>().single()
                .currentList.takeIf { it.isNotEmpty() }
        }

        realtime.requireView().findViewById<TabLayout>(R.id.sub_tab_tabLayout)!!.getTabAt(1)!!.select() // 分時
        val ticks = realtime.requireActivity().awaitFragment<DealFragment>().requireView()
            .findViewById<RecyclerView>(R.id.deal_recyclerView)!!
        val deals = awaitNotNull { (ticks.adapter as DealAdapter).currentList.takeIf { it.isNotEmpty() } }

        // Collects the limit prices of one side in list order. The cast fails the test if any row
        // on that side holds a price that is not a limit.
        fun prices(type: UnexecutedOrder.OrderType) = orders.filter { it.orderType == type }
            .map { (it.price as UnexecutedOrder.Price.Limit).price }
        val bids = prices(UnexecutedOrder.OrderType.Bid)
        val asks = prices(UnexecutedOrder.OrderType.Ask)
        // The book must have five bids and five asks. Bids run descending and asks ascending, so
        // the best price of each side comes first.
        assertEquals(5 to 5, bids.size to asks.size)
        assertEquals(bids.sortedDescending(), bids)
        assertEquals(asks.sorted(), asks)
        val last = deals.first()
        // The latest tick's buy and sell prices must equal the best bid and ask, and its trade
        // price must equal the day's last close. Together these mean the book brackets the last
        // trade.
        assertEquals((last.buyPrice as DealPrice.Normal).price to (last.sellPrice as DealPrice.Normal).price, bids.first() to asks.first())
        assertEquals(StockPageData.dailyRows("2330").last().asJsonArray[4].asDouble, last.tradePrice, 0.001)
        // Each pair reads as later, then earlier, so tickTime must never rise further down the
        // list.
        assertTrue(deals.zipWithNext().all { (later, earlier) -> later.tickTime >= earlier.tickTime })
    }

    @Test
    fun `the ticks list loads the day's older trades at its end`() {
        // The ticks of the realtime tab, over the websocket as remote config selects it.
        val ticks = ScreenSession.get<DealViewModel>(true)
        // setStock and then setViewActivate(true) start the loading. The first state that has
        // deals is kept, to compare with the list after loadMore.
        ticks.setStock("2330")
        ticks.setViewActivate(true)
        val first = ticks.state.await { it.deals.isNotEmpty() }.deals

        ticks.loadMore() // as the list does once scrolled to its end
        val more = ticks.state.await { it.deals.size > first.size }.deals

        // After loadMore, the first page must stay as an unchanged prefix, with older trades
        // appended after it and the list still latest first.
        assertEquals(first, more.take(first.size))
        assertTrue(more.zipWithNext().all { (later, earlier) -> later.tickTime >= earlier.tickTime })
    }

    @Test
    fun `a quote packet merges its minutes into the day's chart in time order, its point replacing one of the same time`() {
        // Worked example: the day holds minute 60 at 1.0 and minute 120 at 2.0. The packet, with
        // packageDataType 2, brings 120 at 3.0 and 180 at 4.0. The merge keeps 60, replaces 120
        // with 3.0 and appends 180. Investor points merge by time in the same way, even though the
        // packet carries only 180.
        val day = StockInstantData(StockInstantDataResponse(commkey = "2330",
            chartData = listOf(ChartData(closePrice = 1.0, time = 60), ChartData(closePrice = 2.0, time = 120)),
            investorChartData = listOf(InvestorChartData(60), InvestorChartData(120))))
        val merged = day.copy(StockInstantDataResponse(packageDataType = 2, commkey = "2330",
            chartData = listOf(ChartData(closePrice = 3.0, time = 120), ChartData(closePrice = 4.0, time = 180)),
            investorChartData = listOf(InvestorChartData(180))))

        assertEquals(listOf(60L to 1.0, 120L to 3.0, 180L to 4.0), merged.chartData.map { it.time to it.closePrice })
        assertEquals(listOf(60L, 120L, 180L), merged.investorChartData.map { it.time })
    }
}
