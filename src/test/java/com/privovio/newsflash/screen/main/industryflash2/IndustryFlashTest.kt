/*
 * Loads IndustryFlashViewModel from the session and waits for a finished state with data. It then
 * checks the names, the descending order of the chart's growth values, and each industry's counts
 * of stocks with rising and falling revenue, all against stocks.json, industries.json and
 * revenue.json. stocks.json is read once per test instance and shared by both checks.
 */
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
 * The industry flash tab: the industries and divisions of the test data with their revenue growth and
 * their stocks counted by rising or falling revenue, and the chart of the three fastest- and
 * slowest-growing ones.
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

    /**
     * JUnit makes a new instance for each test, so this is read again for every test.
     */
    private val stocks = StubData.json("stocks.json")!!.asJsonArray.map { it.asJsonObject }

    @Test
    fun `the industry flash lists the test data's industries and charts the growth extremes in order`() {
        val viewModel = ScreenSession.get<IndustryFlashViewModel>()

        // Waits for both the finished state and non-empty data, so an earlier empty state cannot
        // pass.
        val state = viewModel.state.await { it.workingState == WorkingState.Finished && it.industryFlashData.isNotEmpty() }

        // The expected names join the non-aggregate industries of industries.json with the
        // divisions named in stocks.json. With map +, a division id equal to an industry id keeps
        // the division's name.
        val industries = StubData.json("industries.json")!!.asJsonArray.map { it.asJsonObject }
            .filter { !(it["aggregate"]?.asBoolean ?: false) }
            .associate { it["id"].asString to it["name"].asString } +
            stocks.filter { it["industryDivisionId"].asString.isNotEmpty() }
                .associate { it["industryDivisionId"].asString to it["industryDivisionName"].asString }
        assertTrue(state.industryFlashData.isNotEmpty())
        // Each listed industry's name must match its id's expected name, and an unexpected id
        // fails against null.
        state.industryFlashData.forEach { assertEquals(industries[it.id], it.name) }
        val growth = state.industryPerformanceData.map { it.priceQuote }
        // The chart's growth values must already be in descending order.
        assertEquals(growth.sortedDescending(), growth)
    }

    @Test
    fun `each industry counts its stocks whose revenue of the month fell below a year before`() {
        val viewModel = ScreenSession.get<IndustryFlashViewModel>()

        val state = viewModel.state.await { it.workingState == WorkingState.Finished && it.industryFlashData.isNotEmpty() }

        // The first six characters of the state's date give the month as yyyyMM.
        val month = state.date.take(6).toInt()
        val revenue = StubData.json("revenue.json")!!.asJsonObject
        fun fell(id: String): Boolean {
            val months = revenue.getAsJsonArray(id).map { it.asJsonArray }.associate { it[0].asInt to it[1].asDouble }
            // Subtracting 100 gives the same month a year before: 202403 becomes 202303. getValue
            // throws if either month is missing.
            return months.getValue(month) < months.getValue(month - 100)
        }
        // Stock 2303 is known to fall, so the fall counts are not all zero.
        assertTrue(fell("2303"))
        state.industryFlashData.forEach { industry ->
            val members = stocks.filter { it["industryId"].asString == industry.id || it["industryDivisionId"].asString == industry.id }
                .map { it["id"].asString }
            // Equal revenue is not counted as falling, so it counts as rising in the pair below.
            val falling = members.count(::fell)
            // Compares the pair of rise and fall counts, with the industry name as the failure
            // message.
            assertEquals(industry.name, members.size - falling to falling, industry.riseQuantity to industry.fallQuantity)
        }
    }
}
