package com.privovio.newsflash.screen.main.revenueflash

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.privovio.newsflash.R
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.await
import com.privovio.newsflash.screen.ScreenSession.settle
import com.privovio.newsflash.screen.main.MainActivity
import com.privovio.newsflash.screen.main.MainPage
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
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * The revenue flash tab: its sub-tabs are behind the trial check, which the stand-in trial server
 * always refuses, and its lists come from the revenue signals the stand-in computes from the test
 * data.
 */
@RunWith(RobolectricTestRunner::class)
class RevenueFlashTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a refused trial shows the trial-unavailable dialog when the sub-tab changes`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val root = activity.supportFragmentManager.findFragmentByTag(MainPage.REVENUE_FLASH.name)!!
        val tabs = root.requireView().findViewById<TabLayout>(R.id.category_tabLayout)!!
        val shownBefore = ShadowDialog.getShownDialogs().size

        tabs.getTabAt((tabs.selectedTabPosition + 1) % tabs.tabCount)!!.select()
        settle(1500)

        val dialog = ShadowDialog.getShownDialogs().drop(shownBefore).single()
        assertEquals(
            "親愛的用戶\n今日試用次數已用完！",
            dialog.findViewById<TextView>(R.id.title_textView)!!.text.toString()
        )
    }

    @Test
    fun `the newly released list shows the announced revenue of the test data`() {
        val viewModel = ScreenSession.get<RevenueFlashShareViewModel>()

        viewModel.subscribe()
        val state = viewModel.state.await { it.workingState == WorkingState.Finished }

        val released = state.revenueFlash.first().data
        assertTrue(released.isNotEmpty())
        val names = StubData.json("stocks.json")!!.asJsonArray
            .associate { it.asJsonObject["id"].asString to it.asJsonObject["name"].asString }
        val revenue = StubData.json("revenue.json")!!.asJsonObject
        released.forEach { stock ->
            assertEquals(names[stock.id], stock.name)
            val announced = stock.releaseDate!!.let {
                "%04d%02d%02d".format(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
            }
            val row = revenue.getAsJsonArray(stock.id).map { it.asJsonArray }
                .single { it[2].asString == announced }
            assertEquals(row[1].asDouble, stock.monthlyRevenue, 0.01)
        }
    }
}
