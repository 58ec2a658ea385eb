/*
 * Draws a stock's candlestick chart, its volume chart and a price-volume chart, and keeps the
 * crosshair, the date and price labels and a price detail panel in step across them. Gesture and
 * value-selection callbacks write highlight, long-press and touch state into
 * SplitPriceVolumeViewModel and request data for the visible range. Observers registered in
 * onActivityCreated read that state back to redraw charts, labels and the panel. The highlight
 * flag is mirrored both ways with KChartSharedViewModel, which is scoped to the parent fragment.
 * Touch alternates between the main chart and the price-volume chart, so each handler here that
 * changes touch turns one on and the other off.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentSplitPriceVolumeBinding
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.charts.fixChartMemoryLeaks
import com.privovio.newsflash.module.charts.getXByTouchPoint
import com.privovio.newsflash.module.charts.getYByTouchPoint
import com.privovio.newsflash.module.charts.highlightXByLabel
import com.privovio.newsflash.module.charts.updateDateLabelPosition
import com.privovio.newsflash.module.charts.updatePriceLabelPosition
import com.privovio.newsflash.module.charts.components.CustomCombinedChart
import com.privovio.newsflash.module.charts.listener.ChartGestureListener
import com.privovio.newsflash.module.charts.listener.OnChartsGestureListener
import com.privovio.newsflash.module.usecase.stockproperty.formatPrice
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.KChartSharedViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.tools_android.extension.gone
import com.privovio.tools_android.extension.visible
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.data.Entry
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplitPriceVolumeFragment : Fragment(R.layout.fragment_split_price_volume) {

    private var _binding: FragmentSplitPriceVolumeBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; any access outside that window throws
     * from the !! on the cleared backing field.
     */
    private val binding
        get() = _binding!!

    //region 畫面資訊
    private lateinit var kSplitCharts: List<CustomCombinedChart>
    //endregion

    //region K線相關
    private lateinit var onSplitChartsGestureListener: OnChartsGestureListener
    /**
     * Handles gestures on splitPriceVolumeChart only; the K charts use
     * onSplitChartsGestureListener instead.
     */
    private lateinit var onSplitPriceChartsGestureListener: ChartGestureListener
    //endregion

    private val sharedViewModel: KChartSharedViewModel by viewModel(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Shown when isTrialCanUse turns false, and only if it is not already showing and
     * isCanShowDialog is true.
     */
    private var trailCantUseDialog: AlertDialog? = null

    /**
     * View Model
     */
    private val viewModel: SplitPriceVolumeViewModel by viewModel()

    /**
     * News flash prefs
     */
    private val newsFlashPrefs: NewsFlashPrefs by inject()

    /**
     * 是否可以顯示 Dialog
     */
    private var isCanShowDialog: Boolean = true

    companion object {
        /**
         * Uses the class's simple name, read once through reflection when the companion is
         * initialised.
         */
        val TAG: String = SplitPriceVolumeFragment::class.java.simpleName
        fun newInstance() = SplitPriceVolumeFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: initKSplitCharts reads the lateinit chart list and listeners, so
        // initSplitVariable must run first or an UninitializedPropertyAccessException is thrown.
        _binding = FragmentSplitPriceVolumeBinding.bind(view)

        initSplitVariable()
        initSplitView()
        initKSplitCharts()

        showSplitNoviceTeaching()
    }

    /**
     * 初始化本頁面的 Variable.
     */
    private fun initSplitVariable() {
        kSplitCharts = listOf(
            binding.mainChart,
            binding.volumeChart
        )
        // One listener serves both K charts; mainChart inside it is whichever chart the touch
        // listener in initKSplitCharts recorded last.
        onSplitChartsGestureListener = object : OnChartsGestureListener() {

            override fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
            }

            /**
             * 主圖手勢結束
             */
            override fun onGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                // Only clears long-press mode while the crosshair is active, so a plain drag that
                // ends without highlighting changes nothing.
                if (!viewModel.currentState.isSplitHighlighting) return
                viewModel.setSplitLongPressing(false)
                updateViewsPosition()
                updateSplitPriceTextViewPosition()
            }

            /**
             * 主圖縮放
             */
            override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                // A pinch turns highlighting on in the shared view model, and its observer then
                // switches this fragment's crosshair on as well.
                val isHighlighting = true
                sharedViewModel.setIsHighlighting(isHighlighting)
                if (viewModel.currentState.isSplitPriceHighlighting) {
                    // 將大單高亮拿掉
                    viewModel.setSplitPriceHighlighting(false)
                }
                // Gives touch back to the K chart, so the price-volume chart cannot react while
                // the user zooms.
                binding.mainChart.isTouchEnabled = true
                binding.splitPriceVolumeChart.isTouchEnabled = false

                //兩條k線顯示同幾筆資料
                viewModel.getSplitPriceVolumesByDate(
                    binding.mainChart.lowestVisibleX,
                    binding.mainChart.highestVisibleX,
                    isNeedMoveView = false
                )
                updateViewsPosition()
                updateSplitPriceTextViewPosition()
                // Always the last step here, after the price-volume reload and label moves, which
                // all read the K chart's visible range.
                syncCharts()
            }

            /**
             * 主圖長按十字線出來
             */
            override fun onLongPressed(me: MotionEvent) {
                // Long press forces highlighting on before entering long-press mode; the Triple
                // observer then locks the parent and enables highlight-per-drag.
                sharedViewModel.setIsHighlighting(true)
                binding.mainChart.isTouchEnabled = true
                binding.splitPriceVolumeChart.isTouchEnabled = false

                //叫出十字線
                viewModel.setSplitLongPressing(true)
                // Example: a touch at x 12.7 gives index 12, and y becomes the close of candle
                // entry 12 in the K_SPLIT_MAIN_DATA set. This assumes candle x values equal their
                // entry indices. A null touchX gives a null y.
                val touchX = binding.mainChart.getXByTouchPoint(me)
                viewModel.setSplitKHighlightingXY(
                    x = touchX,
                    y = touchX?.let {
                        binding.mainChart.data?.candleData?.getDataSetByLabel("K_SPLIT_MAIN_DATA", false)?.getEntryForIndex(it.toInt())?.close
                    }
                )
            }

            override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
                // 手勢主圖移連
                if (!viewModel.currentState.isSplitHighlighting) return
                // Compared with exact float equality against the axis bounds, so it is true only
                // when the view sits exactly on an edge.
                val isAtMaxX = binding.mainChart.highestVisibleX == binding.mainChart.xAxis.mAxisMaximum
                val isAtMinX = (binding.mainChart.lowestVisibleX == binding.mainChart.xAxis.mAxisMinimum && dX > 0f)
                // Skips the reload when the view is already at the right edge with dX negative, or
                // at the left edge with dX positive. In those cases the visible range cannot
                // change.
                if (!(isAtMaxX && dX < 0f) && !isAtMinX) {
                    if (viewModel.currentState.isSplitPriceHighlighting) {
                        // 將大單高亮拿掉
                        viewModel.setSplitPriceHighlighting(false)
                    }
                    binding.mainChart.isTouchEnabled = true
                    binding.splitPriceVolumeChart.isTouchEnabled = false

                    viewModel.getSplitPriceVolumesByDate(
                        binding.mainChart.lowestVisibleX,
                        binding.mainChart.highestVisibleX,
                        isNeedMoveView = false
                    )
                    // Passes dY so the price labels follow the finger's vertical movement during
                    // the drag.
                    updateViewsPosition(dY)
                    updateSplitPriceTextViewPosition(dY)
                }
                syncCharts()
            }

            override fun onSingleTapped(me: MotionEvent) {
                // Compares the chart recorded by the touch listener with the two bound charts by
                // equality; a tap on any other chart does nothing.
                when (mainChart) {
                    // 單點 pvc 拉出高亮
                    binding.mainChart -> {
                        viewModel.setSplitPriceHighlighting(true)
                        // The x is taken from the touch point mapped through
                        // splitPriceVolumeChart's coordinates, even though the tap landed on the K
                        // chart.
                        viewModel.setSplitPriceHighlightingX(binding.splitPriceVolumeChart.getXByTouchPoint(me))
                        binding.mainChart.isTouchEnabled = false
                        binding.splitPriceVolumeChart.isTouchEnabled = true

                        updateSplitPriceTextViewPosition()
                        updateSplitViewsPosition()
                    }
                    //換主圖
                    binding.volumeChart -> {
                        // A tap on the volume chart moves the K crosshair to the tapped candle's
                        // close, using the same index lookup as onLongPressed.
                        val touchX = binding.mainChart.getXByTouchPoint(me)
                        viewModel.setSplitKHighlightingXY(
                            x = touchX,
                            y = touchX?.let {
                                binding.mainChart.data?.candleData?.getDataSetByLabel("K_SPLIT_MAIN_DATA", false)?.getEntryForIndex(it.toInt())?.close
                            }
                        )
                        binding.mainChart.isTouchEnabled = true
                        binding.splitPriceVolumeChart.isTouchEnabled = false
                    }
                }
            }

            override fun onDoubleTapped(me: MotionEvent) {
            }

            override fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
            }
        }.apply {
            setAllCharts(kSplitCharts)
        }

        // Handles gestures on the price-volume chart; its empty callbacks mean scaling, dragging
        // and flinging that chart trigger nothing here.
        onSplitPriceChartsGestureListener = object : ChartGestureListener() {
            override fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
            }

            override fun onGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                // Repositions the max-volume price label and the detail panel after each gesture,
                // so they match the final highlight.
                updateSplitPriceTextViewPosition()
                updateSplitViewsPosition()
            }

            override fun onLongPressed(me: MotionEvent) {
                //為了保險加，正常來說一旦點到這邊會將isTouchEnabled設為true
                binding.mainChart.isTouchEnabled = true
                binding.splitPriceVolumeChart.isTouchEnabled = false

                // Unlike the K-chart handlers, y here is the raw price at the touch point, not a
                // candle close.
                viewModel.setSplitKHighlightingXY(
                    x = binding.mainChart.getXByTouchPoint(me),
                    y = binding.mainChart.getYByTouchPoint(me)
                )
            }

            override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
            }

            override fun onSingleTapped(me: MotionEvent) {
                // Turns price highlighting on and hands touch to this chart, so later drags move
                // its highlight rather than the K chart.
                viewModel.setSplitPriceHighlighting(true)
                //同理，防止點到下面給他設為true，讓它可以up和down
                binding.mainChart.isTouchEnabled = false
                binding.splitPriceVolumeChart.isTouchEnabled = true
                updateSplitPriceTextViewPosition()
                updateSplitViewsPosition()
            }

            override fun onDoubleTapped(me: MotionEvent) {
            }

            override fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
            }

            override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
            }
        }
    }

    /**
     * 初始化本頁面的 View
     */
    private fun initSplitView() {
        binding.closePriceDetailImageView.setOnClickListener {
            // Closing the panel clears price highlighting and returns touch to the K chart, the
            // same switch that onScale and onTranslate perform.
            viewModel.setSplitPriceHighlighting(false)
            binding.mainChart.isTouchEnabled = true
            binding.splitPriceVolumeChart.isTouchEnabled = false
        }
    }

    /**
     * 介面顯示後才會得到的值
     */
    private fun initKSplitCharts() {
        // onEach is used only for its loop; the returned list is ignored.
        kSplitCharts.onEach { kChart ->
            kChart.initChart()
            kChart.setOnChartGestureListener(onSplitChartsGestureListener)
            kChart.setOnChartValueSelectedListener(
                object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry?, h: Highlight?) {
                        // K線高亮
                        e?.let {
                            viewModel.setSplitKHighlightingXY(
                                x = it.x,
                                y = binding.mainChart.data?.candleData?.getDataSetByLabel("K_SPLIT_MAIN_DATA", false)?.getEntryForIndex(it.x.toInt())?.close
                            )
                        }
                        updateViewsPosition()
                    }

                    override fun onNothingSelected() {
                    }
                }
            )
            // Records the touched chart as the listener's main chart before the chart handles the
            // event; returning false leaves the event unconsumed, so the chart's own touch
            // handling still runs.
            kChart.setOnTouchListener { _, _ ->
                onSplitChartsGestureListener.setMainChart(kChart)
                false
            }
        }

        binding.splitPriceVolumeChart.run {
            initChart()
            setOnChartGestureListener(onSplitPriceChartsGestureListener)
            setOnChartValueSelectedListener(
                object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry?, h: Highlight?) {
                        e?.let {
                            // Only x is stored; the observer on the pair of price-highlight flag
                            // and x draws the highlight from it.
                            viewModel.setSplitPriceHighlightingX(it.x)
                        }
                        updateSplitPriceTextViewPosition()
                        updateSplitViewsPosition()
                    }

                    override fun onNothingSelected() {
                        // Tapping empty space on the price-volume chart ends price highlighting;
                        // the pair observer then hides the panel and clears the chart's highlight.
                        viewModel.setSplitPriceHighlighting(false)
                    }
                }
            )

            setOnTouchListener { _, _ -> false }
        }

        //遮單，不能點
        binding.unEnableMaskConstraintLayout.setOnClickListener { }
    }

    /**
     * 更新價量明細位置
     */
    private fun updateSplitViewsPosition() {
        // The panel shows only when price highlighting is on and a highlighted price exists; in
        // every other case it is hidden.
        if (viewModel.currentState.isSplitPriceHighlighting && viewModel.currentState.splitPriceHighlightingY != null) {
            binding.rootPriceDetailConstraintLayout.visible()
            // Example: with yChartMax 120 and yChartMin 80 the centre is 100. A highlighted price
            // of 105 anchors the panel's top to downGuideline, and a price of 95 anchors it to
            // upGuideline.
            val centerY = (binding.mainChart.yChartMax + binding.mainChart.yChartMin) / 2
            val isHighlightPriceGreater = viewModel.currentState.splitPriceHighlightingY!! >= centerY
            (binding.rootPriceDetailConstraintLayout.parent as? ConstraintLayout)
                ?.let { constraintLayout ->
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout)
                    if (isHighlightPriceGreater) {
                        constraintSet.connect(
                            binding.rootPriceDetailConstraintLayout.id,
                            ConstraintSet.TOP,
                            binding.downGuideline.id,
                            ConstraintSet.TOP
                        )
                    } else {
                        constraintSet.connect(
                            binding.rootPriceDetailConstraintLayout.id,
                            ConstraintSet.TOP,
                            binding.upGuideline.id,
                            ConstraintSet.TOP
                        )
                    }
                    constraintSet.applyTo(constraintLayout)
                }
        } else {
            binding.rootPriceDetailConstraintLayout.gone()
        }
    }

    /**
     * 更新十字線資訊位置
     */
    private fun updateViewsPosition(dY: Float = 0f) {
        // The date label is shown for either the crosshair or a long press, but the price label
        // needs the crosshair flag itself.
        val isHighlighting = viewModel.currentState.isSplitHighlighting || viewModel.currentState.isSplitLongPressing

        if (!isHighlighting) {
            binding.timeTextView.gone()
        } else {
            binding.timeTextView.visible()
            //K線x軸時間高亮Y調整
            viewModel.currentState.splitKHighlightingX?.let { x ->
                updateDateLabelPosition(binding.mainChart, x, binding.timeTextView)
            }
            //K線高度Y軸高亮價格調整
            viewModel.currentState.splitKHighlightingY?.let { y ->
                if (viewModel.currentState.isSplitHighlighting) {
                    binding.kPriceTextView.visible()
                    updatePriceLabelPosition(binding.mainChart, y, binding.kPriceTextView, dY, false)
                } else {
                    binding.kPriceTextView.gone()
                }
            }
        }

        // The return exits the whole method, not just the loop, so with no split dates neither
        // chart gets its limit lines updated or is invalidated.
        kSplitCharts.onEach {
            if (viewModel.currentState.splitDates.isNullOrEmpty()) {
                return
            }
            it.setXAxisLimitLines(viewModel.currentState.splitDates, 1)
            it.setRightAxisLimitLines()
            it.invalidate()
        }
    }

    private fun updateSplitPriceTextViewPosition(dY: Float = 0f) {
        viewModel.currentState.priceAtMaxVolume?.let {
            if (viewModel.currentState.isSplitHighlighting) {
                binding.splitPriceTextView.visible()
                updatePriceLabelPosition(
                    binding.mainChart,
                    it,
                    binding.splitPriceTextView,
                    dY,
                    false
                )
            } else {
                binding.splitPriceTextView.gone()
            }
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. They are
     * registered after onViewCreated has created the charts they touch.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //同步高亮狀態
        sharedViewModel.state.map { it.isHighlighting }.distinctUntilChanged().observe(viewLifecycleOwner) { isHighlighting ->
            viewModel.setSplitHighlighting(isHighlighting)
            // Turning highlighting on calls setSplitKHighlightingXY with its defaults. Turning it
            // off points the main legend at the last candle's x, the xMax of the K_SPLIT_MAIN_DATA
            // set.
            if (isHighlighting) {
                viewModel.setSplitKHighlightingXY()
            } else {
                viewModel.setSplitMainLegend(binding.mainChart.data?.candleData?.getDataSetByLabel("K_SPLIT_MAIN_DATA", false)?.xMax)
            }
        }

        sharedViewModel.state.map { it.isHighlighting }.distinctUntilChanged().observe(viewLifecycleOwner) { syncHighlight ->
            if (syncHighlight) {
                viewModel.setSplitKHighlightingXY()
            }
        }

        sharedViewModel.state.map { it.kSplitGroupItems }.distinctUntilChanged().observe(viewLifecycleOwner) { indicators ->
            //滑動菜單選到的期間
            indicators.find {
                it.isSelected
            }?.let {
                viewModel.getSplitPriceVolumesByDate(SplitChartPeriodEnum.getSplitChartByTag(it.tag))
            }
        }

        viewModel.state.map { it.isTrialCanUse }.distinctUntilChanged().observe(viewLifecycleOwner) { isSplitTrial ->
            if (isSplitTrial) {
                binding.unEnableMaskConstraintLayout.gone()
            } else {
                // The mask is shown whether or not the dialog exists or is shown, so the charts
                // are blocked either way.
                trailCantUseDialog?.let {
                    if (it.isShowing.not() && isCanShowDialog) {
                        it.show()
                    }
                }
                binding.unEnableMaskConstraintLayout.visible()
            }
        }
        //繪製k線圖
        viewModel.state.map { it.mainKChartData }.distinctUntilChanged().observe(viewLifecycleOwner) {
            // New K-chart data is drawn immediately, and the labels and limit lines are
            // repositioned from the current state.
            binding.mainChart.data = it
            binding.mainChart.invalidate()
            updateViewsPosition()
        }
        //繪製量圖
        viewModel.state.map { it.volumeChartData }.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.volumeChart.data = it
            binding.volumeChart.invalidate()
        }
        //依期間調整K線縮放
        viewModel.state.map { it.isNeedAdjustView }.distinctUntilChanged().observe(viewLifecycleOwner) {
            if (it) {
                // Both charts are zoomed using the main chart's first candle set's entry count.
                // Example: 240 entries with a tickCount of 60 gives a 4x horizontal zoom from a
                // reset view, then a scroll to the far right so the latest candles show. If the
                // count is at or below tickCount, the chart is left as is.
                kSplitCharts.forEach { kChart ->
                    binding.mainChart.data
                        .candleData
                        ?.dataSets
                        ?.get(0)
                        ?.entryCount
                        ?.let {
                            val tickCount = SplitChartPeriodEnum.getSplitChartByTag(newsFlashPrefs.splitChartPeriodTag).tickCount
                            if (it > tickCount) {
                                kChart.fitScreen()
                                kChart.zoom((it / tickCount).toFloat(), 0F, 0F, 0F)
                                kChart.moveViewToX(Float.MAX_VALUE)
                                kChart.invalidate()
                            }
                        }
                }
                // Clears the flag so that the distinct observer fires again next time, then asks
                // for the right-axis sync signal that re-aligns the price-volume chart.
                viewModel.setIsNeedAdjustView(isNeedMoveView = false)
                viewModel.syncRightAxis()
            }
        }
        //繪製價量圖，範圍對齊K線右軸
        viewModel.state.map { it.splitPriceChartData }.distinctUntilChanged().observe(viewLifecycleOwner) {
            // The price-volume chart's x axis spans the K chart's right (price) axis, so its bars
            // line up with candle prices. Data is applied only while both bounds are finite.
            if (binding.mainChart.axisRight.axisMaximum != Float.NEGATIVE_INFINITY &&
                binding.mainChart.axisRight.axisMaximum != Float.POSITIVE_INFINITY &&
                binding.mainChart.axisRight.axisMinimum != Float.NEGATIVE_INFINITY &&
                binding.mainChart.axisRight.axisMinimum != Float.POSITIVE_INFINITY
            ) {
                with(binding.splitPriceVolumeChart) {
                    xAxis.axisMaximum = binding.mainChart.axisRight.axisMaximum
                    xAxis.axisMinimum = binding.mainChart.axisRight.axisMinimum
                    // Setting null before the new data resets the chart even when the same data
                    // object is passed again.
                    setData(null)
                    setData(it)
                    invalidate()
                    notifyDataSetChanged()
                    viewModel.setSplitKHighlightingXY()
                }
            }
        }
        //收到信號等於圖有更新完成可以繪圖
        viewModel.state.map { it.syncRightAxisSignal }.observe(viewLifecycleOwner) {
            if (it != null) {
                with(binding.splitPriceVolumeChart) {
                    xAxis.axisMaximum = binding.mainChart.axisRight.axisMaximum
                    xAxis.axisMinimum = binding.mainChart.axisRight.axisMinimum

                    invalidate()
                    notifyDataSetChanged()
                }
            }
        }
        viewModel.state.map { it.priceAtMaxVolume }.distinctUntilChanged().observe(viewLifecycleOwner) {
            // StockSource is fetched from Koin on each change, and its stock category decides how
            // the price text is formatted.
            val tiwonStockSource = get<StockSource>()
            binding.splitPriceTextView.text = tiwonStockSource.stockCategory.formatPrice(it)
        }
        viewModel.state.map { it.isSplitPriceHighlighting to it.splitPriceHighlightingX }.distinctUntilChanged().observe(viewLifecycleOwner) {
            val (isSplitPriceHighlighting, splitPriceHighlightingX) = it
            // Observing the flag and x as a pair means moving the highlight to a new price also
            // re-runs the highlight call, not just toggling it.
            binding.rootPriceDetailConstraintLayout.isVisible = isSplitPriceHighlighting
            //十字線
            if (isSplitPriceHighlighting) {
                splitPriceHighlightingX?.let {
                    // The Highlight uses data set index 0 and stack index 0, and dataIndex 0
                    // selects the first data object in the chart's combined data.
                    binding.splitPriceVolumeChart.highlightValue(Highlight(it, 0, 0).apply { dataIndex = 0 })
                }
            } else {
                binding.splitPriceVolumeChart.highlightValue(null, false)
            }
        }
        viewModel.state.map { it.splitMaskPrice }.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.priceTextView.text = it
        }
        viewModel.state.map { it.splitMaskVolume }.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.volumeTextView.text = it
        }
        //K線十字線高亮狀態
        viewModel.state.map {
            // Observed as one Triple so that the chart flags below are recomputed whenever the
            // crosshair flag, the long-press flag or the x changes.
            Triple(it.isSplitHighlighting, it.isSplitLongPressing, it.splitKHighlightingX)
        }.distinctUntilChanged().observe(viewLifecycleOwner) {
            val (isSplitHighlighting, isLongPressHighlight, splitKHighlightingX) = it
            //將狀態更新到sharedViewModel
            sharedViewModel.setIsHighlighting(isSplitHighlighting)
            //k線表格日期和價格
            binding.kPriceTextView.isVisible = isSplitHighlighting
            binding.timeTextView.isVisible = isSplitHighlighting
            //十字線
            with(binding.mainChart) {
                // During a long press the parent is locked, X drag and scale are off, and
                // highlight-per-drag is on, so the finger moves the crosshair instead of panning.
                // Without a long press, dragging pans only while the crosshair is active.
                setForceLockParent(isLongPressHighlight)
                isDragXEnabled = !isLongPressHighlight && isSplitHighlighting
                isScaleXEnabled = !isLongPressHighlight
                isHighlightPerDragEnabled = isLongPressHighlight
                if (isSplitHighlighting) {
                    splitKHighlightingX?.let {
                        highlightXByLabel(it, "K_SPLIT_MAIN_DATA")
                    }
                } else {
                    this@with.highlightValue(null, false)
                }
            }

            with(binding.volumeChart) {
                setForceLockParent(isLongPressHighlight)
                isDragXEnabled = !isLongPressHighlight && isSplitHighlighting
                isScaleXEnabled = !isLongPressHighlight
                isHighlightPerDragEnabled = isLongPressHighlight
                isHighlightPerTapEnabled = isSplitHighlighting

                if (isSplitHighlighting) {
                    splitKHighlightingX?.let {
                        // The volume chart is highlighted by raw x, while the main chart goes
                        // through highlightXByLabel with the K_SPLIT_MAIN_DATA label.
                        this@with.highlightValue(Highlight(it, 0, 0).apply { dataIndex = 0 })
                    }
                } else {
                    this@with.highlightValue(null, false)
                }
            }
            updateSplitViewsPosition()
            updateSplitPriceTextViewPosition()
        }
        viewModel.state.map { it.splitKPrice }.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.kPriceTextView.text = it
        }
        viewModel.state.map { it.splitDate }.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.timeTextView.text = it
        }
        viewModel.state.map { it.splitSubLegend }.distinctUntilChanged().observe(viewLifecycleOwner) {
            // The appended unit follows the legend value in the volume legend text.
            binding.volumeLegendTextView.text = "$it (張)"
        }
        viewModel.state.map { it.splitMainLegend }.distinctUntilChanged().observe(viewLifecycleOwner) {
            sharedViewModel.setMainLegend(it)
        }
    }

    override fun onDestroyView() {
        // The binding is cleared before fixChartMemoryLeaks runs and before the superclass call,
        // so nothing in this fragment can use the views after this point.
        _binding = null
        fixChartMemoryLeaks()
        super.onDestroyView()
    }

    private fun showSplitNoviceTeaching() {}
}
