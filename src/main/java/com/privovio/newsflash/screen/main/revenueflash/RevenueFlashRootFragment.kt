/*
 * Hosts the revenue-flash screen: a tab strip whose selection swaps a child page into a frame, a
 * dismissible marquee, a month header with release progress, and a snackbar for newly released
 * revenue. The root view model's LiveData drives the marquee, the tab list and the default tab.
 * The shared view model's state flow, collected only while resumed, drives the loading overlay,
 * the month buttons and the header. Selecting a tab checks trial access, logs analytics, replaces
 * the child page and reports the tab to the shared view model. The shared view model is subscribed
 * in onResume and unsubscribed in onPause, and the last handled state is kept so each update
 * redraws only what changed.
 */
package com.privovio.newsflash.screen.main.revenueflash

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.newsflash.R
import com.privovio.newsflash.databinding.FragmentRevenueFlashRootBinding
import com.privovio.newsflash.extension.getCompatColor
import com.privovio.newsflash.extension.selectTabByTag
import com.privovio.newsflash.extension.showNoAuthAlert
import com.privovio.newsflash.extension.startDeepLinkOrWebViewActivity
import com.privovio.newsflash.extension.getMonth
import com.privovio.newsflash.extension.taipeiTime
import com.privovio.newsflash.extension.toRateNumberFormat
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.flurry.FlurryTimedEvent
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.analyticsagent.AnalyticsAgentEvent
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab
import com.privovio.newsflash.screen.trial.TrialType
import com.privovio.tools_android.extension.gone
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RevenueFlashRootFragment : Fragment() {

    companion object {

        /**
         * Bundle key under which newInstance stores the sub-page tag that subPageTag later reads
         * back.
         */
        private const val ARG_REVENUE_FLASH_TAG = "revenueFlashTag"

        @JvmStatic
        fun newInstance(subPageTag: String): RevenueFlashRootFragment {
            return RevenueFlashRootFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_REVENUE_FLASH_TAG, subPageTag)
                }
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentRevenueFlashRootBinding? = null
    private val binding: FragmentRevenueFlashRootBinding
        get() = _binding!!
    /**
     * Last state handled by onShareViewStateChanged, compared field by field to skip unchanged
     * parts; cleared with the view so a new view redraws everything.
     */
    private var previousShareViewState: RevenueFlashViewState? = null

    private val shareViewModel by viewModel<RevenueFlashShareViewModel>()

    private val viewModel by viewModel<RevenueFlashRootViewModel>()

    private val disposables = CompositeDisposable()

    /**
     * Matches the argument against each RevenueFlashTab tag; null when there is no argument or no
     * tab matches, and then the view model's default tab is used.
     */
    private val subPageTag: RevenueFlashTab? by lazy {
        arguments
            ?.getString(ARG_REVENUE_FLASH_TAG)
            ?.let { tag -> RevenueFlashTab.values().toList().find { it.tag == tag } }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRevenueFlashRootBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // True only for the first selection, which is made when the tabs are built; that call
        // skips logging because the defaultTab observer logs the sub-page itself.
        var isTabInit = true
        binding.categoryTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a RevenueFlashTab tag are ignored and load no page.
                val revenueFlashTab = tab.tag as? RevenueFlashTab ?: return
                changePageTo(revenueFlashTab, isTabInit)
                isTabInit = false
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        val calendar = Calendar.getInstance().clone() as Calendar
        calendar.add(Calendar.MONTH, -1)

        //切換顯示本月營收 或 上月營收
        binding.lastMonthConstraintLayout.setOnClickListener {
            // Both buttons call the same toggle; onShareViewStateChanged shows only one of them at
            // a time, depending on dataRequestMonth.
            shareViewModel.changeRequestMonth()
        }
        binding.nextMonthConstraintLayout.setOnClickListener {
            shareViewModel.changeRequestMonth()
        }

        //跑馬燈
        binding.marqueeTextView.setOnClickListener {
            // Only the first announcement's url is opened, even though the text joins all of them;
            // an empty url does nothing and logs no click.
            viewModel.currentState.marquee
                ?.announcement
                ?.firstOrNull()
                ?.let { item ->
                    if (item.url.isEmpty()) return@let
                    FlurryEvent.MarqueeClick().logEvent()
                    item.url.startDeepLinkOrWebViewActivity(requireContext())
                }
        }
        binding.closeMarqueeImageView.setOnClickListener {
            binding.marqueeConstraintLayout.gone()
            // The stored flag keeps the marquee hidden on later visits, because the marquee
            // observer checks it before showing.
            NewsFlashPrefs.instance.hasShowMarquee = true
        }

        //資料源
        viewModel.state
            .map { it.marquee }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { marquee ->
                marquee ?: return@observe
                // A null marquee leaves the view as it was; the bar shows only when enabled and
                // never dismissed.
                val isEnable = marquee.isEnable
                binding.marqueeConstraintLayout.isVisible =
                    isEnable && !NewsFlashPrefs.instance.hasShowMarquee
                if (isEnable) {
                    // Joins announcements with single spaces, e.g. "A" and "B" give "A B".
                    binding.marqueeTextView.text = SpannableStringBuilder().apply {
                        marquee.announcement.forEachIndexed { index, announcement ->
                            if (index != 0) {
                                append(" ")
                            }
                            append(announcement.text)
                        }
                    }
                }
            }

        //Tab 及 下方子頁面資料源
        viewModel.state
            .map { it.tabs }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { tabs: List<RevenueFlashTab> ->
                binding.categoryTabLayout.removeAllTabs()
                // Rebuilds every tab; addTab with index 0 selected fires onTabSelected, which
                // loads the first page with isTabInit still true.
                tabs.forEachIndexed { index, tab ->
                    val newTab = binding.categoryTabLayout.newTab()
                    newTab.tag = tab
                    newTab.text = tab.title
                    binding.categoryTabLayout.addTab(newTab, index == 0)
                }
            }

        //預設選中的tab
        viewModel.state
            .map { it.defaultTab }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { defaultTab ->
                defaultTab ?: return@observe
                // The sub-page a link names is selected instead of the default tab.
                val tab = subPageTag ?: defaultTab
                // A tab named by the link takes priority over the default. Logging here covers the
                // first page, whose onTabSelected call skips logging.
                binding.categoryTabLayout.selectTabByTag(tab)
                FlurryEvent.RevenueFlash.SubPage(tab.tag).logEvent()
                AnalyticsAgentEvent.NewsFlash(tab.tag).logEvent()
            }

        initShareViewStateObserver()

        // Selects the linked tab once more after the observers and the state collector are set up.
        subPageTag?.run {
            binding.categoryTabLayout.selectTabByTag(this)
        }
    }

    /**
     * The trial check runs asynchronously and never holds back the page swap below; it only shows
     * the no-auth alert on UnauthorizedException or the unavailable dialog when the result is
     * false.
     */
    private fun changePageTo(tab: RevenueFlashTab, isTabInit: Boolean) {
        val fragment = tab.createFragment()

        // The subscription joins disposables, so onDestroyView cancels a check still in flight.
        TrialType.APP.useTrial()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (it is UnauthorizedException) {
                        requireActivity().showNoAuthAlert()
                    }
                },
                onSuccess = {
                    if (it.not()) {
                        TrialType.APP.getTrialUnavailableDialog(requireContext()).show()
                    }
                }
            ).addTo(disposables)

        // Later tab changes log here; the first one is logged by the defaultTab observer.
        if (isTabInit.not()) {
            FlurryEvent.RevenueFlash.SubPage(tab.tag).logEvent()
            AnalyticsAgentEvent.NewsFlash(tab.tag).logEvent()
        }
        // Starts the timed ranking-list event whenever the ranking tab is opened.
        if(tab == RevenueFlashTab.RevenueRanking) {
            FlurryTimedEvent.RevenueListTime().logTimeStartEvent()
        }

        // replace removes the previous child page, so the frame holds one sub-page at a time.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.stock_list_frameLayout, fragment)
            .commit()

        // Runs after the swap so the shared state follows the newly shown tab.
        shareViewModel.changeRevenueFlashTab(tab = tab)
    }

    private fun initShareViewStateObserver() {
        // Collection starts each time the view reaches RESUMED and is cancelled when it leaves,
        // matching subscribe and unsubscribe in onResume and onPause.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                launch {
                    shareViewModel.state
                        .collectLatest { viewState ->
                            onShareViewStateChanged(viewState = viewState)
                        }
                }
            }
        }
    }

    /**
     * The starting state of two EMPTY entries is skipped without being stored, so the first real
     * state is compared against null and drawn in full.
     */
    private fun onShareViewStateChanged(viewState: RevenueFlashViewState) {
        //init data
        if (viewState.revenueFlash == listOf(
                RevenueFlashViewState.RevenueFlash.EMPTY,
                RevenueFlashViewState.RevenueFlash.EMPTY,
            )
        ) return

        // An identical state changes nothing on screen.
        if (viewState == previousShareViewState) return

        binding.loadingInclude.root.isVisible = viewState.workingState is WorkingState.Loading

        //switch month buttons
        if (viewState.dataRequestMonth != previousShareViewState?.dataRequestMonth) {
            // ThisMonth shows the last-month button and the release count; any other month shows
            // the next-month button and hides the count.
            if (viewState.dataRequestMonth == RevenueFlashViewState.DataRequestMonth.ThisMonth) {
                binding.nextMonthConstraintLayout.visibility = View.GONE
                binding.lastMonthConstraintLayout.visibility = View.VISIBLE
                binding.releasePercentTextView.visibility = View.VISIBLE
            } else {
                binding.nextMonthConstraintLayout.visibility = View.VISIBLE
                binding.lastMonthConstraintLayout.visibility = View.GONE
                binding.releasePercentTextView.visibility = View.GONE
            }
        }

        if (viewState.revenueFlash != previousShareViewState?.revenueFlash) {
            // The "publishing" branch needs a month other than LastMonth plus a first-entry
            // release rate below 0.95 or a Taipei day of 10 or earlier. With rate 0.97 on the 8th
            // it is still publishing; with the same rate on the 15th the released branch runs.
            if (viewState.dataRequestMonth != RevenueFlashViewState.DataRequestMonth.LastMonth &&
                (viewState.revenueFlash.first().releaseRate < 0.95 || taipeiTime[Calendar.DAY_OF_MONTH] <= 10)
            ) {
                //還沒公布
                binding.releasePercentTextView.apply {
                    // Shows the first list's company count followed by its formatted release rate
                    // in parentheses.
                    text = "${viewState.revenueFlash.first().data.count()}家(${viewState.revenueFlash.firstOrNull()?.releaseRate?.toRateNumberFormat()})"
                }
                // A month that is null or not above zero is shown as 12.
                binding.monthTitleTextView.text =
                    "${getMonth(taipeiTime)?.takeIf { it > 0 } ?: 12}月營收公布中"
                binding.monthTitleTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.news_flash
                    )
                )

                binding.releasePercentTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.news_flash
                    )
                )

            } else {
                //已完全公布
                binding.releasePercentTextView.text = ""
                //切換文字已公布..
                binding.releasePercentTextView.apply {
                    text = "已公布\n${viewState.revenueFlash.first().data.count()}家(${viewState.revenueFlash.firstOrNull()?.releaseRate?.toRateNumberFormat()})"
                }
                binding.monthTitleTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.releasePercentTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_c0c0c0
                    )
                )
                // For LastMonth the Taipei calendar steps back one month before the month number
                // is read.
                val calendar = taipeiTime
                if (viewState.dataRequestMonth == RevenueFlashViewState.DataRequestMonth.LastMonth) {
                    calendar.add(Calendar.MONTH, -1)
                }
                binding.monthTitleTextView.text =
                    "${getMonth(calendar)?.takeIf { it > 0 } ?: 12}月營收"
            }

            // Counts entries across all lists; the previous count defaults to the current one, so
            // a first state never counts as growth.
            val currentNewSignalListSize =
                viewState.revenueFlash.map { it.data }.flatten().size
            val previousNewSignalListSize =
                previousShareViewState?.revenueFlash?.map { it.data }?.flatten()?.size ?: currentNewSignalListSize
            //如果有增加新的資料
            if (currentNewSignalListSize > previousNewSignalListSize) {
                //取得新增資料的公司
                val isLoadAllMonthData = viewState.revenueFlash.size == RevenueFlashTab.subscribeItems.size
                if (isLoadAllMonthData && viewState.dataRequestMonth == RevenueFlashViewState.DataRequestMonth.ThisMonth) {
                    // Takes each list's newest signal, then the newest of those whose name is not
                    // "-"; newSignalIndex is that list's position.
                    val newSignalStockList = viewState.revenueFlash.map { it.data }.map { stockList ->
                        stockList.maxByOrNull { it.signalDate }
                    }
                    val newSignalStock = newSignalStockList.filterNotNull().filter { it.name != "-" }.maxByOrNull { it.signalDate }
                    val newSignalIndex = newSignalStockList.indexOf(newSignalStock)
                    if (newSignalStock != null ) {
                        //使用SharedPreference記錄是否跳出snackBar
                        if (NewsFlashPrefs.instance.newStockPopUp != newSignalStock.id + newSignalIndex) {
                            showSnackBar(newSignalStock.id, newSignalStock.name)
                            NewsFlashPrefs.instance.newStockPopUp = newSignalStock.id + newSignalIndex
                        }
                    }
                }
            }
        }
        // Stored after every handled state so the next call compares against it.
        previousShareViewState = viewState
    }

    private fun showSnackBar(stockId: String, stockName: String) {
        // Leading spaces in the message sit beside the icon added below.
        val snackBar = Snackbar.make(
            binding.snackBarCoordinatorLayout,
            "   快訊！${stockName}(${stockId})營收新公佈",
            Snackbar.LENGTH_LONG,
        )
        snackBar.setTextColor(requireContext().getCompatColor(R.color.color_252525))
        // The icon goes in at index 0, before the existing content; the button goes in at index 2,
        // after it.
        val snackBarLayout = snackBar.view as Snackbar.SnackbarLayout
        val icon = LayoutInflater.from(snackBar.view.context)
            .inflate(R.layout.snackbar_icon_addview, null)
        val button = LayoutInflater.from(snackBar.view.context)
            .inflate(R.layout.snackbar_button_addview, null)
        // Tapping anywhere on the bar opens the stock's Revenue sub-page.
        snackBar.view.setOnClickListener {
            startActivity(
                StockBargainingChipActivity.createIntent(
                    requireContext(),
                    stockId,
                    stockName,
                    "",
                    subPage = SubPageTab.Revenue
                )
            )
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER_VERTICAL
        snackBarLayout.addView(icon, 0, params)
        snackBarLayout.addView(button, 2, params)
        snackBarLayout.setBackgroundColor(requireContext().getCompatColor(R.color.news_flash))
        snackBar.show()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with unsubscribe in onPause, so the shared view model feeds data only while the
        // screen is resumed.
        shareViewModel.subscribe()
    }

    override fun onPause() {
        shareViewModel.unsubscribe()
        super.onPause()
    }

    override fun onDestroyView() {
        // Cancels pending trial checks, drops the binding and forgets the last state, so a
        // recreated view starts fresh.
        disposables.dispose()
        _binding = null
        previousShareViewState = null
        super.onDestroyView()
    }
}
