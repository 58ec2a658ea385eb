/*
 * Shows one stock's monthly revenue as a combined chart above a list, and lets the user scrub the
 * chart to read a single month's figures. The stock id arrives as an intent extra and is passed to
 * the view model at creation. The activity observes three slices of the view model's state: chart
 * data, list items and the pricing index. Each slice passes through distinctUntilChanged, so only
 * a changed slice re-renders. Chart selection and long presses share one handler that positions
 * the pricing overlay and asks the view model to price that x. The pricing-index observer then
 * shows or hides the overlay, fills in its text, or clears the chart highlight.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.monthlyrevenue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityMonthlyRevenueDetailBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.toFormatStockPrice
import com.privovio.newsflash.extension.toyyyyMMSlash
import com.privovio.newsflash.module.charts.addYearLimitLineAndLabel
import com.privovio.newsflash.module.charts.getXByTouchPoint
import com.privovio.newsflash.module.charts.updateDateLabelPosition
import com.privovio.newsflash.module.charts.listener.ChartGestureListener
import com.privovio.newsflash.module.charts.revenue.RevenueLabel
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

/**
 * 月營收畫面
 */
class MonthlyRevenueDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * 證卷 id
         */
        private const val EXTRA_STOCK_ID = "extraStockId"

        /**
         * Builds an intent that carries the stock id under the private extra key, which stockId
         * later reads back.
         */
        fun createIntent(context: Context, stockId: String): Intent {
            return Intent(context, MonthlyRevenueDetailActivity::class.java)
                .putExtra(EXTRA_STOCK_ID, stockId)
        }
    }

    lateinit var binding: ActivityMonthlyRevenueDetailBinding

    /**
     * Lazy, so the intent is read only on first use after the activity exists. A missing extra
     * becomes an empty string rather than null, and that empty id is still passed to the view
     * model.
     */
    private val stockId by lazy { intent?.getStringExtra(EXTRA_STOCK_ID).orEmpty() }
    /**
     * Koin passes stockId as the view model's parameter, so stockId is resolved the first time the
     * view model is accessed.
     */
    private val viewModel by viewModel<MonthlyRevenueDetailViewModel> {
        parametersOf(stockId)
    }
    private val detailAdapter by lazy { MonthlyRevenueDetailAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMonthlyRevenueDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backImageView.setOnClickListener {
            finish()
        }

        val combinedChart = binding.monthlyRevenueCombinedChart

        combinedChart.setTableChartSharedSetting()



        // Shared by tap selection and long press. A null x does nothing. Otherwise it moves the
        // overlay and date label to x, then prices x truncated to an Int; for example, x = 3.7
        // requests index 3.
        val selectionListener = { selectorX: Float? ->

            selectorX?.let { x ->

                updatePricingLayoutPosition(
                    x,
                    combinedChart,
                    binding.monthlyRevenuePricingConstraintLayout,
                    binding.revenuePricingLeftXGuideline,
                    binding.revenuePricingRightXGuideline
                )

                updateDateLabelPosition(
                    combinedChart,
                    x,
                    binding.monthlyRevenuePricingTimeTextView
                )

                viewModel.pricing(RevenuePricingIndex.MonthlyRevenue(x.toInt()))
            }
        }

        // Chart value selection sends the selected entry's x through the shared handler.
        combinedChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                selectionListener(e?.x)
            }

            override fun onNothingSelected() {
                //to do nothing
            }
        })

        /*
        當按下 pricing UI 要移到選到的 index
         */
        combinedChart.onChartGestureListener = object : ChartGestureListener() {

            // Long press converts the touch point to a chart x; if no x is found for the point,
            // nothing is selected.
            override fun onLongPressed(me: MotionEvent) {
                combinedChart.getXByTouchPoint(me)?.let {
                    selectionListener(it)
                }
            }

            // Ending any gesture asks the view model to stop pricing; the overlay then follows
            // whatever pricing index the state reports next.
            override fun onGestureEnd(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {
                viewModel.stopPricing()
            }

            override fun onDoubleTapped(me: MotionEvent) {
            }

            override fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
            }

            override fun onGestureStart(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {
            }

            override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
            }

            override fun onSingleTapped(me: MotionEvent) {
            }

            override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
            }
        }

        binding.detailRecyclerView.apply {
            adapter = detailAdapter
            addLinearDividerItemDecoration(R.drawable.revenue_detail_divider)
        }

        // Runs only when the combined data object changes. Axis minimum and maximum are reset
        // first so the new data sets its own x range instead of inheriting the previous limits.
        viewModel.state.map {
            it.combinedData
        }.distinctUntilChanged().observe(this) {
            binding.monthlyRevenueCombinedChart.apply {
                xAxis.resetAxisMinimum()
                xAxis.resetAxisMaximum()
                data = it
                invalidate()

                val currentXAxis = xAxis

                // Year limit lines are added after the data is assigned because they are computed
                // from the chart's current data.
                currentXAxis.addYearLimitLineAndLabel(
                    data,
                    RevenueLabel.MonthlyRevenueBar,
                    0
                )

                val currentSetAxis = axisLeft

                // Replaces the left y-axis renderer with one bound to the current viewport and the
                // left axis's transformer.
                rendererLeftYAxis = YAxisRenderer(
                    viewPortHandler,
                    currentSetAxis,
                    getTransformer(currentSetAxis.axisDependency)
                )

                // Reapplies the parent-scroll lock and drag highlighting from the current pricing
                // index, so new data does not leave them out of step with the overlay.
                setForceLockParent(viewModel.currentState.pricingIndex.isMonthlyRevenue)
                isHighlightPerDragEnabled = viewModel.currentState.pricingIndex.isMonthlyRevenue
            }
        }

        viewModel.state.map {
            it.items
        }.distinctUntilChanged().observe(this) {
            // The adapter diffs the new list against the old one on submit.
            detailAdapter.submitList(it)
        }

        viewModel.state.map {
            it.pricingIndex
        }.distinctUntilChanged().observe(this) { pricingIndex ->

            binding.monthlyRevenueCombinedChart.apply {

                setForceLockParent(pricingIndex.isMonthlyRevenue)
                setHighlightPerDragEnabled(pricingIndex.isMonthlyRevenue)
            }
            // The overlay and the floating time label are visible only while the index is
            // MonthlyRevenue.
            binding.monthlyRevenuePricingConstraintLayout.visibility =
                pricingIndex.isMonthlyRevenue.let {
                    if (it) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

            binding.monthlyRevenuePricingTimeTextView.visibility =
                pricingIndex.isMonthlyRevenue.let {
                    if (it) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

            // The index is used only when it is not None and lies in 0 until the data size. For
            // example, index 12 with 12 rows falls through and clears the highlight.
            if (pricingIndex != RevenuePricingIndex.None) {
                val size = viewModel.currentState.data.size
                if (pricingIndex.index >= 0 && pricingIndex.index < size) {

                    val data = viewModel.currentState.data[pricingIndex.index]

                    when (pricingIndex) {
                        is RevenuePricingIndex.MonthlyRevenue -> {
                            // The same formatted month is shown in both the floating label and the
                            // overlay, and revenue gets the 億元 unit suffix.
                            binding.monthlyRevenuePricingTimeTextView.text = data.date.toyyyyMMSlash()

                            binding.monthlyRevenuePricingDateTextView.text = data.date.toyyyyMMSlash()

                            binding.monthlyRevenuePricingRevenueTextView.text =
                                "${data.monthlyRevenue.toFormatStockPrice()}億元"

                            binding.monthlyRevenuePricingStockPriceTextView.text =
                                data.closePrice.toFormatStockPrice()
                        }
                        else -> Unit
                    }
                    // This return keeps the current highlight for any in-range index, including
                    // one that is not MonthlyRevenue, whose when branch does nothing.
                    return@observe
                }
            }

            // Reached for None or out-of-range indexes; it removes the chart's highlight.
            binding.monthlyRevenueCombinedChart.highlightValue(null)
        }
    }
}
