/*
 * Shows the constituent stocks of one industry as a sortable list with a month switch, and opens a
 * stock screen when a row is tapped. The Koin view model publishes a ConstituentStockViewState,
 * and onViewStateChange compares each new state with the last one drawn so that only the changed
 * parts of the screen are redrawn. Header clicks and the month buttons only call into the view
 * model, and their effect comes back through that same state. The host screen pushes industry and
 * stock changes through the IndustryStateChangedListener methods, which likewise only forward to
 * the view model.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.constituentstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentIndustryConstituentStockBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.extension.month
import com.privovio.newsflash.extension.taipeiTime
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTick
import com.privovio.newsflash.screen.dialog.HighestRevenueInMonthInformationDialog
import com.privovio.newsflash.screen.dialog.QuoteAfterAnnouncementDialog
import com.privovio.newsflash.screen.dialog.StockDialog
import com.privovio.newsflash.screen.industrybargainingchip.tab.IndustryStateChangedListener
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 產業籌碼 - 產業詳細頁面 - 成分股
 *
 * A simple [Fragment] subclass.
 * Use the [IndustryConstituentStockFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class IndustryConstituentStockFragment : Fragment(), IndustryStateChangedListener {
    /**
     * Holds the view binding only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentIndustryConstituentStockBinding? = null
    /**
     * Throws if read while _binding is null, so code that can run after the view is gone must read
     * _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Supplied by Koin and scoped to the fragment, so its state outlives view recreation.
     */
    private val viewModel: IndustryConstituentStockViewModel by viewModel()
    /**
     * Created in onViewCreated; the click callback reads its currentList, so it must exist before
     * any row is shown.
     */
    private lateinit var listAdapter: ConstituentStockAdapter
    /**
     * Whether the list should scroll to the top once the next submitted list is applied.
     */
    private var isNeedScrollToTop = true
    /**
     * Null until the first state arrives for the current view, so every "changed" check in
     * onViewStateChange passes once and the whole screen is drawn.
     */
    private var previousViewState: ConstituentStockViewState? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself.
        _binding = FragmentIndustryConstituentStockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the header listeners before the observers below start delivering state.
        initSortButton()

        // init recyclerView
        val recyclerView = binding.revenueFlashListRecyclerView
        listAdapter = ConstituentStockAdapter(onEventListener = object : ConstituentStockAdapter.OnEventListener {
            override fun onItemClick(item: ConstituentStock) {
                // Hands the whole visible order to the stock screen, so it can page through the
                // same sorted list.
                val stockIds = listAdapter.currentList.map { stock -> stock.id }
                val stockNames = listAdapter.currentList.map { stock -> stock.name }
                // Gives -1 if the clicked id is not in the current list.
                val clickPosition = stockIds.indexOf(item.id)
                val intent = StockBargainingChipActivity.createIntent(
                    recyclerView.context,
                    stockIds = stockIds,
                    stockNames = stockNames,
                    stockIndex = clickPosition,
                    from = "single_industry"
                )
                startActivity(intent)
            }

            override fun onItemScroll(scrollX: Int) {
                // Keeps the column header aligned with a row that has been scrolled sideways.
                binding.headerHorizontalScrollView.scrollTo(scrollX, 0)
            }
        })
        recyclerView.adapter = listAdapter
        recyclerView.addLinearDividerItemDecoration(res = R.drawable.divider_revenue_flash_list)
        // 點擊上個月
        binding.lastMonthConstraintLayout.setOnClickListener {
            // The previous-month and next-month buttons call the same method; only one button is
            // visible at a time, as set in onViewStateChange.
            viewModel.changeRequestMonth()
        }
        // 點擊下個月
        binding.nextMonthConstraintLayout.setOnClickListener {
            viewModel.changeRequestMonth()
        }
        // 月營收創新高按鈕
        binding.revenueNewHighConstraintLayout.setOnClickListener {
            HighestRevenueInMonthInformationDialog.show(requireContext())
        }
        // Mapped and passed through distinctUntilChanged, so the loading overlay changes only when
        // the working state changes, not on every state.
        viewModel
            .state
            .map { viewState -> viewState.workingState }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { workingState ->
                binding.loadingInclude.root.visibility = if (workingState is WorkingState.Loading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        // 訂閱 ViewState
        viewModel.state.observe(viewLifecycleOwner) { state ->
            onViewStateChange(state)
        }
    }

    private fun initSortButton() {
        // Consuming every touch stops the user from scrolling the header, so it moves only through
        // onItemScroll.
        binding.headerHorizontalScrollView.setOnTouchListener { view, motionEvent -> true }

        // 股票 info
        binding.stockConstraintLayout.setOnClickListener {
            StockDialog.show(requireContext())
        }
        // 月營收創新高 info
        binding.revenueNewHighConstraintLayout.setOnClickListener {
            HighestRevenueInMonthInformationDialog.show(requireContext())
        }
        // 營收公告後漲跌幅 info
        binding.revenueQuoteAfterConstraintLayout.setOnClickListener {
            QuoteAfterAnnouncementDialog.show(requireContext())
        }
        binding.stockPriceConstraintLayout.setOnClickListener {
            with(viewModel) {
                // Sorts by the next state of this column's current strategy; first throws if
                // sortBtnState holds no StockPrice entry, and the same holds for the other columns
                // below.
                sortBy(currentState.sortBtnState.first { state -> state is ConstituentStockSortStrategy.StockPrice }.nextState)
            }
        }
        binding.monthlyRevenueYoyConstraintLayout.setOnClickListener {
            with(viewModel) {
                sortBy(currentState.sortBtnState.first { state -> state is ConstituentStockSortStrategy.MonthlyRevenueYoY }.nextState)
            }
        }
        binding.revenueQuoteAfterSortView.setOnClickListener {
            with(viewModel) {
                sortBy(currentState.sortBtnState.first { state -> state is ConstituentStockSortStrategy.QuoteChangeAfterAnnouncement }.nextState)
            }
        }
        binding.revenueProportionConstraintLayout.setOnClickListener {
            with(viewModel) {
                sortBy(currentState.sortBtnState.first { state -> state is ConstituentStockSortStrategy.RevenueProportion }.nextState)
            }
        }
        binding.revenueNewHighSortView.setOnClickListener {
            with(viewModel) {
                sortBy(currentState.sortBtnState.first { state -> state is ConstituentStockSortStrategy.HighestRevenueInMonth }.nextState)
            }
        }
    }

    private fun onViewStateChange(viewState: ConstituentStockViewState) {
        // Equal states cause no work at all.
        if (viewState == previousViewState) return
        // 是否需要捲動到頂端
        if (viewState.sortStrategy != previousViewState?.sortStrategy) {
            isNeedScrollToTop = true
        }
        // Also jumps to the top when the quote-change values first arrive. Example: the previous
        // data is all NaN and the new data has one real value. An empty previous list counts too,
        // since all on an empty list is true.
        if (previousViewState?.constituentStockState?.data?.all { data -> data.quoteChangeAfterAnnouncement.isNaN() } == true &&
            viewState.constituentStockState.data.any { data -> data.quoteChangeAfterAnnouncement.isNotNaN() }) {
            isNeedScrollToTop = true
        }
        // ConstituentStockState 更新 reload list
        if (viewState.constituentStockState != previousViewState?.constituentStockState) {
            // Marks only the requested stock so it stands out in the list. Rows are copied instead
            // of changed in place, so the adapter can tell that the row changed.
            val submitList = if (viewState.jumpToStock.isNotEmpty()) {
                viewState.constituentStockState.data.map { item ->
                    if (item.id == viewState.jumpToStock) {
                        item.copy(isHighLight = true)
                    } else {
                        item
                    }
                }
            } else {
                viewState.constituentStockState.data
            }
            // The callback runs after the diff is applied, so the scroll targets the new first
            // row. The view may be destroyed by then, hence the null check on _binding.
            listAdapter.submitList(submitList) {
                val currentBinding = _binding ?: return@submitList
                if (isNeedScrollToTop) {
                    currentBinding.revenueFlashListRecyclerView.scrollToPosition(0)
                    // Cleared so that later data-only updates keep the user's scroll position.
                    isNeedScrollToTop = false
                }
            }
        }
        // data request month
        if (viewState.dataRequestMonth != previousViewState?.dataRequestMonth) {
            // Each call gets a fresh Calendar here, since the else branch moves it back a month.
            val calendar = taipeiTime
            when (viewState.dataRequestMonth) {
                ConstituentStockViewState.DataRequestMonth.ThisMonth -> {
                    // A month of zero, a negative month, or null shows as 12. Example: if month
                    // yields 0, the title reads 12月營收.
                    binding.monthTitleTextView.text = "${calendar.month?.takeIf { month -> month > 0 } ?: 12}月營收"
                    binding.nextMonthConstraintLayout.visibility = View.GONE
                    binding.lastMonthConstraintLayout.visibility = View.VISIBLE
                }
                else -> {
                    // The other request month is one calendar month before now, and the same
                    // fallback to 12 applies.
                    calendar.add(Calendar.MONTH, -1)
                    binding.monthTitleTextView.text = "${calendar.month?.takeIf { month -> month > 0 } ?: 12}月營收"
                    binding.nextMonthConstraintLayout.visibility = View.VISIBLE
                    binding.lastMonthConstraintLayout.visibility = View.GONE
                }
            }
        }

        // sort button 更新
        if (viewState.sortBtnState != previousViewState?.sortBtnState) {
            // Redraws the arrow for every column, not just the one that changed.
            viewState.sortBtnState.forEach { strategy ->
                when (strategy) {
                    is ConstituentStockSortStrategy.StockPrice -> {
                        binding.stockPriceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, strategy.upDown.drawableRes, null),
                            null
                        )
                    }
                    is ConstituentStockSortStrategy.MonthlyRevenueYoY -> {
                        binding.monthlyRevenueYoyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, strategy.upDown.drawableRes, null),
                            null
                        )
                    }
                    is ConstituentStockSortStrategy.HighestRevenueInMonth -> {
                        // This column and the quote-change column keep the information icon at the
                        // start and put the sort arrow at the end.
                        binding.revenueNewHighTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_information2, null),
                            null,
                            ResourcesCompat.getDrawable(resources, strategy.upDown.drawableRes, null),
                            null
                        )
                    }
                    is ConstituentStockSortStrategy.QuoteChangeAfterAnnouncement -> {
                        binding.revenueQuoteAfterTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_information2, null),
                            null,
                            ResourcesCompat.getDrawable(resources, strategy.upDown.drawableRes, null),
                            null
                        )
                    }
                    is ConstituentStockSortStrategy.RevenueProportion -> {
                        binding.revenueProportionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, strategy.upDown.drawableRes, null),
                            null
                        )
                    }
                    else -> {
                    }
                }
            }
        }
        // Stored only after all comparisons, so each block above compares against the state that
        // was actually drawn.
        previousViewState = viewState
    }

    override fun onDestroyView() {
        // Drops the view references; submitList callbacks still pending then see null and stop.
        _binding = null
        // Reset so the next view, drawn from a fresh layout, repaints every part on its first
        // state.
        previousViewState = null
        super.onDestroyView()
    }

    /**
     * newInstance takes no arguments, so the fragment needs no bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance() = IndustryConstituentStockFragment()
    }

    override fun onIndustryChanged(industryId: String, industryName: String) {
        // Only the id is forwarded; the list reloads when the view model's state comes back
        // through the observer.
        viewModel.setIndustryId(industryId)
    }

    override fun jumpToStock(stockId: String) {
        // The list highlights whichever id the resulting state carries in jumpToStock.
        viewModel.setStockId(stockId)
    }

    override fun onInstantDataChanged(instantData: ConceptStockInstantTick) {
    }
}
