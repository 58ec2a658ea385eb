/*
 * Shows one pick-stock tab as a horizontally scrollable stock list with a synchronized header,
 * sort buttons and a long-term return chart, driven by a view model built for that tab. While the
 * view is resumed, each emitted PickStockState is compared with the last rendered one, and only
 * the sections whose fields changed are redrawn. Sort header clicks find their current strategy in
 * the state and send its next state back to the view model. A new sort strategy arms a flag so the
 * list scrolls to the top once it is resubmitted. Clicks on the historical area or the chart
 * consume an app trial, log an event and open the value index screen.
 */
package com.privovio.newsflash.screen.main.pickstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentPickStockBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.signColorResId
import com.privovio.newsflash.extension.showNoAuthAlert
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.screen.dialog.HighestRevenueInMonthInformationDialog
import com.privovio.newsflash.screen.dialog.QuoteAfterAnnouncementDialog
import com.privovio.newsflash.screen.dialog.StockDialog
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexActivity
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity
import com.privovio.newsflash.screen.trial.TrialType
import com.privovio.tools_android.extension.dpToPx
import com.github.mikephil.charting.formatter.ValueFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PickStockFragment : Fragment(R.layout.fragment_pick_stock) {

    /**
     * Read once from the arguments written by newInstance, so the fragment must be created through
     * it for the cast to succeed.
     */
    private val tab: PickStockTab by lazy {
        arguments?.getSerializable(PICK_STOCK_TAB) as PickStockTab
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentPickStockBinding? = null
    private val binding: FragmentPickStockBinding
        get() = _binding!!
    /**
     * Assigned in onViewCreated; the item click handler reads its currentList to build the list of
     * stocks to page through.
     */
    private lateinit var recyclerVIewAdapter: LatestPickStockAdapter
    /**
     * Last state drawn to this view; onViewStateChanged compares each field against it to skip
     * unchanged sections.
     */
    private var previousViewState: PickStockState? = null
    /**
     * Koin passes the tab to the view model, so each tab gets its own data and sort state.
     */
    private val viewModel by viewModel<PickStockViewModel> {
        parametersOf(tab)
    }
    /**
     * Starts true, so the first list submission also scrolls to the top; it is cleared after each
     * scroll and set again whenever the sort strategy changes.
     */
    private var isNeedScrollToTop = true

    /**
     * Holds the trial subscriptions started by useTrial so they end with the view.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        _binding = FragmentPickStockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.latestPickStockRecyclerView.apply {
            adapter = LatestPickStockAdapter(
                onEventListener = object : LatestPickStockAdapter.OnEventListener {
                    override fun onItemClick(item: LatestPickStock) {
                        // Only LatestPickStock entries are passed on, so the index is within this
                        // filtered list. For example, if the list is [header, A, B] and B is
                        // clicked, ids is [A, B] and the index is 1.
                        val ids = recyclerVIewAdapter
                            .currentList
                            .filterIsInstance<LatestPickStock>()
                            .map { it.id }
                        val names = recyclerVIewAdapter
                            .currentList
                            .filterIsInstance<LatestPickStock>()
                            .map { it.name }
                        // indexOf gives -1 when the clicked id is no longer in the current list.
                        val currentPosition = ids.indexOf(item.id)
                        val intent = StockBargainingChipActivity.createIntent(
                            context = context,
                            stockIds = ids,
                            stockNames = names,
                            stockIndex = currentPosition
                        )
                        startActivity(intent)
                    }

                    override fun onItemScroll(scrollX: Int) {
                        // Mirrors a row's horizontal scroll onto the column header so titles stay
                        // aligned with row cells.
                        binding.headerHorizontalScrollView.scrollTo(scrollX, 0)
                    }

                }
            ).also {
                recyclerVIewAdapter = it
            }
            addLinearDividerItemDecoration(res = R.drawable.divider_revenue_flash_list)
        }
        // Consuming every touch stops the header from being scrolled by hand; it moves only
        // through the mirrored row scroll.
        binding.headerHorizontalScrollView.setOnTouchListener { _, _ ->
            true
        }
        binding.stockConstraintLayout.setOnClickListener {
            StockDialog.show(requireContext())
        }
        binding.revenueNewHighConstraintLayout.setOnClickListener {
            HighestRevenueInMonthInformationDialog.show(requireContext())
        }
        binding.revenueQuoteAfterConstraintLayout.setOnClickListener {
            QuoteAfterAnnouncementDialog.show(requireContext())
        }

        binding.longTermReturnChart.apply {
            setForceLockParent(true)
            setBorderWidth(0.6.dpToPx())
            setBorderColor(ContextCompat.getColor(requireContext(), R.color.color_808080))
            // xAxis
            xAxis.apply {
                setDrawAxisLine(false)
            }
            // yAxis left
            axisLeft.apply {
                setXOffset(5F)
                // Left-axis labels are rounded to whole numbers, half away from zero: 12.5 shows
                // as 13 and -2.5 as -3.
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return BigDecimal(value.toDouble())
                            .setScale(0, RoundingMode.HALF_UP).toString()
                    }
                }
                textSize = 10f
                setDrawAxisLine(false)
                removeAllLimitLines()
                addZeroLine()
            }
            // yAxis right
            axisRight.apply {
                setXOffset(0F)
            }
            // xAxis
            xAxis.apply {
                setYOffset(0F)
                textSize = 10f
            }
            setExtraOffsets(0F, 0F, 0F, 0F)
            // Fixed viewport offsets replace the chart's own offset calculation, leaving 55 on the
            // left for the y-axis labels and 40 at the bottom for the x-axis labels.
            setViewPortOffsets(
                55F,
                15F,
                0F,
                40F
            )
        }

        // All three entry points do the same work. useTrial is asynchronous, so the activity
        // starts before its result arrives, and any no-auth alert or trial dialog appears
        // afterwards.
        binding.historicalStockContentConstraintLayout.setOnClickListener {
            useTrial()
            tab.logPerformanceEvent()
            startActivity(ValueIndexActivity.createIntent(requireContext(), tab))
        }
        binding.historicalStockGotoTextView.setOnClickListener {
            useTrial()
            tab.logPerformanceEvent()
            startActivity(ValueIndexActivity.createIntent(requireContext(), tab))
        }
        binding.longTermReturnChart.setOnClickListener {
            useTrial()
            tab.logPerformanceEvent()
            startActivity(ValueIndexActivity.createIntent(requireContext(), tab))
        }
        // Collection runs only while the view is resumed and restarts on each resume; the equality
        // check in onViewStateChanged keeps an unchanged state from being redrawn.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.state.collectLatest { viewState ->
                        onViewStateChanged(viewState)
                    }
                }
            }
        }
        initSortBtn()
    }

    private fun initSortBtn() {
        // Each header looks up its own strategy type in sortBtnState, so that list must contain
        // one entry of each type, or first throws. The strategy's nextState is then sent to
        // sortBy.
        binding.stockPriceConstraintLayout.setOnClickListener {
            val currentSortStrategy = viewModel.currentState.sortBtnState
                .first {
                    it is LatestPickStockSortStrategy.StockPrice
                }
            viewModel.sortBy(
                currentSortStrategy.nextState
            )
        }
        binding.revenueQuoteAfterView.setOnClickListener {
            val currentSortStrategy = viewModel.currentState.sortBtnState
                .first {
                    it is LatestPickStockSortStrategy.QuoteChangeAfterAnnouncement
                }
            viewModel.sortBy(
                currentSortStrategy.nextState
            )
        }
        binding.monthlyRevenueYoyConstraintLayout.setOnClickListener {
            val currentSortStrategy = viewModel.currentState.sortBtnState
                .first {
                    it is LatestPickStockSortStrategy.MonthlyRevenue
                }
            viewModel.sortBy(
                currentSortStrategy.nextState
            )
        }
        binding.revenueNewHighSortView.setOnClickListener {
            val currentSortStrategy = viewModel.currentState.sortBtnState
                .first {
                    it is LatestPickStockSortStrategy.HighestRevenueInMonth
                }
            viewModel.sortBy(
                currentSortStrategy.nextState
            )
        }
    }

    private fun onViewStateChanged(viewState: PickStockState) {
        // Everything below is drawn only for fields that differ from previousViewState, which is
        // null after view creation, so the first state draws every section.
        if (viewState == previousViewState) {
            return
        }
        if (viewState.data != previousViewState?.data) {
            // The callback runs after the adapter commits the new list. It uses _binding because
            // it can fire after the view has been destroyed.
            recyclerVIewAdapter.submitList(viewState.data) {
                // 如果有排序的話,需要回到recyclerView頂端
                if (isNeedScrollToTop) {
                    _binding?.latestPickStockRecyclerView?.scrollToPosition(0)
                    isNeedScrollToTop = false
                }
            }
        }
        // This runs after submitList. When the adapter diffs in the background, the callback of
        // the list just submitted runs later and sees the flag; otherwise the flag applies to the
        // next submission.
        if (viewState.sortStrategy != previousViewState?.sortStrategy) {
            isNeedScrollToTop = true
        }
        if (viewState.longTermReturn != previousViewState?.longTermReturn) {
            binding.longTermReturnTextView.text = viewState.longTermReturn
                .toNumberFormat(
                    decimalCount = 1
                ) + "%"
        }
        if (viewState.thisPeriodReturn != previousViewState?.thisPeriodReturn) {
            // The text color follows the sign of the value, and positive values get a "+" prefix,
            // both with one decimal place and a percent sign.
            binding.thisPeriodReturnTextView.setTextColor(
                requireContext().getCompatColor(
                    viewState.thisPeriodReturn.signColorResId
                )
            )
            binding.thisPeriodReturnTextView.text = viewState.thisPeriodReturn
                .toNumberFormat(
                    positivePrefix = "+",
                    decimalCount = 1
                ) + "%"
        }
        if (viewState.dayReturnChartData != previousViewState?.dayReturnChartData) {
            binding.longTermReturnChart.apply {
                // A null dayReturnChartData clears the chart data and leaves the x axis with no
                // month lines.
                data = viewState.dayReturnChartData?.chartData
                // Old month lines are removed first so they do not pile up across updates.
                xAxis.removeAllLimitLines()
                // Only the list is copied, so removing the last entry leaves the state's list
                // intact, but the LimitLine objects styled below are the state's own. When
                // monthLines is present it must be non-empty, because removeLast throws on an
                // empty list.
                viewState.dayReturnChartData?.monthLines?.toMutableList()?.apply {
                    // 移除最後一個
                    removeLast()
                }?.forEach {
                    this.xAxis.addLimitLine(
                        it.apply {
                            textSize = 10F
                            textColor = ContextCompat.getColor(
                                requireContext(),
                                R.color.color_b4b4b4
                            )
                        }
                    )
                }
                // Redraws once, after both the data and the limit lines are replaced.
                invalidate()
            }
        }
        if (viewState.sortBtnState != previousViewState?.sortBtnState) {
            // Each column shows its up or down icon at the end of its title; the two columns with
            // explanation dialogs also keep an information icon at the start. None changes
            // nothing.
            viewState.sortBtnState.forEach {
                when (it) {
                    is LatestPickStockSortStrategy.StockPrice -> {
                        binding.stockPriceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(
                                resources,
                                it.upDown.drawableRes,
                                null
                            ),
                            null
                        )
                    }

                    is LatestPickStockSortStrategy.QuoteChangeAfterAnnouncement -> {
                        binding.revenueQuoteAfterTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_information2,
                                null
                            ),
                            null,
                            ResourcesCompat.getDrawable(
                                resources,
                                it.upDown.drawableRes,
                                null
                            ),
                            null
                        )
                    }

                    is LatestPickStockSortStrategy.MonthlyRevenue -> {
                        binding.monthlyRevenueYoyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(
                                resources,
                                it.upDown.drawableRes,
                                null
                            ),
                            null
                        )
                    }

                    is LatestPickStockSortStrategy.HighestRevenueInMonth -> {
                        binding.revenueNewHighTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_information2,
                                null
                            ),
                            null,
                            ResourcesCompat.getDrawable(
                                resources,
                                it.upDown.drawableRes,
                                null
                            ),
                            null
                        )
                    }
                    is LatestPickStockSortStrategy.None -> Unit
                }
            }
        }
        // Saved only after every section has been compared against the previous state.
        previousViewState = viewState
    }

    /**
     * Runs the trial request on the IO scheduler and handles the result on the main thread. A
     * false result shows the trial-unavailable dialog, UnauthorizedException shows the no-auth
     * alert, and other errors are ignored.
     */
    private fun useTrial() {
        TrialType.APP
            .useTrial()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    when (it) {
                        is UnauthorizedException -> {
                            requireActivity().showNoAuthAlert()
                        }
                    }

                },
                onSuccess = {
                    if(!it) {
                        TrialType.APP.getTrialUnavailableDialog(requireContext()).show()
                    }
                }
            ).addTo(disposables)
    }

    override fun onDestroyView() {
        // Ends pending trial requests so their handlers do not run against a destroyed view.
        disposables.dispose()
        _binding = null
        // Cleared so a recreated view compares against null and redraws every section.
        previousViewState = null
        super.onDestroyView()
    }

    companion object {

        private const val PICK_STOCK_TAB = "argPickStockTab"

        /**
         * The tab is stored in the arguments bundle, which the system restores when it recreates
         * the fragment, so the lazy tab field can read it again.
         */
        fun newInstance(tab: PickStockTab): PickStockFragment {
            return PickStockFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PICK_STOCK_TAB, tab)
                }
            }
        }
    }
}
