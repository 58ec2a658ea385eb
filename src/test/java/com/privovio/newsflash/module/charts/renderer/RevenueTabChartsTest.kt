package com.privovio.newsflash.module.charts.renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.privovio.newsflash.R
import com.privovio.newsflash.module.charts.addYearLimitLineAndLabel
import com.privovio.newsflash.module.charts.components.CustomCombinedChart
import com.privovio.newsflash.module.charts.revenue.RevenueLabel
import com.privovio.newsflash.module.usecase.revenue.UseCaseSingleStockRevenue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.MonthlyRevenueChartListener
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.setTableChartSharedSetting
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.renderer.YAxisRenderer
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

/**
 * The stock page's revenue tab: its monthly revenue CustomCombinedChart gets the data the tab builds
 * from the revenue records (bars and the price line), labels the year boundary, and reports the
 * month under the finger to the tab's listener, as RevenueFragment and RevenueViewModel join them.
 */
@RunWith(RobolectricTestRunner::class)
class RevenueTabChartsTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    private fun revenue(year: Int, month: Int, monthlyRevenue: Double, closePrice: Double) =
        UseCaseSingleStockRevenue(
            date = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei")).apply {
                clear()
                set(year, month - 1, 10)
            },
            highestRevenueInMonth = 0,
            revenueInHistoryState = UseCaseSingleStockRevenue.RevenueInHistoryState.None,
            monthlyRevenue = monthlyRevenue,
            totalRevenue = monthlyRevenue,
            monthlyRevenueMoM = 1.5,
            monthlyRevenueYoY = 12.0,
            totalRevenueYoY = 10.0,
            closePrice = closePrice,
            threeMonthsMonthConsolidatedRevenue = monthlyRevenue,
            sixMonthsMonthConsolidatedRevenue = monthlyRevenue,
            twelvesMonthsMonthConsolidatedRevenue = monthlyRevenue,
            remark = ""
        )

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun monthlyRevenueChartHoldsLabelsAndSelectsTheMonths() {
        val context = RuntimeEnvironment.getApplication()
        // January 2025 to February 2026, oldest first as RevenueViewModel orders them.
        val records = (0 until 14).map { i ->
            revenue(2025 + i / 12, i % 12 + 1, 200_000.0 + i * 1_000, 600.0 + i)
        }
        val combinedData = CombinedData().apply {
            setData(BarData(RevenueLabel.MonthlyRevenueBar.createDataSetFromList(records) as BarDataSet))
            setData(LineData(RevenueLabel.StockPrice.createDataSetFromList(records) as LineDataSet))
        }

        val chart = CustomCombinedChart(context)
        val parent = FrameLayout(context)
        parent.addView(chart, FrameLayout.LayoutParams(1080, 600))
        parent.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)
        )
        parent.layout(0, 0, 1080, 600)
        chart.setTableChartSharedSetting()
        var selectedX: Float? = null
        chart.setOnChartValueSelectedListener(MonthlyRevenueChartListener { selectedX = it })

        // What the tab's observer does with new monthly revenue data.
        chart.xAxis.resetAxisMinimum()
        chart.xAxis.resetAxisMaximum()
        chart.data = combinedData
        chart.xAxis.addYearLimitLineAndLabel(chart.data, RevenueLabel.MonthlyRevenueBar, 0)
        chart.rendererLeftYAxis = YAxisRenderer(
            chart.viewPortHandler,
            chart.axisLeft,
            chart.getTransformer(chart.axisLeft.axisDependency)
        )
        chart.isHighlightPerDragEnabled = true

        val bars = chart.barData.getDataSetByLabel(RevenueLabel.MonthlyRevenueBar.label, false)
        assertEquals(14, bars.entryCount)
        assertEquals(213_000f, bars.getEntryForIndex(13).y)
        // Bars alternate colour by year: 2025 in color_b57f2e, 2026 in news_flash.
        assertEquals(context.getColor(R.color.color_b57f2e), bars.getColor(11))
        assertEquals(context.getColor(R.color.news_flash), bars.getColor(12))
        assertEquals(613f, chart.lineData.getDataSetByLabel(RevenueLabel.StockPrice.label, false).getEntryForIndex(13).y)

        // The year boundary (January 2026 is index 12) gets a limit line and its year as label.
        assertEquals(listOf(12f), chart.xAxis.limitLines.map { it.limit })
        assertEquals("2026", chart.xAxis.valueFormatter.getFormattedValue(12f))
        assertEquals("", chart.xAxis.valueFormatter.getFormattedValue(11f))

        // Dragging over January 2026 on the drawn chart selects that month; the highlight is drawn at
        // its price.
        val canvas = Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888))
        chart.draw(canvas)
        val point = chart.getPixelForValues(12f, 612f, YAxis.AxisDependency.RIGHT)
        touch(chart, MotionEvent.ACTION_DOWN, point.x.toFloat(), point.y.toFloat())
        touch(chart, MotionEvent.ACTION_MOVE, point.x.toFloat() + 1f, point.y.toFloat())
        assertEquals(12f, selectedX)
        chart.draw(canvas)
        assertEquals(point.x.toFloat(), chart.highlighted.single().drawX, 0.5f)
        assertEquals(point.y.toFloat(), chart.highlighted.single().drawY, 0.5f)
    }
}
