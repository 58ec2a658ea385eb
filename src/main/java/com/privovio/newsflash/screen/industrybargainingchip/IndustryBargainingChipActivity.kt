/*
 * Shows a pager of industries handed over in the launch Intent, with each industry's sub-page tabs
 * in a second pager. The companion createIntent overloads pack industry ids, names, a start index,
 * a sub-page and a stock id into extras, and those extras become SharedViewModel's Koin
 * parameters. Swipes, the previous/next buttons and tab changes write the index or tab into
 * SharedViewModel. Its state Flowable is then rendered back into both adapters, the pager
 * positions and the header. OrientationViewModel sets requestedOrientation, IndustryViewModel
 * decides when to show the app-rating prompt, and the industry tick runs only between onResume and
 * onPause.
 */
package com.privovio.newsflash.screen.industrybargainingchip

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.newsflash.databinding.ActivityIndustryBargainingChipBinding
import com.privovio.newsflash.extension.hideKeyboard
import com.privovio.newsflash.extension.isHorizontalScreen
import com.privovio.newsflash.extension.reduceDragSensitivityBy
import com.privovio.newsflash.extension.showNoAuthAlert
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.internal.FlowableObserver
import com.privovio.newsflash.internal.Industry
import com.privovio.newsflash.module.repository.apprating.RatingTriggerFrom
import com.privovio.newsflash.module.repository.apprating.RejectRatingType
import com.privovio.newsflash.module.tool.ConnectionDetector
import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTick
import com.privovio.newsflash.module.viewpager.CommonFragmentStateAdapter
import com.privovio.newsflash.screen.industrybargainingchip.detail.IndustryDetailListAdapter
import com.privovio.newsflash.screen.industrybargainingchip.tab.IndustryStateChangedListener
import com.privovio.newsflash.screen.industrybargainingchip.tab.IndustryStateObserver
import com.privovio.newsflash.screen.stockbargainingchip.CustomTabLayoutMediator
import com.privovio.newsflash.screen.trial.TrialType
import com.privovio.newsflash.utils.showAppRatingDialog
import com.privovio.publicfeature.dialog.PublicStyleDialog
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

/**
 * Implements IndustryStateChangedListener so that it can be passed as the callback target of the
 * IndustryStateObserver created in onCreate.
 */
class IndustryBargainingChipActivity : AppCompatActivity(), IndustryStateChangedListener {

    private lateinit var binding: ActivityIndustryBargainingChipBinding

    private lateinit var contentPagerAdapter: CommonFragmentStateAdapter

    private lateinit var industryDetailAdapter: IndustryDetailListAdapter

    /**
     * Holds the subscriptions made in observeViewStateChanged. They are kept apart from
     * disposables, which holds only the trial checks.
     */
    private val viewStateDisposable = CompositeDisposable()

    /**
     * While true, changeStock acts on button presses. lockChangeStock sets it to false and also
     * turns off swiping on the detail pager, and unlockChangeStock turns both back on.
     */
    private var lockChangeIndustryButton = true

    /**
     * Read once on first access, and falls back to an empty string when the extra is missing or
     * the intent is null.
     */
    private val from: String by lazy {
        intent?.getStringExtra("from") ?: ""
    }

    /**
     * Collects the trial-check subscriptions started on each content-page selection, and is
     * disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * The intent extras seed the saved state. The sub-page falls back to Revenue and the index to
     * 0, while the industry list and the single-stock id are passed as null when their extras are
     * missing.
     */
    internal val viewModel: SharedViewModel by stateViewModel(state = { intent.extras ?: Bundle.EMPTY }) {
        parametersOf(
            intent.getParcelableExtra<SubPageTab>(ARG_SUBPAGE) ?: SubPageTab.Revenue,
            intent.getParcelableArrayListExtra<Industry>(ARG_INDUSTRIES),
            intent.getIntExtra(ARG_INDEX, 0),
            intent.getStringExtra(ARG_SINGLE_STOCK)
        )
    }

    /**
     * Unlike SharedViewModel, this gets the raw sub-page extra with no fallback, so it receives
     * null when the extra is missing.
     */
    private val orientationViewModel: OrientationViewModel by viewModel {
        parametersOf(intent.getParcelableExtra<SubPageTab>(ARG_SUBPAGE))
    }

    internal val industryViewModel: IndustryViewModel by viewModel()

    /**
     * The same list that seeds SharedViewModel, or an empty list when the extra is missing.
     * selectedIndustry indexes into it by detail-pager position.
     */
    private val industries: List<Industry> by lazy {
        intent.getParcelableArrayListExtra(ARG_INDUSTRIES) ?: emptyList()
    }


    companion object {
        private const val ARG_INDUSTRIES = "arg_industries"
        private const val ARG_INDEX = "industry_id_index"
        private const val ARG_SUBPAGE = "arg_subpage"
        private const val ARG_SINGLE_STOCK = "arg_single_stock"

        /**
         * Pairs ids with names by position. Surplus names are dropped, and missing names become
         * empty strings: two ids with one name give two Industry entries, the second with an empty
         * name.
         */
        private fun createBundle(
            industryIds: List<String>,
            industryNames: List<String>,
            industryIndex: Int,
            subPage: SubPageTab
        ): Bundle {
            val stockList = arrayListOf<Industry>().apply {
                industryIds.forEachIndexed { index, industryId ->
                    val industryName = industryNames.getOrNull(index) ?: ""
                    val industry = Industry(id = industryId, name = industryName)
                    add(industry)
                }
            }

            return Bundle().apply {
                putInt(ARG_INDEX, industryIndex)
                putParcelableArrayList(ARG_INDUSTRIES, stockList)
                putParcelable(ARG_SUBPAGE, subPage)
            }
        }

        /**
         * The "from" value and the stock id are added as separate extras next to the bundle. The
         * stock id is always written, even when it is empty.
         */
        private fun createBundleIntent(
            context: Context,
            industryIds: List<String>,
            industryNames: List<String>,
            industryIndex: Int,
            from: String = "",
            subPage: SubPageTab = SubPageTab.Revenue,
            stockId: String
        ): Intent {
            val bundle = createBundle(industryIds, industryNames, industryIndex, subPage)

            return Intent(context, IndustryBargainingChipActivity::class.java).apply {
                putExtras(bundle)
                putExtra("from", from)
                putExtra(ARG_SINGLE_STOCK, stockId)
            }
        }

        /**
         * Opens a single industry at index 0 with an empty stock id.
         */
        fun createIntent(
            context: Context,
            industryId: String,
            industryName: String,
            from: String = "",
            subPage: SubPageTab = SubPageTab.Revenue,
        ): Intent {
            return createBundleIntent(
                context = context,
                industryIds = listOf(industryId),
                industryNames = listOf(industryName),
                industryIndex = 0,
                from = from,
                subPage = subPage,
                stockId = ""
            )
        }

        @JvmStatic
        fun createIntent(
            context: Context,
            industryIds: List<String>,
            industryNames: List<String>,
            industryIndex: Int,
            from: String = "",
            subPage: SubPageTab = SubPageTab.Revenue
        ): Intent {
            return createBundleIntent(
                context = context,
                industryIds = industryIds,
                industryNames = industryNames,
                industryIndex = industryIndex,
                from = from,
                subPage = subPage,
                stockId = ""
            )
        }

        /**
         * Because stockId comes after the defaulted from and subPage parameters, Kotlin callers
         * must pass it by name. Four positional arguments would resolve to the first overload,
         * with the string taken as from.
         */
        fun createIntent(
            context: Context,
            industryId: String,
            industryName: String,
            from: String = "",
            subPage: SubPageTab = SubPageTab.Revenue,
            stockId: String
        ): Intent {
            return createBundleIntent(
                context = context,
                industryIds = listOf(industryId),
                industryNames = listOf(industryName),
                industryIndex = 0,
                from = from,
                subPage = subPage,
                stockId = stockId
            )
        }
    }

    /**
     * Reads back the tag that the tab strategy set. It is null when no tab is selected (getTabAt
     * gets -1) or when the tag is not a SubPageTab.
     */
    private val selectedTab: SubPageTab?
        get() {
            val selectedTabPosition = binding.tabs.selectedTabPosition
            val tabAt = binding.tabs.getTabAt(selectedTabPosition)
            return tabAt?.tag as? SubPageTab
        }

    /**
     * Only valid while the detail pager position lies inside industries. With an empty list, any
     * read throws.
     */
    private val selectedIndustry: Industry
        get() = industries[currentPosition]

    private val currentPosition: Int
        get() = binding.stockDetailViewPager2.currentItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndustryBargainingChipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 橫式畫面時，返回鍵改為恢復系統的畫面方向設定
        val isHorizontalScreen = isHorizontalScreen()
        // The callback is enabled only if the screen is landscape when onCreate runs. Otherwise
        // back falls through to the default handling, which finishes the activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(isHorizontalScreen) {
                override fun handleOnBackPressed() {
                    orientationViewModel.recoverSystemSetting()
                }
            })

        // Setup continues even when offline, because the alert closes the activity only once it is
        // answered or dismissed.
        showAlertIfNoConnection()

        binding.btnPreStock.setOnClickListener {
            changeStock(ChangeIndustry.To.Previous)
        }

        binding.btnNextStock.setOnClickListener {
            changeStock(ChangeIndustry.To.Next)
        }

        // In landscape, back restores the orientation instead of leaving the screen.
        binding.imageButtonBack.setOnClickListener {
            when (this.isHorizontalScreen()) {
                // 橫式畫面時恢復系統的畫面方向設定
                true -> orientationViewModel.recoverSystemSetting()
                false -> finish()
            }
        }

        contentPagerAdapter = CommonFragmentStateAdapter(this)
        binding.stockContentViewPager2.apply {
            adapter = contentPagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Every selection starts a trial check on the io scheduler, with the result on the
                // main thread. Only an available trial records the tab in SharedViewModel. When it
                // is unavailable, the dialog shows and the view model's currentTab stays
                // unchanged.
                override fun onPageSelected(position: Int) {
                    val trialType = TrialType.APP
                    trialType.useTrial()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = {
                                if (it is UnauthorizedException) {
                                    showNoAuthAlert()
                                }
                            },
                            onSuccess = {
                                if (!it) {
                                    trialType.getTrialUnavailableDialog(this@IndustryBargainingChipActivity)
                                        .show()
                                } else {
                                    viewModel.setCurrentTab(position)
                                }
                            }
                        ).addTo(disposables)
                }
            })
            reduceDragSensitivityBy(2)
        }
        binding.tabs.run {
            // Each tab takes its title from the adapter item at its position and stores the item
            // as its tag for selectedTab. The cast means currentList must contain only SubPageTab
            // items.
            CustomTabLayoutMediator(
                this,
                binding.stockContentViewPager2,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    (contentPagerAdapter.currentList[position] as SubPageTab).let {
                        tab.text = it.title
                        tab.tag = it
                    }
                }
            ).attach()
        }

        binding.stockDetailViewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // A swipe on the detail pager pushes the new index into the view model and asks
            // IndustryViewModel to re-evaluate the rating prompt.
            override fun onPageSelected(position: Int) {
                viewModel.setIndustryIndex(position)
                industryViewModel.setIsNeedAppRating()
            }
        })

        industryDetailAdapter = IndustryDetailListAdapter()
        binding.stockDetailViewPager2.let {
            it.adapter = industryDetailAdapter
        }

        // The same state feeds both a LiveData observer that calls back into this listener and the
        // Rx pipelines, wrapped by FlowableObserver and tied to this activity through observeBy.
        viewModel.state.observe(this, IndustryStateObserver(this))

        FlowableObserver(viewModel.state).apply {
            observeBy(this@IndustryBargainingChipActivity)
            observeViewStateChanged(flowable)
        }

        observeErrorEvent()
        // 依狀態切換畫面方向
        orientationViewModel.state.observe(this) {
            requestedOrientation = it.value
        }
        observeStock()

    }

    override fun onResume() {
        super.onResume()
        // Ticking is limited to the resumed period, and onPause stops it before calling super.
        viewModel.startIndustryTick()
    }

    override fun onPause() {
        viewModel.stopIndustryTick()
        super.onPause()
    }

    /**
     * Touches are dispatched normally first. After that, an ACTION_DOWN that falls outside the
     * focused EditText's global visible rect clears its focus and hides the keyboard, and the
     * original dispatch result is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val superTouch = super.dispatchTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    hideKeyboard()
                }
            }
        }
        return superTouch
    }

    private fun observeViewStateChanged(viewState: Flowable<SharedViewState>) {
        /**
         * 同時監聽Host的Tabs.以及當前所選擇的Tab.
         */
        viewState.map {
            // Pairing tabs with currentTab means a change in either reaches updateTabs. Identical
            // pairs are dropped, and throttleLatest passes on the newest pair from each 100 ms
            // window.
            it.tabs to it.currentTab
        }.distinctUntilChanged()
            .throttleLatest(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { (tabs, currentTab) ->
                    updateTabs(tabs, currentTab)
                }
            ).addTo(viewStateDisposable)

        // 集合
        val industryDetails =
            viewState.map {
                it.industryDetails
            }.distinctUntilChanged()
                // 把傳輸頻率降到0.25秒一次
                .throttleLatest(250L, TimeUnit.MILLISECONDS)
        // 順序
        val industryIndex =
            viewState.map {
                it.industryIndex
            }.distinctUntilChanged()
        // Emits once both the details and the index have emitted, then on every change of either.
        // The adapter state is read before submitList so that the first fill can be told apart
        // from later updates. The header shows the name at that index, or an empty string if the
        // index is out of range. With three details and index 2, the previous button shows and the
        // next button is hidden. With an empty list, index 0 hides only the previous button,
        // because lastIndex is -1.
        Flowable
            .combineLatest(industryDetails, industryIndex) { industryInstantData, indexInstantData ->
                industryInstantData to indexInstantData
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { (industryInstnatData, indexInstnatData) ->
                    val isEmpty = industryDetailAdapter.currentList.isEmpty()
                    industryDetailAdapter.submitList(
                        industryInstnatData
                    ) {
                        // 非第一次設定才執行滑動動畫
                        if (isEmpty) {
                            // On the first fill, jump without animation. For example, opening at
                            // index 2 lands straight on the third page.
                            binding.stockDetailViewPager2.setCurrentItem(indexInstnatData, false)
                        } else {
                            // Skipping the call when the pager is already there stops a user
                            // swipe, which wrote this same index, from triggering a second scroll.
                            if (binding.stockDetailViewPager2.currentItem != indexInstnatData) {
                                binding.stockDetailViewPager2.setCurrentItem(indexInstnatData, true)
                            }
                        }
                    }
                    val id = industryInstnatData.getOrNull(indexInstnatData)?.let { industryDetail ->
                        industryDetail.id
                    } ?: ""

                    val name = industryInstnatData.getOrNull(indexInstnatData)?.let { industryDetail ->
                        industryDetail.name
                    } ?: ""

                    val beginStock = indexInstnatData == 0
                    val lastStock = indexInstnatData == industryInstnatData.lastIndex
                    setActionBarStyle(beginStock, lastStock, name, id)
                }
            ).addTo(viewStateDisposable)

        viewState
            .map {
                it.industryId
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { })
            .addTo(viewStateDisposable)

        /**
         * 當Tab切換時,紀錄Tab至Flurry.
         */
        viewState
            .map { it.currentTab }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .scan { previousTab, currentTab ->
                currentTab
            }.subscribe(
                this::logTabSelected
            ).addTo(viewStateDisposable)
    }

    /**
     * 監聽 viewModel error 事件
     */
    private fun observeErrorEvent() {
        // repeatOnLifecycle cancels collection when the activity leaves RESUMED and restarts it on
        // the next resume, so errors are collected only while the screen is in front.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.error.collect { error ->
                        error.eventIfNotHandled?.let {
                        }
                    }
                }
            }
        }
    }

    private fun observeStock() {
        // Fires on each true value. Of the three callbacks passed to showAppRatingDialog, the
        // first turns prompting off for good and the other two defer it, with GIVE_COMMENT and
        // RATING_NEXT_TIME respectively.
        industryViewModel.isNeedTriggerAppRating.observe(this) {
            if (it) {
                showAppRatingDialog(
                    this,
                    RatingTriggerFrom.INTO_SINGLE_STOCK_PAGE,
                    {
                        industryViewModel.setNoNeedAppRatingAnymore()
                    },
                    {
                        industryViewModel.doAppRatingNextTime(RejectRatingType.GIVE_COMMENT)
                    },
                    {
                        industryViewModel.doAppRatingNextTime(RejectRatingType.RATING_NEXT_TIME)
                    }
                )
            }
        }

    }

    /**
     * 更新Tabs.
     */
    private fun updateTabs(
        tabs: List<SubPageTab>,
        currentTab: SubPageTab
    ) {
        // If the tab list is equal to the adapter's, only the position is corrected. Otherwise the
        // new list is submitted and the position is set in the commit callback, because the target
        // page exists only after the list is applied.
        val oldTabs = contentPagerAdapter.currentList

        val indexOf = tabs.indexOf(currentTab)
        binding.stockContentViewPager2.let {
            if (tabs == oldTabs) {
                if (it.currentItem != indexOf) it.setCurrentItem(indexOf, false)
                return@let
            }

            contentPagerAdapter.submitList(tabs) {
                it.setCurrentItem(indexOf, false)
            }
        }

        // Runs on every update, including when the tab list is unchanged, so the orientation
        // follows the current tab.
        orientationViewModel.switchByViewPager(currentTab)
    }

    /**
     * Receives every distinct currentTab emitted by the scan in observeViewStateChanged, including
     * the first. Null tabs are ignored.
     */
    private fun logTabSelected(currentTab: SubPageTab?) {
        currentTab?.let {
            FlurryEvent.Industry.SubTab(it.logEventName).logEvent()
        }
    }


    /**
     * 檢查是否有網路.如果沒有網路提示後關閉畫面
     */
    private fun showAlertIfNoConnection() {
        // Connectivity is checked only at creation. Both the button and any dismissal finish the
        // activity, so closing the dialog in any way leaves the screen.
        val isConnectingToInternet = ConnectionDetector(applicationContext).isConnectingToInternet()
        if (!isConnectingToInternet) {
            val alertDialog = PublicStyleDialog.Builder(this)
                .setTitle("網路無連線")
                .setMessage("目前您尚未連上網路,\n請先確認網路連線,歡迎再次使用！")
                .setNegativeButton("確定") { _, _ ->
                    finish()
                }
                .create()
            alertDialog.setOnDismissListener { finish() }
            alertDialog.show()
        }
    }

    private fun setActionBarStyle(
        isBeginStock: Boolean,
        isLastStock: Boolean,
        stockName: String,
        stockId: String
    ) {
        binding.stockNameTextView.text = stockName
        // INVISIBLE rather than GONE keeps the button's space, so the name text does not shift at
        // either end of the list.
        binding.btnPreStock.visibility = if (isBeginStock) View.INVISIBLE else View.VISIBLE
        binding.btnNextStock.visibility = if (isLastStock) View.INVISIBLE else View.VISIBLE
    }

    private fun changeStock(movePosition: ChangeIndustry.To) {
        if (lockChangeIndustryButton) {
            // Adds the direction's step to the detail pager's current position. There is no bounds
            // check here, and the pager moves only after the state emits the new index.
            val newPosition = currentPosition + movePosition.step
            viewModel.setIndustryIndex(newPosition)

            industryViewModel.setIsNeedAppRating()
        }
    }

    private fun lockChangeStock() {
        lockChangeIndustryButton = false
        binding.stockDetailViewPager2.isUserInputEnabled = false
    }

    private fun unlockChangeStock() {
        lockChangeIndustryButton = true
        binding.stockDetailViewPager2.isUserInputEnabled = true
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun jumpToStock(stockId: String) {
        //Do Nothing
    }

    override fun onIndustryChanged(industryId: String, industryName: String) {
    }

    private fun flurryLogStockId(stockId: String) {
    }

    override fun onInstantDataChanged(instantData: ConceptStockInstantTick) {
    }
}
