/*
 * Shows a combined revenue chart for one stock id and a list of detail rows, both fed by a Koin
 * view model created with that id. Chart value selection and long presses go through one shared
 * lambda that moves a pricing overlay and sends the touched x index to the view model, and the end
 * of any gesture asks the view model to stop pricing. Three observers each watch one slice of the
 * view model state (chart data, list items, pricing index). Each slice passes through
 * distinctUntilChanged, so an observer runs only when its own slice changes. Callers start the
 * screen through createIntent, which stores the id that stockId later reads.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.revenuetrend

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
import com.privovio.newsflash.extension.toFormatStockPrice
import com.privovio.newsflash.extension.toyyyyMMSlash
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.module.charts.addYearLimitLineAndLabel
import com.privovio.newsflash.module.charts.getXByTouchPoint
import com.privovio.newsflash.module.charts.updateDateLabelPosition
import com.privovio.newsflash.module.charts.listener.ChartGestureListener
import com.privovio.newsflash.module.charts.revenue.IndustryRevenueLabel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.updatePricingLayoutPosition
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.setTableChartSharedSetting
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.YAxisRenderer

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import java.util.Calendar

class RevenueTrendDetailActivity : AppCompatActivity() {

    /**
     * Read lazily from the launching intent, falling back to an empty string rather than null when
     * the extra is absent.
     */
    private val stockId by lazy { intent?.getStringExtra(EXTRA_STOCK_ID).orEmpty() }

    lateinit var binding: ActivityRevenueTrendDetailBinding

    /**
     * stockId is first read here when the view model is resolved, so the intent must already be
     * attached, which holds from onCreate onward.
     */
    private val viewModel: IndustryRevenueTrendDetailViewModel by viewModel {
        parametersOf(
            stockId
        )
    }

    private val detailAdapter by lazy {
        RevenueTrendDetailAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned before any listener or observer below
        // touches it.
        binding = ActivityRevenueTrendDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backImageView.setOnClickListener {
            finish()
        }

        binding.revenueTrendCombinedChart.apply {
            setTableChartSharedSetting()

            // Moves the pricing overlay to the selected x position and reports the index to the view model
            val updateChartState: (x: Float?) -> Unit = { x ->
                x?.let { xValue ->
                    updatePricingLayoutPosition(
                        xValue,
                        chart = this,
                        pricingLayout = binding.revenueTrendPricingConstraintLayout,
                        pricingLeftGuideline = binding.revenuePricingLeftXGuideline,
                        pricingRightGuideline = binding.revenuePricingRightXGuideline,
                    )
                    updateDateLabelPosition(this, xValue, binding.revenueTrendPricingTimeTextView)
                    // The x value is truncated to an Int, so a touch at x = 3.7 reports index 3.
                    // The pricing-index observer later uses that index as a position in
                    // currentState.data.
                    viewModel.pricing(
                        RevenuePricingIndex.RevenueTrend(
                            xValue.toInt()
                        )
                    )
                }
            }

            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    // A null entry gives a null x, and the lambda then does nothing.
                    updateChartState(e?.x)
                }

                override fun onNothingSelected() {
                }
            })

            onChartGestureListener = object : ChartGestureListener() {
                override fun onLongPressed(me: MotionEvent) {
                    // Long presses use the same lambda as value selection, so both paths position
                    // the overlay and report the index in the same way.
                    updateChartState(this@apply.getXByTouchPoint(me))
                }

                override fun onGestureEnd(me: MotionEvent, lastPerformedGesture: ChartGesture) {
                    // Runs at the end of every gesture, whichever gesture it was.
                    viewModel.stopPricing()
                }

                override fun onSingleTapped(me: MotionEvent) {
                }

                override fun onDoubleTapped(me: MotionEvent) {
                }

                override fun onFling(
                    me1: MotionEvent,
                    me2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ) {
                }

                override fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartGesture) {
                }

                override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
                }

                override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                }
            }
        }

        binding.detailRecyclerView.apply {
            adapter = detailAdapter

            addLinearDividerItemDecoration(
                res = R.drawable.revenue_detail_divider
            )
        }

        viewModel.state
            .map {
                it.combinedData
            }
            .distinctUntilChanged()
            .observe(this) { combinedData ->
                binding.revenueTrendCombinedChart.apply {
                    xAxis.apply {
                        // Resetting both bounds lets the chart recompute the x range from the new
                        // data instead of keeping the previous data's limits.
                        resetAxisMinimum()
                        resetAxisMaximum()
                    }
                    data = combinedData
                    invalidate()
                    // Must follow the data assignment, because the year limit lines are computed
                    // from the chart's current data.
                    xAxis.addYearLimitLineAndLabel(
                        this@apply.data,
                        IndustryRevenueLabel.MonthlyRevenueBar,
                        0,
                    )
                    // The left Y-axis renderer is rebuilt on every data change from the chart's
                    // current viewport handler, axis and transformer.
                    rendererLeftYAxis =
                        YAxisRenderer(viewPortHandler, axisLeft, getTransformer(axisLeft.axisDependency))
                    // New chart data does not retrigger the pricing-index observer, so the lock
                    // and drag-highlight flags are reapplied here from the current state.
                    setForceLockParent(viewModel.currentState.pricingIndex.isRevenueTrend)
                    isHighlightPerDragEnabled = viewModel.currentState.pricingIndex.isRevenueTrend
                }
            }

        viewModel.state
            .map {
                it.items
            }
            .distinctUntilChanged()
            .observe(this) {
                // Only runs when the items list differs from the previous emission.
                detailAdapter.submitList(it)
            }

        viewModel.state
            .map { it.pricingIndex }
            .distinctUntilChanged()
            .observe(this) { pricingIndex ->
                binding.revenueTrendCombinedChart.setForceLockParent(pricingIndex.isRevenueTrend)
                binding.revenueTrendCombinedChart.isHighlightPerDragEnabled = pricingIndex.isRevenueTrend
                binding.revenueTrendPricingConstraintLayout.isVisible = pricingIndex.isRevenueTrend
                binding.revenueTrendPricingTimeTextView.isVisible = pricingIndex.isRevenueTrend
                // The index must fall inside the data list. With 12 rows, index 12 fails this
                // check and the highlight is cleared instead.
                if (pricingIndex != RevenuePricingIndex.None && pricingIndex.index in 0 until viewModel.currentState.data.size) {
                    val pricingData = viewModel.currentState.data[pricingIndex.index]
                    // Only the RevenueTrend variant fills the overlay text. Any other in-range
                    // index keeps the previous text and highlight.
                    if (pricingIndex != RevenuePricingIndex.None && pricingIndex is RevenuePricingIndex.RevenueTrend) {
                        binding.revenueTrendPricingTimeTextView.text = pricingData.date.toyyyyMMSlash()
                        // Calendar.MONTH is zero-based, so January (0) becomes "1月營收(億元)".
                        binding.revenueTrendPricingMonthTextView.text =
                            pricingData.date.get(Calendar.MONTH).plus(1)
                                .toString() + "月營收(億元)"
                        binding.revenueTrendPricingRecentlyThreeMonthsTextView.text =
                            pricingData.threePeriodMonthlyRevenue.toFormatStockPrice()
                        binding.revenueTrendPricingRecentlySixMonthsTextView.text =
                            pricingData.sixPeriodMonthlyRevenue.toFormatStockPrice()
                        binding.revenueTrendPricingRecentlyTwelvesMonthsTextView.text =
                            pricingData.twelvesPeriodMonthlyRevenue.toFormatStockPrice()
                    }
                } else {
                    // Clears the chart highlight when there is no pricing index or it is out of
                    // range, so no stale selection stays drawn.
                    binding.revenueTrendCombinedChart.highlightValue(null)
                }
            }
    }

    companion object {
        private const val EXTRA_STOCK_ID = "extraStockId"

        /**
         * Writes the id under the same key that stockId reads.
         */
        fun createIntent(context: Context, stockId: String): Intent {
            return Intent(context, RevenueTrendDetailActivity::class.java).also {
                it.putExtra(EXTRA_STOCK_ID, stockId)
            }
        }
    }
}
