/*
 * Shows a candlestick main chart above two indicator sub-charts and keeps their viewport,
 * highlight and price/date labels in step. Touches on any of the three charts go to one shared
 * gesture listener, which updates the view model, moves the labels and re-syncs the other charts.
 * State from the view model comes back through the LiveData observers registered in
 * onActivityCreated, which push data, tags, legends, lock overlays and touch modes into the views.
 * The parent's shared view model supplies the account tier, main chart type, highlighting flag and
 * revenue-mark toggle, and receives the main legend and highlighting state back. The binding is
 * only valid between onViewCreated and onDestroyView.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentKLineBinding
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.charts.fixChartMemoryLeaks
import com.privovio.newsflash.module.charts.getXByTouchPoint
import com.privovio.newsflash.module.charts.highlightXByLabel
import com.privovio.newsflash.module.charts.listener.OnChartsGestureListener
import com.privovio.newsflash.module.charts.updateDateLabelPosition
import com.privovio.newsflash.module.charts.updatePriceLabelPosition
import com.privovio.newsflash.screen.guest.GuestRegistrationActivity
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data.KCandleEntry
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.KChartSharedViewModel
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class KLineFragment : Fragment(R.layout.fragment_k_line) {
    companion object {
        val TAG: String by lazy { "KLineFragment" }
        fun newInstance() = KLineFragment()
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentKLineBinding? = null
    internal val binding get() = _binding!!

    /**
     * The lazy instance lives as long as the fragment, not the view, and its apply block reads
     * binding. Its first access must therefore come after onViewCreated binds the views.
     */
    private val onChartsGestureListener by lazy {
        object : OnChartsGestureListener() {
            /**
             * After any gesture ends, long-press mode is cleared, the labels are re-placed from
             * the stored highlight, the sub-chart limit lines are recomputed and the charts are
             * re-synced.
             */
            override fun onGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                viewModel.setNotLongPressing()
                updatePriceAndDatePosition()
                setYValueLimitLines()
                syncCharts()
            }

            override fun onGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}

            /**
             * Long press turns on highlighting both locally and in the shared model. The touch x
             * is truncated and used as an entry index into the "chartData" set, so it assumes x
             * values match indices; for example, x = 12.7 reads entry 12. The candle's close
             * becomes the highlighted price.
             */
            override fun onLongPressed(me: MotionEvent) {
                sharedViewModel.setIsHighlighting(true)
                viewModel.setIsLongPressing()
                val touchX = binding.mainChart.getXByTouchPoint(me)
                val price = touchX?.let { x ->
                    val kLineEntry = binding.mainChart.data.candleData
                        .getDataSetByLabel("chartData", false)
                        .getEntryForIndex(x.toInt()) as KCandleEntry
                    binding.mainChart.setCurrentHighlightDate(kLineEntry.date)
                    kLineEntry.close
                }
                // When the touch maps to no x, both coordinates stay null and the label update
                // does nothing.
                updatePriceAndDatePosition(highlightX = touchX, highlightY = price)

                viewModel.setHighlightingXY(touchX, price)
            }

            override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
                val isHighest = binding.mainChart.highestVisibleX == binding.mainChart.xAxis.mAxisMaximum
                val isLowest = binding.mainChart.lowestVisibleX == binding.mainChart.xAxis.mAxisMinimum

                // Labels stay put while dragging past either end of the data
                if (!((isHighest && dX < 0) || (isLowest && dX > 0))) {
                    updatePriceAndDatePosition(dY = dY)

                    setYValueLimitLines()
                }
                // Runs even when the label update is skipped, so the sub-charts still follow the
                // main chart while it is dragged at an edge.
                syncCharts()
            }

            override fun onDoubleTapped(me: MotionEvent) {
            }

            override fun onSingleTapped(me: MotionEvent) {
            }

            override fun onFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
            }

            /**
             * Scaling also turns on highlighting in the shared model before the main chart is told
             * about the scale.
             */
            override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                sharedViewModel.setIsHighlighting(true)

                binding.mainChart.sendOnScaleSignal()

                updatePriceAndDatePosition()
                setYValueLimitLines()
                syncCharts()
            }
        }.apply {
            setAllCharts(listOf(binding.mainChart, binding.subChart0, binding.subChart1))
            setMainChart(binding.mainChart)
        }
    }

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance; requireParentFragment throws if the fragment is not nested.
     */
    internal val sharedViewModel by viewModel<KChartSharedViewModel>(ownerProducer = { requireParentFragment() })
    internal val viewModel by viewModel<KLineViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentKLineBinding.bind(view)
        // On first access the lazy apply already sets these values. On a later view recreation,
        // these lines point the surviving listener at the new chart views instead of the destroyed
        // ones.
        onChartsGestureListener.setAllCharts(listOf(binding.mainChart, binding.subChart0, binding.subChart1))
        onChartsGestureListener.setMainChart(binding.mainChart)
        listOf(binding.mainChart, binding.subChart0, binding.subChart1).forEach { chart ->
            chart.initChart()
            chart.setOnChartGestureListener(onChartsGestureListener)
            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // Unlike the long press, the entry is found by x value, not index. Y is always the
                // main chart's candle close, even when the tap is on a sub-chart.
                override fun onValueSelected(e: Entry?, highlight: Highlight?) {
                    val x = e?.x
                    val y = x?.let {
                        val kLineEntries = binding.mainChart.data?.candleData
                            ?.getDataSetByLabel("chartData", false)
                            ?.getEntriesForXValue(it)
                        val kLineEntry = kLineEntries?.filterIsInstance<KCandleEntry>()?.firstOrNull()
                        kLineEntry?.let { entry -> binding.mainChart.setCurrentHighlightDate(entry.date) }
                        kLineEntry?.close
                    }
                    updatePriceAndDatePosition(highlightX = x, highlightY = y)
                    viewModel.setHighlightingXY(x, y)
                }

                override fun onNothingSelected() {}
            })

            // Makes whichever chart is touched the listener's reference chart, so syncing copies
            // from it. Returning false lets the chart still process the event.
            chart.setOnTouchListener { _, _ ->
                onChartsGestureListener.setMainChart(chart)
                false
            }
        }

        // Once the main chart finishes redrawing, it reports its highlight coordinates, and a sync
        // is requested so the sub-charts match its new viewport.
        binding.mainChart.setOnInvalidateFinish { highlightX, highlightY ->
            viewModel.setHighlightingXY(highlightX, highlightY)
            viewModel.sendSyncChartSignal()
        }

        binding.subLegendTitle0TextView.setOnClickListener {
            val list = viewModel.getSubChartSelection()
            val titleList = list.map { it.chartName }
            // indexOf gives -1 when the current title is not in the list, and the dialog then
            // opens with nothing checked.
            val index = titleList.indexOf(binding.subLegendTitle0TextView.text)

            AlertDialog.Builder(requireContext())
                .setNegativeButton(R.string.cancel, null)
                .setSingleChoiceItems(titleList.toTypedArray(), index) { dialog, which ->
                    if (list[which] != binding.subChart0.tag) {
                        viewModel.refreshSubChart0(list[which])
                        viewModel.addAndCheckSubChartTrialTimes()
                    }
                    dialog?.dismiss()
                }.show()
        }

        binding.subLegendTitle1TextView.setOnClickListener {
            val list = viewModel.getSubChartSelection()
            val titleList = list.map { it.chartName }
            val index = titleList.indexOf(binding.subLegendTitle1TextView.text)

            AlertDialog.Builder(requireContext())
                .setNegativeButton(R.string.cancel, null)
                .setSingleChoiceItems(titleList.toTypedArray(), index) { dialog, which ->
                    if (list[which] != binding.subChart1.tag) {
                        viewModel.refreshSubChart1(list[which])
                        viewModel.addAndCheckSubChartTrialTimes()
                    }
                    dialog?.dismiss()
                }.show()
        }

        // Only the guest overlay has a handler; the overlay for non-guests gets no click listener
        // here.
        binding.guestLockAllSubChartConstraintLayout.setOnClickListener {
            startActivity(GuestRegistrationActivity.createIntent(requireContext()))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sharedViewModel.state.map { it.isAuthTypeFree }.distinctUntilChanged().observe(viewLifecycleOwner) {
            viewModel.setIsAuthTypeFree(it)
        }

        // A Split main chart pauses this view model, and any other type resumes it and re-emits
        // the highlight. This is the same test onResume uses.
        sharedViewModel.state.map { it.mainChartType.tag != MainChartType.Split.tag }.distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                if (it) {
                    viewModel.onResume()
                    viewModel.setHighlightingXY()
                } else {
                    viewModel.onPause()
                }
            }
        // When highlighting ends, the legend falls back to the last candle (xMax of "chartData").
        // When it starts, the stored highlight is re-emitted.
        sharedViewModel.state.map { it.isHighlighting }.distinctUntilChanged().observe(viewLifecycleOwner) {
            viewModel.setHighlighting(it)
            if (!it) {
                val entity = binding.mainChart.data?.candleData
                    ?.getDataSetByLabel("chartData", false)
                viewModel.setChartLegend(entity?.xMax)
            } else {
                viewModel.setHighlightingXY()
            }
        }

        sharedViewModel.state.map { it.isDrawRevenueMark }.distinctUntilChanged().observe(viewLifecycleOwner) {
            viewModel.setDrawRevenueMark(it)
            binding.mainChart.setDrawRevenueMark(it)
        }

        // This observer has no distinctUntilChanged, so it runs on every state emission. It only
        // acts when both coordinates are set. It then re-syncs from the main chart and either
        // highlights x on all three charts or clears every highlight.
        viewModel.state
            .map { Triple(it.syncChartSignal, it.highlightXY, it.isHighlighting) }
            .observe(viewLifecycleOwner) { (_, highlightXY, isHighlighting) ->
                val (x, y) = highlightXY
                if (x != null && y != null) {
                    onChartsGestureListener.setMainChart(binding.mainChart)
                    onChartsGestureListener.syncCharts()

                    listOf(binding.mainChart, binding.subChart0, binding.subChart1).forEach {
                        if (isHighlighting) {
                            it.highlightXByLabel(x, "chartData")
                        } else {
                            it.highlightValue(null, false)
                        }
                    }
                    setYValueLimitLines()
                }
            }

        // The tag and data are only re-assigned when they differ, so a state emission with the
        // same data does not trigger another invalidate signal.
        viewModel.state.map { it.mainChartTag to it.mainCombinedData }.distinctUntilChanged().observe(viewLifecycleOwner) { (tag, combinedData) ->
            if (binding.mainChart.tag != tag) {
                binding.mainChart.tag = tag
            }
            if (binding.mainChart.data != combinedData) {
                binding.mainChart.data = combinedData
                binding.mainChart.sendInvalidateSignal(tag, combinedData)
            }

            if (!viewModel.currentState.isHighlighting) {
                val entity = binding.mainChart.data?.candleData
                    ?.getDataSetByLabel("chartData", false)
                viewModel.setChartLegend(entity?.xMax)
            } else {
                viewModel.setHighlightingXY()
            }

            // Keeps the chart's revenue-mark flag in line with state after each data pass.
            if (binding.mainChart.getDrawRevenueMark() != viewModel.currentState.isDrawRevenueMark) {
                binding.mainChart.setDrawRevenueMark(viewModel.currentState.isDrawRevenueMark)
            }
        }

        // New sub-chart data redraws that chart and then asks for a sync, so its viewport matches
        // the main chart.
        viewModel.state.map { it.subCombinedData0 }.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.subChart0.invalidate(it)
            viewModel.sendSyncChartSignal()
        }

        viewModel.state.map { it.subCombinedData1 }.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.subChart1.invalidate(it)
            viewModel.sendSyncChartSignal()
        }

        // The lock covers a sub-chart only for the free tier showing MysteryBroker. For example,
        // free plus MysteryBroker shows the lock and hides the legend, while a paid tier with the
        // same chart shows the legend.
        viewModel.state.map { it.isAuthTypeFree to it.subChart0Tag }.distinctUntilChanged().observe(viewLifecycleOwner) { (isAuthTypeFree, subChartType0) ->
            binding.subChart0.tag = subChartType0
            binding.subLegendTitle0TextView.text = subChartType0.chartName

            val isLockSubChart0 = isAuthTypeFree && binding.subChart0.tag == SubChartType.MysteryBroker
            binding.lockSubChart0FrameLayout.visibility = if (isLockSubChart0) View.VISIBLE else View.GONE
            binding.subLegend0TextView.visibility = if (isLockSubChart0) View.GONE else View.VISIBLE
        }

        viewModel.state.map { it.isAuthTypeFree to it.subChart1Tag }.distinctUntilChanged().observe(viewLifecycleOwner) { (isAuthTypeFree, subChartType1) ->
            binding.subChart1.tag = subChartType1
            binding.subLegendTitle1TextView.text = subChartType1.chartName

            val isLockSubChart1 = isAuthTypeFree && binding.subChart1.tag == SubChartType.MysteryBroker
            binding.lockSubChart1FrameLayout.visibility = if (isLockSubChart1) View.VISIBLE else View.GONE
            binding.subLegend1TextView.visibility = if (isLockSubChart1) View.GONE else View.VISIBLE
        }

        viewModel.state.map { it.mainChartLegend }.distinctUntilChanged().observe(viewLifecycleOwner) {
            sharedViewModel.setMainLegend(it)
        }

        viewModel.state.map { it.subChartLegend0 }.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.subLegend0TextView.text = it
        }

        viewModel.state.map { it.subChartLegend1 }.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.subLegend1TextView.text = it
        }

        // The guest overlay shows only for a guest with unusable sub-charts. The general lock
        // shows only for a non-guest on the free tier whose sub-charts are unusable. For example,
        // a non-guest, unusable, free account gets the general lock, and a guest never does.
        viewModel.state.map { it.isSubChartUsable to it.isAuthTypeFree }.distinctUntilChanged().observe(viewLifecycleOwner) { (isSubChartUsable, isAuthTypeFree) ->
            val isGuestLogin = NewsFlashPrefs.getInstance().isLoginAsGuest

            binding.guestLockAllSubChartConstraintLayout.visibility = if (isGuestLogin && !isSubChartUsable) View.VISIBLE else View.GONE
            binding.lockAllSubChartConstraintLayout.visibility = if (isGuestLogin || isSubChartUsable || !isAuthTypeFree) View.GONE else View.VISIBLE
        }

        // A long press locks the parent against intercepting touches, disables drag and x-scaling,
        // and highlights by drag. Plain highlighting, with no long press, enables drag and tap
        // highlighting instead. For example, highlighting with no long press gives drag on, scale
        // on, per-drag off and per-tap on.
        viewModel.state.map { it.isLongPressing to it.isHighlighting }.distinctUntilChanged().observe(viewLifecycleOwner) { (isLongPressing, isHighlighting) ->
            binding.priceTextView.visibility = if (isHighlighting) View.VISIBLE else View.GONE
            binding.timeTextView.visibility = if (isHighlighting) View.VISIBLE else View.GONE
            sharedViewModel.setIsHighlighting(isHighlighting)

            listOf(binding.mainChart, binding.subChart0, binding.subChart1).forEach {
                it.setForceLockParent(isLongPressing)
                it.isDragXEnabled = !isLongPressing && isHighlighting
                it.isScaleXEnabled = !isLongPressing
                it.isHighlightPerDragEnabled = isLongPressing
                it.isHighlightPerTapEnabled = isHighlighting
            }
        }

        viewModel.state.map { it.highlightPrice }.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.priceTextView.text = it
        }

        viewModel.state.map { it.highlightDate }.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.timeTextView.text = it
        }
    }

    /**
     * Only the sub-charts recompute limit lines; the main chart is left as it is.
     */
    internal fun setYValueLimitLines() {
        binding.subChart0.setYValueLimitLines()
        binding.subChart1.setYValueLimitLines()
    }

    /**
     * By default the coordinates come from the stored highlight. The labels move only when both
     * coordinates exist and highlighting is on. dY is non-zero only from onTranslate, where it
     * shifts the price label vertically.
     */
    private fun updatePriceAndDatePosition(
        highlightX: Float? = viewModel.currentState.highlightXY.first,
        highlightY: Float? = viewModel.currentState.highlightXY.second,
        dY: Float = 0f
    ) {
        if (highlightX != null && highlightY != null && viewModel.currentState.isHighlighting) {
            updatePriceLabelPosition(binding.mainChart, highlightY, binding.priceTextView, dY)
            updateDateLabelPosition(binding.mainChart, highlightX, binding.timeTextView)
        }
    }

    override fun onResume() {
        super.onResume()
        // A null shared state also passes this check, so the view model resumes before the main
        // chart type is known.
        if (sharedViewModel.state.value?.mainChartType?.tag != MainChartType.Split.tag) {
            viewModel.onResume()
        }
    }

    override fun onPause() {
        // Pauses the view model before the framework pause; unlike onResume, this happens
        // regardless of chart type.
        viewModel.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The main chart is disposed while the binding still holds it, and the chart leak cleanup
        // runs only after the view is torn down.
        binding.mainChart.dispose()
        _binding = null
        super.onDestroyView()
        fixChartMemoryLeaks()
    }
}
