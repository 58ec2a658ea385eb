/*
 * Shows a sortable, horizontally scrollable revenue ranking table of stocks, driven by two view
 * models: a shared RevenueFlashShareViewModel owned by the parent fragment, which picks the data
 * month, and this screen's RevenueRankingListViewModel, which loads, pages and sorts the rows. A
 * month change in the shared state makes this fragment call viewModel.getData for that month. The
 * list view model's state then drives the adapter contents, the loading view and the arrow icon on
 * every sort header. Both observers compare each emission with the last one they handled, so
 * repeated states do no work, and they collect only while the view is resumed. Header taps ask the
 * current sort strategy for its next state and request data again, and row taps open
 * StockBargainingChipActivity with the whole visible list.
 */
package com.privovio.newsflash.screen.main.revenueflash.revenueranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentRevenueFlashListBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.taipeiTime
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.flurry.FlurryTimedEvent
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.recyclerview.EndlessRecyclerViewScrollListener
import com.privovio.newsflash.screen.dialog.HighestRevenueInMonthInformationDialog
import com.privovio.newsflash.screen.dialog.StockDialog
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashShareViewModel
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashViewState
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity
import com.privovio.tools_android.extension.dpToPx
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

/**
 * Must be hosted as a child fragment, because the shared view model is resolved through
 * requireParentFragment(), which throws when there is no parent fragment.
 */
class RevenueRankingListFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. The binding getter
     * throws outside that window, so callbacks that can outlive the view read _binding instead.
     */
    private var _binding: FragmentRevenueFlashListBinding? = null
    private val binding: FragmentRevenueFlashListBinding
        get() = _binding!!

    /**
     * Assigned in onViewCreated before initShareViewStateObserver and initViewStateObserver start
     * collecting, which lets onViewStateChanged use it without a check.
     */
    private lateinit var listAdapter: RevenueRankingStockAdapter

    /**
     * Scoped to the parent fragment, so any other child fragment that resolves this view model
     * from the same parent gets the same instance, and its state outlives this fragment's view.
     */
    private val shareViewModel: RevenueFlashShareViewModel by viewModel(
        ownerProducer = { requireParentFragment() }
    )

    private val viewModel: RevenueRankingListViewModel by viewModel()

    /**
     * These are the last states each observer handled. Null means nothing has been handled yet, so
     * every field of the first emission compares as changed.
     */
    private var previousShareViewState: RevenueFlashViewState? = null
    private var previousViewState: RevenueRankingViewState? = null
    /**
     * Set when a new month or sort order is requested and cleared after the next submitted list is
     * committed. Only the first list for that request jumps to the top, and later load-more pages
     * keep the user's position.
     */
    private var isNeedScrollToTop = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, because the fragment manager attaches the returned
        // root view itself.
        _binding = FragmentRevenueFlashListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lives for one view instance, so RevenueListSlide is logged at most once per view
        // creation and can be logged again after the view is recreated.
        var isRecordSlide = true

        val recyclerView = binding.revenueFlashListRecyclerView
        listAdapter = RevenueRankingStockAdapter(
            object : RevenueRankingStockAdapter.OnEventListener {
                override fun onItemClick(item: RevenueRankingStock) {
                    // Takes the adapter's current list, so the opened screen can page through
                    // exactly the rows shown, in the same order.
                    val stockList = listAdapter.currentList
                    val stockIds = stockList.map { it.stockId }
                    val stockNames = stockList.map { it.stockName }
                    // indexOf compares stockId only and returns the first match when ids repeat.
                    val selectedIndex = stockIds.indexOf(item.stockId)

                    val intent = StockBargainingChipActivity.createIntent(
                        context = recyclerView.context,
                        stockIds = stockIds,
                        stockNames = stockNames,
                        stockIndex = selectedIndex,
                        from = "news_flash"
                    )
                    startActivity(intent)
                }

                // Each row reports its horizontal scroll offset here. The header is moved to the
                // same offset so the column titles stay over their cells, while the header itself
                // ignores touches.
                override fun onItemScroll(x: Int, y: Int) {
                    binding.headerHorizontalScrollView.scrollTo(x, y)

                    // x is in pixels and is compared with 93 dp converted by dpToPx. Clearing the
                    // flag stops the event from being logged again on later scrolls.
                    if (isRecordSlide && x >= 93.dpToPx()) {
                        FlurryEvent.RevenueListSlide().logEvent()
                        isRecordSlide = false
                    }
                }
            }
        )
        recyclerView.adapter = listAdapter
        recyclerView.addLinearDividerItemDecoration(R.drawable.divider_revenue_flash_list)
        // The cast requires the RecyclerView to already have a LinearLayoutManager from the layout
        // file; any other manager makes it throw here.
        recyclerView.addOnScrollListener(
            object : EndlessRecyclerViewScrollListener(recyclerView.layoutManager as LinearLayoutManager) {
                // page and totalItemsCount are not passed on; the view model is only asked for the
                // next page.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    viewModel.loadMore()
                }
            }
        )

        // Ignore touch event in header horizontal scroll view.
        binding.headerHorizontalScrollView.setOnTouchListener { _, _ -> true }

        binding.revenueNewHighConstraintLayout.setOnClickListener {
            HighestRevenueInMonthInformationDialog.show(requireContext())
        }
        binding.stockConstraintLayout.setOnClickListener {
            StockDialog.show(requireContext())
        }
        // Click targets are wired first, then the observers. Collection starts only once the view
        // reaches RESUMED, by which time listAdapter and every header listener are in place.
        initSortButton()
        initShareViewStateObserver()
        initViewStateObserver()
    }

    private fun initShareViewStateObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and restarted when it
            // returns. A restart can deliver the latest state again, and onShareViewStateChanged
            // skips it through its equality check.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    shareViewModel.state.collectLatest {
                        onShareViewStateChanged(it)
                    }
                }
            }
        }
    }

    private fun onShareViewStateChanged(viewState: RevenueFlashViewState) {
        // Relies on the state's equals, so an equal copy of the previous state is skipped
        // entirely.
        if (viewState == previousShareViewState) {
            return
        }

        // With no previous state the safe call yields null, so the first state counts as a month
        // change unless its own month is null, and that triggers the initial load.
        val isDataRequestMonthChanged =
            viewState.dataRequestMonth != previousShareViewState?.dataRequestMonth
        if (isDataRequestMonthChanged) {
            // Only ThisMonth can be true. With a first item's releaseRate of 0.97 the flag is true
            // through day 10 of taipeiTime's month and false from day 11. With 0.90 it is true on
            // any day, and an empty list gives 0.0, which is also true.
            val isAnnounced =
                if (viewState.dataRequestMonth == RevenueFlashViewState.DataRequestMonth.ThisMonth) {
                    val releaseRate = viewState.revenueFlash.firstOrNull()?.releaseRate ?: 0.0
                    releaseRate < 0.95 || taipeiTime.get(Calendar.DAY_OF_MONTH) <= 10
                } else {
                    false
                }
            // Called before getData, so the flag is already updated when the new month's load
            // starts.
            viewModel.setIsAnnounced(isAnnounced)
            // Makes the first list of the new month open at its top row.
            isNeedScrollToTop = true
            viewModel.getData(viewState.dataRequestMonth)
        }

        // Stored even when the month is unchanged, so the next comparison is made against the
        // latest state.
        previousShareViewState = viewState
    }

    private fun initViewStateObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.state.collectLatest {
                        onViewStateChanged(it)
                    }
                }
            }
        }
    }

    /**
     * Each part of the state is compared on its own, so the list, the scroll flag and the header
     * icons are touched only when their own part changed.
     */
    private fun onViewStateChanged(viewState: RevenueRankingViewState) {
        if (viewState == previousViewState) {
            return
        }

        val loadingView = binding.loadingInclude.root
        // Visibility follows the working state directly; any WorkingState other than Loading hides
        // the loading view.
        loadingView.isVisible = viewState.workingState is WorkingState.Loading

        val isDataChanged = viewState.data != previousViewState?.data
        if (isDataChanged) {
            // The callback runs after the new list is committed to the adapter, so scrolling to 0
            // lands on the new first row and not on the old one.
            listAdapter.submitList(viewState.data) {
                if (isNeedScrollToTop) {
                    // The view may already be destroyed when the list update completes.
                    _binding?.revenueFlashListRecyclerView?.scrollToPosition(0)
                    isNeedScrollToTop = false
                }
            }
        }

        // This check runs after submitList for the same state. If the new strategy arrives before
        // its data, the flag waits for the later data change; if both arrive together, the pending
        // commit callback still sees the flag set.
        val isSortStrategyChanged = viewState.sortStrategy != previousViewState?.sortStrategy
        if (isSortStrategyChanged) {
            isNeedScrollToTop = true
        }

        // sortBtnState holds one strategy per sortable column, and each upDown.drawableRes is the
        // arrow shown at the end of that column's header text.
        val isSortBtnStateChanged = viewState.sortBtnState != previousViewState?.sortBtnState
        if (isSortBtnStateChanged) {
            viewState.sortBtnState.forEach {
                when (it) {
                    is RevenueRankingSortStrategy.MonthlyRevenueYoY -> {
                        // This call replaces all four compound drawables, so passing null for
                        // start, top and bottom clears anything set there before.
                        binding.monthlyRevenueYoyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is RevenueRankingSortStrategy.HighestRevenueInMonth -> {
                        // Because every slot is replaced, the information icon at the start has to
                        // be passed again on each update, or it would disappear when the arrow
                        // changes.
                        binding.revenueNewHighTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(this.resources, R.drawable.ic_information2, null),
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is RevenueRankingSortStrategy.AccumulatedYoy -> {
                        binding.accumulatedYoyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is RevenueRankingSortStrategy.SeasonallyRevenueYoy -> {
                        binding.seasonallyYoyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is RevenueRankingSortStrategy.YearlyRevenueYoy -> {
                        binding.yearlyYoyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is RevenueRankingSortStrategy.MonthlyRevenueMom -> {
                        binding.momTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is RevenueRankingSortStrategy.MonthlyRevenue -> {
                        binding.monthlyRevenueTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is RevenueRankingSortStrategy.AccumulatedRevenue -> {
                        binding.accumulatedRevenueTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is RevenueRankingSortStrategy.SeasonallyRevenue -> {
                        binding.seasonallyRevenueTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is RevenueRankingSortStrategy.YearlyRevenue -> {
                        binding.yearlyRevenueTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is RevenueRankingSortStrategy.MonthlyRevenueGrowing -> {
                        binding.monthlyRevenueGrowingTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is RevenueRankingSortStrategy.MonthlyRevenueGrowingYoy -> {
                        binding.monthlyRevenueYoyGrowingTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is RevenueRankingSortStrategy.AccumulatedMonthlyRevenueGrowingYoy -> {
                        binding.accumulatedRevenueYoyGrowingTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is RevenueRankingSortStrategy.MonthlyRevenueLastYear -> {
                        binding.monthlyRevenueLastYearTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(this.resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                }
            }
        }

        // Saved only after every comparison above, so each field is compared with the state
        // handled just before.
        previousViewState = viewState
    }

    /**
     * Every header follows the same steps: log RevenueListSort with the column's key, find that
     * column's current strategy in sortBtnState, and request data with its next state. first
     * throws NoSuchElementException if sortBtnState has no strategy of that type, so the view
     * model's state must always hold one per column.
     */
    private fun initSortButton() {
        binding.monthlyRevenueYoyConstraintLayout.setOnClickListener {
            FlurryEvent.RevenueListSort("single_month_yoy").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.MonthlyRevenueYoY
            }
            // getNextState computes the new strategy from the current one. The fragment keeps no
            // sort state of its own; the header icons update only when the view model emits the
            // new sortBtnState.
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())
        }
        binding.revenueNewHighSortView.setOnClickListener {
            FlurryEvent.RevenueListSort("n_month_high").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.HighestRevenueInMonth
            }
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())
        }
        binding.accumulatedYoyConstraintLayout.setOnClickListener {
            FlurryEvent.RevenueListSort("cumulative_month_yoy").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.AccumulatedYoy
            }
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())
        }
        binding.seasonallyYoyConstraintLayout.setOnClickListener {
            FlurryEvent.RevenueListSort("past_three_months_yoy").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.SeasonallyRevenueYoy
            }
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())
        }
        binding.yearlyYoyConstraintLayout.setOnClickListener {
            FlurryEvent.RevenueListSort("past_twelve_months_yoy").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.YearlyRevenueYoy
            }
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())
        }
        binding.momConstraintLayout.setOnClickListener {
            FlurryEvent.RevenueListSort("month_change_mom").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.MonthlyRevenueMom
            }
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())
        }

        // The same pattern applies to the revenue value columns, each logged with its own event
        // key.
        binding.monthlyRevenueConstraintLayout.setOnClickListener {
            FlurryEvent.RevenueListSort("single_month_revenue").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.MonthlyRevenue
            }
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())
        }
        binding.accumulatedRevenueTextView.setOnClickListener {
            FlurryEvent.RevenueListSort("cumulative_month_revenue").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.AccumulatedRevenue
            }
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())
        }
        binding.seasonallyRevenueConstraintLayout.setOnClickListener {
            FlurryEvent.RevenueListSort("past_three_months_revenue").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.SeasonallyRevenue
            }
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())
        }
        binding.yearlyRevenueConstraintLayout.setOnClickListener {
            FlurryEvent.RevenueListSort("past_twelve_months_revenue").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.YearlyRevenue
            }
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())
        }

        // The same pattern applies to the growth-streak columns, from here to the last-year column
        // below.
        binding.monthlyRevenueGrowingConstraintLayout.setOnClickListener {
            FlurryEvent.RevenueListSort("revenue_increased_for_N_months").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.MonthlyRevenueGrowing
            }
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())

        }
        binding.monthlyRevenueYoyGrowingConstraintLayout.setOnClickListener {
            FlurryEvent.RevenueListSort("yoy_increased_for_N_months").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.MonthlyRevenueGrowingYoy
            }
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())

        }
        binding.accumulatedRevenueYoyGrowingConstraintLayout.setOnClickListener {
            FlurryEvent.RevenueListSort("cumulative_yoy_increased_for_N_months").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.AccumulatedMonthlyRevenueGrowingYoy
            }
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())

        }
        binding.monthlyRevenueLastYearConstraintLayout.setOnClickListener {
            FlurryEvent.RevenueListSort("single_month_revenue_last_year").logEvent()

            val monthlyRevenueStrategy = viewModel.currentState.sortBtnState.first {
                it is RevenueRankingSortStrategy.MonthlyRevenueLastYear
            }
            viewModel.getData(strategy = monthlyRevenueStrategy.getNextState())
        }
    }

    /**
     * Clearing previousViewState makes the first state after the view is recreated apply the list
     * and every header icon to the new views. previousShareViewState is kept, so a recreated view
     * reloads only when the month differs from the last one handled.
     */
    override fun onDestroyView() {
        _binding = null
        previousViewState = null
        // Ends the timed event every time the view is destroyed, including when the fragment is
        // only moved to the back stack.
        FlurryTimedEvent.RevenueListTime().logTimeEndEvent()
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments; all input comes from the two view models.
         */
        fun newInstance() = RevenueRankingListFragment()
    }
}
