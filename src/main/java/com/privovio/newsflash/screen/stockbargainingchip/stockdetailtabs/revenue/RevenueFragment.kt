/*
 * Shows a stock's revenue page: a summary of the latest month, four combined charts (monthly
 * revenue, YoY, revenue trend and annual trend), a remark and a peer comparison line. All content
 * comes from viewModel.state, which is mapped into separate slices; each slice passes through
 * distinctUntilChanged and has its own observer that redraws only its own views. A long press on a
 * chart passes the touched x value to that chart's update object, and the end of any gesture calls
 * viewModel.stopPricing(). The pricing slice of state then decides which chart's pricing panel is
 * visible and what it shows. The stock id is pushed in through onStockChanged, and the detail
 * buttons and the peer comparison link read it at click time.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import android.text.SpannableStringBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentStockRevenueBinding
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.extension.getMonth
import com.privovio.newsflash.extension.getRevenueStateColor
import com.privovio.newsflash.extension.getSignColor
import com.privovio.newsflash.extension.toFormatStockPrice
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toyyyyMMSlash
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.charts.addYearLimitLineAndLabel
import com.privovio.newsflash.module.charts.getXByTouchPoint
import com.privovio.newsflash.module.charts.listener.ChartGestureListener
import com.privovio.newsflash.module.charts.revenue.RevenueLabel
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.usecase.revenue.UseCaseSingleStockRevenue
import com.privovio.newsflash.screen.industrybargainingchip.IndustryBargainingChipActivity
import com.privovio.newsflash.screen.industrybargainingchip.SubPageTab
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.annualtrend.AnnualTrendDetailActivity
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.monthlyrevenue.MonthlyRevenueDetailActivity
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.revenuetrend.RevenueTrendDetailActivity
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.yoy.YoyDetailActivity
import com.privovio.newsflash.screen.stockbargainingchip.tab.StockStateChangedListener
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.renderer.YAxisRenderer
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import kotlin.math.abs

/**
 * 個股營收頁面
 */
class RevenueFragment : Fragment(), StockStateChangedListener {

    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentStockRevenueBinding? = null
    /**
     * Throws a NullPointerException if read outside the view's lifetime. The observers below are
     * tied to viewLifecycleOwner, so they stop before the binding is cleared.
     */
    internal val binding: FragmentStockRevenueBinding
        get() {
            return _binding!!
        }

    /**
     * Koin provides the view model lazily, scoped to this fragment, so it outlives view
     * re-creation.
     */
    internal val viewModel: RevenueViewModel by viewModel()

    /**
     * Only the id is stored; the stock name is ignored on this page. The detail buttons and the
     * industry link read the id when they are clicked.
     */
    override fun onStockChanged(stockId: String, stockName: String) {
        viewModel.stockId = stockId
    }

    /**
     * Live price updates are not used by this page.
     */
    override fun onInstantDataChanged(instantData: StockInstantData) = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root view
        // itself.
        _binding = FragmentStockRevenueBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty stock id means no stock has been set yet, so the click does nothing instead of
        // opening a detail page without an id.
        binding.monthlyRevenueChartDetailButtonImageView.setOnClickListener {
            if (viewModel.stockId.isNotEmpty()) {
                MonthlyRevenueDetailActivity.createIntent(
                    requireContext(),
                    viewModel.stockId
                ).run(::startActivity)
            }
        }

        // Each of the four charts follows the same wiring: shared table settings, one update
        // object, a value-selected listener that wraps it, and a gesture listener.
        binding.monthlyRevenueCombinedChart.run {
            setTableChartSharedSetting()

            // This update object is invoked like a function with an x value. Both the
            // value-selected listener and the long-press handler go through it, so tapping a value
            // and long-pressing lead to the same update.
            val updateChartState = MonthlyRevenueChartUpdate(this, this@RevenueFragment)
            setOnChartValueSelectedListener(MonthlyRevenueChartListener(updateChartState))
            setOnChartGestureListener(object : ChartGestureListener() {
                override fun onLongPressed(me: MotionEvent) {
                    // Converts the touch point into this chart's x value before handing it to the
                    // update object.
                    val seekX = this@run.getXByTouchPoint(me)

                    updateChartState(seekX)
                }

                override fun onGestureEnd(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) {
                    // Called at the end of every gesture, whatever kind it was. The pricing
                    // observer further down reacts to whatever pricing state this produces.
                    viewModel.stopPricing()
                }

                // All other gestures are ignored; only a long press and the gesture end matter.
                override fun onDoubleTapped(me: MotionEvent) = Unit

                override fun onFling(
                    me1: MotionEvent,
                    me2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ) = Unit

                override fun onGestureStart(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) = Unit

                override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) = Unit

                override fun onSingleTapped(me: MotionEvent) = Unit

                override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) = Unit
            })
        }

        binding.yoyChartDetailButtonImageView.setOnClickListener {
            if (viewModel.stockId.isNotEmpty()) {
                YoyDetailActivity.createIntent(
                    requireContext(),
                    viewModel.stockId
                ).run(::startActivity)
            }
        }

        // Same wiring as the monthly revenue chart, using the YoY update object and listener.
        binding.yoyCombinedChart.run {
            setTableChartSharedSetting()

            val function = YoyChartUpdate(this, this@RevenueFragment)
            setOnChartValueSelectedListener(YoyChartListener(function))
            setOnChartGestureListener(object : ChartGestureListener() {
                override fun onLongPressed(me: MotionEvent) {
                    val seekX = this@run.getXByTouchPoint(me)

                    function(seekX)
                }

                override fun onGestureEnd(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) {
                    viewModel.stopPricing()
                }

                override fun onDoubleTapped(me: MotionEvent) = Unit

                override fun onFling(
                    me1: MotionEvent,
                    me2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ) = Unit

                override fun onGestureStart(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) = Unit

                override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) = Unit

                override fun onSingleTapped(me: MotionEvent) = Unit

                override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) = Unit
            })
        }

        binding.revenueTrendChartDetailButtonImageView.setOnClickListener {
            if (viewModel.stockId.isNotEmpty()) {
                RevenueTrendDetailActivity.createIntent(
                    requireContext(),
                    viewModel.stockId
                ).run(::startActivity)
            }
        }

        binding.revenueTrendCombinedChart.run {
            setTableChartSharedSetting()
            // Right-axis labels are hidden on the revenue trend chart; the annual trend chart
            // below does the same.
            axisRight.setDrawLabels(false)

            val function = RevenueTrendChartUpdate(this, this@RevenueFragment)
            setOnChartValueSelectedListener(RevenueTrendChartListener(function))
            setOnChartGestureListener(object : ChartGestureListener() {
                override fun onLongPressed(me: MotionEvent) {
                    val seekX = this@run.getXByTouchPoint(me)

                    function(seekX)
                }

                override fun onGestureEnd(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) {
                    viewModel.stopPricing()
                }

                override fun onDoubleTapped(me: MotionEvent) = Unit

                override fun onFling(
                    me1: MotionEvent,
                    me2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ) = Unit

                override fun onGestureStart(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) = Unit

                override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) = Unit

                override fun onSingleTapped(me: MotionEvent) = Unit

                override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) = Unit
            })
        }

        binding.annualTrendChartDetailButtonImageView.setOnClickListener {
            if (viewModel.stockId.isNotEmpty()) {
                AnnualTrendDetailActivity.createIntent(
                    requireContext(),
                    viewModel.stockId
                ).run(::startActivity)
            }
        }

        binding.annualTrendCombinedChart.run {
            setTableChartSharedSetting()
            axisRight.setDrawLabels(false)

            val function = AnnualTrendChartUpdate(this, this@RevenueFragment)
            setOnChartValueSelectedListener(AnnualTrendChartListener(function))
            setOnChartGestureListener(object : ChartGestureListener() {
                override fun onLongPressed(me: MotionEvent) {
                    val seekX = this@run.getXByTouchPoint(me)

                    function(seekX)
                }

                override fun onGestureEnd(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) {
                    viewModel.stopPricing()
                }

                override fun onDoubleTapped(me: MotionEvent) = Unit

                override fun onFling(
                    me1: MotionEvent,
                    me2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ) = Unit

                override fun onGestureStart(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) = Unit

                override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) = Unit

                override fun onSingleTapped(me: MotionEvent) = Unit

                override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) = Unit
            })
        }

        // Runs only when the data list changes by equality. maxByOrNull returns null for an empty
        // list, and in that case the summary views keep their previous text.
        viewModel.state
            .map { it.data }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { singleStockRevenue ->
                // 取日期最新的一筆營收
                singleStockRevenue.maxByOrNull { it.date.timeInMillis }?.let {
                    updateLatestRevenueStateInformation(it)
                }
            }

        viewModel.state
            .map { it.monthlyRevenueCombinedData }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { combinedData ->
                binding.monthlyRevenueCombinedChart.run {
                    // The axis bounds are reset before the new data is assigned, so the chart
                    // works out its range from the new entries rather than keeping fixed bounds
                    // from earlier data.
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()

                    data = combinedData

                    invalidate()

                    // Year limit lines and labels are added after the data is set, because they
                    // are computed from the chart's current data.
                    xAxis.addYearLimitLineAndLabel(data, RevenueLabel.MonthlyRevenueBar, 0)
                    // A new left-axis renderer is built on every data change from the chart's
                    // current viewport, axis and transformer.
                    val renderer = YAxisRenderer(
                        viewPortHandler,
                        axisLeft,
                        getTransformer(axisLeft.axisDependency)
                    )
                    rendererLeftYAxis = renderer
                    // Each data refresh turns on parent locking and drag highlighting whatever the
                    // pricing state is. The pricing observer sets these again only when pricing
                    // itself changes.
                    setForceLockParent(true)
                    isHighlightPerDragEnabled = true
                }
            }

        viewModel.state
            .map { it.yoyCombinedData }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { combinedData ->
                binding.yoyCombinedChart.run {
                    // Same refresh steps as the monthly chart, with YoY bar labels.
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()

                    data = combinedData

                    invalidate()

                    xAxis.addYearLimitLineAndLabel(data, RevenueLabel.YoyBar, 0)
                    val renderer = YAxisRenderer(
                        viewPortHandler,
                        axisLeft,
                        getTransformer(axisLeft.axisDependency)
                    )
                    rendererLeftYAxis = renderer
                    setForceLockParent(true)
                    isHighlightPerDragEnabled = true
                }
            }

        viewModel.state
            .map { it.revenueTrendCombinedData }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { combinedData ->
                binding.revenueTrendCombinedChart.run {
                    // Same refresh steps, with the recent-three-months line label.
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()

                    data = combinedData

                    invalidate()

                    xAxis.addYearLimitLineAndLabel(
                        data, RevenueLabel.RecentlyThreeMonthsLine, 0
                    )
                    val renderer = YAxisRenderer(
                        viewPortHandler,
                        axisLeft,
                        getTransformer(axisLeft.axisDependency)
                    )
                    rendererLeftYAxis = renderer
                    setForceLockParent(true)
                    isHighlightPerDragEnabled = true
                }
            }

        // The chart data and the year map are observed as one pair, so the year headers and the
        // chart are updated together.
        viewModel.state
            .map { it.annualTrendCombinedData to it.annualTrendYearDataMap }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { (combinedData, yearDataMap) ->
                val years = yearDataMap.keys
                    .sorted()
                    .takeLast(5)
                // Years are sorted in ascending order and the last five are kept, so slot 0 is the
                // oldest. For example, keys 2019–2024 give 2020 in the four-years-ago slot and
                // 2024 in the this-year slot. With only 2022–2024, slots 0–2 are filled and
                // getOrNull yields null for slots 3 and 4, which clears the a-year-ago and
                // this-year headers.
                for (i in 0 until 5) {
                    val yearString = years.getOrNull(i)?.toString()
                    when (i) {
                        0 -> {
                            binding.fourYearsAgoTextView.text = yearString
                            binding.annualTrendPricingRecentlyFourYearsAgoTitleTextView.text =
                                yearString
                        }
                        1 -> {
                            binding.threeYearsAgoTextView.text = yearString
                            binding.annualTrendPricingRecentlyThreeYearsAgoTitleTextView.text =
                                yearString
                        }
                        2 -> {
                            binding.twoYearsAgoTextView.text = yearString
                            binding.annualTrendPricingRecentlyTwoYearsAgoTitleTextView.text =
                                yearString
                        }
                        3 -> {
                            binding.aYearAgoTextView.text = yearString
                            binding.annualTrendPricingRecentlyAYearAgoTitleTextView.text =
                                yearString
                        }
                        4 -> {
                            binding.thisYearTextView.text = yearString
                            binding.annualTrendPricingRecentlyThisYearTitleTextView.text =
                                yearString
                        }
                    }
                }

                binding.annualTrendCombinedChart.run {
                    // Same reset-then-assign steps as the other charts.
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()

                    data = combinedData

                    invalidate()

                    // This chart uses a separate month limit-line helper that takes no data or
                    // label arguments.
                    xAxis.addYearTrendMonthLimitLineAndLabel()
                    val renderer = YAxisRenderer(
                        viewPortHandler,
                        axisLeft,
                        getTransformer(axisLeft.axisDependency)
                    )
                    rendererLeftYAxis = renderer
                    setForceLockParent(true)
                    isHighlightPerDragEnabled = true
                }
            }

        // Each pricing state carries one flag per chart. Every chart, panel and time label reads
        // its own flag, so only the chart whose flag is set gets parent locking, drag highlighting
        // and a visible pricing panel.
        viewModel.state
            .map { it.pricing }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                binding.monthlyRevenueCombinedChart.setForceLockParent(it.isMonthlyRevenue)
                binding.yoyCombinedChart.setForceLockParent(it.isYoy)
                binding.revenueTrendCombinedChart.setForceLockParent(it.isRevenueTrend)
                binding.annualTrendCombinedChart.setForceLockParent(it.isAnnualTrend)

                binding.monthlyRevenueCombinedChart.isHighlightPerDragEnabled = it.isMonthlyRevenue
                binding.yoyCombinedChart.isHighlightPerDragEnabled = it.isYoy
                binding.revenueTrendCombinedChart.isHighlightPerDragEnabled = it.isRevenueTrend
                binding.annualTrendCombinedChart.isHighlightPerDragEnabled = it.isAnnualTrend

                binding.monthlyRevenuePricingConstraintLayout.visibility =
                    if (it.isMonthlyRevenue) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.yoyPricingConstraintLayout.visibility =
                    if (it.isYoy) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.revenueTrendPricingConstraintLayout.visibility =
                    if (it.isRevenueTrend) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.annualTrendPricingConstraintLayout.visibility =
                    if (it.isAnnualTrend) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                binding.monthlyRevenuePricingTimeTextView.visibility =
                    if (it.isMonthlyRevenue) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.yoyPricingTimeTextView.visibility =
                    if (it.isYoy) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.revenueTrendPricingTimeTextView.visibility =
                    if (it.isRevenueTrend) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.annualTrendPricingTimeTextView.visibility =
                    if (it.isAnnualTrend) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // The index must fall within the current data list before anything is read. When
                // the state is None or the index is out of range, the else branch clears all
                // highlights instead.
                if (it != RevenuePricingIndex.None &&
                    it.index in 0 until viewModel.currentState.data.size
                ) {

                    // Reads the current state directly rather than the observed value, so the row
                    // comes from the latest data at the time pricing changes.
                    val data = viewModel.currentState.data[it.index]

                    if (it != RevenuePricingIndex.None) {
                        when (it) {
                            is RevenuePricingIndex.MonthlyRevenue -> {
                                binding.monthlyRevenuePricingTimeTextView.text =
                                    data.date.toyyyyMMSlash()
                                binding.monthlyRevenuePricingDateTextView.text =
                                    data.date.toyyyyMMSlash()
                                // Monthly revenue is shown with the 億元 unit appended after the
                                // stock-price style formatting.
                                binding.monthlyRevenuePricingRevenueTextView.text =
                                    data.monthlyRevenue.toFormatStockPrice() + "億元"
                                binding.monthlyRevenuePricingStockPriceTextView.text =
                                    data.closePrice.toFormatStockPrice()
                            }
                            is RevenuePricingIndex.Yoy -> {
                                binding.yoyPricingTimeTextView.text = data.date.toyyyyMMSlash()
                                binding.yoyPricingDateTextView.text = data.date.toyyyyMMSlash()
                                // The YoY value is formatted with two decimals and a percent sign.
                                binding.yoyPricingRevenueTextView.text =
                                    data.monthlyRevenueYoY.toNumberFormat(decimalCount = 2) + "%"
                                binding.yoyPricingStockPriceTextView.text =
                                    data.closePrice.toFormatStockPrice()
                            }
                            is RevenuePricingIndex.RevenueTrend -> {
                                binding.revenueTrendPricingTimeTextView.text =
                                    data.date.toyyyyMMSlash()
                                // Calendar.MONTH is zero-based, so one is added. For example,
                                // MONTH 0 gives "1月營收(億元)".
                                binding.revenueTrendPricingMonthTextView.text =
                                    "${data.date[Calendar.MONTH] + 1}月營收(億元)"
                                binding.revenueTrendPricingRecentlyThreeMonthsTextView.text =
                                    data.threeMonthsMonthConsolidatedRevenue.toFormatStockPrice()
                                binding.revenueTrendPricingRecentlySixMonthsTextView.text =
                                    data.sixMonthsMonthConsolidatedRevenue.toFormatStockPrice()
                                binding.revenueTrendPricingRecentlyTwelvesMonthsTextView.text =
                                    data.twelvesMonthsMonthConsolidatedRevenue.toFormatStockPrice()
                            }
                            is RevenuePricingIndex.AnnualTrend -> {
                                // For the annual trend, the index is used as a month position, and
                                // the same sorted last five years as the header slots are used, so
                                // each value lines up with its year header.
                                val yearDataMap = viewModel.currentState.annualTrendYearDataMap
                                val sortedYears = yearDataMap.keys
                                    .sorted()
                                    .takeLast(5)

                                // Only the month number is shown here. An index of 2 displays "3".
                                binding.annualTrendPricingTimeTextView.text =
                                    (it.index + 1).toString()
                                binding.annualTrendPricingMonthTextView.text =
                                    "${it.index + 1}月營收(億元)"
                                // Each year's value is the entry at this month position in that
                                // year's list. A missing year or a shorter list passes null to
                                // toFormatStockPrice. Only slots that have a year are written, so
                                // with fewer than five years the trailing value views keep their
                                // old text.
                                sortedYears.forEachIndexed { index, year ->
                                    val text = yearDataMap[year]?.getOrNull(it.index)
                                        ?.monthlyRevenue
                                        .toFormatStockPrice()
                                    when (index) {
                                        0 -> {
                                            binding.annualTrendPricingRecentlyFourYearsAgoTextView.text =
                                                text
                                        }
                                        1 -> {
                                            binding.annualTrendPricingRecentlyThreeYearsAgoTextView.text =
                                                text
                                        }
                                        2 -> {
                                            binding.annualTrendPricingRecentlyTwoYearsAgoTextView.text =
                                                text
                                        }
                                        3 -> {
                                            binding.annualTrendPricingRecentlyAYearAgoTextView.text =
                                                text
                                        }
                                        4 -> {
                                            binding.annualTrendPricingRecentlyThisYearTextView.text =
                                                text
                                        }
                                    }
                                }
                            }
                            RevenuePricingIndex.None -> Unit
                        }
                    }
                } else {
                    // Passing null removes the highlighted value from every chart.
                    binding.monthlyRevenueCombinedChart.highlightValue(null)
                    binding.yoyCombinedChart.highlightValue(null)
                    binding.revenueTrendCombinedChart.highlightValue(null)
                    binding.annualTrendCombinedChart.highlightValue(null)
                }
            }

        // Shows the first-use overlay. Confirming hides it and saves the flag as false, so it is
        // not shown again the next time the view is created.
        fun helpPageInit() {
            binding.isFirstUseConstraintLayout.visibility = View.VISIBLE
            binding.isFirstUseConfirmClickView.setOnClickListener {
                binding.isFirstUseConstraintLayout.visibility = View.GONE
                NewsFlashPrefs.instance.isFirstUseSingleStockRevenuePage = false
            }
        }

        // Checked once per view creation, after all the observers are registered.
        if (NewsFlashPrefs.instance.isFirstUseSingleStockRevenuePage) {
            helpPageInit()
        }

        viewModel.state
            .map { it.remark }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                // An empty remark hides the view rather than showing a blank line.
                binding.remarkTextView.run {
                    text = it
                    visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }

        // The comparison value is nullable and hides the text when it is null. The industry is
        // observed together with it so the click handler uses the matching industry.
        viewModel.state
            .map { it.peerComparison to it.industry }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { pair ->
                binding.peerComparisonTextView.visibility =
                    if (pair.first != null) View.VISIBLE else View.GONE
                pair.first?.let { comparison ->
                    val context = requireContext()
                    // The text color comes from the sign of the comparison value.
                    val color = comparison.getSignColor(context)
                    binding.peerComparisonTextView.setTextColor(color)

                    // Only a strictly positive value reads as above average, formatted with one
                    // decimal. Zero and negative values use the below-average text with the same
                    // formatting and the sign dropped, so -2.5 gives "低於同業平均2.5%".
                    val comparisonText = if (comparison > 0) {
                        "高於同業平均${comparison.toNumberFormat(decimalCount = 1)}%"
                    } else {
                        "低於同業平均${abs(comparison).toNumberFormat(decimalCount = 1)}%"
                    }
                    binding.peerComparisonTextView.text = comparisonText

                    // Opens the industry page on its constituent-stock tab. It passes the industry
                    // captured in this pair and the stock id as it is at click time, then logs the
                    // analytics event after the activity starts.
                    binding.peerComparisonTextView.setOnClickListener {
                        val industry = pair.second
                        IndustryBargainingChipActivity.createIntent(
                            context = requireContext(),
                            industryId = industry.id,
                            industryName = industry.name,
                            subPage = SubPageTab.ConstituentStock,
                            stockId = viewModel.stockId
                        ).run(::startActivity)

                        FlurryEvent.SingleStockRevenueComparison().logEvent()
                    }
                }
            }
    }

    /**
     * Builds the headline from the latest row. A history high or low takes precedence. Otherwise
     * highestRevenueInMonth picks the text: 24 gives "創24月新高", -15 gives "創15月新低", and any value
     * from -11 to 11 adds nothing. The month number is the value from getMonth plus one.
     */
    private fun updateLatestRevenueStateInformation(singleStockRevenue: UseCaseSingleStockRevenue) {
        val stateString = when (singleStockRevenue.revenueInHistoryState) {
            UseCaseSingleStockRevenue.RevenueInHistoryState.Highest -> {
                SpannableStringBuilder().appendWithColor(
                    "創歷史新高",
                    ColorCollection.PRICE_GO_UP
                )
            }
            UseCaseSingleStockRevenue.RevenueInHistoryState.Lowest -> {
                SpannableStringBuilder().appendWithColor(
                    "創歷史新低",
                    ColorCollection.PRICE_GO_DOWN
                )
            }
            else -> {
                when {
                    singleStockRevenue.highestRevenueInMonth > 11 -> {
                        SpannableStringBuilder().appendWithColor(
                            "創${singleStockRevenue.highestRevenueInMonth}月新高",
                            ColorCollection.PRICE_GO_UP
                        )
                    }
                    singleStockRevenue.highestRevenueInMonth < -11 -> {
                        SpannableStringBuilder().appendWithColor(
                            "創${abs(singleStockRevenue.highestRevenueInMonth)}月新低",
                            ColorCollection.PRICE_GO_DOWN
                        )
                    }
                    else -> ""
                }
            }
        }
        // The state text is appended after the month text, so its color spans stay only on the
        // state part.
        val title = SpannableStringBuilder()
            .append("${singleStockRevenue.date.getMonth() + 1}月營收")
            .append(stateString)

        binding.revenueStateTitleTextView.text = title
        // Revenue is shown with two decimals; the two growth rates below use one decimal.
        binding.revenueTextView.text = singleStockRevenue.monthlyRevenue.toNumberFormat(decimalCount = 2)

        // The view named yoy shows the month-over-month figure under the monthly growth rate
        // title, and its color is taken from that same value.
        binding.yoyTitleTextView.text = getString(R.string.monthly_growth_rate)
        binding.yoyTextView.text = singleStockRevenue.monthlyRevenueMoM.toNumberFormat(decimalCount = 1)
        binding.yoyTextView.setTextColor(singleStockRevenue.monthlyRevenueMoM.getRevenueStateColor())

        // The view named accumulatedYoy shows the year-over-year figure under the yearly growth
        // rate title.
        binding.accumulatedYoyTitleTextView.text = getString(R.string.yearly_growth_rate)
        binding.accumulatedYoyTextView.text = singleStockRevenue.monthlyRevenueYoY.toNumberFormat(decimalCount = 1)
        binding.accumulatedYoyTextView.setTextColor(singleStockRevenue.monthlyRevenueYoY.getRevenueStateColor())
    }

    override fun onDestroyView() {
        // The binding is cleared before calling super, so any later access fails right away
        // instead of touching a destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments; the stock reaches the fragment afterwards through onStockChanged.
         */
        @JvmStatic
        fun newInstance(): RevenueFragment {
            return RevenueFragment()
        }
    }
}
