/*
 * Shows the stock list for one revenue-flash tab, fed from a shared view model scoped to the
 * parent fragment. Changes in the shared state are filtered and pushed into this fragment's own
 * view model, and its state is then rendered into the list adapter. Both flows are collected only
 * while the view is resumed. Each handler compares against the last state it rendered, both to
 * skip repeats and to spot month or sort changes. isNeedScrollToTop links the two paths: a month
 * or sort change sets it, and the next list commit scrolls to the top and clears it.
 */
package com.privovio.newsflash.screen.main.revenueflash.newrelease

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentRevenueNewFlashListBinding
import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.extension.taipeiTime
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.dialog.HighestRevenueInMonthInformationDialog
import com.privovio.newsflash.screen.dialog.MarketDialog
import com.privovio.newsflash.screen.dialog.StockDialog
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashShareViewModel
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashTab
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashViewState
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity
import java.util.Calendar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 發布時序
 */
class NewReleaseTimeLineFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentRevenueNewFlashListBinding? = null
    /**
     * Throws if used outside the view lifecycle, so delayed callbacks must read _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so every tab fragment under that parent reads the same
     * instance and state.
     */
    private val shareViewModel: RevenueFlashShareViewModel by viewModel(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * The tab passed to newInstance is handed to the view model as a Koin parameter, so arguments
     * must be set through newInstance.
     */
    private val viewModel: NewReleaseTimeLineViewModel by viewModel {
        parametersOf(requireArguments().getSerializable(ARG_TAB))
    }

    private lateinit var listAdapter: NewReleaseTimeLineAdapter
    /**
     * Last rendered states; used to skip repeated states and to diff individual fields.
     */
    private var previousViewState: NewReleaseTimeLineViewState? = null

    private var previousShareViewState: RevenueFlashViewState? = null

    /**
     * 是否需要往上滑動
     */
    private var isNeedScrollToTop: Boolean = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRevenueNewFlashListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.revenueFlashListRecyclerView
        listAdapter = NewReleaseTimeLineAdapter(
            onEventListener = object : NewReleaseTimeLineAdapter.OnEventListener {
                override fun onItemClick(item: RevenueFlashStock2) {
                    // Only RevenueFlashStock2 rows are kept, so ids and names line up with each
                    // other; if the item is not found, currentPosition is -1.
                    val stockData = listAdapter.currentList.filterIsInstance(RevenueFlashStock2::class.java)
                    val ids = stockData.map(RevenueFlashStock2::id)
                    val names = stockData.map(RevenueFlashStock2::name)
                    val currentPosition = ids.indexOf(item.id)
                    val intent = StockBargainingChipActivity.createIntent(
                        recyclerView.context,
                        stockIds = ids,
                        stockNames = names,
                        stockIndex = currentPosition,
                        from = "news_flash"
                    )
                    startActivity(intent)
                }

                // Keeps the header columns horizontally aligned with the scrolled rows.
                override fun onItemScroll(scrollX: Int) {
                    binding.headerHorizontalScrollView.scrollTo(scrollX, 0)
                }

            }
        )
        recyclerView.adapter = listAdapter

        // 禁用 headerHorizontalScrollView 的觸控事件，使其不可滑動
        binding.headerHorizontalScrollView.setOnTouchListener { _, _ ->
            true
        }

        binding.revenueNewHighConstraintLayout.setOnClickListener {
            HighestRevenueInMonthInformationDialog.show(requireContext())
        }

        binding.revenueMarketExpectationConstraintLayout.setOnClickListener {
            HighestRevenueInMonthInformationDialog.show(requireContext())
        }

        binding.stockConstraintLayout.setOnClickListener {
            StockDialog.show(requireContext())
        }

        binding.revenueMarketExpectationConstraintLayout.setOnClickListener {
            MarketDialog.show(requireContext())
        }

        // The tutorial overlay appears only until the user taps it once.
        val isFirstUseNewReleaseTab = NewsFlashPrefs.instance.isFirstUseNewReleaseTab
        if (isFirstUseNewReleaseTab) {
            // 顯示第一次使用公告圖
            binding.tutorialMarketPredictConstraintLayout.visibility = View.VISIBLE

            // 加上動畫
            val animation: Animation = AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.shake_up_down
            )
            binding.tutorialMarketPredictImageView.startAnimation(animation)

            // 點選隱藏 第一次公告
            binding.tutorialMarketPredictView.setOnClickListener {
                // 關閉 第一次公告
                NewsFlashPrefs.instance.isFirstUseNewReleaseTab = false
                // 隱藏公告
                binding.tutorialMarketPredictConstraintLayout.visibility = View.GONE
            }
        }

        initViewStateObserver()
        initShareViewStateObserver()
    }

    private fun initViewStateObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on each resume. A state delivered again
            // on restart is already rendered, and the equality check in onViewStateChanged skips
            // it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.state.collectLatest {
                        onViewStateChanged(it)
                    }
                }
            }
        }
    }

    private fun onViewStateChanged(viewState: NewReleaseTimeLineViewState) {
        // 避免重複 render
        if (viewState == previousViewState) {
            return
        }

        // The list is resubmitted only when its data changed. The commit callback uses _binding
        // because the view may be destroyed before the diff finishes.
        if (viewState.data != previousViewState?.data) {
            listAdapter.submitList(viewState.data) {
                // The scroll flag is used once: the first commit that sees it true scrolls to the
                // top and clears it.
                if (isNeedScrollToTop) {
                    _binding?.revenueFlashListRecyclerView?.scrollToPosition(0)
                    isNeedScrollToTop = false
                }
            }
        }

        // This flag is read by whichever list commit callback runs next, so a new sort order
        // starts at the top.
        if (viewState.sortStrategy != previousViewState?.sortStrategy) {
            // 排序策略改變，需要回到頂端
            isNeedScrollToTop = true
        }

        previousViewState = viewState
    }

    private fun initShareViewStateObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    shareViewModel.state.collectLatest { viewState ->
                        onShareViewStateChanged(viewState)
                    }
                }
            }
        }
    }

    private fun onShareViewStateChanged(viewState: RevenueFlashViewState) {
        // 避免重複 render
        if (viewState == previousShareViewState) {
            return
        }

        // A different target month means a new dataset, so the list should start at the top.
        if (viewState.dataRequestMonth != previousShareViewState?.dataRequestMonth) {
            // 目標月份不相同，需要回到表頭
            isNeedScrollToTop = true
        }

        // Only a change in revenueFlash triggers recomputing the announced flag and re-filtering;
        // other share-state changes are ignored here.
        if (viewState.revenueFlash != previousShareViewState?.revenueFlash) {
            viewModel.setIsAnnounced(
                if (viewState.dataRequestMonth == RevenueFlashViewState.DataRequestMonth.ThisMonth) {
                    // 看第一筆的發布率
                    val releaseRate = viewState.revenueFlash.firstOrNull()?.releaseRate ?: 0.0
                    // Example: a first-tab releaseRate of 0.9 on the 15th gives true, and 0.97 on
                    // the 15th gives false. Any rate on the 10th or earlier gives true, and an
                    // empty revenueFlash counts as 0.0, which gives true.
                    releaseRate < 0.95 || taipeiTime.get(Calendar.DATE) <= 10
                } else {
                    false
                }
            )

            // 從 shareViewModel 拿資料
            viewModel.setData(
                viewState.revenueFlash[viewState.revenueFlashTab.ordinal].data
                    .filter {
                        it.monthlyRevenue.isNotNaN() &&
                                it.totalRevenue.isNotNaN() &&
                                it.monthlyRevenueYoy.isNotNaN() &&
                                it.totalRevenueYoy.isNotNaN()
                    }
            )
        }

        // Updated last, so every comparison above uses the state that was rendered before.
        previousShareViewState = viewState
    }

    override fun onDestroyView() {
        // Resetting previousViewState makes a recreated view re-submit the list on its first
        // state.
        _binding = null
        previousViewState = null
        super.onDestroyView()
    }

    companion object {

        private const val ARG_TAB = "arg_tab"

        /**
         * Required way to create the fragment, since the view model reads ARG_TAB from the
         * arguments.
         */
        fun newInstance(tab: RevenueFlashTab): NewReleaseTimeLineFragment {
            return NewReleaseTimeLineFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TAB, tab)
                }
            }
        }

    }


}
