/*
 * Hosts a single-stock screen that pages through a list of stocks, with an upper ViewPager2 of
 * detail cards (one per stock) and a lower tabbed ViewPager2 of sub-pages for the selected stock.
 * Callers build the launch Intent through the companion, which packs ids and names into a
 * Parcelable Stock list plus a start index and a sub-page, and the view models read those same
 * extras back. SharedViewModel's state holds the tabs, current tab, stock details and stock index,
 * and the Rx pipelines here render it. Page swipes and the previous/next buttons write the index
 * or tab back into that state. The stock tick runs only between onResume and onPause.
 */
package com.privovio.newsflash.screen.stockbargainingchip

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
import com.privovio.newsflash.databinding.ActivityStockBargainingChipBinding
import com.privovio.newsflash.extension.hideKeyboard
import com.privovio.newsflash.extension.isHorizontalScreen
import com.privovio.newsflash.extension.showNoAuthAlert
import com.privovio.newsflash.extension.reduceDragSensitivityBy
import com.privovio.newsflash.firebase.FirebaseEvent
import com.privovio.newsflash.flurry.FlurryEvent
import com.privovio.newsflash.internal.FlowableObserver
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.analyticsagent.AnalyticsAgentEvent
import com.privovio.newsflash.module.repository.apprating.RatingTriggerFrom
import com.privovio.newsflash.module.repository.apprating.RejectRatingType
import com.privovio.newsflash.module.tool.ConnectionDetector
import com.privovio.newsflash.module.viewpager.CommonFragmentStateAdapter
import com.privovio.newsflash.screen.dialog.addstock.AddStockEvent
import com.privovio.newsflash.screen.dialog.addstock.AddStockInCustomGroupDialogActivity
import com.privovio.newsflash.screen.stockbargainingchip.detail.StockDetail
import com.privovio.newsflash.screen.stockbargainingchip.detail.StockDetailListAdapter
import com.privovio.newsflash.screen.stockbargainingchip.tab.StockStateChangedListener
import com.privovio.newsflash.screen.stockbargainingchip.tab.StockStateObserver
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.newsflash.screen.trial.TrialType
import com.privovio.newsflash.utils.showAppRatingDialog
import com.privovio.publicfeature.dialog.PublicStyleDialog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A basic screen shows stock information.
 */
class StockBargainingChipActivity : AppCompatActivity(), StockStateChangedListener {

    /**
     * Both public createIntent overloads funnel into createBundleIntent, so every launch carries
     * the same three extras plus "from".
     */
    companion object {

        /**
         * These keys are shared by the intent builders and by the view model parameter lambdas,
         * which read the same extras back.
         */
        private const val ARG_STOCKS = "arg_stocks"
        private const val ARG_SUBPAGE = "arg_subpage"
        private const val ARG_INDEX = "stock_id_index"

        /**
         * Pairs ids with names by position: a missing name becomes an empty string and extra names
         * are dropped, so the stock count always equals stockIds.size. For example, ids [A, B]
         * with names [x] give Stock(A, x) and Stock(B, ""). The lambda's own index shadows the
         * parameter only inside forEachIndexed, so ARG_INDEX still stores the caller's start
         * index.
         */
        private fun createBundle(
            stockIds: List<String>,
            stockNames: List<String>,
            index: Int,
            subPage: SubPageTab,
        ): Bundle {
            return Bundle().apply {
                val stocks = ArrayList<Stock>().apply {
                    stockIds.forEachIndexed { index, stockId ->
                        val name = stockNames.getOrNull(index) ?: ""
                        add(Stock(stockId, name))
                    }
                }
                putInt(ARG_INDEX, index)
                putParcelableArrayList(ARG_STOCKS, stocks)
                putParcelable(ARG_SUBPAGE, subPage)
            }
        }

        /**
         * "from" is put as a separate extra outside the bundle, and the lazy from property reads
         * it back for the entry analytics event.
         */
        private fun createBundleIntent(
            context: Context,
            stockIds: List<String>,
            stockNames: List<String>,
            stockIndex: Int,
            from: String = "",
            subPage: SubPageTab = SubPageTab.Revenue,
        ): Intent {
            return Intent(
                context,
                StockBargainingChipActivity::class.java,
            ).apply {
                val bundle = createBundle(
                    stockIds = stockIds,
                    stockNames = stockNames,
                    index = stockIndex,
                    subPage = subPage
                )
                putExtras(bundle)
                putExtra("from", from)
            }
        }

        fun createIntent(
            context: Context,
            stockId: String,
            stockName: String,
            from: String = "",
            subPage: SubPageTab = SubPageTab.Revenue,
        ): Intent {
            // A single-stock entry is a one-element list starting at index 0, so once the state
            // renders, both the previous and next buttons are hidden.
            return createBundleIntent(
                context = context,
                stockIds = listOf(stockId),
                stockNames = listOf(stockName),
                stockIndex = 0,
                from = from,
                subPage = subPage,
            )
        }

        /**
         * 建立進入
         * @param stockIndex 起始位置
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            stockIds: List<String>,
            stockNames: List<String>,
            stockIndex: Int,
            from: String = "",
            subPage: SubPageTab = SubPageTab.Revenue,
        ): Intent {
            // stockIndex must be a valid position in stockIds, because selectedStock and
            // changeStock index the stock list directly.
            return createBundleIntent(
                context = context,
                stockIds = stockIds,
                stockNames = stockNames,
                stockIndex = stockIndex,
                from = from,
                subPage = subPage,
            )
        }
    }

    private lateinit var binding: ActivityStockBargainingChipBinding
    private lateinit var contentPagerAdapter: CommonFragmentStateAdapter

    private lateinit var stockDetailAdapter: StockDetailListAdapter

    /**
     * Holds the render subscriptions built in observeViewStateChanged.
     */
    private val viewStateDisposable = CompositeDisposable()

    /**
     * changeStock checks this flag; while it is true, the previous/next buttons move the stock
     * index.
     */
    private var lockChangeStockButton = true

    private val from: String by lazy {
        intent?.getStringExtra("from") ?: ""
    }

    /**
     * Holds the trial-check subscriptions created on each tab page selection; onDestroy disposes
     * them.
     */
    private val disposables = CompositeDisposable()

    /**
     * The launch extras serve as saved state, and the sub-page (defaulting to Revenue), the stock
     * list and the start index are passed as parameters, so the view model owns the initial
     * selection.
     */
    internal val viewModel: SharedViewModel by stateViewModel(state = { intent.extras ?: Bundle.EMPTY }, parameters = {
        val subPage =
            intent.getParcelableExtra<SubPageTab>(ARG_SUBPAGE) ?: SubPageTab.Revenue
        val stocks = intent.getParcelableArrayListExtra<Stock>(ARG_STOCKS)
        val stockIndex = intent.getIntExtra(ARG_INDEX, 0)
        parametersOf(subPage, stocks, stockIndex)
    })

    /**
     * Receives the raw sub-page extra, which may be null here, unlike the SharedViewModel lambda,
     * which defaults to Revenue.
     */
    private val orientationViewModel: OrientationViewModel by viewModel(parameters = {
        val subPage =
            intent.getParcelableExtra<SubPageTab>(ARG_SUBPAGE)
        parametersOf(subPage)
    })

    internal val stockViewModel: StockViewModel by viewModel()

    /**
     * This is the same list the view model receives. It supplies ids for add-to-list and
     * analytics, and is empty if the extra is missing.
     */
    private val stocks: List<Stock> by lazy {
        intent.getParcelableArrayListExtra<Stock>(ARG_STOCKS) ?: emptyList()
    }

    /**
     * 取得選擇的股票
     */
    private val selectedStock: Stock
        get() = stocks[currentPosition]

    /**
     * Reads the detail pager's displayed item rather than the view model's stockIndex.
     */
    private val currentPosition: Int
        get() = binding.stockDetailViewPager2.currentItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the entry source taken from the lazy from extra.
        FlurryEvent.SingleStock.EnterFrom(from).logEvent()


        binding = ActivityStockBargainingChipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The back callback's enabled flag is captured once here. In landscape, back restores the
        // system orientation setting instead of leaving. In portrait the callback starts disabled,
        // so back gets the default handling.
        val isHorizontalScreen = isHorizontalScreen()

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(isHorizontalScreen) {
                override fun handleOnBackPressed() {
                    // Handle the back button event
                    orientationViewModel.recoverSystemSetting()
                }
            }
        )

        // When offline, shows a dialog whose button and dismissal both finish the activity.
        showAlertIfNoConnection()
        binding.btnPreStock.setOnClickListener {
            changeStock(ChangeStock.To.Previous)
        }
        binding.btnNextStock.setOnClickListener {
            changeStock(ChangeStock.To.Next)
        }

        // Does the same as the back callback, but checks the orientation at click time.
        binding.imageButtonBack.setOnClickListener {
            if (isHorizontalScreen()) {
                orientationViewModel.recoverSystemSetting()
            } else {
                finish()
            }
        }
        binding.imageButtonAddToList.setOnClickListener {
            // Destructures the Stock by component order: id first, then name.
            val (id, name) = selectedStock
            val intent = AddStockInCustomGroupDialogActivity.createIntent(
                this,
                AddStockEvent.STOCK_BARGAINING,
                id,
                name,
            )
            startActivity(intent)
        }

        // for pager
        contentPagerAdapter = CommonFragmentStateAdapter(this)

        binding.stockContentViewPager2.run {
            adapter = contentPagerAdapter

            // Every tab page selection first spends a trial use on the io scheduler. Only a true
            // result commits the tab to the view model; a false result shows the unavailable
            // dialog, and an UnauthorizedException shows the no-auth alert.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val type = TrialType.APP
                    type.useTrial()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onError = {
                            if (it is UnauthorizedException){
                                showNoAuthAlert()
                            }
                        },
                            onSuccess = {
                                if (it) {
                                    viewModel.setCurrentTab(position)
                                } else {
                                    val dialog =
                                        type.getTrialUnavailableDialog(this@StockBargainingChipActivity)
                                    dialog.show()
                                }
                            }).addTo(disposables)
                }
            })

            // 紓解拖拉 pager 時太過敏感的情況
            reduceDragSensitivityBy(2)
        }

        // Each tab's title comes from the SubPageTab at the same adapter position, and the tab
        // also stores that SubPageTab as its tag.
        CustomTabLayoutMediator(binding.tabs, binding.stockContentViewPager2) { tab, position ->
            val data = contentPagerAdapter.currentList[position] as SubPageTab
            tab.text = data.title
            tab.tag = data
        }.attach()

        // A swipe on the detail pager writes the new index into the view model, whose state stream
        // then redraws the header and buttons, and asks whether an app rating prompt is due.
        binding.stockDetailViewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.setStockIndex(position)
                stockViewModel.setIsNeedAppRating()
            }
        })

        val listener = object : StockDetailListAdapter.OnEventListener {
            override fun onItemClick(item: StockDetail) {
                // Tapping a detail card jumps to the K chart sub-page without animation, using the
                // enum's value as the pager position.
                binding.stockContentViewPager2.setCurrentItem(SubPageTab.KChart.value, false)
            }
        }
        stockDetailAdapter = StockDetailListAdapter(listener)
        binding.stockDetailViewPager2.run {
            adapter = stockDetailAdapter
        }

        // State is consumed twice: the LiveData observer reports to this activity as
        // StockStateChangedListener, and FlowableObserver turns the same LiveData into a Flowable
        // tied to this activity for the Rx render pipelines.
        viewModel.state.observe(this, StockStateObserver(this))
        val flowableObserver = FlowableObserver(viewModel.state)
        flowableObserver.observeBy(this)
        observeViewStateChanged(viewState = flowableObserver.flowable)
        observeErrorEvent()

        // The orientation view model chooses requestedOrientation, and updateTabs feeds it the
        // current tab.
        orientationViewModel.state.observe(this) {
            requestedOrientation = it.value
        }
        observeStock()
    }

    override fun onResume() {
        super.onResume()
        // The tick runs only while the activity is resumed, and each resume also refreshes the
        // unread notification count.
        viewModel.startStockTick()
        refreshNotifyUnreadCount()
    }

    override fun onPause() {
        // Stopped before super.onPause so the tick does not outlive the resumed state.
        viewModel.stopStockTick()
        super.onPause()
    }

    /**
     * Tapping outside a focused EditText clears its focus and hides the keyboard. The touch is
     * dispatched first, so focus is read after the tapped view has had a chance to take it. The
     * raw touch point is compared with the field's global visible rect. The normal dispatch result
     * is returned unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val isTouched = super.dispatchTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    hideKeyboard()
                }
            }
        }
        return isTouched
    }


    /**
     * Required by StockStateChangedListener; this screen takes no action on instant data.
     */
    override fun onInstantDataChanged(instantData: StockInstantData) {
    }

    private fun observeViewStateChanged(viewState: Flowable<SharedViewState>) {
        // Only (tabs, currentTab) pairs that differ from the previous pair pass. throttleLatest
        // allows at most one redraw per 100 ms while still delivering the newest pair.
        viewState.map { it.tabs to it.currentTab }
            .distinctUntilChanged()
            .throttleLatest(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                val (tabs, currentTab) = it
                updateTabs(tabs, currentTab)
            }
            .addTo(viewStateDisposable)

        // Details are throttled to 250 ms but the index is not, so index changes reach the pager
        // promptly. combineLatest emits only after both streams have emitted once, then again
        // whenever either one changes.
        val detailsFlow = viewState.map { it.stockDetails }
            .distinctUntilChanged()
            .throttleLatest(250, TimeUnit.MILLISECONDS)
        val stockIndexFlow = viewState.map { it.stockIndex }
            .distinctUntilChanged()

        Flowable.combineLatest(detailsFlow, stockIndexFlow) { stockDetails, index ->
            stockDetails to index
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                val (stockDetails, index) = it
                // Checked before submitList, because the adapter is no longer empty after the
                // diff. An empty adapter means first load, so the pager jumps to the index without
                // animation. Later changes scroll with animation, and are skipped when the pager
                // is already there, as after a user swipe.
                val isEmpty = stockDetailAdapter.currentList.isEmpty()
                stockDetailAdapter.submitList(stockDetails) {
                    if (isEmpty) {
                        // first load
                        binding.stockDetailViewPager2.setCurrentItem(index, false)
                    } else {
                        if (binding.stockDetailViewPager2.currentItem != index) {
                            binding.stockDetailViewPager2.setCurrentItem(index, true)
                        }
                    }
                }

                // update current stock info
                val stockDetail = stockDetails.getOrNull(index)
                // getOrNull covers an index outside the current list, in which case the header
                // shows empty text.
                val stockId = stockDetail?.stockId ?: ""
                val stockName = stockDetail?.stockName ?: ""
                val industry = stockDetail?.industry ?: ""
                // With 5 stocks at index 4, previous shows and next hides; a single stock hides
                // both. INVISIBLE keeps the buttons' layout space.
                val hidePreButton = index == 0
                val hideNextButton = index == stockDetails.lastIndex
                setActionBarStyle(
                    hidePreviousButton = hidePreButton,
                    hideNextButton = hideNextButton,
                    stockName = stockName,
                    stockId = stockId,
                    industry = industry,
                )
            }
            .addTo(viewStateDisposable)


        // Each distinct current tab refreshes the unread count and is logged. scan returns the
        // newest value unchanged, so every tab reaches logTabSelected.
        viewState.map { it.currentTab }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .scan { _, newState ->
                newState
            }
            .subscribe {
                refreshNotifyUnreadCount()
                logTabSelected(subPageTab = it)
            }
            .addTo(viewStateDisposable)
    }

    /**
     * repeatOnLifecycle collects errors only while the activity is resumed, cancelling below
     * RESUMED and restarting on the next resume. Events are read with no UI response.
     */
    private fun observeErrorEvent() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.error.collect { event ->
                        event.eventIfNotHandled?.run {
                            // no-ops
                        }
                    }
                }
            }
        }
    }


    /**
     * When a rating prompt is flagged, the dialog's three callbacks either stop future prompts or
     * record one of two rejection types through doAppRatingNextTime.
     */
    private fun observeStock(){
        stockViewModel.isNeedTriggerAppRating.observe(this){
            if (it){
                showAppRatingDialog(
                    this,
                    RatingTriggerFrom.INTO_SINGLE_STOCK_PAGE,
                    {
                        stockViewModel.setNoNeedAppRatingAnymore()
                    },
                    {
                        stockViewModel.doAppRatingNextTime(RejectRatingType.GIVE_COMMENT)
                    },
                    {
                        stockViewModel.doAppRatingNextTime(RejectRatingType.RATING_NEXT_TIME)
                    },
                )
            }
        }
    }

    /**
     * If the tab list is unchanged, only the position moves. Otherwise the new list is submitted
     * and the position is set in the commit callback, once the adapter holds the items. indexOf
     * returns -1 when currentTab is not in tabs.
     */
    private fun updateTabs(tabs: List<SubPageTab>, currentTab: SubPageTab) {
        val currentList = contentPagerAdapter.currentList
        val index = tabs.indexOf(currentTab)

        binding.stockContentViewPager2.run {
            if (tabs == currentList) {
                if (currentItem != index) {
                    setCurrentItem(index, false)
                }
            } else {
                contentPagerAdapter.submitList(tabs) {
                    setCurrentItem(index, false)
                }
            }
        }

        // Runs on every tab update, even when the position did not move, so the orientation
        // follows the current tab.
        orientationViewModel.switchByViewPager(currentTab)

    }

    /**
     * A null tab logs nothing. The analytics agent event uses the stock shown on the detail pager
     * at call time.
     */
    private fun logTabSelected(subPageTab: SubPageTab?) {
        subPageTab?.run {
            FlurryEvent.SingleStock.SubTab(this.logEventName).logEvent()
            FirebaseEvent.SingleStockTab(this.logEventName).logEvent()
            AnalyticsAgentEvent.SingleStock(selectedStock.id).logEvent()
        }
    }

    private fun refreshNotifyUnreadCount() {
        viewModel.refreshUnreadNotifyCount()
    }

    private fun showAlertIfNoConnection() {
        // Connectivity is checked only once, from onCreate.
        val manager = ConnectionDetector(applicationContext)
        if (!manager.isConnectingToInternet()) {
            val alert =
                PublicStyleDialog.Builder(this).setTitle("網路無連線").setMessage("目前您尚未連上網路,\n請先確認網路連線,歡迎再次使用！")
                    .setNegativeButton("確定") { _, _ -> finish() }.create()

            alert.setOnDismissListener {
                finish()
            }

            alert.show()
        }
    }

    private fun setActionBarStyle(
        hidePreviousButton: Boolean,
        hideNextButton: Boolean,
        stockId: String,
        stockName: String,
        industry: String,
    ) {
        binding.run {
            // The header shows the id and name separated by a space, with the industry below.
            this.stockNameTextView.text = "$stockId $stockName"
            this.industryTextView.text = industry
            this.btnPreStock.visibility = if (hidePreviousButton) View.INVISIBLE else View.VISIBLE
            this.btnNextStock.visibility = if (hideNextButton) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Moves from the displayed position by the direction's step and lets the state stream scroll
     * the detail pager. The button for a direction with no neighbour is INVISIBLE and so cannot be
     * clicked, which keeps nexPosition inside stocks. When the pager then moves, its page callback
     * sets the same index again and repeats the rating check.
     */
    private fun changeStock(movePosition: ChangeStock.To) {
        if (lockChangeStockButton) {
            val nexPosition = currentPosition + movePosition.step
            viewModel.setStockIndex(nexPosition)
            stockViewModel.setIsNeedAppRating()
            AnalyticsAgentEvent.SingleStock(
                stocks[nexPosition].id
            ).logEvent()
        }
    }

    override fun onDestroy() {
        // Disposes the trial-check subscriptions before super.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Required by StockStateChangedListener; stock changes are rendered from the state stream
     * instead.
     */
    override fun onStockChanged(stockId: String, stockName: String) {
    }
}
