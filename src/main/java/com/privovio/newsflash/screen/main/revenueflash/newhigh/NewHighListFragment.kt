/*
 * Shows one tab's revenue-flash stocks as a sortable list, with data coming from a view model
 * shared through the parent fragment and rendering driven by this fragment's own view model.
 * Shared state arrives in onShareViewStateChanged, which picks the tab's stock list, drops entries
 * with NaN revenue figures and passes the rest to setData. The fragment's own state returns
 * through onViewStateChanged, which submits the list and redraws the sort arrows. Both collectors
 * run only while the view is resumed and skip states equal to the last one seen. Header clicks
 * call sortBy with the matching button's nextState, and isNeedScrollToTop ties a sort or month
 * change to a single scroll to the top.
 */
package com.privovio.newsflash.screen.main.revenueflash.newhigh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentRevenueNewHighListBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.dialog.HighestRevenueInMonthInformationDialog
import com.privovio.newsflash.screen.dialog.QuoteAfterAnnouncementDialog
import com.privovio.newsflash.screen.dialog.StockDialog
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashShareViewModel
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashTab
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashViewState
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NewHighListFragment : Fragment() {

    private var _binding: FragmentRevenueNewHighListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the late submitList callback
     * reads _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment's ViewModelStore, so it is shared with anything else obtaining
     * it from that parent; requireParentFragment throws when this fragment has no parent fragment.
     */
    private val shareViewModel: RevenueFlashShareViewModel by viewModel(
        ownerProducer = {
            requireParentFragment() as ViewModelStoreOwner
        },
    )

    /**
     * Passes the tab stored by newInstance to the view model as a Koin parameter; requireArguments
     * throws if the fragment was created without arguments.
     */
    private val viewModel: NewHighListViewModel by viewModel {
        parametersOf(requireArguments().getSerializable(ARG_TAB))
    }

    private lateinit var listAdapter: NewHighStockAdapter

    /**
     * Last rendered states; each handler compares against these to skip repeats and to redraw only
     * changed parts, and null means everything counts as changed.
     */
    private var previousViewState: NewHighListViewState? = null
    private var previousShareViewState: RevenueFlashViewState? = null

    /**
     * Starts true so the first submitted list scrolls to the top; set again by a sort or month
     * change and cleared after one scroll.
     */
    private var isNeedScrollToTop = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRevenueNewHighListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listAdapter = NewHighStockAdapter(
            object : NewHighStockAdapter.OnEventListener {
                override fun onItemClick(item: RevenueFlashStock2) {
                    // Ids and names come from the whole displayed list in its current order, so
                    // the opened screen can page through the same stocks; for ids [a, b, c],
                    // tapping c gives index 2.
                    val stockIdList = listAdapter.currentList.map { it.id }
                    val stockNameList = listAdapter.currentList.map { it.name }
                    val index = stockIdList.indexOf(item.id)
                    val intent = StockBargainingChipActivity.createIntent(
                        context = binding.revenueFlashListRecyclerView.context,
                        stockIds = stockIdList,
                        stockNames = stockNameList,
                        stockIndex = index,
                        from = "news_flash",
                    )
                    startActivity(intent)
                }
            }
        )

        with(binding) {
            revenueFlashListRecyclerView.apply {
                adapter = listAdapter
                addLinearDividerItemDecoration(
                    res = R.drawable.divider_revenue_flash_list
                )
            }

            //定義最高營收提示訊息
            revenueNewHighConstraintLayout.setOnClickListener {
                HighestRevenueInMonthInformationDialog.show(requireContext())
            }
            //定義公告後股價漲跌幅提示訊息
            revenueQuoteAfterConstraintLayout.setOnClickListener {
                QuoteAfterAnnouncementDialog.show(requireContext())
            }

            // The tutorial shows only while the preference flag is true; tapping it clears the
            // flag, so later views skip it.
            if (NewsFlashPrefs.getInstance().isFirstUseNewHighTab) {
                tutorialAfterAnnouncementConstraintLayout.isVisible = true
                //定義教學寶箱的抖動動畫
                val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake_up_down)
                tutorialAfterAnnouncementImageView.startAnimation(animation)
                //點擊寶箱取消教學動畫
                tutorialAfterAnnouncementView.setOnClickListener {
                    NewsFlashPrefs.getInstance().isFirstUseNewHighTab = false
                    binding.tutorialAfterAnnouncementConstraintLayout.isGone = true
                }
            }

        }
        initSortButton()
        initViewStateObserver()
        initShareViewStateObserver()
    }

    private fun initViewStateObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on each resume and stops below RESUMED; the previous-state check
            // keeps a restart from redrawing an unchanged state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.state.collectLatest {
                        onViewStateChanged(it)
                    }
                }
            }
        }
    }

    private fun onViewStateChanged(viewState: NewHighListViewState) {
        if (viewState == previousViewState) {
            return
        }

        if (viewState.data != previousViewState?.data) {
            // The commit callback runs after the diff is applied, so scrolling targets the new
            // list; it reads the flag when it runs, so a flag set below can still take effect here
            // if the diff finishes later.
            listAdapter.submitList(viewState.data) {
                if (isNeedScrollToTop) {
                    _binding?.revenueFlashListRecyclerView?.scrollToPosition(0)
                    isNeedScrollToTop = false
                }
            }
        }

        // A sort change requests a scroll to the top for the list that follows.
        if (viewState.sortStrategy != previousViewState?.sortStrategy) {
            isNeedScrollToTop = true
        }

        if (viewState.sortBtnState != previousViewState?.sortBtnState) {
            // Every button gets its end arrow from upDown; the two information headers also keep
            // the info icon at the start, and None draws nothing.
            viewState.sortBtnState.forEach {
                when (it) {
                    is NewHighSortStrategy.StockPrice -> {
                        binding.stockPriceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is NewHighSortStrategy.MonthlyRevenueYoY -> {
                        binding.monthlyRevenueYoyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is NewHighSortStrategy.HighestRevenueInMonth -> {
                        binding.revenueNewHighTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_information2, null),
                            null,
                            ResourcesCompat.getDrawable(resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is NewHighSortStrategy.QuoteChangeAfterAnnouncement -> {
                        binding.revenueQuoteAfterTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_information2, null),
                            null,
                            ResourcesCompat.getDrawable(resources, it.upDown.drawableRes, null),
                            null
                        )
                    }
                    is NewHighSortStrategy.None -> Unit
                }
            }
        }

        // Stored last so every comparison above is made against the previous state.
        previousViewState = viewState
    }

    private fun initShareViewStateObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    shareViewModel.state
                        .collectLatest {
                            onShareViewStateChanged(it)
                        }
                }
            }
        }
    }

    private fun onShareViewStateChanged(viewState: RevenueFlashViewState) {
        if (viewState == previousShareViewState) {
            return
        }

        // A month change requests a scroll to the top once the new list arrives.
        if (viewState.dataRequestMonth != previousShareViewState?.dataRequestMonth) {
            isNeedScrollToTop = true
        }

        if (viewState.revenueFlash != previousShareViewState?.revenueFlash) {
            // The list is indexed by the ordinal of the shared state's revenueFlashTab, so list
            // positions must follow enum order; an index beyond the list throws.
            val stocks = viewState.revenueFlash[viewState.revenueFlashTab.ordinal].data
            // Keeps a stock only when all four revenue values are numbers; a stock whose
            // monthlyRevenueYoy is NaN is dropped even if the other three are set.
            val fStocks = stocks.filter {
                it.monthlyRevenue.isNotNaN() && it.totalRevenue.isNotNaN() && it.monthlyRevenueYoy.isNotNaN() && it.totalRevenueYoy.isNotNaN()
            }
            viewModel.setData(fStocks)
        }

        previousShareViewState = viewState
    }

    private fun initSortButton() {
        with(binding) {
            stockConstraintLayout.setOnClickListener {
                // The stock column opens an information dialog instead of sorting.
                StockDialog.show(requireContext())
            }
            stockPriceConstraintLayout.setOnClickListener {
                viewModel.sortBy(
                    viewModel.currentState.sortBtnState.first {
                        it is NewHighSortStrategy.StockPrice
                    }.nextState
                )
            }
            monthlyRevenueYoyConstraintLayout.setOnClickListener {
                viewModel.sortBy(
                    viewModel.currentState.sortBtnState.first {
                        it is NewHighSortStrategy.MonthlyRevenueYoY
                    }.nextState
                )
            }
            revenueNewHighSortView.setOnClickListener {
                viewModel.sortBy(
                    viewModel.currentState.sortBtnState.first {
                        it is NewHighSortStrategy.HighestRevenueInMonth
                    }.nextState
                )
            }
            revenueQuoteAfterSortView.setOnClickListener {
                viewModel.sortBy(
                    viewModel.currentState.sortBtnState.first {
                        it is NewHighSortStrategy.QuoteChangeAfterAnnouncement
                    }.nextState
                )
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        // previousViewState is cleared so a recreated view redraws everything;
        // previousShareViewState is kept, so a shared state equal to the last one is not filtered
        // again when the view returns.
        previousViewState = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TAB = "arg_tab"
        /**
         * The tab is stored as a Serializable argument and read back when the view model is
         * created.
         */
        fun newInstance(tab: RevenueFlashTab): NewHighListFragment {
            return NewHighListFragment().apply {
                arguments = bundleOf(ARG_TAB to tab)
            }
        }
    }
}
