/*
 * Opens the page for stock 2330 without a sub page and taps detail buttons on RevenueFragment.
 * Each started screen is built from the intent Robolectric recorded, and the test reads the rows
 * that screen lists. startDetail resolves the activity class from the intent's component, so one
 * helper opens any of the screens. openDetail adds a wait until the ListAdapter behind
 * detail_recyclerView holds rows. Expected values come from revenue.json through StockPageData,
 * keyed by yyyyMM strings.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitFragment
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenueFragment
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.annualtrend.AnnualTrendDetail
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.monthlyrevenue.MonthlyRevenueDetail
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.revenuetrend.RevenueTrendDetail
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.yoy.YoyDetail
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

/**
 * The four detail screens the revenue tab opens from its charts (monthly revenue, YoY, revenue
 * trend, annual trend), each listing the stock's months from the stand-ins' revenue.json.
 */
@RunWith(RobolectricTestRunner::class)
class RevenueDetailScreensTest {

    @Before
    fun setUp() {
        ScreenSession.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    /** Taps [button] on the revenue tab and opens the screen it starts. */
    private fun StockBargainingChipActivity.startDetail(button: Int): Activity {
        // Robolectric records startActivity instead of launching, so nextStartedActivity returns
        // the intent from this tap. A tap that starts nothing leaves it null, and the component
        // lookup then fails the test.
        awaitFragment<RevenueFragment>().requireView().findViewById<View>(button)!!.performClick()
        val intent = shadowOf(this).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Taps [button] on the revenue tab and opens the screen it starts, giving that screen's rows once listed. */
    private fun StockBargainingChipActivity.openDetail(button: Int): List<Any?> {
        val detail = startDetail(button)
        // Each detail screen is expected to show detail_recyclerView backed by a ListAdapter. The
        // rows load after setup, so openDetail waits until currentList is not empty.
        val rows = detail.findViewById<RecyclerView>(R.id.detail_recyclerView)!!.adapter as ListAdapter<*, *>
        return awaitNotNull { rows.currentList.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun `each revenue detail screen lists the stock's revenue, latest month first`() {
        // revenue.json rows, oldest first: [yyyyMM, revenue (100 million TWD), announce date, close]
        val revenue = StockPageData.revenueRows("2330").map { it.asJsonArray }.associate { it[0].asString to it[1].asDouble }
        // associate builds a LinkedHashMap, so the keys keep revenue.json's oldest-first order and
        // the last key is the latest month.
        val months = revenue.keys.toList()
        val latest = months.last()
        val intent = StockBargainingChipActivity.createIntent(RuntimeEnvironment.getApplication(), "2330", "台積電")
        val page = Robolectric.buildActivity(StockBargainingChipActivity::class.java, intent).setup().get()

        // Each screen lists the latest month first. Its row count must equal the number of months,
        // and its first row must carry the latest month's revenue.
        val monthly = page.openDetail(R.id.monthly_revenue_chart_detail_button_imageView).map { it as MonthlyRevenueDetail }
        assertEquals(months.size, monthly.size)
        assertEquals(revenue.getValue(latest), monthly.first().monthlyRevenue, 0.001)

        val yoy = page.openDetail(R.id.yoy_chart_detail_button_imageView).map { it as YoyDetail }
        // The key for a year earlier comes from decrementing the yyyy part, so 202404 becomes
        // 202304. YoY is (latest / a year before - 1) * 100.
        val aYearBefore = revenue.getValue("${latest.take(4).toInt() - 1}${latest.drop(4)}")
        assertEquals((revenue.getValue(latest) / aYearBefore - 1) * 100, yoy.first().yoy, 0.01)

        val trend = page.openDetail(R.id.revenue_trend_chart_detail_button_imageView).map { it as RevenueTrendDetail }
        // The latest trend row holds the average of the data's last three months.
        assertEquals(months.takeLast(3).map(revenue::getValue).average(), trend.first().threeMonthsAvgRevenue, 0.001)

        val annual = page.openDetail(R.id.annual_trend_chart_detail_button_imageView).map { it as AnnualTrendDetail }
        // The annual screen has twelve rows, January first. Its first row holds the latest year's
        // January, and its last row holds the previous year's December as the value of a year ago.
        val year = latest.take(4).toInt()
        assertEquals(12, annual.size)
        assertEquals(revenue.getValue("${year}01"), annual.first().thisYearsMonthlyRevenue, 0.001)
        assertEquals(revenue.getValue("${year - 1}12"), annual.last().aYearAgoMonthlyRevenue, 0.001)
        // the oldest year of the data holds its December alone: on the 12月 row, none on 1月
        val oldest = months.first()
        assertEquals("${year - 4}12", oldest)
        assertEquals(revenue.getValue(oldest), annual.last().fourYearsAgoMonthlyRevenue, 0.001)
        // A month the data lacks shows as NaN, not zero, so the January row's four-years-ago value
        // is checked with isNaN.
        assertTrue(annual.first().fourYearsAgoMonthlyRevenue.isNaN())
    }

    @Test
    fun `the monthly revenue and YoY charts leave the page free to scroll once their data is shown`() {
        val intent = StockBargainingChipActivity.createIntent(RuntimeEnvironment.getApplication(), "2330", "台積電")
        val page = Robolectric.buildActivity(StockBargainingChipActivity::class.java, intent).setup().get()

        mapOf(
            R.id.monthly_revenue_chart_detail_button_imageView to R.id.monthly_revenue_combinedChart,
            R.id.yoy_chart_detail_button_imageView to R.id.yoy_combinedChart
        ).forEach { (button, chartId) ->
            val chart = page.startDetail(button).findViewById<CombinedChart>(chartId)!!
            // The highlight setting is read only after the chart has data, so any setup done while
            // binding the data has already run.
            awaitNotNull { chart.data }
            // drag highlighting (and the parent's lock) belongs to a long press's pricing only
            assertFalse(chart.isHighlightPerDragEnabled)
        }
    }
}
