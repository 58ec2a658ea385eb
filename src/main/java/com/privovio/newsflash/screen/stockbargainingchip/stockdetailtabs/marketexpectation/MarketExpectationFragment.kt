/*
 * Shows a stock's monthly real revenue against its estimate as a chart, a list and a headline for
 * the previous month, all driven by slices of the view model's state. onViewCreated sets up the
 * chart, then the list, then the observers; each observer maps one field of viewModel.state and
 * uses distinctUntilChanged, so views refresh only when that field changes. A chart selection or
 * long press runs updateChartState, which moves the overlay, places the date label and sends the
 * index to viewModel.pricing. The pricing observer then fills the overlay from
 * currentState.estimatedRevenueData. Gesture end calls stopPricing, and onStockChanged hands the
 * stock id to the view model.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.marketexpectation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentMarketExpectationBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.getTaipeiTime
import com.privovio.newsflash.extension.setMarketException
import com.privovio.newsflash.extension.toFormatStockPrice
import com.privovio.newsflash.extension.toRateNumberFormat
import com.privovio.newsflash.extension.toyyyyMMSlash
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.charts.addYearLimitLineAndLabel
import com.privovio.newsflash.module.charts.getColor
import com.privovio.newsflash.module.charts.getXByTouchPoint
import com.privovio.newsflash.module.charts.updateDateLabelPosition
import com.privovio.newsflash.module.charts.listener.ChartGestureListener
import com.privovio.newsflash.module.charts.renderer.SignColoredYAxisRenderer
import com.privovio.newsflash.screen.dialog.MarketDialog
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.updatePricingLayoutPosition
import com.privovio.newsflash.screen.stockbargainingchip.tab.StockStateChangedListener
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.YAxisRenderer
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

class MarketExpectationFragment : Fragment(), StockStateChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the
     * fragment's view exists.
     */
    private var _binding: FragmentMarketExpectationBinding? = null

    /**
     * Throws if read outside the view's lifetime; observers are tied to viewLifecycleOwner so
     * their callbacks stay inside it.
     */
    internal val binding: FragmentMarketExpectationBinding
        get() = _binding!!

    private val viewModel by viewModel<MarketExceptionViewModel>()

    /**
     * Assigned in initRecyclerView; the estimatedRevenueData observer uses it, so initRecyclerView
     * must run before initObserver.
     */
    private lateinit var estimatedRevenueAdapter: EstimatedRevenueAdapter

    companion object {
        @JvmStatic
        fun newInstance(): MarketExpectationFragment {
            return MarketExpectationFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMarketExpectationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the observers write into the chart and adapter, so both must exist before
        // initObserver attaches.
        initChart()
        initRecyclerView()
        initObserver()
    }

    private fun initChart() {
        binding.priceChart.apply {
            // Extra room under the bottom x-axis labels.
            extraBottomOffset = 9f

            // no border
            setDrawBorders(false)

            setBorderColor(context.getCompatColor(R.color.color_3d3d3d))
            setBorderWidth(1f)

            // Dragging, zooming and tap highlight are off; highlight by drag is turned on later by
            // the observers.
            setDragXEnabled(false)
            setDoubleTapToZoomEnabled(false)
            setHighlightPerTapEnabled(false)

            setHighlightPerDragEnabled(false)

            // no gridBackground
            setDrawGridBackground(false)

            setScaleEnabled(false)

            axisLeft.apply {
                setDrawLabels(false)
            }

            // The label lets this@axis refer to axisRight inside the nested constructor call. The
            // sign-colored renderer stays in place only until the first chart data arrives, when
            // initObserver swaps in a plain YAxisRenderer.
            axisRight.apply axis@{
                rendererLeftYAxis =
                    SignColoredYAxisRenderer(
                        viewPortHandler,
                        this@axis,
                        getTransformer(this@axis.axisDependency)
                    )
                setDrawLimitLinesBehindData(true)
                setDrawGridLines(true)
                setDrawAxisLine(false)
                gridColor = context.getCompatColor(R.color.color_3d3d3d)
                gridLineWidth = 1f
                textColor = Color.WHITE
                textSize = 12f
                // The true flag forces exactly six evenly spaced labels, which includes both axis
                // ends.
                setLabelCount(6, true)
            }
            xAxis.apply x@{
                setDrawLimitLinesBehindData(true)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                position = XAxis.XAxisPosition.BOTTOM
                textColor = Color.WHITE
                textSize = 12f
            }
            setForceLockParent(true)

            // Local helper shared by the selection and long-press paths. It uses the chart as
            // this, moves the pricing overlay and date label to the touched x, and then sends the
            // truncated x index to the view model. For example, x 5.7 becomes index 5.
            fun updateChartState(xIndex: Float) {
                updatePricingLayoutPosition(
                    xIndex,
                    this,
                    binding.monthlyRevenuePricingConstraintLayout,
                    binding.revenuePricingLeftXGuideline,
                    binding.revenuePricingRightXGuideline
                )

                updateDateLabelPosition(
                    this,
                    xIndex,
                    binding.monthlyRevenuePricingTimeTextView
                )

                viewModel.pricing(xIndex.toInt())
            }

            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    // A null entry is ignored, so the overlay keeps its previous position.
                    e?.x?.let {
                        updateChartState(it)
                    }
                }

                override fun onNothingSelected() {

                }
            })

            setOnChartGestureListener(object : ChartGestureListener() {
                override fun onLongPressed(me: MotionEvent) {
                    // getXByTouchPoint returns null when the press cannot be mapped to an x value,
                    // and then nothing is updated.
                    this@apply.getXByTouchPoint(me)?.let { updateChartState(it) }
                }

                override fun onGestureEnd(
                    me: MotionEvent,
                    lastPerformedGesture: ChartTouchListener.ChartGesture
                ) {
                    // Runs on every gesture end; what stopPricing puts into state reaches the
                    // pricing observer below.
                    viewModel.stopPricing()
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
    }

    private fun initRecyclerView() {
        // Tapping the header opens the market dialog; the list itself has no click handling here.
        binding.marketExceptionHeaderConstraintLayout.setOnClickListener {
            MarketDialog.show(requireContext())
        }

        binding.marketExceptionRecyclerView.apply {
            estimatedRevenueAdapter = EstimatedRevenueAdapter()
            adapter = estimatedRevenueAdapter
            addLinearDividerItemDecoration(R.drawable.forum_divider)
        }
    }

    private fun initObserver() {
        // Rebuilds the chart each time the combined data changes.
        viewModel.state.map { it.estimatedRevenueCombinedData }.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                binding.priceChart.run {
                    // Resetting the axis limits makes the chart recompute its x range from the new
                    // data instead of keeping bounds from the previous stock.
                    xAxis.resetAxisMinimum()
                    xAxis.resetAxisMaximum()
                    data = it
                    invalidate()

                    // Adds year markers based on the monthly close price data set. The colour 0 is
                    // fully transparent as an Android ARGB int.
                    xAxis.addYearLimitLineAndLabel(
                        data = data,
                        dataSetLabel = ClosePriceLabel.MonthlyClosePriceLine,
                        limitLineColor = 0
                    )

                    rendererLeftYAxis = YAxisRenderer(
                        viewPortHandler,
                        axisRight,
                        getTransformer(axisRight.axisDependency)
                    )

                    // Drag highlight is enabled only once data exists, so pricing by drag cannot
                    // start on an empty chart.
                    setHighlightPerDragEnabled(true)
                }
            }

        viewModel.state.map { it.pricing }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { pricingIndex ->
                binding.priceChart.setForceLockParent(pricingIndex == null || pricingIndex != -1)
                binding.priceChart.setHighlightPerDragEnabled(pricingIndex == null || pricingIndex != -1)
                binding.monthlyRevenuePricingConstraintLayout.isVisible =
                    pricingIndex == null || pricingIndex != -1
                binding.monthlyRevenuePricingTimeTextView.isVisible =
                    pricingIndex == null || pricingIndex != -1
                // Index -1 hides the overlay and clears the highlight. Any other index fills the
                // overlay when it lies inside estimatedRevenueData.
                if (pricingIndex == null || pricingIndex != -1) {
                    val pricing = pricingIndex!!
                    // The index comes from a chart x value and can fall outside the list. In that
                    // case the highlight is cleared instead of reading the list.
                    if (pricing in 0 until viewModel.currentState.estimatedRevenueData.size) {
                        val estimatedRevenue =
                            viewModel.currentState.estimatedRevenueData[pricing]
                        binding.monthlyRevenuePricingTimeTextView.text =
                            estimatedRevenue.date.toyyyyMMSlash()
                        binding.monthlyRevenuePricingDateTextView.text =
                            estimatedRevenue.date.toyyyyMMSlash()
                        // Surprise ratio against the estimate. For example, real 115 and estimated
                        // 100 give 0.15, shown as +15 with two decimals and coloured with
                        // color_ea272d.
                        val rate = estimatedRevenue.realRevenue / estimatedRevenue.estimatedRevenue - 1.0
                        binding.monthlyRevenuePricingRevenueTextView.text =
                            rate.toRateNumberFormat(decimalCount = 2, positivePrefix = "+")
                        // Ratios of at least 0.1 use color_ea272d, ratios of at most -0.1 use
                        // color_24c347, and values in between use white. NaN fails both tests and
                        // shows white.
                        binding.monthlyRevenuePricingRevenueTitleTextView.setTextColor(
                            when {
                                rate >= 0.1 -> getColor(R.color.color_ea272d)
                                rate <= -0.1 -> getColor(R.color.color_24c347)
                                else -> Color.WHITE
                            }
                        )
                        binding.monthlyRevenuePricingRevenueTextView.setTextColor(
                            when {
                                rate >= 0.1 -> getColor(R.color.color_ea272d)
                                rate <= -0.1 -> getColor(R.color.color_24c347)
                                else -> Color.WHITE
                            }
                        )
                        // Bands are checked from the top down, so 0.15 matches the second branch.
                        // Every finite ratio meets one of the first five tests, and only NaN
                        // reaches the final label.
                        binding.monthlyRevenuePricingRevenueTitleTextView.text = when {
                            rate >= 0.2 -> "遠高於預期"
                            rate >= 0.1 -> "高於預期"
                            rate >= -0.1 -> "符合預期"
                            rate >= -0.2 -> "低於預期"
                            rate <= -0.2 -> "遠低於預期"
                            else -> "尚未公布"
                        }
                        binding.monthlyRevenuePricingStockPriceTextView.text =
                            estimatedRevenue.monthlyClosePrice.toFormatStockPrice()
                    } else {
                        binding.priceChart.highlightValue(null)
                    }
                } else {
                    binding.priceChart.highlightValue(null)
                }
            }

        viewModel.state.map { it.estimatedRevenueData }.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                // An empty list returns early, leaving the previous adapter contents and headline
                // as they were.
                if (it.isEmpty()) {
                    return@observe
                }

                // The list shows entries in reverse of state order, while lastOrNull below still
                // searches the original order.
                estimatedRevenueAdapter.submitList(
                    it.reversed()
                )

                // Goes back one month from the current time in the Taipei zone. Calendar rolls the
                // year as well, so January becomes December of the previous year.
                val calendar = getTaipeiTime().apply {
                    add(Calendar.MONTH, -1)
                }

                // Calendar.MONTH is zero-based, hence the +1. For example, a previous month of
                // February has MONTH 1 and shows 2.
                binding.marketExceptionTitleTextView.text =
                    "${calendar[Calendar.MONTH] + 1}月營收"

                // The entry must match both month and year. When several match, the one nearest
                // the end of the list wins.
                val estimateRevenue = it.lastOrNull { revenue ->
                    (revenue.date[Calendar.MONTH] == calendar[Calendar.MONTH]) &&
                            (revenue.date[Calendar.YEAR] == calendar[Calendar.YEAR])
                }
                binding.marketExceptionTitleMaterialButton.apply {
                    if (estimateRevenue != null) {
                        setMarketException(
                            realRevenue = estimateRevenue.realRevenue,
                            estimatedRevenue = estimateRevenue.estimatedRevenue
                        )
                    } else {
                        // With no entry for that month, NaN is passed for both values so the
                        // button can show its no-data state.
                        setMarketException(
                            realRevenue = Double.NaN,
                            estimatedRevenue = Double.NaN
                        )
                    }
                }
            }

        viewModel.state.map { it.workingState }.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                // The loading overlay is visible only in the Loading state.
                binding.loadingInclude.root.isVisible =
                    it == WorkingState.Loading
            }

        viewModel.state.map { it.isShowData }.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                // These three views share the single isShowData flag. The list and header click
                // target are not tied to it.
                binding.priceChartLabelLinearLayout.isVisible = it
                binding.priceChart.isVisible = it
                binding.titleConstraintLayout.isVisible = it
            }
    }

    override fun onDestroyView() {
        // Dropping the binding before super releases the view references. Any later access to
        // binding throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onStockChanged(stockId: String, stockName: String) {
        // Only the id is handed over; any reload depends on the view model's handling of this
        // setter.
        viewModel.stockId = stockId
    }

    override fun onInstantDataChanged(instantData: StockInstantData) {

    }
}
