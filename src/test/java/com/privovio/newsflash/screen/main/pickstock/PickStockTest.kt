package com.privovio.newsflash.screen.main.pickstock

import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexPerformanceViewModel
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
 * The pick-stock tab: the revenue new-high picks of the test data with the picks' accumulated return,
 * and the value-index performance charts.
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
    }

    @Test
    fun `the new-high tab lists picks of the test data and charts their accumulated return`() {
        val viewModel = ScreenSession.get<PickStockViewModel>(PickStockTab.NEW_HIGH)

        val state = viewModel.state.await { it.data.isNotEmpty() && it.dayReturnChartData != null }

        val names = StubData.json("stocks.json")!!.asJsonArray
            .associate { it.asJsonObject["id"].asString to it.asJsonObject["name"].asString }
        state.data.forEach { assertEquals(names[it.id], it.name) }
        assertTrue(state.dayReturnChartData!!.chartData.entryCount > 0)
    }

    @Test
    fun `the value-index performance charts the day, month and long returns`() {
        val viewModel = ScreenSession.get<ValueIndexPerformanceViewModel>(PickStockTab.HIGH_GROWTH)

        val state = viewModel.state.await { it.longReturnChartData.chartData.entryCount > 0 }

        assertTrue(state.dayReturnChartData.chartData.entryCount > 0)
        assertTrue(state.monthReturnChartData.chartData.entryCount > 0)
    }
}
