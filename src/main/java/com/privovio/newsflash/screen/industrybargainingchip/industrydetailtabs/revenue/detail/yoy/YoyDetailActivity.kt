package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.yoy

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
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.toFormatStockPrice
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toyyyyMMSlash
import com.privovio.newsflash.module.charts.addYearLimitLineAndLabel
import com.privovio.newsflash.module.charts.getXByTouchPoint
import com.privovio.newsflash.module.charts.updateDateLabelPosition
import com.privovio.newsflash.module.charts.listener.ChartGestureListener
import com.privovio.newsflash.module.charts.revenue.IndustryRevenueLabel
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.UseCaseIndustryRevenue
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
 * Screen for one stock id that feeds view-model state into a combined chart, a long-press pricing
 * panel and a revenue list, each through its own mapped and de-duplicated observer.
 */
class YoyDetailActivity : AppCompatActivity() {

    companion object {

        /**
         * Key that createIntent writes and the lazy stockId reads back, so both sides must keep
         * using this constant.
         */
        private const val EXTRA_STOCK_ID = "extraStockId"

        /**
         * The stock id travels only as an intent extra; it is not saved anywhere else.
         */
        fun createIntent(context: Context, stockId: String): Intent {
            return Intent(context, YoyDetailActivity::class.java).also {
                it.putExtra(EXTRA_STOCK_ID, stockId)
            }
        }
    }

    internal lateinit var binding: ActivityYoyDetailBinding

    /**
     * This is read lazily on first use. A missing extra or a null intent becomes an empty string,
     * and that empty string is what the view model then receives.
     */
    private val stockId: String by lazy {
        intent?.getStringExtra(EXTRA_STOCK_ID).orEmpty()
    }

    /**
     * The Koin view model gets stockId as its construction parameter, so the first access here
     * also forces the intent extra to be read.
     */
    internal val viewModel: IndustryYoyDetailViewModel by viewModel {
        parametersOf(stockId)
    }

    /**
     * One adapter instance is shared by the RecyclerView setup and the items observer, so
     * submitted lists reach the attached adapter.
     */
    private val detailAdapter: YoyDetailAdapter by lazy {
        YoyDetailAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and must be assigned before any listener or observer below touches
        // it.
        binding = ActivityYoyDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backImageView.setOnClickListener {
            finish()
        }

        // Combined chart
        binding.yoyCombinedChart.let { chart ->
            // 共用設定
            chart.setTableChartSharedSetting()

            // 長按顯示資訊
            val updateLongPressState: (Float?) -> Unit = { x ->
                x?.let {
                    // 定位 Pricing Layout 位置
                    updatePricingLayoutPosition(
                        pricingX = it,
                        chart = chart,
                        pricingLayout = binding.yoyPricingConstraintLayout,
                        pricingLeftGuideline = binding.revenuePricingLeftXGuideline,
                        pricingRightGuideline = binding.revenuePricingRightXGuideline
                    )
                    // 更新 pricing date 位置
                    updateDateLabelPosition(chart, it, binding.yoyPricingTimeTextView)
                    // 更新 pricing data state
                    viewModel.pricing(RevenuePricingIndex.Yoy(it.toInt()))
                }
            }
            // 選取值時更新長按狀態
            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    // A null entry skips everything, because updateLongPressState only acts on a
                    // non-null x. Otherwise x positions the panel and date label, then becomes
                    // Yoy(x.toInt()), so x 3.7 selects index 3.
                    updateLongPressState(e?.x)
                }

                override fun onNothingSelected() {
                }
            })
            // 監聽手勢事件
            chart.setOnChartGestureListener(object : ChartGestureListener() {
                // Pricing stops whichever gesture ended, so releasing after a long-press or drag
                // ends the pricing state.
                override fun onGestureEnd(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) {
                    // 手勢結束時停止 pricing
                    viewModel.stopPricing()
                }

                // The x comes from the touch point rather than a selected entry, and a null result
                // leaves the state unchanged.
                override fun onLongPressed(me: MotionEvent) {
                    // 長按時依觸控位置更新長按狀態
                    updateLongPressState(chart.getXByTouchPoint(me))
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
            })
        }

        // Revenue detail list
        binding.detailRecyclerView.let { recyclerView ->
            recyclerView.adapter = detailAdapter
            // A divider drawable is placed between rows of the linear list.
            recyclerView.addLinearDividerItemDecoration(
                res = R.drawable.revenue_detail_divider
            )
        }

        // 資料管道：顯示圖表資料
        viewModel.state.map {
            // Mapping and then distinctUntilChanged means pricing-only state changes do not
            // rebuild the chart.
            it.combinedData
        }.distinctUntilChanged().observe(this) { combinedData ->
            binding.yoyCombinedChart.apply {
                // Axis bounds are cleared before assigning data, so they are recomputed from the
                // new data instead of keeping the previous range.
                xAxis.resetAxisMinimum()
                xAxis.resetAxisMaximum()
                // 設定新資料
                data = combinedData
                invalidate()
                // This runs after data is assigned because it reads this.data to place the year
                // lines and labels.
                xAxis.addYearLimitLineAndLabel(this.data, IndustryRevenueLabel.MonthlyRevenueBar, 0)
                // 重新設定 left y 轴渲染器
                axisLeft.let {
                    // The left-axis renderer is rebuilt from the chart's current viewport handler
                    // and the transformer for the axis's dependency, replacing whichever renderer
                    // was set before.
                    rendererLeftYAxis = YAxisRenderer(
                        viewPortHandler,
                        it,
                        getTransformer(it.axisDependency)
                    )
                }
                // New chart data re-applies the parent lock and drag highlight from the current
                // pricingIndex, the same isYoy the pricingIndex observer uses.
                setForceLockParent(viewModel.currentState.pricingIndex.isYoy)
                setHighlightPerDragEnabled(viewModel.currentState.pricingIndex.isYoy)
            }
        }

        // 資料管道：顯示近期營收
        viewModel.state.map {
            it.items
        }.distinctUntilChanged().observe(this) {
            // Only a changed items list reaches the adapter.
            detailAdapter.submitList(it)
        }

        // 資料管道：資料指標
        viewModel.state.map {
            // The lock and drag highlight are on only while the index is Yoy; any other kind
            // releases them.
            it.pricingIndex
        }.distinctUntilChanged().observe(this) { pricingIndex ->
            // 長按時鎖定父層滑動並允許拖曳選取
            binding.yoyCombinedChart.apply {
                setForceLockParent(pricingIndex.isYoy)
                setHighlightPerDragEnabled(pricingIndex.isYoy)
            }

            // 顯示長按數據佈局狀態
            binding.yoyPricingConstraintLayout.isVisible = pricingIndex.isYoy
            // The floating time label shares the panel's visibility rule.
            binding.yoyPricingTimeTextView.isVisible = pricingIndex.isYoy
            if (pricingIndex != RevenuePricingIndex.None) {
                // 指標是否在資料範圍內
                val lastIndex = viewModel.currentState.data.size - 1
                if (pricingIndex.index in 0..lastIndex) {
                    // 單點顯示資料
                    val model =
                        viewModel.currentState.data[pricingIndex.index] as UseCaseIndustryRevenue
                    // Only a Yoy index fills the panel. Another non-None kind in range keeps the
                    // old texts and still returns without clearing the highlight.
                    if (pricingIndex != RevenuePricingIndex.None && pricingIndex is RevenuePricingIndex.Yoy) {
                        // The time label above the chart and the date in the panel show the same
                        // formatted month.
                        binding.yoyPricingTimeTextView.text = model.date.toyyyyMMSlash()
                        binding.yoyPricingDateTextView.text = model.date.toyyyyMMSlash()
                        binding.yoyPricingRevenueTextView.text =
                            "${model.monthlyRevenueYoY.toNumberFormat(decimalCount = 2)}%"
                        binding.yoyPricingStockPriceTextView.text = model.closePrice.toFormatStockPrice()
                    }
                    // Returning here keeps the current highlight for a valid index.
                    return@observe
                }
            }
            // Reached for None or an out-of-range index, this removes the chart's selected-value
            // marker.
            binding.yoyCombinedChart.highlightValue(null)
        }
    }
}
