/*
 * Shows one custom stock group as a sortable revenue list inside a parent fragment. The group id
 * and name come from the fragment arguments, and a CustomGroupViewModel is built from that id and
 * the parent's current request month. Separate LiveData observers each take one field of the view
 * model state and render it: the loading overlay, an items state that chooses between the header,
 * an empty-group child fragment and an alert panel, the list rows, and the sort arrows. Clicking a
 * sort header asks the view model for that strategy's next state, and clicking a row opens a stock
 * detail screen. Whenever the parent's request month changes, it is forwarded to the view model.
 */
package com.privovio.newsflash.screen.customgroup.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentCustomGroupBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.extension.showNoAuthAlert
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.customgroup.CustomGroupRootViewModel
import com.privovio.newsflash.screen.customgroup.content.empty.EmptyCustomGroupFragment
import com.privovio.newsflash.screen.dialog.HighestRevenueInMonthInformationDialog
import com.privovio.newsflash.screen.dialog.MarketDialog
import com.privovio.newsflash.screen.dialog.StockDialog
import com.privovio.newsflash.screen.iab.InAppBillingActivity
import com.privovio.newsflash.screen.main.revenueflash.list.RevenueFlashSortStrategy.HighestRevenueInMonth
import com.privovio.newsflash.screen.main.revenueflash.list.RevenueFlashSortStrategy.MonthlyRevenue
import com.privovio.newsflash.screen.main.revenueflash.list.RevenueFlashSortStrategy.MonthlyRevenueYoY
import com.privovio.newsflash.screen.main.revenueflash.list.RevenueFlashSortStrategy.StockPrice
import com.privovio.newsflash.screen.main.revenueflash.list.RevenueFlashSortStrategy.TotalRevenue
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import com.privovio.newsflash.screen.rooteditcustomgroup.RootEditCustomGroupActivity
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity
import com.privovio.tools_android.extension.gone
import com.privovio.tools_android.extension.visible
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CustomGroupFragment : Fragment() {
    companion object {
        private const val ARG_CUSTOM_GROUP_ID = "argCustomGroupId"
        private const val ARG_CUSTOM_GROUP_NAME = "argCustomGroupName"
        private const val ARG_PAGER_INDEX = "argPagerIndex"

        /**
         * Puts id, name and tab position in the argument bundle. The lazy properties below read
         * them back from arguments, which the fragment keeps when it is recreated.
         */
        fun newInstance(
            customGroupId: String,
            customGroupName: String,
            tabPosition: Int,
        ) = CustomGroupFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CUSTOM_GROUP_ID, customGroupId)
                putString(ARG_CUSTOM_GROUP_NAME, customGroupName)
                putInt(ARG_PAGER_INDEX, tabPosition)
            }
        }
    }

    /**
     * Set only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so callbacks that can run after the view is gone use _binding with safe calls
     * instead.
     */
    private var _binding: FragmentCustomGroupBinding? = null
    private val binding get() = _binding!!

    /**
     * A missing argument gives an empty string rather than null, so the view model can still be
     * built when there are no arguments.
     */
    private val customGroupId: String by lazy { arguments?.getString(ARG_CUSTOM_GROUP_ID).orEmpty() }

    private val customGroupName: String by lazy { arguments?.getString(ARG_CUSTOM_GROUP_NAME).orEmpty() }

    /**
     * getInt already returns 0 for an absent key, so the elvis operator only covers a null
     * arguments bundle.
     */
    private val pagerIndex: Int by lazy { arguments?.getInt(ARG_PAGER_INDEX) ?: 0 }

    /**
     * The owner is the parent fragment, so this gets the CustomGroupRootViewModel held in the
     * parent's ViewModelStore. requireParentFragment throws if this fragment is not nested in
     * another fragment.
     */
    private val parentViewModel by viewModel<CustomGroupRootViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * The parameters are read on first access, so the month is the parent's value at that moment.
     * Later months reach the view model through changeRequestMonth at the end of onViewCreated.
     */
    private val viewModel: CustomGroupViewModel by viewModel(
        parameters = { parametersOf(customGroupId, parentViewModel.currentState.dataRequestMonth) }
    )

    /**
     * Assigned in onViewCreated before any observer or click handler uses it.
     */
    private lateinit var customGroupItemAdapter: RevenueFlashStockAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the FragmentManager attaches the returned root itself.
        _binding = FragmentCustomGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerHorizontalScrollView = binding.headerHorizontalScrollView
        // Consumes every touch, so the user cannot scroll the header. Its position changes only
        // through onItemScroll, which follows the row scrolling.
        headerHorizontalScrollView.setOnTouchListener { v, event ->
            // view do nothing when auto scroll by sync
            return@setOnTouchListener true
        }

        val recyclerView = binding.customGroupStockRecyclerView
        customGroupItemAdapter = RevenueFlashStockAdapter(object : RevenueFlashStockAdapter.OnEventListener {
            override fun onItemClick(item: RevenueFlashStock2) {
                // The tapped position is looked up by id in the adapter's current list, so the
                // detail screen can page through all displayed stocks. For example, with ids [A,
                // B, C] and B tapped, clickPosition is 1.
                val stockIds = customGroupItemAdapter.currentList.map { it.id }
                val stockNames = customGroupItemAdapter.currentList.map { it.name }
                val clickPosition = stockIds.indexOf(item.id)
                startActivity(
                    StockBargainingChipActivity.createIntent(
                        recyclerView.context,
                        stockIds,
                        stockNames,
                        clickPosition,
                        "chosen_stock_list"
                    )
                )
            }

            // Mirrors a row's horizontal offset onto the header so the column titles stay aligned
            // with the values.
            override fun onItemScroll(scrollX: Int) = binding.headerHorizontalScrollView.scrollTo(scrollX, 0)
        })
        recyclerView.adapter = customGroupItemAdapter
        recyclerView.addLinearDividerItemDecoration(R.drawable.divider_revenue_flash_list)

        binding.revenueNewHighConstraintLayout.setOnClickListener {
            HighestRevenueInMonthInformationDialog.show(requireContext())
        }

        // Must run after the binding is inflated, because it touches views and observes with
        // viewLifecycleOwner.
        initSortButton()

        // Each observer maps out one field and applies distinctUntilChanged, so a change elsewhere
        // in the state does not re-render this part. For example, a sort change with the same
        // workingState leaves the loading overlay untouched.
        viewModel.state.map {
            it.workingState
        }.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.loadingInclude.root.isVisible = it is WorkingState.Loading
        }

        viewModel.state.map {
            it.itemsState
        }.distinctUntilChanged().observe(viewLifecycleOwner) {
            when (it) {

                // Keeps the header visible while no result has arrived yet.
                CustomGroupItemsState.UNINITIALIZED -> {
                    binding.headerConstraintLayout.visible()
                }

                CustomGroupItemsState.EMPTY_CUSTOM_GROUP -> {
                    binding.headerConstraintLayout.gone()
                    // replace with a tag swaps in any existing empty fragment instead of stacking
                    // a new one. The tag also lets removeEmptyCustomGroupStocksFragment find it
                    // later.
                    childFragmentManager.beginTransaction()
                        .replace(
                            binding.emptyStocksFrameLayout.id,
                            EmptyCustomGroupFragment.newInstance(customGroupId, customGroupName),
                            EmptyCustomGroupFragment.tag
                        )
                        .commit()
                    binding.alertConstraintLayout.gone()
                }

                CustomGroupItemsState.NORMAL -> {
                    // Each non-empty state first removes the empty child fragment so it does not
                    // sit over the list or the alert.
                    removeEmptyCustomGroupStocksFragment()
                    binding.headerConstraintLayout.visible()
                    binding.alertConstraintLayout.gone()
                }

                CustomGroupItemsState.MORE_THAN_50_STOCKS -> {
                    removeEmptyCustomGroupStocksFragment()
                    binding.headerConstraintLayout.gone()
                    binding.alertButtonTextView.text = "升級專業版"
                    // The button listener is reassigned in every alert state, so its action always
                    // matches the latest state shown.
                    binding.alertButtonTextView.setOnClickListener {
                        startActivity(
                            InAppBillingActivity.createIntent(
                                requireContext()
                            )
                        )
                    }
                    binding.alertTextView.text = "超過50檔股票即無法顯示，請點擊設定按鈕將自選股的數量降低，或立即升級專業版，盡情觀看100檔個股不受限"
                    binding.alertConstraintLayout.visible()
                }

                CustomGroupItemsState.MORE_THAN_100_STOCKS -> {
                    removeEmptyCustomGroupStocksFragment()
                    binding.headerConstraintLayout.gone()
                    binding.alertButtonTextView.text = "編輯自選股"
                    binding.alertButtonTextView.setOnClickListener {
                        // context?.let makes a click after the fragment is detached do nothing.
                        context?.let { ctx ->
                            ctx.startActivity(
                                RootEditCustomGroupActivity.createIntent(
                                    ctx,
                                    customGroupId
                                )
                            )
                        }
                    }
                    binding.alertTextView.text = "超過100檔股票即無法顯示，請點擊設定按鈕將自選股的數量降低"
                    binding.alertConstraintLayout.visible()
                }

                CustomGroupItemsState.LOADING_ERROR -> {
                    removeEmptyCustomGroupStocksFragment()
                    binding.headerConstraintLayout.gone()
                    binding.alertTextView.text = "載入錯誤，請嘗試重新整理。"
                    // Makes the button visible explicitly before the retry action is bound.
                    // viewModel.refresh restarts the load.
                    binding.alertButtonTextView.visible()
                    binding.alertButtonTextView.text = "重新整理"
                    binding.alertButtonTextView.setOnClickListener {
                        viewModel.refresh()
                    }
                    binding.alertConstraintLayout.visible()
                }

                CustomGroupItemsState.AUTH_FAILED -> {
                    // Only shows the no-auth alert. Header and alert visibility stay as the
                    // previous state left them.
                    activity.showNoAuthAlert()
                }

                else -> {
                }
            }
        }

        viewModel.state.map {
            it.customGroupItems
        }.distinctUntilChanged().observe(viewLifecycleOwner) {
            // submitList diffs asynchronously. The callback runs once the new list is committed,
            // so the scroll to the top applies to the new contents. It reads _binding because the
            // view may already be destroyed by then.
            customGroupItemAdapter.submitList(it) {
                if (viewModel.currentState.isNeedScrollToTop) {
                    _binding?.customGroupStockRecyclerView?.scrollToPosition(0)
                }
            }
        }

        // Forwards the parent's month to this group. If the parent state already holds a value,
        // the first observation also delivers the current month, the same one used when the view
        // model was created.
        parentViewModel.state.map {
            it.dataRequestMonth
        }.distinctUntilChanged().observe(viewLifecycleOwner) {
            viewModel.changeRequestMonth(it)
        }
    }

    /**
     * Commits a removal only when a fragment with the empty tag is attached. Otherwise it does
     * nothing, so every state branch can call it.
     */
    private fun removeEmptyCustomGroupStocksFragment() {
        // remove empty fragment
        childFragmentManager
            .findFragmentByTag(EmptyCustomGroupFragment.tag)
            ?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
    }

    /**
     * Info headers open explanation dialogs. Sort headers look up their strategy in the current
     * state and ask the view model to move it to its next state.
     */
    private fun initSortButton() {
        binding.stockConstraintLayout.setOnClickListener {
            StockDialog.show(requireContext())
        }
        binding.revenueNewHighConstraintLayout.setOnClickListener {
            HighestRevenueInMonthInformationDialog.show(requireContext())
        }
        binding.revenueMarketExpectationConstraintLayout.setOnClickListener {
            MarketDialog.show(requireContext())
        }

        binding.stockPriceConstraintLayout.setOnClickListener {
            // first throws NoSuchElementException when no entry matches. The state's sortBtnState
            // must therefore hold one entry of each sortable type that has a header here.
            val sortStrategy = viewModel.currentState.sortBtnState.first {
                it is StockPrice
            }
            viewModel.sortBy(sortStrategy.nextState)
        }

        binding.monthlyRevenueYoyConstraintLayout.setOnClickListener {
            val sortStrategy = viewModel.currentState.sortBtnState.first {
                it is MonthlyRevenueYoY
            }
            viewModel.sortBy(sortStrategy.nextState)
        }

        binding.revenueNewHighSortView.setOnClickListener {
            val sortStrategy = viewModel.currentState.sortBtnState.first {
                it is HighestRevenueInMonth
            }
            viewModel.sortBy(sortStrategy.nextState)
        }

        binding.monthlyRevenueConstraintLayout.setOnClickListener {
            val sortStrategy = viewModel.currentState.sortBtnState.first {
                it is MonthlyRevenue
            }
            viewModel.sortBy(sortStrategy.nextState)
        }

        binding.totalRevenueConstraintLayout.setOnClickListener {
            val sortStrategy = viewModel.currentState.sortBtnState.first {
                it is TotalRevenue
            }
            viewModel.sortBy(sortStrategy.nextState)
        }

        // Redraws each header's end icon from its strategy's upDown drawable. Because the list
        // carries every strategy, all arrows are refreshed together on each change.
        viewModel.state.map {
            it.sortBtnState
        }.distinctUntilChanged().observe(viewLifecycleOwner) {
            it.forEach { sortState ->
                when (sortState) {
                    is StockPrice -> {
                        binding.stockPriceTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, sortState.upDown.drawableRes, null),
                            null
                        )
                    }

                    is MonthlyRevenueYoY -> {
                        binding.monthlyRevenueYoyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, sortState.upDown.drawableRes, null),
                            null
                        )
                    }

                    is HighestRevenueInMonth -> {
                        // This header keeps the information icon at its start alongside the sort
                        // arrow at its end.
                        binding.revenueNewHighTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_information2, null),
                            null,
                            ResourcesCompat.getDrawable(resources, sortState.upDown.drawableRes, null),
                            null
                        )
                    }

                    is MonthlyRevenue -> {
                        binding.monthlyRevenueTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, sortState.upDown.drawableRes, null),
                            null
                        )
                    }

                    is TotalRevenue -> {
                        binding.totalRevenueTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, sortState.upDown.drawableRes, null),
                            null
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment, which can outlive its view, stops holding view
        // references.
        _binding = null
        super.onDestroyView()
    }
}
