/*
 * Shows the constituent stocks of one index in a sortable list and opens a stock detail screen
 * when a row is tapped. The index type is stored in the fragment's arguments, so setIndex works
 * both before and after the fragment is attached; once the view exists, the type is handed to the
 * fragment's own view model. Header taps go to a view model shared with the host activity. Its
 * sort strategy flows back into the local view model, whose state then refills the adapter and
 * redraws the header arrows. Resume and pause are passed on to the view model.
 */
package com.privovio.newsflash.screen.industry.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentIndexCompositeBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 指數成分股[Fragment]。
 */
class IndexCompositeFragment : Fragment() {

    companion object {
        private const val ARG_INDEX_KEY = "argIndexKey"

        fun newInstance(): IndexCompositeFragment {
            return IndexCompositeFragment()
        }
    }

    init {
        // Arguments start as an empty Bundle so setIndex can store the type before the fragment is
        // added; with null arguments, the putParcelable call there would do nothing.
        arguments = Bundle()
    }

    private val viewModel: IndexCompositeViewModel by viewModel()

    private val sharedViewModel: SharedViewModel by sharedViewModel()

    private var _binding: FragmentIndexCompositeBinding? = null

    private val binding: FragmentIndexCompositeBinding
        get() = _binding!!

    private lateinit var stockStateAdapter: StockStateAdapter

    private val indexType: IndexType?
        get() = arguments?.getParcelable(ARG_INDEX_KEY)

    /**
     * While true, the next committed list that has at least one real price scrolls to position 0,
     * and then the flag clears, so the list jumps to the top once per sort change.
     */
    private var scrollToTop = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIndexCompositeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.stockidHeaderTextView.setOnClickListener {
            scrollToTop = true
            sharedViewModel.nextStrategy(SortHeader.SotckId)
        }
        binding.priceHeaderTextView.setOnClickListener {
            scrollToTop = true
            sharedViewModel.nextStrategy(SortHeader.Price)
        }
        binding.priceChangedHeaderTextView.setOnClickListener {
            scrollToTop = true
            sharedViewModel.nextStrategy(SortHeader.QuoteChange)
        }
        stockStateAdapter = StockStateAdapter { itemEvent, stockState ->
            onItemEvent(itemEvent, stockState)
        }
        binding.compositeRecyclerView.apply {
            addLinearDividerItemDecoration(R.drawable.industry_state_divider)
            adapter = stockStateAdapter
        }
        // Applies a type saved by setIndex before the view existed; if no type was stored, the
        // view model is not told any index.
        indexType?.let {
            viewModel.setIndex(it)
        }
        viewModel.state.observe(viewLifecycleOwner) {
            onViewStateChanged(it)
        }
        sharedViewModel.state.observe(viewLifecycleOwner) {
            // Every emitted strategy re-arms the scroll, including the current value LiveData
            // delivers when observation starts.
            scrollToTop = true
            viewModel.setSortStrategy(it)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

    override fun onPause() {
        viewModel.pause()
        super.onPause()
    }

    /**
     * 使用者看到哪一檔指數?
     * @param type [IndexType]
     */
    fun setIndex(type: IndexType) {
        arguments?.putParcelable(ARG_INDEX_KEY, type)
        // Before the fragment is added, the type is only saved, and onViewCreated applies it
        // later.
        if (isAdded) {
            viewModel.setIndex(type)
        }
    }

    /**
     * item的點擊事件處理
     */
    private fun onItemEvent(
        itemEvent: ItemEvent,
        stockState: StockState
    ) {
        context?.let {
            when (itemEvent) {
                ItemEvent.ViewDetail -> {
                    // Builds the id and name lists from the adapter's on-screen order, so the
                    // detail screen pages through stocks as sorted here; indexOf gives -1 if the
                    // tapped id is absent.
                    val currentList = stockStateAdapter.currentList
                    val stockIds = currentList.map {
                        it.stockId
                    }
                    val stockNames = currentList.map {
                        it.stockName
                    }
                    val index = stockIds.indexOf(stockState.stockId)
                    startActivity(
                        StockBargainingChipActivity.createIntent(
                            context = it,
                            stockIds = stockIds,
                            stockNames = stockNames,
                            stockIndex = index,
                            from = "single_industry"
                        )
                    )
                }
                else -> {
                }
            }
        }
    }

    private fun onViewStateChanged(viewState: IndexCompositeViewState) {
        // The check runs in the commit callback, after the diff is applied. If every price in a
        // list is NaN, the flag stays set, so a later update with prices still scrolls.
        stockStateAdapter.submitList(viewState.stockStates) {
            val hasPrice = viewState.stockStates.any {
                it.price.isNaN().not()
            }
            if (hasPrice && scrollToTop) {
                scrollToTop = false
                // Uses _binding because this callback can run after the view is destroyed.
                _binding?.compositeRecyclerView?.scrollToPosition(0)
            }
        }
        updateHeader(viewState.sortStrategy)
    }

    private fun updateHeader(sortStrategy: SortStrategy) {
        // All three headers are reset to btn_sort_normal, and then only the active one gets the
        // strategy's drawable at its end side.
        resetHeaders()
        sortStrategy.let {
            when (it) {
                is SortStrategy.StockId -> {
                    binding.stockidHeaderTextView
                }
                is SortStrategy.Price -> {
                    binding.priceHeaderTextView
                }
                is SortStrategy.QuoteChange -> {
                    binding.priceChangedHeaderTextView
                }
            }
        }.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            sortStrategy.drawableResourceId,
            0
        )
    }

    private fun resetHeaders() {
        listOf(
            binding.stockidHeaderTextView,
            binding.priceHeaderTextView,
            binding.priceChangedHeaderTextView
        ).forEach {
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.btn_sort_normal,
                0
            )
        }
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }
}
