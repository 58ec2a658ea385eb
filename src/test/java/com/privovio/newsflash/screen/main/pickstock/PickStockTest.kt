/*
 * Checks the pick-stock view models against figures worked out again from the JSON files in
 * StubData. The high-growth picks are compared with stocks.json and revenue.json. The value-index
 * charts must have entries, and 0050's line is compared with its closes in daily.json. Each test
 * gets a view model from ScreenSession for PickStockTab.HIGH_GROWTH and waits on its state before
 * checking. After each test Koin and StubServer are stopped.
 */
package com.privovio.newsflash.screen.main.pickstock

import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.main.pickstock.chart.ValueIndexPerformancePricingIndex
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexPerformancePricing
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexPerformanceViewModel
import com.privovio.stubdata.StubData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.privovio.stubserver.StubServer
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * The pick-stock tab: the high-growth picks of the test data with their revenue YoY, and the
 * value-index performance charts with 0050's return beside the index.
 */
@RunWith(RobolectricTestRunner::class)
class PickStockTest {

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
    fun `the high-growth tab lists picks of the test data with the YoY of their released revenue`() {
        val viewModel = ScreenSession.get<PickStockViewModel>(PickStockTab.HIGH_GROWTH)

        // Waits until the picks have loaded. Every pick listed at that point is checked.
        val state = viewModel.state.await { it.data.isNotEmpty() }

        val names = StubData.json("stocks.json")!!.asJsonArray
            .associate { it.asJsonObject["id"].asString to it.asJsonObject["name"].asString }
        val revenue = StubData.json("revenue.json")!!.asJsonObject
        state.data.forEach { pick ->
            assertEquals(names[pick.id], pick.name)
            // Rebuilds the release day as yyyyMMdd. Calendar.MONTH counts from 0, so month index 2
            // becomes "03".
            val announced = pick.releaseDate!!.let {
                "%04d%02d%02d".format(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
            }
            // Rows with a null revenue are months without figures, and they are dropped. Each row
            // holds the month as yyyyMM, the revenue, the announcement date and the close.
            val months = revenue.getAsJsonArray(pick.id).map { it.asJsonArray }.filter { !it[1].isJsonNull }
            // single fails unless exactly one month was announced on the pick's release day.
            val released = months.single { it[2].asString == announced }
            // Subtracting 100 from yyyyMM as a number keeps the month and lowers the year by one,
            // so the January case needs no special handling.
            val yearBefore = months.single { it[0].asString.toInt() == released[0].asString.toInt() - 100 }
            // YoY is given in percent. For 120 against 100 a year earlier, (1.2 - 1) * 100 = 20.
            assertEquals((released[1].asDouble / yearBefore[1].asDouble - 1) * 100, pick.monthlyRevenue, 0.01)
        }
    }

    @Test
    fun `the value-index performance charts the day, month and long returns`() {
        val viewModel = ScreenSession.get<ValueIndexPerformanceViewModel>(PickStockTab.HIGH_GROWTH)

        // Waits on the long-return chart only. The day and month charts are expected to be filled
        // by then.
        val state = viewModel.state.await { it.longReturnChartData.chartData.entryCount > 0 }

        assertTrue(state.dayReturnChartData.chartData.entryCount > 0)
        assertTrue(state.monthReturnChartData.chartData.entryCount > 0)
    }

    @Test
    fun `the value index compares with 0050 as its closes moved`() {
        val viewModel = ScreenSession.get<ValueIndexPerformanceViewModel>(PickStockTab.HIGH_GROWTH)
        // The second data set of the long-return chart is 0050's line.
        val line0050 = viewModel.state.await { it.longReturnChartData.chartData.entryCount > 0 }
            .longReturnChartData.chartData.lineData.dataSets[1]

        // Sends a pricing request for x and waits until the state's pricing is a LongReturn at
        // that same x. The state holds x as a Float, so the Int is converted before comparing.
        fun priced(x: Int): ValueIndexPerformancePricing.LongReturn {
            viewModel.pricing(ValueIndexPerformancePricingIndex.LongReturn(x))
            return viewModel.state.await { (it.pricing as? ValueIndexPerformancePricing.LongReturn)?.x == x.toFloat() }
                .pricing as ValueIndexPerformancePricing.LongReturn
        }
        // Prices the first and last points of 0050's line to get their dates and return rates.
        val first = priced(line0050.getEntryForIndex(0).x.toInt())
        val last = priced(line0050.getEntryForIndex(line0050.entryCount - 1).x.toInt())

        // Maps each yyyyMMdd in daily.json to its close, which is column 4 of the row.
        val closes = StubData.json("daily.json")!!.asJsonObject.getAsJsonArray("0050").map { it.asJsonArray }
            .associate { it[0].asString to it[4].asDouble }
        fun close(day: Calendar) =
            closes.getValue("%04d%02d%02d".format(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)))
        // Both return rates share one base, so the ratio of (100 + rate) must equal the ratio of
        // the closes. A first rate of 0 and a last rate of 10 give 110 / 100, which is a close 1.1
        // times higher. The comparison allows a difference of up to 0.002.
        assertEquals(close(last.date) / close(first.date), (100 + last.tw0050ReturnRate) / (100 + first.tw0050ReturnRate), 0.002)
    }
}
