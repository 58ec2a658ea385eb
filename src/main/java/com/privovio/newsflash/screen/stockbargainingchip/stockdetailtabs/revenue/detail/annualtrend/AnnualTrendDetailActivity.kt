/*
 * Shows the yearly monthly-revenue trend of one stock as a combined chart, five year labels, a
 * detail list and a pricing overlay that reads out one month across the years. The stock id
 * travels from the intent into a Koin-built view model, whose state LiveData feeds three
 * observers; each maps out one slice and uses distinctUntilChanged, so it redraws only when that
 * slice changes. Chart touches feed x back into the view model through pricing and stopPricing.
 * The pricingIndex observer then shows or hides the overlay, fills its values, or clears the
 * highlight.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.annualtrend

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.ActivityAnnualTrendDetailBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.toFormatStockPrice
import com.privovio.newsflash.module.charts.getXByTouchPoint
import com.privovio.newsflash.module.charts.listener.ChartGestureListener
import com.privovio.newsflash.module.charts.updateDateLabelPosition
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

/**
 * 每月營收年度趨勢詳細頁
 */
class AnnualTrendDetailActivity : AppCompatActivity() {

    companion object {

        private const val EXTRA_STOCK_ID = "extraStockId"

        /**
         * The id is stored under EXTRA_STOCK_ID, the same key that stockId reads back, so this is
         * the intended way to open the screen.
         */
        fun createIntent(context: Context, stockId: String): Intent {
            return Intent(context, AnnualTrendDetailActivity::class.java)
                .putExtra(EXTRA_STOCK_ID, stockId)
        }

    }

    /**
     * binding
     */
    lateinit var binding: ActivityAnnualTrendDetailBinding

    /**
     * 股票id
     */
    private val stockId: String by lazy {
        // If the extra is missing or the intent is null, the id falls back to an empty string
        // rather than null, so the view model always receives a non-null String.
        val id = intent?.getStringExtra(EXTRA_STOCK_ID)
        id.orEmpty()
    }

    /**
     * view model
     */
    internal val viewModel: AnnualTrendDetailViewModel by viewModel {
        // stockId is resolved lazily, on the first access to the view model, which happens inside
        // onCreate after the intent is available.
        parametersOf(stockId)
    }

    /**
     * detail adapter
     */
    private val detailAdapter: AnnualTrendDetailAdapter by lazy {
        AnnualTrendDetailAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated before anything below touches it; because the field is
        // lateinit, an earlier read would throw.
        binding = ActivityAnnualTrendDetailBinding
            .inflate(layoutInflater)
        setContentView(binding.root)

        // 返回鍵
        binding.backImageView.setOnClickListener {
            this.finish()
        }

        // init chart
        val chart = binding.annualTrendCombinedChart

        // Shared table-chart settings are applied before the listeners are attached, so later
        // chart tweaks build on them.
        chart.setTableChartSharedSetting()

        // Shared by value selection and long press. A null x, such as from a null entry or a touch
        // that maps to no x, does nothing. Float x is truncated to a month index: for example, 3.7
        // becomes index 3, which the overlay later shows as month 4.
        val updateChartState: (x: Float?) -> Unit = { x ->
            if (x != null) {
                // 更新定價layout位置
                updatePricingLayoutPosition(
                    pricingX = x,
                    chart = chart,
                    pricingLayout = binding.annualTrendPricingConstraintLayout,
                    pricingLeftGuideline = binding.revenuePricingLeftXGuideline,
                    pricingRightGuideline = binding.revenuePricingRightXGuideline
                )
                // 更新x軸時間標籤
                updateDateLabelPosition(
                    chart,
                    x,
                    binding.annualTrendPricingTimeTextView
                )
                viewModel.pricing(RevenuePricingIndex.AnnualTrend(x.toInt()))
            }
        }

        // chart listener
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // A null entry gives a null x, which updateChartState ignores.
                val x = e?.x
                updateChartState(x)
            }

            // Deselection is left to the pricingIndex observer, which clears the highlight when
            // pricing ends.
            override fun onNothingSelected() {}
        })

        // Ends pricing whenever a gesture finishes, whatever kind it was.
        chart.onChartGestureListener = object : ChartGestureListener() {
            override fun onGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                viewModel.stopPricing()
            }

            override fun onLongPressed(me: MotionEvent) {
                // Converts the long-press touch point into a chart x value; this may be null,
                // which updateChartState ignores.
                val x = chart.getXByTouchPoint(me)

                updateChartState(x)
            }

            override fun onDoubleTapped(me: MotionEvent) {}

            override fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}

            override fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}

            override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}

            override fun onSingleTapped(me: MotionEvent) {}

            override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {}
        }

        // init detail adapter
        binding.detailRecyclerView.apply {
            adapter = detailAdapter
            addLinearDividerItemDecoration(R.drawable.revenue_detail_divider)
        }

        // observe view model state
        viewModel.state
            .map { it.combinedData to it.dataMap }
            .distinctUntilChanged()
            .observe(this) { pair ->
                // 顯示年度
                with(binding) {
                    // Keeps only the latest five years in ascending order, so index 0 is the
                    // oldest. For example, keys 2019 to 2024 give 2020, 2021, 2022, 2023, 2024.
                    // With only three years, slots 0 to 2 are filled and slots 3 and 4 get null
                    // text.
                    val years = pair.second
                        .keys
                        .sorted()
                        .takeLast(5)
                    (0 until 5).forEach { index ->
                            val value = years.getOrNull(index)?.toString()

                            // Each index drives three text views: the chart header, the
                            // pricing-overlay title and the table title.
                            when (index) {
                                0 -> {
                                    fourYearsAgoTextView.text = value
                                    annualTrendPricingRecentlyFourYearsAgoTitleTextView.text = value
                                    fourYearsAgoTitleTextView.text = value
                                }
                                1 -> {
                                    threeYearsAgoTextView.text = value
                                    annualTrendPricingRecentlyThreeYearsAgoTitleTextView.text = value
                                    threeYearsAgoTitleTextView.text = value
                                }
                                2 -> {
                                    twoYearsAgoTextView.text = value
                                    annualTrendPricingRecentlyTwoYearsAgoTitleTextView.text = value
                                    twoYearsAgoTitleTextView.text = value
                                }
                                3 -> {
                                    aYearAgoTextView.text = value
                                    annualTrendPricingRecentlyAYearAgoTitleTextView.text = value
                                    aYearAgoTitleTextView.text = value
                                }
                                4 -> {
                                    thisYearTextView.text = value
                                    annualTrendPricingRecentlyThisYearTitleTextView.text = value
                                    thisYearTitleTextView.text = value
                                }
                            }
                        }
                }

                // The axis minimum and maximum are reset before new data is assigned, so the x
                // range is recalculated from that data instead of staying at earlier bounds.
                chart.apply {
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()
                    data = pair.first // 設定資料

                    // 初始化 invalidate
                    invalidate() // 刷新圖表
                    // 添加月份標籤
                    val xAxis = xAxis
                    // Month limit lines are added after the data and invalidate, on the chart's
                    // current x axis.
                    xAxis.addYearTrendMonthLimitLineAndLabel()
                    // 添加左邊Y軸標示
                    val leftAxis = axisLeft
                    // Replaces the left Y-axis renderer with a plain YAxisRenderer, built from
                    // this chart's view port and the transformer for the left axis.
                    setRendererLeftYAxis(
                        YAxisRenderer(
                            viewPortHandler,
                            leftAxis,
                            getTransformer(leftAxis.axisDependency)
                        )
                    )
                    // 固定x值標題與內容的高度
                    setForceLockParent(true)
                    // 綁定長按事件, 允許拖動
                    setHighlightPerDragEnabled(true)
                }
            }

        // observe detail data
        viewModel.state
            .map { it.items }
            .distinctUntilChanged()
            .observe(this) { details ->
                detailAdapter.submitList(details)
            }

        // 更新定價狀態
        viewModel
            .state
            .map {
                // Only changes to the pricing index reach this observer, so chart data updates do
                // not re-run it.
                it.pricingIndex
            }
            .distinctUntilChanged()
            .observe(this) { pricingIndex ->
                // 真的要觸發pricing
                // 前提是鎖定highlight與數據範圍
                with(binding) {
                    annualTrendCombinedChart.apply {
                        // Locking the parent and drag highlighting stay on only while annual-trend
                        // pricing is active, which lets a long press continue as a drag across
                        // months.
                        setForceLockParent(pricingIndex.isAnnualTrend)
                        setHighlightPerDragEnabled(pricingIndex.isAnnualTrend)
                    }

                    // The overlay and the time label are shown or hidden together, driven by the
                    // same flag.
                    annualTrendPricingConstraintLayout.visibility =
                        if (pricingIndex.isAnnualTrend) View.VISIBLE else View.GONE

                    annualTrendPricingTimeTextView.visibility =
                        if (pricingIndex.isAnnualTrend) View.VISIBLE else View.GONE
                }

                // 近五年毎月營收
                val monthlyRevenueData = viewModel.getCurrentState().dataMap

                when (pricingIndex) {
                    is RevenuePricingIndex.AnnualTrend -> {
                        // Uses the same sorted, last-five selection as the year-label observer, so
                        // each value lands under its matching year title. The map is read from
                        // getCurrentState rather than from the observed value.
                        val years = monthlyRevenueData.keys.sorted().takeLast(5)
                        with(binding) {
                            // x軸時間
                            annualTrendPricingTimeTextView.text = (pricingIndex.index + 1).toString()
                            // 月營收
                            annualTrendPricingMonthTextView.text =
                                (pricingIndex.index + 1).toString() + "月營收(億元)"

                            // Looks up the selected month in each year's list. getOrNull gives
                            // null when a year has fewer months than the index, for example a year
                            // with three months and index 5.
                            years.forEachIndexed { index, year ->
                                val value = monthlyRevenueData[year]
                                    ?.getOrNull(pricingIndex.index)
                                    ?.monthlyRevenue
                                    .toFormatStockPrice()

                                // The index-to-slot mapping mirrors the label observer: index 0 is
                                // the oldest year, index 4 the newest.
                                when (index) {
                                    0 -> annualTrendPricingRecentlyFourYearsAgoTextView.text =
                                        value
                                    1 -> annualTrendPricingRecentlyThreeYearsAgoTextView.text =
                                        value
                                    2 -> annualTrendPricingRecentlyTwoYearsAgoTextView.text =
                                        value
                                    3 -> annualTrendPricingRecentlyAYearAgoTextView.text =
                                        value
                                    4 -> annualTrendPricingRecentlyThisYearTextView.text =
                                        value
                                }
                            }
                        }
                    }
                    // When pricing stops, the chart highlight is cleared; the visibility toggles
                    // above have already run for this index.
                    RevenuePricingIndex.None -> {
                        with(binding) {
                            // 釋放highlight
                            annualTrendCombinedChart.highlightValue(null)
                        }
                    }
                    else -> Unit
                }
            }
    }

}
