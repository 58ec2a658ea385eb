/*
 * Reads a ContentTab from the fragment arguments, asks it for an IndustryStateChangedListener
 * built with the shared view model's useWebSocket flag, and passes industry changes, instant tick
 * updates and stock jumps on to that listener. If the listener is also a Fragment, it is shown as
 * a child fragment in the container once the view binding exists. The activity-shared view model's
 * state is observed through IndustryStateObserver on the view lifecycle. Without the newInstance
 * argument, the listener is null and every forwarded call does nothing.
 */
package com.privovio.newsflash.screen.industrybargainingchip.tab

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentTabContentWrapperBinding
import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTick
import com.privovio.newsflash.screen.industrybargainingchip.SharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 用來包裝內容區的Wrapper
 */
class TabContentWrapperFragment :
    Fragment(R.layout.fragment_tab_content_wrapper),
    IndustryStateChangedListener {
    /**
     * Tab Type
     */
    private val contentTab: ContentTab? by lazy {
        // Null when the fragment was not created through newInstance, which also makes
        // stateChangedListener null.
        arguments?.getParcelable(ARG_CONTENT_TAB)
    }

    /**
     * 根據Tab Type建立的內容監聽者，產業及即時資料的變化會轉交給它
     */
    private val stateChangedListener: IndustryStateChangedListener? by lazy {
        // Built on first access, which happens in onViewCreated, so reading sharedViewModel here
        // needs the fragment to be attached.
        contentTab?.let {
            contentTab?.createIndustryStateChangedListener(sharedViewModel.useWebSocket)
        }
    }

    /**
     * 和所在Activity共用的 [SharedViewModel]
     */
    private val sharedViewModel: SharedViewModel by sharedViewModel()

    /**
     * 監聽使用端選擇股票的行為結果
     */
    private val stockStateObserver by lazy {
        // One instance per fragment, reused when the view is recreated; it is registered with
        // viewLifecycleOwner, so each view observes separately.
        IndustryStateObserver(this@TabContentWrapperFragment)
    }

    /**
     * Set only between onViewCreated and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentTabContentWrapperBinding? = null
    private val binding: FragmentTabContentWrapperBinding
        get() = _binding!!

    /**
     * override functions
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentTabContentWrapperBinding.bind(view)

        //監聽者若為Fragment則放入內容區顯示
        val contentFragment = stateChangedListener as? Fragment
        // A listener that is not a Fragment still gets the forwarded calls but shows nothing in
        // the container.
        contentFragment?.let {
            replaceContentFragment(it)
        }

        sharedViewModel.state.observe(viewLifecycleOwner, stockStateObserver)
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view's binding.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Each override only passes the call on and drops it when there is no listener.
     */
    override fun onIndustryChanged(industryId: String, industryName: String) {
        stateChangedListener?.onIndustryChanged(industryId, industryName)
    }

    override fun onInstantDataChanged(instantData: ConceptStockInstantTick) {
        stateChangedListener?.onInstantDataChanged(instantData)
    }

    override fun jumpToStock(stockId: String) {
        stateChangedListener?.jumpToStock(stockId)
    }

    /**
     * private functions
     */

    private fun replaceContentFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            // Uses the container id from the binding, so this must run after binding is set in
            // onViewCreated.
            replace(binding.tabContentContainerFrameLayout.id, fragment)
        }.commit()
    }

    companion object {
        /**
         * Key used both by newInstance and by the contentTab lookup.
         */
        private const val ARG_CONTENT_TAB = "argContentTab"

        /**
         * 透過 [ContentTab] 來創建並有對應到其子內容的 [TabContentWrapperFragment]
         *
         * @param contentTab [ContentTab]
         */
        fun newInstance(contentTab: ContentTab): TabContentWrapperFragment {
            val fragment = TabContentWrapperFragment()
            fragment.arguments = bundleOf(
                ARG_CONTENT_TAB to contentTab
            )
            return fragment
        }
    }
}
