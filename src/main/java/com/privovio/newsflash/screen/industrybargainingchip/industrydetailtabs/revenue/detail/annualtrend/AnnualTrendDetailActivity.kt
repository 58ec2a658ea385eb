/*
 * Shows one stock's annual revenue trend as a combined chart and a detail list, with a pricing
 * overlay that reads out one month's revenue across up to five years. A value selection or long
 * press on the chart moves the overlay and date label to that x and asks the view model to price
 * that month; the end of any gesture asks it to stop. Three separate observers on the view model
 * state then render the chart and year headers, the list items, and the pricing overlay. The stock
 * id from the launching intent is the view model's only parameter.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.annualtrend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityAnnualTrendDetailBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.toFormatStockPrice
import com.privovio.newsflash.module.charts.getXByTouchPoint
import com.privovio.newsflash.module.charts.updateDateLabelPosition
import com.privovio.newsflash.module.charts.listener.ChartGestureListener
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.addYearTrendMonthLimitLineAndLabel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.setTableChartSharedSetting
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.updatePricingLayoutPosition
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.YAxisRenderer

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AnnualTrendDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent key for the stock id, written by createIntent and read by the lazy stockId below.
         */
        private const val EXTRA_STOCK_ID = "extraStockId"

        fun createIntent(context: Context, stockId: String): Intent {
            return Intent(context, AnnualTrendDetailActivity::class.java)
                .putExtra(EXTRA_STOCK_ID, stockId)
        }
    }

    /**
     * Read on first use. A missing extra becomes an empty string, which is still passed to the
     * view model.
     */
    private val stockId: String by lazy {
        intent?.getStringExtra(EXTRA_STOCK_ID) ?: ""
    }

    /**
     * Koin builds the view model with stockId as its parameter, so the first access to the view
     * model also reads the intent extra.
     */
    private val viewModel: IndustryAnnualTrendDetailViewModel by viewModel {
        parametersOf(
            stockId
        )
    }

    private val detailAdapter: AnnualTrendDetailAdapter by lazy {
        AnnualTrendDetailAdapter()
    }

    /**
     * Assigned at the start of onCreate. Every listener and observer below reaches views through
     * it, so none may run before that assignment.
     */
    lateinit var binding: ActivityAnnualTrendDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnnualTrendDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backImageView.setOnClickListener { finish() }
        binding.annualTrendCombinedChart.apply {
            setTableChartSharedSetting()
            // Shared by value selection and long press, and a null x does nothing. It places the
            // overlay, then the date label, then requests pricing. The x is truncated to a month
            // index: x = 3.7 gives AnnualTrend(3), which the pricing observer shows as month 4.
            val updateChartState: (Float?) -> Unit = { x ->
                x?.let { xValue ->
                    updatePricingLayoutPosition(
                        pricingX = xValue,
                        chart = this,
                        pricingLayout = binding.annualTrendPricingConstraintLayout,
                        pricingLeftGuideline = binding.revenuePricingLeftXGuideline,
                        pricingRightGuideline = binding.revenuePricingRightXGuideline
                    )
                    updateDateLabelPosition(
                        chart = this,
                        highlightingX = xValue,
                        dateLabelTextView = binding.annualTrendPricingTimeTextView
                    )
                    viewModel.pricing(RevenuePricingIndex.AnnualTrend(xValue.toInt()))
                }
            }

            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, highlight: Highlight?) {
                    // A null entry passes a null x, so no pricing is requested.
                    updateChartState(e?.x)
                }

                override fun onNothingSelected() {
                }
            })

            onChartGestureListener = object : ChartGestureListener() {

                override fun onLongPressed(me: MotionEvent) {
                    // A long press uses the x computed from the touch point, so it works without
                    // any selected entry.
                    val touchPoint = this@apply.getXByTouchPoint(me)
                    updateChartState(touchPoint)
                }

                override fun onGestureEnd(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) {
                    // Runs whichever gesture ended, so lifting the finger after a long press or a
                    // drag stops pricing.
                    viewModel.stopPricing()
                }

                override fun onDoubleTapped(me: MotionEvent) {}

                override fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}

                override fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}

                override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}

                override fun onSingleTapped(me: MotionEvent) {}

                override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {}
            }
        }

        binding.detailRecyclerView.apply {
            adapter = detailAdapter
            addLinearDividerItemDecoration(R.drawable.revenue_detail_divider)
        }

        // Pairing chart data with the data map and filtering out repeats keeps this heavy redraw
        // from running when only the items or the pricing index change.
        viewModel.state
            .map {
                it.combinedData to it.dataMap
            }
            .distinctUntilChanged()
            .observe(this) { pair ->
                // Columns show the five most recent years, oldest first
                val thisYear = pair.second.keys.sorted().takeLast(5)
                // Always fills five slots. With fewer years, getOrNull yields null for the later
                // slots. For example, keys 2021 to 2023 fill slots 0 to 2, and slots 3 and 4 get
                // null text. Each slot writes the same year to its column header, overlay title
                // and table title.
                repeat(5) { index ->
                    val year = thisYear.getOrNull(index)?.toString()
                    when (index) {
                        0 -> {
                            binding.fourYearsAgoTextView.text = year
                            binding.annualTrendPricingRecentlyFourYearsAgoTitleTextView.text = year
                            binding.fourYearsAgoTitleTextView.text = year
                        }
                        1 -> {
                            binding.threeYearsAgoTextView.text = year
                            binding.annualTrendPricingRecentlyThreeYearsAgoTitleTextView.text = year
                            binding.threeYearsAgoTitleTextView.text = year
                        }
                        2 -> {
                            binding.twoYearsAgoTextView.text = year
                            binding.annualTrendPricingRecentlyTwoYearsAgoTitleTextView.text = year
                            binding.twoYearsAgoTitleTextView.text = year
                        }
                        3 -> {
                            binding.aYearAgoTextView.text = year
                            binding.annualTrendPricingRecentlyAYearAgoTitleTextView.text = year
                            binding.aYearAgoTitleTextView.text = year
                        }
                        4 -> {
                            binding.thisYearTextView.text = year
                            binding.annualTrendPricingRecentlyThisYearTitleTextView.text = year
                            binding.thisYearTitleTextView.text = year
                        }
                        else -> Unit
                    }
                }

                binding.annualTrendCombinedChart.apply {
                    // Clearing the fixed x bounds lets the axis take its range from the new data
                    // set, not from earlier data.
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()
                    data = pair.first
                    invalidate()

                    // Month limit lines and labels are added after the new data is in place.
                    xAxis.addYearTrendMonthLimitLineAndLabel()

                    axisLeft.apply {
                        // Gives the left axis a plain renderer built from the chart's viewport and
                        // that axis's transformer.
                        rendererLeftYAxis =
                            YAxisRenderer(
                                viewPortHandler,
                                this,
                                getTransformer(this.axisDependency)
                            )
                    }

                    // This runs after every data change and sets both flags from the current
                    // pricing state. The pricingIndex observer also sets them from
                    // isAnnualTrend.
                    val isAnnualTrend = viewModel.currentState.pricingIndex.isAnnualTrend
                    setForceLockParent(isAnnualTrend)
                    setHighlightPerDragEnabled(isAnnualTrend)
                }
            }

        viewModel.state
            .map { it.items }
            .distinctUntilChanged()
            .observe(this) {
                // Updates the list only when the item list itself changes.
                detailAdapter.submitList(it)
            }

        viewModel.state
            .map { it.pricingIndex }
            .distinctUntilChanged()
            .observe(this) { index ->
                binding.annualTrendCombinedChart.setForceLockParent(index.isAnnualTrend)
                binding.annualTrendCombinedChart.setHighlightPerDragEnabled(index.isAnnualTrend)
                binding.annualTrendPricingConstraintLayout.isVisible = index.isAnnualTrend
                binding.annualTrendPricingTimeTextView.isVisible = index.isAnnualTrend

                // Takes the data map from the current state at the time this runs, since this
                // observer fires only on index changes.
                val dataMap = viewModel.currentState.dataMap
                when (index) {
                    is RevenuePricingIndex.AnnualTrend -> {

                        // Uses the same newest-five, oldest-first selection as the header
                        // observer, so each yearIndex lands under the column showing that year.
                        val year = dataMap.keys.sorted().takeLast(5)
                        // Shows the 1-based month, so index 0 shows "1". The month label puts the
                        // same number before its fixed text.
                        binding.annualTrendPricingTimeTextView
                            .text = "${index.index + 1}"
                        binding.annualTrendPricingMonthTextView
                            .text = "${index.index + 1}月營收(億元)"

                        year.forEachIndexed { yearIndex, year ->
                            val monthRevenue = dataMap[year]?.getOrNull(index.index)?.monthlyRevenue
                            // Only years that exist are visited. With fewer than five, the
                            // remaining value views keep whatever text they had before.
                            when (yearIndex) {
                                0 -> binding.annualTrendPricingRecentlyFourYearsAgoTextView.text = monthRevenue.toFormatStockPrice()
                                1 -> binding.annualTrendPricingRecentlyThreeYearsAgoTextView.text = monthRevenue.toFormatStockPrice()
                                2 -> binding.annualTrendPricingRecentlyTwoYearsAgoTextView.text = monthRevenue.toFormatStockPrice()
                                3 -> binding.annualTrendPricingRecentlyAYearAgoTextView.text = monthRevenue.toFormatStockPrice()
                                4 -> binding.annualTrendPricingRecentlyThisYearTextView.text = monthRevenue.toFormatStockPrice()
                                else -> Unit
                            }
                        }
                        Unit
                    }
                    // Clears the chart highlight when pricing stops. Any other index variant
                    // changes nothing here beyond the toggles above.
                    RevenuePricingIndex.None -> binding.annualTrendCombinedChart.highlightValue(null)
                    else -> Unit
                }
            }
    }
}
