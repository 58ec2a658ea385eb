/*
 * Shows an industry's revenue on four combined charts (monthly revenue, year-over-year, revenue
 * trend and annual trend) and a summary of the latest month, all driven by the state LiveData of
 * IndustryRevenueViewModel. onViewCreated wires each chart the same way. A detail button opens
 * that chart's detail activity for the current industry id. A selection or long press moves the
 * chart's pricing panel and date label and sends a RevenuePricingIndex for that chart to the view
 * model, and the end of any gesture calls stopPricing. Separate observers rebuild each chart when
 * its data changes, and one observer of state.pricing decides which chart is locked,
 * drag-highlightable and showing its panel, then fills that panel. The industry id arrives later
 * through onIndustryChanged, and the binding is valid only between onCreateView and onDestroyView.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.databinding.FragmentIndustryRevenueBinding
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.extension.getRevenueStateColor
import com.privovio.newsflash.extension.month
import com.privovio.newsflash.extension.toFormatStockPrice
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toyyyyMMSlash
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.charts.addYearLimitLineAndLabel
import com.privovio.newsflash.module.charts.getXByTouchPoint
import com.privovio.newsflash.module.charts.listener.ChartGestureListener
import com.privovio.newsflash.module.charts.revenue.IndustryRevenueLabel
import com.privovio.newsflash.module.charts.updateDateLabelPosition
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTick
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.UseCaseIndustryRevenue
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.annualtrend.AnnualTrendDetailActivity
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.monthlyrevenue.MonthlyRevenueDetailActivity
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.revenuetrend.RevenueTrendDetailActivity
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.yoy.YoyDetailActivity
import com.privovio.newsflash.screen.industrybargainingchip.tab.IndustryStateChangedListener
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.YAxisRenderer
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import kotlin.math.absoluteValue

/**
 * Of the IndustryStateChangedListener callbacks, only onIndustryChanged has a body here; it stores
 * the id that the four detail buttons check before opening a detail screen.
 */
class RevenueFragment : Fragment(), IndustryStateChangedListener {
    /**
     * Backing field for the view binding; set in onCreateView and set back to null in
     * onDestroyView so the fragment holds no views after its view is gone.
     */
    private var _binding: FragmentIndustryRevenueBinding? = null
    /**
     * Non-null accessor that throws NullPointerException if read before onCreateView or after
     * onDestroyView, so it must only be used while the view exists, as the viewLifecycleOwner
     * observers below do.
     */
    private val binding: FragmentIndustryRevenueBinding
        get() = _binding!!

    /**
     * Koin-provided view model; its state LiveData feeds every observer below, and its
     * currentState is read synchronously inside those observers to decide locking and panel
     * contents.
     */
    private val viewModel: IndustryRevenueViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance(): RevenueFragment {
            return RevenueFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the FragmentManager attaches the returned root itself; the
        // fragment's own layoutInflater is used rather than the inflater parameter.
        _binding = FragmentIndustryRevenueBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Sets up the four charts with the same listener pattern first, then registers state observers
     * tied to viewLifecycleOwner, so they are removed when the view is destroyed and re-registered
     * on the next onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // chart detail button.
        binding.monthlyRevenueChartDetailButtonImageView.setOnClickListener {
            // An empty id means no industry has been set yet, so the tap does nothing instead of
            // opening a detail screen with a blank id.
            if (viewModel.industryId.isNotEmpty()) {
                startActivity(MonthlyRevenueDetailActivity.createIntent(requireContext(), viewModel.industryId))
            }
        }

        binding.monthlyRevenueCombinedChart.apply {
            setTableChartSharedSetting()

            // Shared by the selection and long-press paths. For a non-null x it places the pricing
            // panel using the two common guidelines, moves the date label to x, and truncates x to
            // an Int index for the view model; for example, x = 12.7 sends MonthlyRevenue(12). A
            // null x does nothing.
            val updateMonthlyRevenueState = { x: Float? ->
                x?.let {
                    updatePricingLayoutPosition(
                        x = it,
                        chart = this,
                        pricingLayout = binding.monthlyRevenuePricingConstraintLayout,
                        leftXGuideline = binding.revenuePricingLeftXGuideline,
                        rightXGuideline = binding.revenuePricingRightXGuideline
                    )
                    updateDateLabelPosition(
                        chart = this,
                        highlightingX = it,
                        dateLabelTextView = binding.monthlyRevenuePricingTimeTextView
                    )
                    // Setting the pricing index is what makes the pricing observer further down
                    // show this chart's panel and fill it from state.data at that index.
                    viewModel.pricing(RevenuePricingIndex.MonthlyRevenue(x.toInt()))
                }
            }

            // Tap and drag highlights arrive here; the entry's x value is the position sent on,
            // and a null entry is ignored by the lambda.
            this.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    updateMonthlyRevenueState(e?.x)
                }

                // Left empty, so clearing a highlight does not change pricing; pricing ends only
                // through stopPricing when a gesture finishes.
                override fun onNothingSelected() {
                }
            })
            // Only gesture end and long press have bodies; every other gesture callback leaves
            // pricing as it is.
            this.setOnChartGestureListener(object : ChartGestureListener() {
                override fun onGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                    // Every gesture that ends on this chart ends pricing; when the resulting index
                    // is None or outside state.data, the pricing observer clears the highlight on
                    // all four charts.
                    viewModel.stopPricing()
                }

                override fun onLongPressed(me: MotionEvent) {
                    // A long press carries no selected entry, so x is taken from the touch point;
                    // this is how pricing starts on a chart before drag highlighting is turned on
                    // for it.
                    updateMonthlyRevenueState(this@apply.getXByTouchPoint(me))
                }

                override fun onDoubleTapped(me: MotionEvent) {
                }

                override fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
                }

                override fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                }

                override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                }

                override fun onSingleTapped(me: MotionEvent) {
                }

                override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
                }
            })
        }

        // yoy chart detail button.
        binding.yoyChartDetailButtonImageView.setOnClickListener {
            if (viewModel.industryId.isNotEmpty()) {
                startActivity(YoyDetailActivity.createIntent(requireContext(), viewModel.industryId))
            }
        }

        // yoy chart
        binding.yoyCombinedChart.apply {
            // Same wiring as the monthly revenue chart, but positions map to
            // RevenuePricingIndex.Yoy and use the yoy panel and date label, with the same shared
            // guidelines.
            setTableChartSharedSetting()

            val updateYoyState = { x: Float? ->
                x?.let {
                    updatePricingLayoutPosition(
                        x = it,
                        chart = this,
                        pricingLayout = binding.yoyPricingConstraintLayout,
                        leftXGuideline = binding.revenuePricingLeftXGuideline,
                        rightXGuideline = binding.revenuePricingRightXGuideline
                    )
                    updateDateLabelPosition(
                        chart = this,
                        highlightingX = it,
                        dateLabelTextView = binding.yoyPricingTimeTextView
                    )
                    // x is truncated to an Int before it is wrapped, so every x inside one unit
                    // maps to the same data position.
                    viewModel.pricing(RevenuePricingIndex.Yoy(x.toInt()))
                }
            }

            this.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    updateYoyState(e?.x)
                }

                override fun onNothingSelected() {
                }
            })
            this.setOnChartGestureListener(object : ChartGestureListener() {
                override fun onGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                    viewModel.stopPricing()
                }

                override fun onLongPressed(me: MotionEvent) {
                    updateYoyState(this@apply.getXByTouchPoint(me))
                }

                override fun onDoubleTapped(me: MotionEvent) {
                }

                override fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
                }

                override fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                }

                override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                }

                override fun onSingleTapped(me: MotionEvent) {
                }

                override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
                }
            })
        }

        // revenue trend chart detail button.
        binding.revenueTrendChartDetailButtonImageView.setOnClickListener {
            if (viewModel.industryId.isNotEmpty()) {
                startActivity(RevenueTrendDetailActivity.createIntent(requireContext(), viewModel.industryId))
            }
        }

        // revenue trend chart
        binding.revenueTrendCombinedChart.apply {
            // Same wiring again, mapped to RevenuePricingIndex.RevenueTrend and the revenue trend
            // panel.
            setTableChartSharedSetting()
            // The right axis is kept but draws no labels on this chart; the annual trend chart
            // does the same.
            axisRight.setDrawLabels(false)

            val updateRevenueTrendState = { x: Float? ->
                x?.let {
                    updatePricingLayoutPosition(
                        x = it,
                        chart = this,
                        pricingLayout = binding.revenueTrendPricingConstraintLayout,
                        leftXGuideline = binding.revenuePricingLeftXGuideline,
                        rightXGuideline = binding.revenuePricingRightXGuideline
                    )
                    updateDateLabelPosition(
                        chart = this,
                        highlightingX = it,
                        dateLabelTextView = binding.revenueTrendPricingTimeTextView
                    )
                    // The pricing observer uses this index directly as a position in state.data to
                    // fill the three-, six- and twelve-period values.
                    viewModel.pricing(RevenuePricingIndex.RevenueTrend(x.toInt()))
                }
            }

            this.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    updateRevenueTrendState(e?.x)
                }

                override fun onNothingSelected() {
                }
            })
            this.setOnChartGestureListener(object : ChartGestureListener() {
                override fun onGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                    viewModel.stopPricing()
                }

                override fun onLongPressed(me: MotionEvent) {
                    updateRevenueTrendState(this@apply.getXByTouchPoint(me))
                }

                override fun onDoubleTapped(me: MotionEvent) {
                }

                override fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
                }

                override fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                }

                override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                }

                override fun onSingleTapped(me: MotionEvent) {
                }

                override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
                }
            })
        }

        // annual trend chart detail button.
        binding.annualTrendChartDetailButtonImageView.setOnClickListener {
            if (viewModel.industryId.isNotEmpty()) {
                startActivity(AnnualTrendDetailActivity.createIntent(requireContext(), viewModel.industryId))
            }
        }

        // annual trend chart
        binding.annualTrendCombinedChart.apply {
            // Same wiring again, mapped to RevenuePricingIndex.AnnualTrend and the annual trend
            // panel.
            setTableChartSharedSetting()
            axisRight.setDrawLabels(false)

            val updateAnnualTrendState = { x: Float? ->
                x?.let {
                    updatePricingLayoutPosition(
                        x = it,
                        chart = this,
                        pricingLayout = binding.annualTrendPricingConstraintLayout,
                        leftXGuideline = binding.revenuePricingLeftXGuideline,
                        rightXGuideline = binding.revenuePricingRightXGuideline
                    )
                    updateDateLabelPosition(
                        chart = this,
                        highlightingX = it,
                        dateLabelTextView = binding.annualTrendPricingTimeTextView
                    )
                    // Here x is a month position: the pricing observer shows index + 1 as the
                    // month and reads that position from each year's list in the year map.
                    viewModel.pricing(RevenuePricingIndex.AnnualTrend(x.toInt()))
                }
            }

            this.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    updateAnnualTrendState(e?.x)
                }

                override fun onNothingSelected() {
                }
            })
            this.setOnChartGestureListener(object : ChartGestureListener() {
                override fun onGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                    viewModel.stopPricing()
                }

                override fun onLongPressed(me: MotionEvent) {
                    updateAnnualTrendState(this@apply.getXByTouchPoint(me))
                }

                override fun onDoubleTapped(me: MotionEvent) {
                }

                override fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
                }

                override fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                }

                override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                }

                override fun onSingleTapped(me: MotionEvent) {
                }

                override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
                }
            })
        }

        // Only the newest entry by date feeds the summary header. An empty list makes maxByOrNull
        // return null, which leaves the header unchanged, and distinctUntilChanged skips state
        // updates whose list is unchanged.
        viewModel.state
            .map { state ->
                state.data
            }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { list ->
                list.maxByOrNull { single ->
                    single.date.timeInMillis
                }?.run {
                    updateLatestRevenueStateInformation(this)
                }
            }

        // Rebuilds the monthly revenue chart only when its combined data changes, not on every
        // state update such as a pricing move.
        viewModel.state
            .map { state ->
                state.monthlyRevenueCombinedData
            }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                binding.monthlyRevenueCombinedChart.apply {
                    // Axis bounds are reset before the data is assigned, so the chart works out
                    // its x range from the new data instead of keeping limits from an earlier
                    // load.
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()
                    data = it
                    invalidate()
                    // Year limit lines are built from the data set labelled MonthlyRevenueBar,
                    // with 0 passed as the line color value.
                    xAxis.addYearLimitLineAndLabel(
                        data = data,
                        dataSetLabel = IndustryRevenueLabel.MonthlyRevenueBar,
                        limitLineColor = 0
                    )
                    // A new YAxisRenderer is made for the left axis on each load, bound to the
                    // current viewport handler and to the transformer for that axis's dependency.
                    axisLeft.let { yAxis ->
                        rendererLeftYAxis = YAxisRenderer(viewPortHandler, yAxis, getTransformer(yAxis.axisDependency))
                    }
                    // Each data load keeps the lock and drag highlighting only when this chart owns
                    // the current pricing index, as the pricing observer does for all charts.
                    setForceLockParent(viewModel.currentState.pricing.isMonthlyRevenue)
                    setHighlightPerDragEnabled(viewModel.currentState.pricing.isMonthlyRevenue)
                }
            }

        // Same rebuild steps as the monthly chart, keyed on yoyCombinedData, with year lines taken
        // from the YoyBar data set.
        viewModel.state
            .map { state ->
                state.yoyCombinedData
            }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                binding.yoyCombinedChart.apply {
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()
                    data = it
                    invalidate()
                    xAxis.addYearLimitLineAndLabel(
                        data = data,
                        dataSetLabel = IndustryRevenueLabel.YoyBar,
                        limitLineColor = 0
                    )
                    axisLeft.let { yAxis ->
                        rendererLeftYAxis = YAxisRenderer(viewPortHandler, yAxis, getTransformer(yAxis.axisDependency))
                    }
                    setForceLockParent(viewModel.currentState.pricing.isYoy)
                    setHighlightPerDragEnabled(viewModel.currentState.pricing.isYoy)
                }
            }

        // Same rebuild steps, keyed on revenueTrendCombinedData, with year lines taken from the
        // RecentlyThreeMonthsLine data set.
        viewModel.state
            .map { state ->
                state.revenueTrendCombinedData
            }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { data ->
                binding.revenueTrendCombinedChart.apply {
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()
                    this.data = data
                    invalidate()
                    xAxis.addYearLimitLineAndLabel(
                        data = this.data,
                        dataSetLabel = IndustryRevenueLabel.RecentlyThreeMonthsLine,
                        limitLineColor = 0
                    )
                    axisLeft.let { yAxis ->
                        rendererLeftYAxis = YAxisRenderer(viewPortHandler, yAxis, getTransformer(yAxis.axisDependency))
                    }
                    setForceLockParent(viewModel.currentState.pricing.isRevenueTrend)
                    setHighlightPerDragEnabled(viewModel.currentState.pricing.isRevenueTrend)
                }
            }

        // Chart data and year map are paired so this runs when either one changes, keeping the
        // year labels and the chart in step.
        viewModel.state
            .map { state ->
                state.annualTrendCombinedData to state.annualTrendYearDataMap
            }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { (data, yearDataMap) ->
                yearDataMap
                    .keys
                    .sorted()
                    .takeLast(5)
                    .let { keys ->
                        repeat(5) { index ->
                            val label = keys.getOrNull(index)?.toString()

                            // Years are sorted ascending and the last five kept, so slot 0 is the
                            // oldest and slot 4 the newest; for example, years Y1 to Y6 keep Y2 to
                            // Y6 with Y2 in slot 0. With fewer than five years, getOrNull gives
                            // null for the trailing slots and those labels show no text.
                            when (index) {
                                0 -> {
                                    binding.fourYearsAgoTextView.text = label
                                    binding.annualTrendPricingRecentlyFourYearsAgoTitleTextView.text = label
                                }
                                1 -> {
                                    binding.threeYearsAgoTextView.text = label
                                    binding.annualTrendPricingRecentlyThreeYearsAgoTitleTextView.text = label
                                }
                                2 -> {
                                    binding.twoYearsAgoTextView.text = label
                                    binding.annualTrendPricingRecentlyTwoYearsAgoTitleTextView.text = label
                                }
                                3 -> {
                                    binding.aYearAgoTextView.text = label
                                    binding.annualTrendPricingRecentlyAYearAgoTitleTextView.text = label
                                }
                                4 -> {
                                    binding.thisYearTextView.text = label
                                    binding.annualTrendPricingRecentlyThisYearTitleTextView.text = label
                                }
                            }
                        }
                    }
                binding.annualTrendCombinedChart.apply {
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()
                    this.data = data
                    invalidate()
                    // This chart adds its own month-based limit lines instead of the year lines
                    // the other three charts use.
                    xAxis.addYearTrendMonthLimitLineAndLabel()
                    axisLeft.let { yAxis ->
                        rendererLeftYAxis = YAxisRenderer(viewPortHandler, yAxis, getTransformer(yAxis.axisDependency))
                    }
                    setForceLockParent(viewModel.currentState.pricing.isAnnualTrend)
                    setHighlightPerDragEnabled(viewModel.currentState.pricing.isAnnualTrend)
                }
            }

        // Controls the pricing panels. For each chart, the parent lock, drag highlighting, panel
        // and date label all follow the same flag of the one current index.
        viewModel.state
            .map { state ->
                state.pricing
            }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { index ->
                binding.apply {
                    monthlyRevenueCombinedChart.setForceLockParent(index.isMonthlyRevenue)
                    yoyCombinedChart.setForceLockParent(index.isYoy)
                    revenueTrendCombinedChart.setForceLockParent(index.isRevenueTrend)
                    annualTrendCombinedChart.setForceLockParent(index.isAnnualTrend)

                    monthlyRevenueCombinedChart.setHighlightPerDragEnabled(index.isMonthlyRevenue)
                    yoyCombinedChart.setHighlightPerDragEnabled(index.isYoy)
                    revenueTrendCombinedChart.setHighlightPerDragEnabled(index.isRevenueTrend)
                    annualTrendCombinedChart.setHighlightPerDragEnabled(index.isAnnualTrend)

                    // GONE rather than INVISIBLE, so hidden panels and labels take no layout
                    // space.
                    monthlyRevenuePricingConstraintLayout.visibility = if (index.isMonthlyRevenue) View.VISIBLE else View.GONE
                    yoyPricingConstraintLayout.visibility = if (index.isYoy) View.VISIBLE else View.GONE
                    revenueTrendPricingConstraintLayout.visibility = if (index.isRevenueTrend) View.VISIBLE else View.GONE
                    annualTrendPricingConstraintLayout.visibility = if (index.isAnnualTrend) View.VISIBLE else View.GONE

                    monthlyRevenuePricingTimeTextView.visibility = if (index.isMonthlyRevenue) View.VISIBLE else View.GONE
                    yoyPricingTimeTextView.visibility = if (index.isYoy) View.VISIBLE else View.GONE
                    revenueTrendPricingTimeTextView.visibility = if (index.isRevenueTrend) View.VISIBLE else View.GONE
                    annualTrendPricingTimeTextView.visibility = if (index.isAnnualTrend) View.VISIBLE else View.GONE
                }
                // Panels are filled only for a real index inside state.data; for example, index 30
                // with 24 entries, or None, clears the highlight on all four charts instead. The
                // index is used as a position in state.data for every pricing kind.
                if (index != RevenuePricingIndex.None && (index.index in 0 until viewModel.currentState.data.size)) {
                    val data = viewModel.currentState.data[index.index]

                    when (index) {
                        is RevenuePricingIndex.MonthlyRevenue -> {
                            // The floating time label and the panel date show the same formatted
                            // date.
                            binding.monthlyRevenuePricingTimeTextView.text = data.date.toyyyyMMSlash()
                            binding.monthlyRevenuePricingDateTextView.text = data.date.toyyyyMMSlash()
                            // Revenue is formatted with the stock-price formatter plus a fixed
                            // unit suffix; yoy below uses two decimals plus a percent sign.
                            binding.monthlyRevenuePricingRevenueTextView.text = data.monthlyRevenue.toFormatStockPrice() + "億元"
                            binding.monthlyRevenuePricingStockPriceTextView.text = data.closePrice.toFormatStockPrice()
                        }
                        is RevenuePricingIndex.Yoy -> {
                            binding.yoyPricingTimeTextView.text = data.date.toyyyyMMSlash()
                            binding.yoyPricingDateTextView.text = data.date.toyyyyMMSlash()
                            binding.yoyPricingRevenueTextView.text = data.monthlyRevenueYoY.toNumberFormat(decimalCount = 2) + "%"
                            binding.yoyPricingStockPriceTextView.text = data.closePrice.toFormatStockPrice()
                        }
                        is RevenuePricingIndex.RevenueTrend -> {
                            binding.revenueTrendPricingTimeTextView.text = data.date.toyyyyMMSlash()
                            // Calendar.MONTH is zero-based, so adding 1 gives the shown month
                            // number; for example, MONTH 0 displays as 1.
                            binding.revenueTrendPricingMonthTextView.text = "${data.date.get(Calendar.MONTH) + 1}月營收(億元)"
                            binding.revenueTrendPricingRecentlyThreeMonthsTextView.text = data.threePeriodMonthlyRevenue.toFormatStockPrice()
                            binding.revenueTrendPricingRecentlySixMonthsTextView.text = data.sixPeriodMonthlyRevenue.toFormatStockPrice()
                            binding.revenueTrendPricingRecentlyTwelvesMonthsTextView.text = data.twelvesPeriodMonthlyRevenue.toFormatStockPrice()
                        }
                        is RevenuePricingIndex.AnnualTrend -> {
                            // The annual panel reads the year map rather than the data entry,
                            // taking the same five latest years as the axis labels and indexing
                            // each year's list by month position.
                            val dataMap = viewModel.currentState.annualTrendYearDataMap
                            dataMap
                                .keys
                                .sorted()
                                .takeLast(5)
                                .let { keys ->
                                    binding.annualTrendPricingTimeTextView.text = "${index.index + 1}"
                                    // index + 1 turns the zero-based month position into a month
                                    // number; for example, index 2 shows 3.
                                    binding.annualTrendPricingMonthTextView.text = "${index.index + 1}月營收(億元)"

                                    // keyIndex 0 to 4 runs from oldest to newest year, matching
                                    // the title slots set in the annual data observer; a year
                                    // whose list is shorter than the index gives null, which is
                                    // passed to toFormatStockPrice.
                                    keys.forEachIndexed { keyIndex, year ->
                                        val revenue = dataMap[year]?.getOrNull(index.index)
                                        when (keyIndex) {
                                            0 -> binding.annualTrendPricingRecentlyFourYearsAgoTextView.text = revenue?.monthlyRevenue.toFormatStockPrice()
                                            1 -> binding.annualTrendPricingRecentlyThreeYearsAgoTextView.text = revenue?.monthlyRevenue.toFormatStockPrice()
                                            2 -> binding.annualTrendPricingRecentlyTwoYearsAgoTextView.text = revenue?.monthlyRevenue.toFormatStockPrice()
                                            3 -> binding.annualTrendPricingRecentlyAYearAgoTextView.text = revenue?.monthlyRevenue.toFormatStockPrice()
                                            4 -> binding.annualTrendPricingRecentlyThisYearTextView.text = revenue?.monthlyRevenue.toFormatStockPrice()
                                        }
                                    }
                                }
                        }
                        else -> {
                        }
                    }
                } else {
                    // Passing null removes any highlight, so no marker stays on a chart once
                    // pricing is off or the index is out of range.
                    binding.monthlyRevenueCombinedChart.highlightValue(null)
                    binding.yoyCombinedChart.highlightValue(null)
                    binding.revenueTrendCombinedChart.highlightValue(null)
                    binding.annualTrendCombinedChart.highlightValue(null)
                }
            }
        // The first-use overlay shows while the preference is set; tapping confirm hides it and
        // clears the preference, so later views skip it.
        if (NewsFlashPrefs.getInstance().isFirstUseSingleStockRevenuePage) {
            binding.isFirstUseConstraintLayout.visibility = View.VISIBLE
            binding.isFirstUseConfirmClickView.setOnClickListener {
                binding.isFirstUseConstraintLayout.visibility = View.GONE
                NewsFlashPrefs.getInstance().isFirstUseSingleStockRevenuePage = false
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that the binding getter throws rather than reaching destroyed
        // views.
        _binding = null
        super.onDestroyView()
    }

    override fun onIndustryChanged(industryId: String, industryName: String) {
        // Only the id is stored; the four detail buttons read it each time they are tapped.
        viewModel.industryId = industryId
    }

    /**
     * 更新最新月營收狀態的資訊
     */
    private fun updateLatestRevenueStateInformation(singleStockRevenue: UseCaseIndustryRevenue) {
        // 是否創歷史新高，否則是否創月營收新高
        val isRevenueInHistoryState = when (singleStockRevenue.revenueInHistoryState) {
            // A history high or low takes precedence; highestRevenueInMonth is checked only when
            // the state is neither.
            UseCaseIndustryRevenue.RevenueInHistoryState.Highest -> {
                SpannableStringBuilder()
                    .appendWithColor(
                        text = "創歷史新高",
                        textColor = ColorCollection.PRICE_GO_UP
                    )
            }
            UseCaseIndustryRevenue.RevenueInHistoryState.Lowest -> {
                SpannableStringBuilder()
                    .appendWithColor(
                        text = "創歷史新低",
                        textColor = ColorCollection.PRICE_GO_DOWN
                    )
            }
            else -> {
                when {
                    // highestRevenueInMonth is signed. Above 11 it is shown in the high text,
                    // below -11 its absolute value is shown in the low text (for example, -24
                    // shows 24), and values from -11 to 11 give an empty string, so the title gets
                    // no suffix.
                    singleStockRevenue.highestRevenueInMonth > 11 -> {
                        SpannableStringBuilder()
                            .appendWithColor(
                                text = "創${singleStockRevenue.highestRevenueInMonth}月新高",
                                textColor = ColorCollection.PRICE_GO_UP
                            )
                    }
                    singleStockRevenue.highestRevenueInMonth < -11 -> {
                        SpannableStringBuilder()
                            .appendWithColor(
                                text = "創${singleStockRevenue.highestRevenueInMonth.absoluteValue}月新低",
                                textColor = ColorCollection.PRICE_GO_DOWN
                            )
                    }
                    else -> {
                        ""
                    }
                }
            }
        }

        // The title is the entry's month plus 1, followed by the colored state text built above.
        binding.revenueStateTitleTextView.text = SpannableStringBuilder("${singleStockRevenue.date.month.plus(1)}月營收")
            .append(isRevenueInHistoryState)
        val revenueColor = when {
            singleStockRevenue.monthlyRevenueYoY > 20 -> ColorCollection.PRICE_GO_UP
            singleStockRevenue.monthlyRevenueYoY < -20 -> ColorCollection.PRICE_GO_DOWN
            else -> null
        }
        // Revenue uses two decimals and both yoy figures use one.
        binding.revenueTextView.text = singleStockRevenue.monthlyRevenue.toNumberFormat(decimalCount = 2)
        binding.yoyTextView.text = singleStockRevenue.monthlyRevenueYoY.toNumberFormat(decimalCount = 1)
        // Each yoy text takes its color from getRevenueStateColor applied to its own value.
        binding.yoyTextView.setTextColor(singleStockRevenue.monthlyRevenueYoY.getRevenueStateColor())
        binding.accumulatedYoyTextView.text = singleStockRevenue.totalRevenueYoY.toNumberFormat(decimalCount = 1)
        binding.accumulatedYoyTextView.setTextColor(singleStockRevenue.totalRevenueYoY.getRevenueStateColor())
    }

    /**
     * Has no body, so this callback leaves the screen unchanged.
     */
    override fun jumpToStock(stockId: String) {
    }

    /**
     * Has no body, so instant tick updates do not touch these charts or the summary.
     */
    override fun onInstantDataChanged(instantData: ConceptStockInstantTick) {
    }

}
