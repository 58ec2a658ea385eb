/*
 * Opens the page for stock 2330, waits for RevenueFragment's monthly revenue bars, and checks the
 * x axis limit lines and their year label against revenue.json rows. It then draws the chart into
 * a bitmap and converts the chosen month's close to pixels on the right axis. A down event and a
 * move event at that point bring up the pricing panel, whose date, revenue and close texts are
 * compared with the row.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.privovio.newsflash.extension.toFormatStockPrice
import com.privovio.newsflash.module.charts.revenue.RevenueLabel
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.ScreenSession.awaitFragment
import com.privovio.newsflash.screen.ScreenSession.awaitNotNull
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenueFragment
import com.privovio.stubserver.StubServer
import com.github.mikephil.charting.components.YAxis
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The stock page's revenue tab: its monthly revenue chart marks each January with its year, and
 * dragging over a month shows that month's revenue and close.
 */
@RunWith(RobolectricTestRunner::class)
class RevenueTabChartsTest {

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
     * Sends one touch of the given action at x, y, with down time and event time both set to now.
     * obtain takes the event from a pool, so it is recycled after dispatch.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun `the monthly revenue chart marks the years and shows the month dragged over`() {
        val intent = StockBargainingChipActivity.createIntent(RuntimeEnvironment.getApplication(), "2330", "台積電")
        val revenue = Robolectric.buildActivity(StockBargainingChipActivity::class.java, intent).setup().get()
            .awaitFragment<RevenueFragment>()
        val chart = revenue.binding.monthlyRevenueCombinedChart
        val bars = awaitNotNull {
            chart.barData?.getDataSetByLabel(RevenueLabel.MonthlyRevenueBar.label, false)?.takeIf { it.entryCount > 0 }
        }
        // The bars hold the latest months of revenue.json, oldest first.
        val rows = StockPageData.revenueRows("2330").map { it.asJsonArray }.filter { !it[1].isJsonNull }.takeLast(bars.entryCount)
        // Indices of the January rows. The limit lines must sit exactly at those x values, and the
        // last one must be labelled with its year, the first four characters of yyyyMM.
        val januaries = rows.indices.filter { rows[it][0].asString.endsWith("01") }
        assertEquals(januaries.map { it.toFloat() }, chart.xAxis.limitLines.map { it.limit })
        assertEquals(rows[januaries.last()][0].asString.take(4), chart.xAxis.valueFormatter.getFormattedValue(januaries.last().toFloat()))

        val month = januaries.last()
        chart.draw(Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)))
        // Column 3 is the close, plotted on the right axis. A down event there, then a move of one
        // pixel, makes a drag at that month's point.
        val point = chart.getPixelForValues(month.toFloat(), rows[month][3].asFloat, YAxis.AxisDependency.RIGHT)
        touch(chart, MotionEvent.ACTION_DOWN, point.x.toFloat(), point.y.toFloat())
        touch(chart, MotionEvent.ACTION_MOVE, point.x.toFloat() + 1f, point.y.toFloat())

        // The expected date text is yyyy/MM, so 202401 becomes 2024/01.
        val date = rows[month][0].asString.let { "${it.take(4)}/${it.drop(4)}" }
        awaitNotNull { revenue.binding.monthlyRevenuePricingDateTextView.text.toString().takeIf { it == date } }
        assertEquals(View.VISIBLE, revenue.binding.monthlyRevenuePricingConstraintLayout.visibility)
        // The revenue text adds its unit suffix to the formatted value. The close uses the same
        // formatting with no suffix.
        assertEquals(rows[month][1].asDouble.toFormatStockPrice() + "億元", revenue.binding.monthlyRevenuePricingRevenueTextView.text.toString())
        assertEquals(rows[month][3].asDouble.toFormatStockPrice(), revenue.binding.monthlyRevenuePricingStockPriceTextView.text.toString())
    }
}
