/*
 * Shows a live list of deals for one stock. A fragment argument fixes whether DealViewModel gets
 * its data over WebSocket or from an API. Stock and instant-data changes come in through the
 * listener callbacks and are passed on to the view model. The stock category is read from a
 * RealtimeViewModel scoped to the grandparent fragment. The view model is told when the screen is
 * active through onResume and onPause, and the deals it publishes are diffed into DealAdapter.
 * Pull-to-refresh and scrolling near the end ask the view model for more data.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentDealBinding
import com.privovio.newsflash.extension.addLinearDividerItemDecoration
import com.privovio.newsflash.module.recyclerview.EndlessRecyclerViewScrollListener
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.RealtimeViewModel
import com.privovio.newsflash.screen.stockbargainingchip.tab.StockStateChangedListener
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 即時交易
 */
class DealFragment : Fragment(R.layout.fragment_deal), StockStateChangedListener {

    /**
     * 即時交易是否用WebSocket，否用API
     */
    private val useWebSocket: Boolean by lazy {
        // Falls back to false when the flag was never put. It is read lazily, so the value written
        // by newInstance is seen.
        arguments?.getBoolean(ARG_USE_WEB_SOCKET) ?: false
    }

    /**
     * Shared with the grandparent fragment, so this fragment must sit two fragment levels deep or
     * requireParentFragment throws.
     */
    private val parentViewModel: RealtimeViewModel by viewModel(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * The flag is handed to Koin when the view model is first created, so later changes to
     * arguments do not reach it.
     */
    private val viewModel: DealViewModel by viewModel { parametersOf(useWebSocket) }

    private var _binding: FragmentDealBinding? = null
    /**
     * Only valid between onViewCreated and onDestroyView; any other access throws.
     */
    private val binding: FragmentDealBinding
        get() = _binding!!

    private lateinit var dealAdapter: DealAdapter

    private var layoutManager: LinearLayoutManager? = null

    init {
        // Gives newInstance a non-null Bundle to write into, because arguments?.putBoolean would
        // silently skip on null.
        arguments = Bundle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentDealBinding.bind(view)
        initView()
        observeState()
    }

    override fun onResume() {
        super.onResume()
        viewModel.setViewActivate(activate = true)
    }

    override fun onPause() {
        viewModel.setViewActivate(activate = false)
        super.onPause()
    }

    override fun onDestroyView() {
        // The submitList callback can run after this point, which is why it reads these fields
        // through safe calls.
        _binding = null
        layoutManager = null
        super.onDestroyView()
    }

    override fun onStockChanged(stockId: String, stockName: String) {
        viewModel.setStock(stockId = stockId)
    }

    override fun onInstantDataChanged(instantData: StockInstantData) {
        viewModel.setInstantData(instantData = instantData)
    }

    private fun observeState() {
        // distinctUntilChanged means setProperty runs only when the category really changes, not
        // on every parent state emission.
        parentViewModel.state.map { it.stockCategory }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                viewModel.setProperty(category = it)
            }

        // Once a diff is applied, the list jumps to position 0 and the spinner stops only if the
        // first item was fully visible. A user who has scrolled down keeps their place.
        viewModel.state.map { it.deals }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { list ->
                dealAdapter.submitList(list) {
                    // The view may already be destroyed when the diff finishes
                    if (layoutManager?.findFirstCompletelyVisibleItemPosition() == 0) {
                        _binding?.dealRecyclerView?.scrollToPosition(0)
                        _binding?.dealSwipeRefreshLayout?.isRefreshing = false
                    }
                }

            }
    }

    private fun initView() {
        binding.dealSwipeRefreshLayout.setOnRefreshListener {
            // The spinner is hidden at once; refreshed deals arrive through the deals observer.
            binding.dealSwipeRefreshLayout.isRefreshing = false
            viewModel.refresh()
        }
        dealAdapter = DealAdapter()
        with(binding.dealRecyclerView) {
            // Uses the manager the RecyclerView already has. The cast throws if it is null or not
            // a LinearLayoutManager.
            this@DealFragment.layoutManager = layoutManager as LinearLayoutManager
            setHasFixedSize(true)
            addLinearDividerItemDecoration(
                res = R.drawable.deal_divider
            )
            addOnScrollListener(object : EndlessRecyclerViewScrollListener(
                this@DealFragment.layoutManager!!
            ) {
                // page and totalItemsCount are ignored; each trigger only calls loadMore.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    viewModel.loadMore()
                }
            })
            binding.dealRecyclerView.adapter = dealAdapter
        }
    }

    companion object {

        private const val ARG_USE_WEB_SOCKET = "argUseWebSocket"

        /**
         * @param useWebSocket 即時交易是否用WebSocket，否用API
         */
        fun newInstance(useWebSocket: Boolean): DealFragment =
            DealFragment().apply {
                arguments?.putBoolean(ARG_USE_WEB_SOCKET, useWebSocket)
            }
    }

}
