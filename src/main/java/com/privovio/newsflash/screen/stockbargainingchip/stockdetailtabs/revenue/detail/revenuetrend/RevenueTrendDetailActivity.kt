/*
 * Shows one stock's revenue trend as a combined chart with a detail list below it, for the stock
 * whose id comes in through the launching intent. The activity watches three slices of the view
 * model's state: chart data, list items and the pricing index. distinctUntilChanged on each slice
 * means a change to one slice does not redraw the others. A chart selection or a long press turns
 * an x position into a RevenueTrend pricing index, which is sent to the view model. The pricing
 * observer then shows or hides the popup, filling it from the entry at that index, and every
 * gesture end calls stopPricing.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.revenuetrend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityRevenueTrendDetailBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.toFormatStockPrice
import com.privovio.newsflash.extension.toyyyyMMSlash
import com.privovio.newsflash.module.charts.addYearLimitLineAndLabel
import com.privovio.newsflash.module.charts.getXByTouchPoint
import com.privovio.newsflash.module.charts.listener.ChartGestureListener
import com.privovio.newsflash.module.charts.revenue.RevenueLabel
import com.privovio.newsflash.module.charts.updateDateLabelPosition
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.setTableChartSharedSetting
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.updatePricingLayoutPosition
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.YAxisRenderer
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Calendar

class RevenueTrendDetailActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_STOCK_ID = "extraStockId"

        /**
         * Builds the intent under the same key that stockId reads, so callers should start the
         * screen through here.
         */
        fun createIntent(
            context: Context,
            stockId: String
        ): Intent {
            return Intent(context, RevenueTrendDetailActivity::class.java)
                .putExtra(EXTRA_STOCK_ID, stockId)
        }
    }

    lateinit var binding: ActivityRevenueTrendDetailBinding

    /**
     * Read once, on first use; a missing extra or a null intent gives an empty string rather than
     * an exception.
     */
    private val stockId: String by lazy {
        intent?.getStringExtra(EXTRA_STOCK_ID) ?: ""
    }

    /**
     * The stock id goes to the view model as a Koin parameter, so building the view model is what
     * first reads the intent extra.
     */
    private val viewModel: RevenueTrendDetailViewModel by viewModel { parametersOf(stockId) }

    private val detailAdapter: RevenueTrendDetailAdapter by lazy { RevenueTrendDetailAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRevenueTrendDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {

            backImageView.setOnClickListener {
                finish()
            }

            //設置圖表共用的配置
            revenueTrendCombinedChart.setTableChartSharedSetting()
            //點擊區域時
            val updateChartState: (x: Float?) -> Unit = { x ->
                x?.let { value ->
                    //update pricing layout
                    updatePricingLayoutPosition(
                        value,
                        revenueTrendCombinedChart,
                        revenueTrendPricingConstraintLayout,
                        revenuePricingLeftXGuideline,
                        revenuePricingRightXGuideline
                    )
                    // Uses the same x as the popup, so the date label stays aligned with the
                    // highlighted bar.
                    updateDateLabelPosition(
                        chart = revenueTrendCombinedChart,
                        highlightingX = value,
                        dateLabelTextView = revenueTrendPricingTimeTextView
                    )
                    // The float x is truncated to a list index, so x 5.7 selects index 5.
                    viewModel.pricing(RevenuePricingIndex.RevenueTrend(index = value.toInt()))
                }
            }
            revenueTrendCombinedChart.setOnChartValueSelectedListener(
                object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry?, h: Highlight?) {
                        // A null entry gives a null x, which updateChartState ignores.
                        updateChartState(e?.x)
                    }

                    // Clearing a selection changes nothing here; the popup only changes through
                    // the pricing index.
                    override fun onNothingSelected() {}
                }
            )
            revenueTrendCombinedChart.setOnChartGestureListener(object : ChartGestureListener() {

                override fun onLongPressed(me: MotionEvent) {
                    // The x is taken from the touch point, so a long press can start pricing
                    // without a prior value selection.
                    val x = revenueTrendCombinedChart.getXByTouchPoint(me)
                    updateChartState(x)
                }

                override fun onGestureEnd(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) {
                    // Runs after any gesture ends, whichever gesture it was.
                    viewModel.stopPricing()
                }

                // The remaining gesture callbacks do nothing.
                override fun onDoubleTapped(me: MotionEvent) = Unit

                override fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) = Unit

                override fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) = Unit

                override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) = Unit

                override fun onSingleTapped(me: MotionEvent) = Unit

                override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) = Unit
            })


            detailRecyclerView.apply {
                adapter = detailAdapter
                addLinearDividerItemDecoration(R.drawable.revenue_detail_divider)
            }

            //Axis以及資料相關
            viewModel.state.map {
                it.combinedData
            }.distinctUntilChanged().observe(this@RevenueTrendDetailActivity) { combinedData ->
                revenueTrendCombinedChart.apply {
                    // Resets the axis bounds before new data is set, so the new data set can
                    // recalculate them instead of keeping the old limits.
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()

                    this.data = combinedData
                    invalidate()

                    // This local shadows the chart property but refers to the same axis object.
                    val xAxis = this.xAxis
                    // Runs after the data is assigned, because it reads this.data to place the
                    // year limit lines.
                    xAxis.addYearLimitLineAndLabel(
                        this.data,
                        RevenueLabel.MonthlyRevenueBar,
                        0
                    )
                    val yAxisLeft = axisLeft
                    // A fresh left Y axis renderer is installed each time the chart data changes.
                    rendererLeftYAxis = YAxisRenderer(
                        viewPortHandler,
                        yAxisLeft,
                        getTransformer(yAxisLeft.axisDependency)
                    )
                    //forceLock
                    setForceLockParent(true)
                    // Both flags are turned on after every data load. The pricing observer also
                    // sets them from isRevenueTrend, so their final state depends on which
                    // observer ran last.
                    setHighlightPerDragEnabled(true)
                }
            }

            //list相關
            viewModel.state.map {
                it.items
            }.distinctUntilChanged().observe(this@RevenueTrendDetailActivity) {
                // The adapter diffs the new list against the current one.
                detailAdapter.submitList(it)
            }

            //pricing 相關
            viewModel.state.map {
                it.pricingIndex
            }.distinctUntilChanged().observe(this@RevenueTrendDetailActivity) { index ->
                revenueTrendCombinedChart.setForceLockParent(index.isRevenueTrend)
                // Outside RevenueTrend pricing, drag highlighting and the parent lock are off and
                // both popup views are hidden.
                revenueTrendCombinedChart.setHighlightPerDragEnabled(index.isRevenueTrend)
                revenueTrendPricingConstraintLayout.isVisible = index.isRevenueTrend
                revenueTrendPricingTimeTextView.isVisible = index.isRevenueTrend
                // The index is checked against currentState.data, not the items list shown in the
                // RecyclerView.
                val safeList = viewModel.currentState.data
                val lastIndex = safeList.size - 1
                // With 10 entries, lastIndex is 9, so an index of -1 or 10 clears the highlight,
                // and so does None.
                if (index == RevenuePricingIndex.None || index.index < 0 || index.index > lastIndex) {
                    revenueTrendCombinedChart.highlightValue(null)
                } else {
                    // The item is fetched for any in-range index, but the popup text is only
                    // written for RevenueTrend.
                    val item = safeList[index.index]
                    // Calendar.MONTH is zero-based, hence the +1 in the title, so a March date
                    // shows 3.
                    if (index is RevenuePricingIndex.RevenueTrend) {
                        //當前資料
                        revenueTrendPricingTimeTextView.text = item.date.toyyyyMMSlash()

                        //月營收標題
                        revenueTrendPricingMonthTextView.text =
                            "${item.date[Calendar.MONTH] + 1}月營收(億元)"
                        //各種月營收
                        revenueTrendPricingRecentlyThreeMonthsTextView.text =
                            item.threeMonthsMonthConsolidatedRevenue.toFormatStockPrice()
                        // The three-, six- and twelve-month values all use the same stock price
                        // formatting.
                        revenueTrendPricingRecentlySixMonthsTextView.text =
                            item.sixMonthsMonthConsolidatedRevenue.toFormatStockPrice()
                        // The values are written whenever the index changes, even if the popup is
                        // already visible.
                        revenueTrendPricingRecentlyTwelvesMonthsTextView.text =
                            item.twelvesMonthsMonthConsolidatedRevenue.toFormatStockPrice()
                    }

                }
            }
        }
    }
}
