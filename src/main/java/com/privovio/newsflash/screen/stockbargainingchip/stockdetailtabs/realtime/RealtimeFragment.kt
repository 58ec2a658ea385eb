/*
 * Shows a stock's realtime tab: an intraday price and average line chart above a volume bar chart,
 * the day's deal statistics, and three sub-tabs (order book, deal detail, price groups). The host
 * page pushes stock and instant data in through StockStateChangedListener, and these are forwarded
 * to RealtimeViewModel. observeState splits the view model's single state into
 * distinct-until-changed slices, and each slice redraws one part of the screen. Taps on either
 * chart go back to the view model as a highlight x, which returns through state to highlight both
 * charts. View-bound objects are created in onViewCreated and dropped in onDestroyView.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentRealtimeBinding
import com.privovio.newsflash.extension.updateConstraintSet
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE
import com.privovio.newsflash.module.INTEGER_FORMATTER
import com.privovio.newsflash.module.StockUtils
import com.privovio.newsflash.module.charts.components.RealtimeLineDataSet
import com.privovio.newsflash.module.charts.renderer.DrawHighLowValueLineChartRenderer
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.newsflash.TaiwanStockXAxisValueFormatter
import com.privovio.newsflash.module.recyclerview.ConcatItemDecoration
import com.privovio.newsflash.module.recyclerview.ConcatSpanSizeLookup
import com.privovio.newsflash.module.usecase.stockproperty.formatPrice
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.groupprice.GroupPriceAdapter
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedorder.UnexecutedOrder
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedorder.UnexecutedOrderAdapter
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedorder.UnexecutedOrderDividerItemDecoration
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedordersum.UnexecutedOrderSummary
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedordersum.UnexecutedOrderSummaryAdapter
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.viewstate.ChartState
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.viewstate.DealStatistic
import com.privovio.newsflash.screen.stockbargainingchip.tab.BuildInTab
import com.privovio.newsflash.screen.stockbargainingchip.tab.StockStateChangedListener
import com.privovio.newsflash.screen.stockbargainingchip.tab.TabContentWrapperFragment
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max

/**
 * 即時：走勢圖（價、均價、量）與五檔、分時明細、分價量三個小書籤
 */
class RealtimeFragment : Fragment(R.layout.fragment_realtime), StockStateChangedListener {

    companion object {

        /**
         * This is the bundle key that newInstance writes and useWebSocket reads.
         */
        private const val ARG_USE_WEB_SOCKET = "argUseWebSocket"

        /**
         * 走勢圖 x 軸長度：09:00 到 13:30 的分鐘數
         */
        private const val TRADING_MINUTES = 270f

        /**
         * These labels only name the data sets; the legend is disabled in initChart, so they are
         * never shown.
         */
        private const val PRICE_DATA_LABEL = "realtimePriceDataLabel"
        private const val AVERAGE_DATA_LABEL = "realtimeAverageDataLabel"
        private const val VOLUME_DATA_LABEL = "realtimeVolumeDataLabel"

        /**
         * @param useWebSocket 即時報價是否用 WebSocket，否用 API
         */
        fun newInstance(useWebSocket: Boolean): RealtimeFragment =
            RealtimeFragment().apply {
                arguments = Bundle().apply { putBoolean(ARG_USE_WEB_SOCKET, useWebSocket) }
            }
    }

    /**
     * Lazy, so the arguments are read on first use: when the view model factory runs parametersOf.
     * A fragment built without arguments gets false.
     */
    private val useWebSocket: Boolean by lazy {
        arguments?.getBoolean(ARG_USE_WEB_SOCKET) ?: false
    }

    /**
     * Kept in this fragment's store, where the deal sub tab (two fragments down) finds it.
     */
    private val viewModel: RealtimeViewModel by ViewModelLazy(
        RealtimeViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        ViewModelFactoryProvider(FragmentProvider(this), null, { parametersOf(useWebSocket) }, this)
    )

    /**
     * Subscriptions that live as long as the view; cleared in onDestroyView.
     */
    val viewStateDisposable = CompositeDisposable()

    /**
     * _binding is set only between onViewCreated and onDestroyView, and binding throws outside
     * that window. That is why every observer uses viewLifecycleOwner.
     */
    private var _binding: FragmentRealtimeBinding? = null
    private val binding: FragmentRealtimeBinding
        get() = _binding!!

    /**
     * These adapters are kept so the state observers can submit lists to them. They are nulled
     * together with the binding when the view goes away.
     */
    private var unexecutedOrderAdapter: UnexecutedOrderAdapter? = null
    private var unexecutedOrderSummaryAdapter: UnexecutedOrderSummaryAdapter? = null
    private var groupPriceAdapter: GroupPriceAdapter? = null

    /**
     * The views are set up before observeState, so the first state delivered finds the charts,
     * tabs and adapters ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentRealtimeBinding.bind(view)
        initChart()
        initBookmarks()
        initOrderBook()
        initGroupPrice()
        initDealDetail()
        // The height reported by RealtimeLayoutChangeListener becomes the app bar's minimum
        // height.
        binding.realtimeAppBar.addOnLayoutChangeListener(
            RealtimeLayoutChangeListener({ height -> binding.realtimeAppBar.minimumHeight = height }, this)
        )
        binding.changePriceRangeContainerFrameLayout.setOnClickListener {
            viewModel.toggleChartPriceBound()
        }
        observeState()
    }

    override fun onResume() {
        super.onResume()
        // Marks the view as active while resumed; onPause clears the flag before calling super.
        viewModel.setViewActivate(true)
    }

    override fun onPause() {
        viewModel.setViewActivate(false)
        super.onPause()
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so a view created again
        // later can add new subscriptions to it.
        viewStateDisposable.clear()
        unexecutedOrderAdapter = null
        unexecutedOrderSummaryAdapter = null
        groupPriceAdapter = null
        // Adapters and binding are released so the fragment holds no views after its view is
        // destroyed.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Both host callbacks only forward to the view model. Whatever they change reaches the screen
     * through state.
     */
    override fun onStockChanged(stockId: String, stockName: String) {
        viewModel.setStock(Stock(id = stockId, name = stockName))
    }

    override fun onInstantDataChanged(instantData: StockInstantData) {
        viewModel.setInstantData(instantData)
    }

    private fun initChart() {
        // Both charts report selections through this one lambda, so a tap on either chart sets the
        // same highlight x.
        val highlightChart: (x: Float) -> Unit = { x -> viewModel.setHighlightIndex(x) }
        binding.lineChartRealtimeLineChart.apply {
            // Dragging, zooming and drag-highlighting are off and only tap highlighting is on, so
            // the x axis always shows the whole 0..TRADING_MINUTES range.
            minOffset = 0f
            isDragXEnabled = false
            isDoubleTapToZoomEnabled = false
            isHighlightPerTapEnabled = true
            isHighlightPerDragEnabled = false
            setScaleEnabled(false)
            setBorderColor(ColorCollection.CHART_AXIS_BORDER)
            setBorderWidth(1f)
            setDrawBorders(true)
            setNoDataText("")
            description.isEnabled = false
            legend.isEnabled = false
            setDrawGridBackground(false)
            renderer = DrawHighLowValueLineChartRenderer(this, animator, viewPortHandler)
            // The marker gets its chart here. showChart later gives it the reference price and
            // stock category on every redraw.
            marker = RealtimeChartMarkerView(requireContext()).also { it.chartView = this }
            xAxis.apply {
                setDrawAxisLine(false)
                setDrawLabels(false)
                setDrawGridLines(false)
                // Both charts use the same 0..TRADING_MINUTES x range, so a given minute lines up
                // vertically between price and volume.
                axisMinimum = 0f
                axisMaximum = TRADING_MINUTES
            }
            axisLeft.apply {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(false)
                // Limit lines are drawn behind the data, so the reference-price line added in
                // showChart sits under the price line.
                setDrawLimitLinesBehindData(true)
            }
            axisRight.isEnabled = false
            onChartGestureListener = RealtimeChartGestureListener(this, highlightChart)
            setOnChartValueSelectedListener(RealtimeChartValueSelectedListener(highlightChart))
        }
        binding.volumeChartBarChart.apply {
            minOffset = 0f
            isDragXEnabled = false
            isDoubleTapToZoomEnabled = false
            isHighlightPerTapEnabled = true
            isHighlightPerDragEnabled = false
            setScaleEnabled(false)
            setBorderColor(ColorCollection.CHART_AXIS_BORDER)
            setBorderWidth(1f)
            setDrawBorders(true)
            setNoDataText("")
            description.isEnabled = false
            legend.isEnabled = false
            setDrawGridBackground(false)
            xAxis.apply {
                // Only the volume chart shows x labels, at its bottom, so one time scale serves
                // both charts.
                position = XAxis.XAxisPosition.BOTTOM
                setDrawAxisLine(false)
                setDrawGridLines(false)
                textColor = ColorCollection.X_AXIS_TEXT
                axisMinimum = 0f
                axisMaximum = TRADING_MINUTES
                valueFormatter = TaiwanStockXAxisValueFormatter()
            }
            axisLeft.apply {
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawLabels(false)
                // With a zero floor and no top space, the bars reach exactly the axisMaximum that
                // showChart sets.
                axisMinimum = 0f
                spaceTop = 0f
            }
            axisRight.isEnabled = false
            onChartGestureListener = RealtimeChartGestureListener(this, highlightChart)
            setOnChartValueSelectedListener(RealtimeChartValueSelectedListener(highlightChart))
        }
    }

    private fun initBookmarks() {
        binding.subTabTabLayout.apply {
            // There is one tab per RealTimeBookmark, in enum order, with the bookmark as its tag.
            // Tabs are added unselected, so the selection comes from state in showBookmark.
            RealTimeBookmark.values().forEach { bookmark ->
                addTab(newTab().setText(bookmark.tabName).setTag(bookmark), false)
            }
            // A user pick only passes through BookmarkLogAction and the view model. The visible
            // section changes when the new bookmark comes back through state.
            addOnTabSelectedListener(RealtimeTabSelectedListener { bookmark ->
                BookmarkLogAction(bookmark)
                viewModel.setBookmark(bookmark)
            })
        }
    }

    private fun initOrderBook() {
        val orderAdapter = UnexecutedOrderAdapter(requireContext())
        val summaryAdapter = UnexecutedOrderSummaryAdapter()
        unexecutedOrderAdapter = orderAdapter
        unexecutedOrderSummaryAdapter = summaryAdapter
        // Bids and asks sit side by side, one span each; the summary row takes the whole width.
        val concatAdapter = ConcatAdapter(orderAdapter, summaryAdapter)
        binding.unexecutedOrderRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 2).apply {
                // The span lookup and the first decoration read the concat's adapter list through
                // providers, so each query sees the current list.
                spanSizeLookup = ConcatSpanSizeLookup(2, ConcatAdaptersProvider(concatAdapter))
            }
            addItemDecoration(ConcatItemDecoration(ConcatDecorationAdaptersProvider(concatAdapter)))
            addItemDecoration(UnexecutedOrderDividerItemDecoration())
            adapter = concatAdapter
        }
    }

    private fun initGroupPrice() {
        val adapter = GroupPriceAdapter()
        groupPriceAdapter = adapter
        binding.groupPriceRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    /**
     * The deal list is the shared tab wrapper holding the deal fragment, so it follows the stock
     * page's stock like the other tabs and finds this fragment's view model two levels up.
     */
    private fun initDealDetail() {
        // The wrapper is added only when the container is empty. A child restored after recreation
        // is left in place, not replaced with a fresh one that would lose its state.
        if (childFragmentManager.findFragmentById(binding.tabContentContainerFrameLayout.id) == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    binding.tabContentContainerFrameLayout.id,
                    TabContentWrapperFragment.newInstance(BuildInTab.DealDetail)
                )
                .commit()
        }
    }

    private fun observeState() {
        // Each slice is mapped and then passed through distinctUntilChanged, so a section redraws
        // only when its own fields change.
        viewModel.state.map { it.bookmark }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { bookmark -> showBookmark(bookmark) }

        // Pairing with the stock category means a category change alone also re-formats the
        // statistics.
        viewModel.state.map { it.dealStatistic to it.stockCategory }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { (dealStatistic, stockCategory) ->
                showDealStatistic(dealStatistic, stockCategory)
            }

        viewModel.state.map { it.unexecutedOrders }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { orders -> showOrderBook(orders) }

        // The group price list goes straight to the adapter; the safe call skips it once the
        // adapter is gone.
        viewModel.state.map { it.groupPrice }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { groupPrice -> groupPriceAdapter?.submitList(groupPrice) }

        viewModel.state.map { it.chartState to it.stockCategory }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { (chartState, stockCategory) ->
                showChart(chartState, stockCategory)
            }

        // The highlight is observed on its own, so a tap moves the highlight without rebuilding
        // the chart data.
        viewModel.state.map { it.highlightXIndex }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { x -> showHighlight(x) }
    }

    private fun showBookmark(bookmark: RealTimeBookmark) {
        // A tab is selected only when it differs from the current one, so state coming back after
        // a user tap does not select the tab again.
        binding.subTabTabLayout.run {
            (0 until tabCount).firstOrNull { getTabAt(it)?.tag == bookmark }
                ?.let { index -> if (selectedTabPosition != index) selectTab(getTabAt(index)) }
        }
        // Each group of views is VISIBLE only for its own bookmark and GONE otherwise.
        val isOrderBook = bookmark == RealTimeBookmark.STOCK
        val isDeal = bookmark == RealTimeBookmark.DEAL
        val isGroupPrice = bookmark == RealTimeBookmark.GROUP_PRICE
        binding.unexecutedOrderRecyclerView.visibility = visibleIf(isOrderBook)
        binding.unexecutedBidVolumeTitleTextView.visibility = visibleIf(isOrderBook)
        binding.unexecutedAskVolumeTitleTextView.visibility = visibleIf(isOrderBook)
        binding.tabContentContainerFrameLayout.visibility = visibleIf(isDeal)
        binding.groupPriceLayout.visibility = visibleIf(isGroupPrice)
        binding.groupPriceHeaderLayout.visibility = visibleIf(isGroupPrice)
        binding.groupPriceRecyclerView.visibility = visibleIf(isGroupPrice)
    }

    private fun showDealStatistic(dealStatistic: DealStatistic, stockCategory: StockCategory) {
        val referencePrice = dealStatistic.referencePrice
        showPrice(binding.closePriceTextView, dealStatistic.closePrice, dealStatistic, stockCategory)
        showPrice(binding.openPriceTextView, dealStatistic.openPrice, dealStatistic, stockCategory)
        showPrice(binding.ceilingPriceTextView, dealStatistic.highestPrice, dealStatistic, stockCategory)
        showPrice(binding.lowestPriceTextView, dealStatistic.lowestPrice, dealStatistic, stockCategory)
        binding.previousPriceOrReferencePriceTextView.text = stockCategory.formatPrice(referencePrice)

        // 漲跌與振幅 are measured against the reference price.
        val priceChanged = dealStatistic.closePrice - referencePrice
        // A NaN close or reference price makes priceChanged NaN, and the text becomes "-". For
        // example, close 105 against reference 100 gives a change of 5 and a percentage value of
        // 5.
        binding.amplitudeTextView.text = if (priceChanged.isNaN()) "-" else {
            StockUtils.formatPriceChanged(dealStatistic.closePrice, priceChanged) +
                " (${DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE.format(priceChanged / referencePrice * 100)})"
        }
        binding.amplitudeTextView.setTextColor(StockUtils.getRelativePriceColor(priceChanged))
        // Amplitude is the day's range over the reference price. For example, high 110, low 95 and
        // reference 100 give 15. A zero reference gives an infinite or NaN result, shown as "-".
        val amplitude = (dealStatistic.highestPrice - dealStatistic.lowestPrice) / referencePrice * 100
        binding.priceAmplitudeTextView.text =
            if (amplitude.isNaN() || amplitude.isInfinite()) "-" else DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE.format(amplitude)

        binding.dealBidVolumeTextView.text = INTEGER_FORMATTER.format(dealStatistic.bidVolume)
        binding.dealAskVolumeTextView.text = INTEGER_FORMATTER.format(dealStatistic.askVolume)
        binding.dealNeutralVolumeTextView.text = INTEGER_FORMATTER.format(dealStatistic.neutralVolume)

        // 內外盤比: with no bid and no ask the bar sits in the middle and both show 0%.
        val bidAndAsk = dealStatistic.bidVolume + dealStatistic.askVolume
        // For example, bid 300 and ask 100 give a ratio of 0.75, the guideline at 75%, and labels
        // 內 75% and 外 25%. Ask is 100 minus the rounded bid, so the two labels sum to 100 whenever
        // there is volume.
        val bidRatio = if (bidAndAsk == 0L) 0.5f else dealStatistic.bidVolume.toFloat() / bidAndAsk
        binding.bidPercentageGuideline.setGuidelinePercent(bidRatio)
        val bidPercent = if (bidAndAsk == 0L) 0 else Math.round(bidRatio * 100)
        val askPercent = if (bidAndAsk == 0L) 0 else 100 - bidPercent
        binding.bidBarTextView.text = "內 $bidPercent%"
        binding.askBarTextView.text = "外 $askPercent%"
    }

    private fun showPrice(
        textView: TextView,
        price: Double,
        dealStatistic: DealStatistic,
        stockCategory: StockCategory
    ) {
        textView.text = stockCategory.formatPrice(price)
        // A NaN price is still formatted, but setPriceTextColor is skipped, so the view keeps
        // whatever colour it had before.
        if (!price.isNaN()) {
            setPriceTextColor(textView, price, dealStatistic.referencePrice, dealStatistic.limitUp, dealStatistic.limitDown)
        }
    }

    private fun showOrderBook(orders: List<UnexecutedOrder>) {
        unexecutedOrderAdapter?.submitList(orders)
        // An empty book gets no summary row. Otherwise a single row sums the volumes by order
        // type; for example, bids 10 and 20 with one ask of 5 give 30 and 5.
        unexecutedOrderSummaryAdapter?.submitList(
            if (orders.isEmpty()) emptyList() else listOf(
                UnexecutedOrderSummary(
                    bidVolume = orders.filter { it.orderType == UnexecutedOrder.OrderType.Bid }.sumOf { it.volume },
                    askVolume = orders.filter { it.orderType == UnexecutedOrder.OrderType.Ask }.sumOf { it.volume }
                )
            )
        )
    }

    /**
     * x is the number of minutes since 09:00 of the trading day; a trade's volume is drawn under
     * the same x.
     */
    private fun showChart(chartState: ChartState, stockCategory: StockCategory) {
        val referencePrice = chartState.referencePrice
        val priceEntries = mutableListOf<Entry>()
        val averageEntries = mutableListOf<Entry>()
        val volumeEntries = mutableListOf<BarEntry>()
        // Built once per showChart call, with an empty Ref, and consulted for every trade in this
        // redraw.
        val openTimeInSeconds = OpenTimeInSecondsProvider(Ref.ObjectRef<Long?>(), this)
        chartState.tradeHistory.forEach { trade ->
            val x = TimeUnit.SECONDS.toMinutes(trade.timeInSeconds - openTimeInSeconds(trade)).toFloat()
            val priceChanged = trade.closePrice - referencePrice
            // The price and volume entries share one payload, so the same trade data is attached
            // under the same x in both charts.
            val payload = EntryPayload(
                closePrice = trade.closePrice,
                averagePrice = trade.averagePrice,
                volume = trade.volume,
                priceChanged = priceChanged,
                priceChangedPercentage = priceChanged / referencePrice * 100,
                tradeUnit = RealtimeChartMarkerView.PricingInfo.TradeUnit.RoundLot,
                high = trade.highPrice.toFloat(),
                low = trade.lowPrice.toFloat()
            )
            priceEntries.add(Entry(x, trade.closePrice.toFloat(), payload))
            // NaN averages are skipped, so the average line can have fewer points than the price
            // line.
            if (!trade.averagePrice.isNaN()) {
                averageEntries.add(Entry(x, trade.averagePrice.toFloat()))
            }
            volumeEntries.add(BarEntry(x, trade.volume.toFloat(), payload))
        }
        (binding.lineChartRealtimeLineChart.marker as? RealtimeChartMarkerView)?.apply {
            // The marker gets 0 when the reference is NaN. This update runs before the empty
            // check, so it happens even when the charts are then cleared.
            setRefPrice(if (referencePrice.isNaN()) 0f else referencePrice.toFloat())
            setStockCategory(stockCategory)
        }

        // With no trades or no reference price, both charts and all four labels are cleared and
        // the method stops here, without reapplying a highlight.
        if (priceEntries.isEmpty() || referencePrice.isNaN()) {
            binding.lineChartRealtimeLineChart.clear()
            binding.volumeChartBarChart.clear()
            binding.lineChartTopLabelTextView.text = ""
            binding.lineChartMiddleLabelTextView.text = ""
            binding.lineChartBottomLabelTextView.text = ""
            binding.barChartMiddleLabelTextView.text = ""
            return
        }

        val priceDataSet = RealtimeLineDataSet(priceEntries, PRICE_DATA_LABEL).apply {
            refPrice = referencePrice.toFloat()
            setDrawCircles(false)
            setDrawValues(true)
            valueTextColor = ColorCollection.X_AXIS_TEXT
            valueFormatter = StockCategoryValueFormatter(stockCategory)
            setDrawFilled(true)
            fillAlpha = 40
            isHighlightEnabled = true
            setDrawHorizontalHighlightIndicator(false)
        }
        val averageDataSet = LineDataSet(averageEntries, AVERAGE_DATA_LABEL).apply {
            color = ColorCollection.PRICE_MAINTAIN
            setDrawCircles(false)
            setDrawValues(false)
            isHighlightEnabled = false
        }
        val volumeDataSet = BarDataSet(volumeEntries, VOLUME_DATA_LABEL).apply {
            color = ColorCollection.X_AXIS_TEXT
            setDrawValues(false)
            isHighlightEnabled = true
        }

        // The price axis is centred on the reference price, wide enough for the furthest price of
        // the day on either side.
        val spread = chartState.tradeHistory
            .flatMap { listOf(it.highPrice, it.lowPrice, it.closePrice) }
            .filter { !it.isNaN() }
            .maxOfOrNull { abs(it - referencePrice) }
            ?.takeIf { it > 0.0 }
            ?: (referencePrice * 0.01)
        // Example: reference 100 with prices from 97 to 102 gives spread 3 and an axis of 97..103.
        // When every price is NaN or equals the reference, the spread falls back to 1% of the
        // reference: 1, giving 99..101.
        val priceMax = (referencePrice + spread).toFloat()
        val priceMin = (referencePrice - spread).toFloat()

        binding.lineChartRealtimeLineChart.apply {
            data = LineData(priceDataSet, averageDataSet)
            axisLeft.apply {
                // Old limit lines are removed first, so exactly one reference line is left after
                // each redraw.
                removeAllLimitLines()
                addLimitLine(LimitLine(referencePrice.toFloat()).apply {
                    lineColor = ColorCollection.LIMIT_LINE
                    lineWidth = 1f
                })
                axisMaximum = priceMax
                axisMinimum = priceMin
            }
            invalidate()
        }
        // Relative mode labels the axis ends as ± the spread in percent of the reference; spread 3
        // on 100 gives 3 and -3, with 0 in the middle. Otherwise the labels show the absolute
        // bounds and the reference price.
        if (chartState.showRelativePriceRange) {
            val percentage = spread / referencePrice * 100
            binding.lineChartTopLabelTextView.text = DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE.format(percentage)
            binding.lineChartMiddleLabelTextView.text = DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE.format(0.0)
            binding.lineChartBottomLabelTextView.text = DECIMAL_FORMATTER_HUNDREDTHS_PERCENTAGE.format(-percentage)
        } else {
            binding.lineChartTopLabelTextView.text = stockCategory.formatPrice(priceMax)
            binding.lineChartMiddleLabelTextView.text = stockCategory.formatPrice(referencePrice)
            binding.lineChartBottomLabelTextView.text = stockCategory.formatPrice(priceMin)
        }
        binding.chartContainerConstraintLayout.updateConstraintSet(
            false,
            ConstraintSetBiasUpdater(
                priceMax,
                priceMin,
                referencePrice.toFloat(),
                binding.lineChartMiddleLabelTextView
            )
        )

        // The axis top is at least 1, so a day with zero volume still has a nonzero axis. The
        // middle label shows half the peak; a peak of 5000 gives 2500.
        val volumeMax = max(volumeEntries.maxOf { it.y }, 1f)
        binding.volumeChartBarChart.apply {
            // One x unit is one minute, so a width of 0.8 leaves a gap between neighbouring bars.
            data = BarData(volumeDataSet).apply { barWidth = 0.8f }
            axisLeft.axisMaximum = volumeMax
            invalidate()
        }
        binding.barChartMiddleLabelTextView.text = INTEGER_FORMATTER.format(volumeMax / 2)
        binding.chartContainerConstraintLayout.updateConstraintSet(
            false,
            VolumeVerticalBiasUpdate(volumeMax / 2, volumeMax, binding.barChartMiddleLabelTextView)
        )
        // The highlight observer fires only when highlightXIndex changes, so the current value is
        // reapplied here to the newly set data.
        showHighlight(viewModel.state.value?.highlightXIndex ?: Float.NaN)
    }

    private fun showHighlight(x: Float) {
        // NaN means no highlight, and both charts are cleared. Otherwise both charts highlight
        // data set 0 at the same x. Listeners are not called, so this does not feed the tap back
        // into the view model.
        if (x.isNaN()) {
            binding.lineChartRealtimeLineChart.highlightValue(null, false)
            binding.volumeChartBarChart.highlightValue(null, false)
        } else {
            binding.lineChartRealtimeLineChart.highlightValue(x, 0, false)
            binding.volumeChartBarChart.highlightValue(x, 0, false)
        }
    }

    /**
     * GONE, not INVISIBLE, so a hidden section takes no layout space.
     */
    private fun visibleIf(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}
