/*
 * Shows one stock tab's content inside a child container and passes stock changes and live quote
 * data on to it. newInstance stores the ContentTab in the arguments. From that tab, a listener is
 * built lazily, using the shared view model's websocket flag. When the view is created, that
 * listener becomes the child content if it is a Fragment. The shared state is then observed
 * through a StockStateObserver built with this fragment as its listener.
 */
package com.privovio.newsflash.screen.stockbargainingchip.tab

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentTabContentWrapperBinding
import com.privovio.newsflash.screen.stockbargainingchip.SharedViewModel
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 包裝頁籤內容
 */
class TabContentWrapperFragment :
    Fragment(R.layout.fragment_tab_content_wrapper), StockStateChangedListener {

    companion object {

        /**
         * [ContentTab]
         */
        private const val ARG_CONTENT_TAB = "argContentTab"

        /**
         * new instance
         */
        fun newInstance(contentTab: ContentTab): TabContentWrapperFragment {
            val fragment = TabContentWrapperFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_CONTENT_TAB, contentTab)
            // Passing the tab through arguments lets the framework restore it when it recreates
            // the fragment.
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * SharedViewModel
     */
    private val sharedViewModel by sharedViewModel<SharedViewModel>()

    /**
     * 目前頁籤
     */
    private val contentTab: ContentTab? by lazy {
        // This is null when the fragment was created without newInstance; then no listener or
        // content exists.
        arguments?.getParcelable(ARG_CONTENT_TAB)
    }

    /**
     * 股票切換或切成即時模式監聽器
     */
    private val stateChangedListener: StockStateChangedListener? by lazy {
        // Lazy, so one listener is created per fragment instance and reused when the view is
        // rebuilt.
        contentTab?.createStockStateChangedListener(sharedViewModel.useWebSocket)
    }

    /**
     * [FragmentTabContentWrapperBinding]
     */
    private val binding: FragmentTabContentWrapperBinding
        get() = requireNotNull(_binding)

    /**
     * [FragmentTabContentWrapperBinding]
     */
    private var _binding: FragmentTabContentWrapperBinding? = null

    /**
     * 監聽切換股票或切換模式
     */
    private val stockStateObserver: StockStateObserver by lazy {
        StockStateObserver(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentTabContentWrapperBinding.bind(view)

        (stateChangedListener as? Fragment)?.let {
            // A listener that is not a Fragment still receives updates but leaves the container
            // empty.
            replaceContentFragment(it)
        }

        // Tying the observer to viewLifecycleOwner stops updates once onDestroyView clears the
        // binding.
        sharedViewModel.state.observe(viewLifecycleOwner,stockStateObserver)
    }

    override fun onDestroyView() {
        // After this, the binding getter throws until the next onViewCreated.
        _binding = null
        super.onDestroyView()
    }

    override fun onStockChanged(stockId: String, stockName: String) {
        // This does nothing when the tab produced no listener.
        stateChangedListener?.onStockChanged(stockId, stockName)
    }

    override fun onInstantDataChanged(instantData: StockInstantData) {
        stateChangedListener?.onInstantDataChanged(instantData)
    }

    /**
     * 替換底下內容
     */
    private fun replaceContentFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(binding.tabContentContainerFrameLayout.id, fragment)
            .commit()
    }
}
