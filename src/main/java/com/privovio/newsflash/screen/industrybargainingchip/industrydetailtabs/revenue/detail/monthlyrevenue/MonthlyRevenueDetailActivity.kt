/*
 * Shows one stock's monthly revenue as a combined chart plus a detail list. The data comes from a
 * Koin view model keyed by the stock id in the launching intent. Chart selections and long presses
 * turn an x value into a month index that is passed to viewModel.pricing, and the end of any chart
 * gesture calls stopPricing. Three observers each watch one slice of the view model state (chart
 * data, list items, pricing index), and distinctUntilChanged makes each redraw only when its slice
 * changes. The pricing-index observer shows or hides the popup and fills it from the state data at
 * that index.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.monthlyrevenue

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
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
import com.privovio.newsflash.module.charts.revenue.IndustryRevenueLabel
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

class MonthlyRevenueDetailActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_STOCK_ID = "extraStockId"

        /**
         * Callers should launch through this so the stock id is stored under the same key that
         * stockId reads back.
         */
        fun createIntent(context: Context, stockId: String): Intent {
            return Intent(context, MonthlyRevenueDetailActivity::class.java)
                .putExtra(EXTRA_STOCK_ID, stockId)
        }
    }

    /**
     * Assigned at the start of onCreate, before any listener or observer can touch it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : ActivityMonthlyRevenueDetailBinding

    /**
     * Read once, on first use; it becomes an empty string when the intent or the extra is absent.
     */
    private val stockId: String by lazy {
        intent?.getStringExtra(EXTRA_STOCK_ID).orEmpty()
    }

    /**
     * The stock id is passed as a Koin parameter, so the view model is built for this stock; it is
     * resolved lazily, which is why stockId must be readable by then.
     */
    internal val viewModel: IndustryMonthlyRevenueDetailViewModel by viewModel { parametersOf(stockId) }

    private val detailAdapter: MonthlyRevenueDetailAdapter by lazy { MonthlyRevenueDetailAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMonthlyRevenueDetailBinding.inflate(layoutInflater);
        setContentView(binding.root);

        binding.backImageView.setOnClickListener {
            finish()
        }

        // Shared chart settings are applied before the listeners and any data are attached.
        binding.monthlyRevenueCombinedChart.setTableChartSharedSetting()

        // Moves the pricing popup and date label to the selected x and reports the month index
        val updateChartState: (Float?) -> Unit = { value ->
            value?.let {
                updatePricingLayoutPosition(
                    value,
                    binding.monthlyRevenueCombinedChart,
                    binding.monthlyRevenuePricingConstraintLayout,
                    binding.revenuePricingLeftXGuideline,
                    binding.revenuePricingRightXGuideline
                )

                updateDateLabelPosition(
                    binding.monthlyRevenueCombinedChart,
                    value,
                    binding.monthlyRevenuePricingTimeTextView,
                )
                // The float x is truncated to a month index, so 4.7 becomes 4. A null value,
                // meaning no entry or no usable touch point, leaves everything unchanged.
                viewModel.pricing(RevenuePricingIndex.MonthlyRevenue(value.toInt()))
            }
        }

        binding.monthlyRevenueCombinedChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // A tap that selects no entry passes null, which updateChartState ignores.
                updateChartState(e?.x)
            }

            // Clearing the selection does not stop pricing; only onGestureEnd calls stopPricing.
            override fun onNothingSelected() {}

        })

        binding.monthlyRevenueCombinedChart.setOnChartGestureListener(object : ChartGestureListener() {

            override fun onDoubleTapped(me: MotionEvent) {
            }

            override fun onSingleTapped(me: MotionEvent) {
            }

            override fun onLongPressed(me: MotionEvent) {
                // A long press takes x from the touch position rather than from a selected entry,
                // so it works between data points too.
                updateChartState(binding.monthlyRevenueCombinedChart.getXByTouchPoint(me))
            }

            override fun onFling(
                me1: MotionEvent,
                me2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ) {
            }

            override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
            }

            override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
            }

            override fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
            }

            override fun onGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                // Runs at the end of every gesture, including the long press that started pricing.
                viewModel.stopPricing()
            }
        })

        binding.detailRecyclerView.apply {
            adapter = detailAdapter
            addLinearDividerItemDecoration(R.drawable.revenue_detail_divider)
        }

        viewModel
            .state
            .map { it.combinedData }
            .distinctUntilChanged()
            .observe(this) {
                binding.monthlyRevenueCombinedChart.run {
                    // The axis bounds are cleared before the new data is set, so the chart takes
                    // its x range from the new entries instead of keeping the previous bounds.
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()
                    data = it
                    invalidate()

                    // Called after data is assigned, because the year lines and labels are built
                    // from that data.
                    xAxis.addYearLimitLineAndLabel(
                        data,
                        IndustryRevenueLabel.MonthlyRevenueBar,
                        0
                    )

                    // Puts a standard YAxisRenderer on the left axis, bound to this chart's
                    // viewport and to the transformer for that axis's dependency.
                    axisLeft.let { yAxis ->
                        rendererLeftYAxis = YAxisRenderer(
                            viewPortHandler,
                            yAxis,
                            getTransformer(yAxis.axisDependency)
                        )
                    }

                    // Synced to the current pricing index whenever new chart data arrives, until
                    // the next pricing index change sets them again.
                    setForceLockParent(viewModel.currentState.pricingIndex.isMonthlyRevenue)
                    setHighlightPerDragEnabled(viewModel.currentState.pricingIndex.isMonthlyRevenue)
                }
            }

        viewModel
            .state
            .map { it.items }
            .distinctUntilChanged()
            .observe(this) {
                // The adapter diffs the new list against the current one.
                detailAdapter.submitList(it)
            }

        viewModel
            .state
            .map { it.pricingIndex }
            .distinctUntilChanged()
            .observe(this) {
                // While a monthly-revenue index is active, the chart locks its parent and lets
                // dragging move the highlight. Otherwise both are switched off.
                binding.monthlyRevenueCombinedChart.setForceLockParent(it.isMonthlyRevenue)
                binding.monthlyRevenueCombinedChart.setHighlightPerDragEnabled(it.isMonthlyRevenue)

                binding.monthlyRevenuePricingConstraintLayout.isVisible =
                    it.isMonthlyRevenue

                binding.monthlyRevenuePricingTimeTextView.isVisible =
                    it.isMonthlyRevenue

                // The highlight is cleared for None or an index outside the data. With 12 items,
                // index 12 or -1 clears it, and index 11 continues to the popup update.
                if (it == RevenuePricingIndex.None || viewModel.currentState.data.size <= it.index || it.index < 0) {
                    binding.monthlyRevenueCombinedChart.highlightValue(null)
                } else {
                    val data = viewModel.currentState.data[it.index]
                    // Only a MonthlyRevenue index fills the popup text. Any other index keeps the
                    // text it already had.
                    when (it) {
                        RevenuePricingIndex.None -> Unit
                        is RevenuePricingIndex.MonthlyRevenue -> {
                            binding.monthlyRevenuePricingTimeTextView.text = data.date.toyyyyMMSlash()
                            binding.monthlyRevenuePricingDateTextView.text = data.date.toyyyyMMSlash()
                            // The formatted revenue is followed by a fixed unit suffix. The close
                            // price below uses the same formatter without a suffix.
                            binding.monthlyRevenuePricingRevenueTextView.text = "${data.monthlyRevenue.toFormatStockPrice()}億元"
                            binding.monthlyRevenuePricingStockPriceTextView.text = data.closePrice.toFormatStockPrice()
                        }
                        else -> Unit
                    }
                }
            }
    }

}
