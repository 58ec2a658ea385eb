/*
 * Shows a full-screen chart of one stock's year-over-year revenue above a detail list, using a
 * view model built from the stock id in the launching Intent. Taps and long presses on the chart
 * turn a touch x position into a Yoy pricing index sent to the view model, and the end of any
 * gesture calls stopPricing. Three observers split the view model state into chart data, list
 * items and the pricing index. Each uses distinctUntilChanged so that only the changed part is
 * redrawn. The pricing observer shows or hides the overlay and fills it from the data entry at
 * that index.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.yoy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityYoyDetailBinding
import com.privovio.newsflash.extension.toFormatStockPrice
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toyyyyMMSlash
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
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
 * 營收的圖表 展開大圖
 */
class YoyDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityYoyDetailBinding

    /**
     * Falls back to an empty string when the extra is missing, so the view model factory always
     * gets a non-null id.
     */
    private val stockId: String by lazy {
        intent?.getStringExtra(EXTRA_STOCK_ID) ?: ""
    }

    /**
     * Koin builds the view model on first access, which happens in onCreate, when the intent and
     * stockId are readable.
     */
    private val viewModel by viewModel<YoyDetailViewModel> { parametersOf(stockId) }

    private val detailAdapter by lazy { YoyDetailAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityYoyDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backImageView.setOnClickListener {
            finish()
        }
        binding.yoyCombinedChart.setTableChartSharedSetting()

        // Used by both tap and long press. A null x does nothing. Otherwise it moves the pricing
        // overlay and date label to x, then asks the view model to price the entry at x truncated
        // to an Int; for example, x 12.7 prices index 12.
        val updateChartState: (x: Float?) -> Unit = { x ->
            x?.let { xValue ->
                updatePricingLayoutPosition(
                    xValue,
                    binding.yoyCombinedChart,
                    binding.yoyPricingConstraintLayout,
                    binding.revenuePricingLeftXGuideline,
                    binding.revenuePricingRightXGuideline
                )
                updateDateLabelPosition(
                    binding.yoyCombinedChart,
                    xValue,
                    binding.yoyPricingTimeTextView
                )
                viewModel.pricing(index = RevenuePricingIndex.Yoy(xValue.toInt()))
            }
        }

        //圖表點擊事件
        binding.yoyCombinedChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                updateChartState.invoke(e?.getX())
            }

            override fun onNothingSelected() {

            }

        })

        //圖表長按
        binding.yoyCombinedChart.onChartGestureListener = object : ChartGestureListener() {
            override fun onGestureEnd(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {
                // Any finished gesture, including a tap, clears pricing; the pricing observer then
                // hides the overlay.
                viewModel.stopPricing()
            }

            override fun onLongPressed(me: MotionEvent) {
                // The touch point is converted to a chart x value here; a null result leaves the
                // chart state unchanged.
                val x = binding.yoyCombinedChart.getXByTouchPoint(me)
                updateChartState.invoke(x)
            }

            override fun onDoubleTapped(me: MotionEvent) = Unit

            override fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) = Unit

            override fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) = Unit

            override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) = Unit

            override fun onSingleTapped(me: MotionEvent) = Unit

            override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) = Unit
        }

        binding.detailRecyclerView.run {
            adapter = detailAdapter
            addLinearDividerItemDecoration(R.drawable.revenue_detail_divider)
        }

        // Fires only when the chart data object itself changes, not on every pricing update.
        viewModel.state.map {
            it.combinedData
        }.distinctUntilChanged()
            .observe(this) { data ->
                binding.yoyCombinedChart.run {
                    //先重置軸的數據
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()

                    setData(data)
                    invalidate()

                    //加入年分分隔線與標籤
                    xAxis.addYearLimitLineAndLabel(data, RevenueLabel.MonthlyRevenueBar, 0)

                    axisLeft.run {
                        // Installs a new YAxisRenderer for the left axis after each data load,
                        // built from the chart's current viewport handler and the transformer for
                        // that axis.
                        setRendererLeftYAxis(
                            YAxisRenderer(
                                viewPortHandler,
                                this,
                                getTransformer(this.axisDependency)
                            )
                        )
                    }

                    // Re-applied after every data load to match the current pricing state.
                    val isYoyPricing = viewModel.currentState.pricingIndex.isYoy
                    setForceLockParent(isYoyPricing)
                    setHighlightPerDragEnabled(isYoyPricing)
                }
            }

        viewModel.state.map {
            it.items
        }.distinctUntilChanged()
            .observe(this) {
                detailAdapter.submitList(it)
            }

        viewModel
            .state
            .map {
                it.pricingIndex
            }.distinctUntilChanged()
            .observe(this) {
                // Drag highlighting and the parent lock are enabled only while the index is a Yoy
                // variant.
                binding.yoyCombinedChart.setForceLockParent(it.isYoy)
                binding.yoyCombinedChart.setHighlightPerDragEnabled(it.isYoy)

                // The overlay and time label are visible only during Yoy pricing.
                binding.yoyPricingConstraintLayout.isVisible = it.isYoy
                binding.yoyPricingTimeTextView.isVisible = it.isYoy

                // For None, or an index outside the current data (for example index 30 with 24
                // entries), this clears the chart highlight and returns early. The range check
                // keeps the lookup below from throwing, and the overlay text keeps its old values.
                if (
                    it == RevenuePricingIndex.None ||
                    it.index !in viewModel.currentState.data.indices
                ) {
                    binding.yoyCombinedChart.highlightValue(null)
                    return@observe
                }

                // The entry is read from currentState, not from the observed value, so it comes
                // from the latest data list.
                val revenue = viewModel.currentState.data[it.index]

                // Only the Yoy variant fills the overlay text; any other variant leaves the
                // previous text in place.
                when (it) {
                    is RevenuePricingIndex.Yoy -> {
                        // The floating time label and the overlay date show the same formatted
                        // month.
                        binding.yoyPricingTimeTextView.text = revenue.date.toyyyyMMSlash()
                        binding.yoyPricingDateTextView.text = revenue.date.toyyyyMMSlash()
                        // The year-over-year value is formatted to two decimals, and a percent
                        // sign is appended after formatting.
                        binding.yoyPricingRevenueTextView.text =
                            revenue.monthlyRevenueYoY.toNumberFormat(false, 2) + "%"
                        binding.yoyPricingStockPriceTextView.text =
                            revenue.closePrice.toFormatStockPrice()
                    }
                    else -> {
                    }
                }
            }
    }

    companion object {
        private const val EXTRA_STOCK_ID = "extraStockId"

        /**
         * Stores the stock id under the same key that stockId reads.
         */
        fun createIntent(context: Context, stockId: String): Intent {
            return Intent(context, YoyDetailActivity::class.java).putExtra(EXTRA_STOCK_ID, stockId)
        }
    }
}
