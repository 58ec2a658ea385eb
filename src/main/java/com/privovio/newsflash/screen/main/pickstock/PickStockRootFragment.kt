/*
 * Shows one tab per PickStockTab and puts the matching child fragment into the frame when a tab is
 * selected. The listener is registered before the tabs are added, so adding the first tab as
 * selected already fires it and loads the first page. A tab named in the arguments is then
 * selected on top of that. Each page change also runs TrialType.APP.useTrial off the main thread
 * and shows a dialog on the main thread if it returns false or fails as unauthorized.
 */
package com.privovio.newsflash.screen.main.pickstock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentPickStockRootBinding
import com.privovio.newsflash.extension.selectTabByTag
import com.privovio.newsflash.extension.showNoAuthAlert
import com.privovio.newsflash.screen.trial.TrialType
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * 最新挑股主畫面
 */
class PickStockRootFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentPickStockRootBinding? = null
    private val binding get() = _binding!!

    private val disposables = CompositeDisposable()

    /**
     * Resolved on first read by matching the argument against each tab's flurryTag, so
     * "high_growth" gives HIGH_GROWTH. It is null when there are no arguments or no tab matches.
     */
    private val subPageTag: PickStockTab? by lazy {
        val tabName = arguments?.getString(ARG_PICK_STOCK_TAG)
        return@lazy PickStockTab.values()
            .find { subpage -> subpage.flurryTag == tabName }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPickStockRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pickStockTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.tag as? PickStockTab)?.let { tab ->
                    changePageTo(tab)
                    // Only tabs whose tag is a PickStockTab switch the page and log the event;
                    // other tags are ignored.
                    tab.logEvent()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        PickStockTab.values().forEachIndexed { index, pickStockTab ->
            val tab = binding.pickStockTabLayout.newTab()
            tab.tag = pickStockTab
            tab.text = pickStockTab.title
            // Only index 0 is added as selected, so the first enum constant is the default page.
            binding.pickStockTabLayout.addTab(tab, index == 0)
        }

        // This must run after the tabs exist so that selectTabByTag can find one. If it picks a
        // different tab, the listener replaces the page a second time.
        subPageTag
            ?.let { tab ->
                binding.pickStockTabLayout.selectTabByTag(tab)
            }
    }

    /**
     * The trial check and the page replacement run independently. The fragment is swapped at once,
     * and the trial result only decides whether a dialog appears over it.
     */
    private fun changePageTo(tab: PickStockTab) {
        //若使用者沒有權限使用試用帳號，畫面上會顯示不可使用的dialog
        val fragment = tab.createFragment()
        TrialType.APP.useTrial()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { pass ->
                    if (pass.not()) {
                        TrialType.APP.getTrialUnavailableDialog(requireContext()).show()
                    }
                },
                onError = { error ->
                    if (error is UnauthorizedException) {
                        // Errors other than UnauthorizedException are dropped silently.
                        requireActivity().showNoAuthAlert()
                    }
                }
            )
            .addTo(disposables)


        // replace removes whichever child page is currently in the frame.
        childFragmentManager.beginTransaction()
            .replace(R.id.pick_stock_frameLayout, fragment)
            .commit()
    }

    override fun onDestroyView() {
        // Disposing before clearing the binding stops pending trial callbacks from reaching a
        // destroyed view.
        disposables.dispose()
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PICK_STOCK_TAG = "pickStockTag"

        @JvmStatic
        fun newInstance(subPageTag: String): PickStockRootFragment {
            // The string is stored as given and only matched against flurryTag later, in
            // subPageTag.
            return PickStockRootFragment().apply {
                arguments = Bundle()
                    .apply {
                        putString(ARG_PICK_STOCK_TAG, subPageTag)
                    }
            }
        }
    }
}
