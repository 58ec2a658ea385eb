package com.privovio.newsflash.screen.main.industryflash2

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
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

/**
 * The industry flash tab: the industries of the test data with their revenue growth, and the chart of
 * the three fastest- and slowest-growing ones.
 */
@RunWith(RobolectricTestRunner::class)
class IndustryFlashTest {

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
    fun `the industry flash lists the test data's industries and charts the growth extremes in order`() {
        val viewModel = ScreenSession.get<IndustryFlashViewModel>()

        val state = viewModel.state.await { it.workingState == WorkingState.Finished && it.industryFlashData.isNotEmpty() }

        val industries = StubData.json("industries.json")!!.asJsonArray.map { it.asJsonObject }
            .filter { !(it["aggregate"]?.asBoolean ?: false) }
            .associate { it["id"].asString to it["name"].asString }
        assertTrue(state.industryFlashData.isNotEmpty())
        state.industryFlashData.forEach { assertEquals(industries[it.id], it.name) }
        val growth = state.industryPerformanceData.map { it.priceQuote }
        assertEquals(growth.sortedDescending(), growth)
    }
}
