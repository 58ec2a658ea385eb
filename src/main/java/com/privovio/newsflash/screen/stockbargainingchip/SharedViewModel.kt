/*
 * Drives a stock detail pager: it holds a list of stocks, the selected index, sub-page tabs, trial
 * counts, a live quote and an unread count, and merges them into one SharedViewState published
 * through state. Stock details start as bare id/name pairs and are then enriched once from several
 * use cases; that enrichment runs as a coroutine Flow that is bridged into RxJava.
 * BehaviorProcessors hold each piece of mutable input, and Flowable.combineLatest turns their
 * latest values into each new state. Tabs are derived from the selected stock. The live quote
 * streams over WebSocket or long polling only while the view is marked active. Failures from every
 * pipeline are sent as one-shot events on error.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.getStockInstantData
import com.privovio.mobilebackend.valuek.variable.AskTickInfo
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.event.Event
import com.privovio.newsflash.module.event.eventChannel
import com.privovio.newsflash.module.repository.auth.AuthStatusRepository
import com.privovio.newsflash.module.usecase.market.GetCommodityMarketUseCase
import com.privovio.newsflash.module.usecase.operatingappbasicinformation.GetBasicInformationUseCase
import com.privovio.newsflash.module.usecase.stockindustryinfo.GetStockIndustryInfoUseCase
import com.privovio.newsflash.screen.stockbargainingchip.detail.StockDetail
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.newsflash.screen.trial.TrialType
import com.privovio.publicfeature.extension.throwOrRetryWithDelay
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.stockevent.usecase.StockEventUseCase
import com.privovio.publicfeature.stockevent.usecase.UseCaseStockEvent
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.stockproperty.usecase.mapMarketNotNull
import com.privovio.publicfeature.stockproperty.usecase.mapNameNotNull
import com.privovio.publicfeature.stocktradestatus.State
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.rx2.rxFlowable
import kotlinx.coroutines.rx2.rxSingle

/**
 * initialIndex must be a valid index into stocks, because both the state combine
 * (stockDetails[index]) and subscribeInstantData (stockIds[it]) index with it directly and throw
 * otherwise.
 */
internal class SharedViewModel(
    initialTab: SubPageTab,
    stocks: List<Stock>,
    initialIndex: Int,
    val useWebSocket: Boolean,
    private val mobileService: MobileService,
    private val stockStatusUseCase: StockStatusUseCase,
    private val stockEventUseCase: StockEventUseCase,
    private val user: User,
    private val instantTickUseCase: InstantTickUseCase,
    // 取得股票名稱
    private val stockPropertyUseCase: StockPropertyUseCase,
    internal val getCommodityMarketUseCase: GetCommodityMarketUseCase,
    private val getStockIndustryInfoUseCase: GetStockIndustryInfoUseCase,
    private val getBasicInformationUseCase: GetBasicInformationUseCase
): ViewModel() {
    /**
     * Holds the pending trial-consumption request from setStockIndex, so a newer switch can
     * dispose an older one that has not finished.
     */
    private var changeStockDisposable: Disposable? = null

    private val disposables = CompositeDisposable()

    private val _state = MutableLiveData<SharedViewState>()
    val state: LiveData<SharedViewState> = _state

    private val errorChannel = eventChannel<Throwable>()
    val error: Flow<Event<Throwable>> = errorChannel.receiveAsFlow()

    /**
     * The combined state never sees this default: initTrialRemainingTimes offers the fetched count
     * before the state stream subscribes, and a BehaviorProcessor replays its latest value.
     */
    private val trialRemainingTimeProcessor = BehaviorProcessor.createDefault(1)

    /**
     * Only setStockIndex offers new values, and only after checking the range and the trial count.
     */
    private val stockIndexProcessor = BehaviorProcessor.createDefault(initialIndex)

    /**
     * Starts false, so no quote request is made until startStockTick is called.
     */
    private val viewActivatedProcessor = BehaviorProcessor.createDefault(false)

    /**
     * Tabs start empty and are filled once the tab-deriving combine in init emits for the selected
     * stock.
     */
    private val tabStateProcessor = initialTab.let {
        BehaviorProcessor.createDefault(TabState(tabs = emptyList(), currentTab = it))
    }

    /**
     * 取得未閱通知則數
     */
    private val unreadNotifyCountProcessor = BehaviorProcessor.createDefault(0)

    /**
     * 觸發重新取得未閱通知則數
     */
    private val refreshNotifyCountProcessor = PublishProcessor.create<Unit>()

    /**
     * EMPTY is a sentinel that the code compares by identity (=== / !==), not by equality.
     */
    internal val instantDataProcessor = BehaviorProcessor.createDefault(StockInstantData.EMPTY)

    /**
     * Relies on init assigning _state.value before any read; reading it earlier would throw a
     * NullPointerException.
     */
    private val currentState: SharedViewState
        get() = _state.value!!

    init {
        val stockIdList = stocks.map { it.id }
        val initialStockDetails = stocks.map {
            StockDetail(stockId = it.id, stockName = it.name)
        }
        // Published at once, so the view can show names before any network data arrives.
        val initialViewState = SharedViewState(
            stockDetails = initialStockDetails,
            stockIndex = initialIndex,
            currentTab = initialTab
        )
        _state.value = initialViewState

        // Any getOrThrow failure ends this flow with that exception, which reaches errorChannel
        // through the state subscription's onError.
        val stockDetailFlowSource = flow {
            val stockStatuses = stockStatusUseCase(stockIdList).getOrThrow()
            val stockEventMap = stockEventUseCase.getData(5).getOrThrow()
            //取得股票名稱
            val stockProperties = stockPropertyUseCase.mapNameNotNull(stockIdList).getOrThrow()
            val basicInformationList = getBasicInformationUseCase(stockIdList).getOrThrow()
            //排序後進行binary search優化
            val sortedStatuses = stockStatuses.sortedBy { it.stockId }
            val sortedProperties = stockProperties.sortedBy { it.id }
            val sortedBasicInformation = basicInformationList.sortedBy { it.commKey }
            val stockDetails = initialStockDetails.map { detail ->
                val stockId = detail.stockId
                // Runs once for every stock inside the loop; a failure becomes an empty map, so
                // industry falls back to an empty string.
                val industryMap = getStockIndustryInfoUseCase().getOrDefault(emptyMap())
                val states = sortedStatuses
                    .getOrNull(sortedStatuses.binarySearchBy(stockId) { it.stockId })
                    ?.states ?: emptyList()
                // A stock with no property entry is treated as StockCategory.STOCK.
                val category = sortedProperties
                    .getOrNull(sortedProperties.binarySearchBy(stockId) { it.id })
                    ?.category ?: StockCategory.STOCK
                //取得股票的成本價格
                val costPrice = sortedBasicInformation
                    .getOrNull(sortedBasicInformation.binarySearchBy(stockId) { it.commKey })
                    ?.costPrice ?: 0.0
                //取最重要的事件
                val stockEvent = stockEventMap[stockId]?.minByOrNull {
                    when (it) {
                        is UseCaseStockEvent.TransferRegistration -> 1
                        is UseCaseStockEvent.NewShareIssuance -> 2
                        is UseCaseStockEvent.ExcludeDividend -> 4
                        is UseCaseStockEvent.ExcludeRight -> 5
                        is UseCaseStockEvent.FinancialStatement -> 6
                        is UseCaseStockEvent.MonthlyRevenue -> 7
                        is UseCaseStockEvent.ShareholdersMeeting -> 8
                        is UseCaseStockEvent.InvestorConference, is UseCaseStockEvent.Disposition -> 9
                    }
                }
                detail.copy(
                    industry = industryMap[stockId].orEmpty(),
                    stockCategory = category,
                    states = states,
                    stockEvent = stockEvent,
                    costPrice = costPrice
                )
            }
            emit(stockDetails)
        }
            //注入初始值
            .onStart { emit(initialStockDetails) }
            .flatMapLatest { stockDetails ->
                flow { StockDetailFlatMapLatest(this@SharedViewModel).invoke(this, stockDetails) }
            }
            .distinctUntilChanged()

        // rxFlowable is cold, so each subscriber starts its own collection. The state combine and
        // the tab combine below each run the fetch flow separately.
        val stockDetailSource = rxFlowable {
            stockDetailFlowSource.collect { send(it) }
        }

        val stockIndexEvents = stockIndexProcessor.observeOn(Schedulers.computation())
            .distinctUntilChanged()

        val tabStateEvents = tabStateProcessor
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()

        val trialRemainingTimes = trialRemainingTimeProcessor
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()

        val stockInstantData = instantDataProcessor
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()

        val unreadNotifyCount = unreadNotifyCountProcessor
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()

        // combineLatest waits until every source has emitted once. The processors all have
        // defaults, so the first emission of stockDetailSource (the onStart list) is what releases
        // the first combined state.
        val viewState = Flowable.combineLatest(stockDetailSource, stockIndexEvents,
            tabStateEvents, trialRemainingTimes,
            stockInstantData,
            unreadNotifyCount) {
                stockDetails: List<StockDetail>,
                index: Int,
                tabState: TabState,
                trialRemainingTimes: Int,
                stockInstantData: StockInstantData,
                unreadNotifyCount: Int
            ->
            val newStockInstantData = if (
                stockDetails[index].stockId == stockInstantData.stockId &&
                stockInstantData !== StockInstantData.EMPTY
            ) {
                stockInstantData
            } else {
                null
            }
            SharedViewState(
                stockDetails = stockDetails,
                stockIndex = index,
                tabs = tabState.tabs,
                currentTab = tabState.currentTab,
                trialRemainingTimes = trialRemainingTimes,
                stockInstantData = newStockInstantData,
                unreadNotifyCount = unreadNotifyCount
            )
        }
            .startWith(initialViewState)

        // andThen loads the trial count before the state stream subscribes. If that load fails,
        // onError reports it and viewState is never subscribed.
        initTrialRemainingTimes()
            .andThen(viewState)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    _state.value = it
                },
                onError = {
                    errorChannel.trySend(Event(it))
                }
            )
            .addTo(disposables)

        // Tabs are recomputed whenever the index or the details change. getOrNull passes null to
        // fromStockDetail for an out-of-range index instead of throwing.
        Flowable.combineLatest(stockIndexEvents, stockDetailSource) { index: Int, stockDetails: List<StockDetail> ->
            SubPageTabType.fromStockDetail(stockDetails.getOrNull(index)).tabs
        }
            .distinctUntilChanged()
            .map { tabs ->
                val currentTab = currentState.currentTab
                // 同類型的分頁沿用目前選取的分頁
                tabs.map { if (it.javaClass == currentTab.javaClass) currentTab else it }
            }
            .subscribeBy(
                onError = {
                    errorChannel.trySend(Event(it))
                },
                onNext = { tabs ->
                    setTabs(tabs)
                }
            )
            .addTo(disposables)

        // Runs last so the processors it reads are already initialised.
        subscribeInstantData(stockIdList)
    }

    fun refreshUnreadNotifyCount() {
        refreshNotifyCountProcessor.offer(Unit)
    }

    /**
     * Ignores the current index, an out-of-range position, and a call with no trials left. Free
     * users spend one trial per switch: a count of 3 with a successful useTrial becomes 2, and a
     * failed useTrial sets 0, which blocks any further switch. Non-free users get Int.MAX_VALUE.
     */
    fun setStockIndex(position: Int) {
        val currentState = currentState
        if (currentState.stockIndex != position &&
            position >= 0 && position < currentState.stockDetails.size &&
            currentState.trialRemainingTimes > 0
        ) {
            // Rapid consecutive switches keep only the latest request alive.
            changeStockDisposable?.dispose()
            changeStockDisposable = getIsFreeVersion()
                .flatMap { isFreeVersion ->
                    val newTrialRemainingTimes = if (isFreeVersion) {
                        TrialType.APP.useTrial().map { success ->
                            if (success) {
                                // Uses the state captured when the method was called, not the
                                // state at the time the response arrives.
                                currentState.trialRemainingTimes - 1
                            } else {
                                0
                            }
                        }
                    } else {
                        Single.just(Int.MAX_VALUE)
                    }
                    newTrialRemainingTimes
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        errorChannel.trySend(Event(it))
                    },
                    onSuccess = {
                        stockIndexProcessor.offer(position)
                        trialRemainingTimeProcessor.offer(it)
                    }
                )
                .addTo(disposables)
        }
    }

    fun setCurrentTab(index: Int) {
        val tabs = currentState.tabs
        // An out-of-range index selects the first tab, or Realtime when the list is empty.
        val selectedTab = if (index in tabs.indices) tabs[index] else tabs.firstOrNull() ?: SubPageTab.Realtime
        setTabsAndSelectedTab(tabs = tabs, tab = selectedTab)
    }

    private fun setTabs(tabs: List<SubPageTab>) {
        setTabsAndSelectedTab(tabs, currentState.currentTab)
    }

    /**
     * indexOf uses equals. A tab that is not in tabs is replaced by the first tab, or by Realtime
     * when tabs is empty.
     */
    fun setTabsAndSelectedTab(tabs: List<SubPageTab>, tab: SubPageTab) {
        var selectedTab = tab
        val index = tabs.indexOf(selectedTab)
        if (index == -1) {
            selectedTab = tabs.firstOrNull() ?: SubPageTab.Realtime
        }
        tabStateProcessor.offer(TabState(tabs = tabs, currentTab = selectedTab))
    }

    /**
     * Turns on the live-quote stream built in subscribeInstantData.
     */
    fun startStockTick() {
        viewActivatedProcessor.offer(true)
    }

    /**
     * Cancels the active quote stream through the switchMap, which switches to Flowable.never.
     */
    fun stopStockTick() {
        viewActivatedProcessor.offer(false)
    }

    // 取得來源試用剩餘次數
    private fun initTrialRemainingTimes(): Completable {
        // Free users read their remaining trials; everyone else is treated as unlimited
        // (Int.MAX_VALUE).
        val trialRemainingTimeFlowable =
            getIsFreeVersion()
                .flatMap { isFree ->
                    if (isFree) {
                        TrialType.APP.getRemainingTimes().subscribeOn(Schedulers.io())
                    } else {
                        Single.just(Int.MAX_VALUE)
                    }
                }
                .subscribeOn(Schedulers.io())
                .doOnSuccess {
                    trialRemainingTimeProcessor.offer(it)
                }

        // Drops the value, which doOnSuccess has already stored, and keeps only completion or
        // error for andThen.
        return trialRemainingTimeFlowable.flatMapCompletable { Completable.complete() }
    }

    //是否是免費用戶
    private fun getIsFreeVersion(): Single<Boolean> = AuthStatusRepository.getMemberAuthStatus()
        .subscribeOn(Schedulers.io())
        // 取得是否為免費用戶
        .map { it.isFree() }

    /**
     * 訂閱即時資訊
     * @param stockIds List<String> 股票ID列表
     */
    private fun subscribeInstantData(stockIds: List<String>) {
        // switchMapSingle cancels the market lookup for a previous index when a new one arrives.
        // stockIds[it] throws for an out-of-range index.
        val selectedStock = stockIndexProcessor.distinctUntilChanged()
            .switchMapSingle {
                val selectedStockId = stockIds[it]
                rxSingle {
                    // last() waits for the use-case flow to finish and takes its final list.
                    // first() then takes that list's first entry and throws NoSuchElementException
                    // when the list is empty.
                    stockPropertyUseCase.mapMarketNotNull(listOf(selectedStockId))
                        .last()
                        .first()
                        .let { property ->
                            object {
                                // A missing market falls back to Twse.
                                val market = property.second?.market ?: State.Market.Twse
                                val stockId = selectedStockId
                            }
                        }
                }
            }
        val viewActivated = viewActivatedProcessor.distinctUntilChanged()
        // switchMap cancels the previous quote stream whenever the stock or the active flag
        // changes. Flowable.never keeps the chain alive without emitting while the view is
        // inactive.
        selectedStock.combineLatest(viewActivated)
            .switchMap { (selectedStockInstantDataParameter, isViewActivated) ->
                if (isViewActivated) {
                    // Calls the private member of this class with named arguments, not the
                    // imported MobileService extension.
                    getStockInstantData(
                        market = selectedStockInstantDataParameter.market,
                        stockId = selectedStockInstantDataParameter.stockId,
                        useWebSocket = useWebSocket
                    )
                } else {
                    Flowable.never()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    errorChannel.trySend(Event(it))
                },
                onNext = {
                    instantDataProcessor.offer(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * 根據市場類型訂閱股票即時行情資訊
     * @param market 股票市場類型
     * @param stockId 股票代號
     * @param useWebSocket 是否使用WebSocket（興櫃股票固定使用WebSocket）
     * @return Flowable 回傳即時資料的flowable
     */
    private fun getStockInstantData(
        market: State.Market,
        stockId: String,
        useWebSocket: Boolean
    ): Flowable<StockInstantData> {
        // Emerging-market stocks always use the WebSocket path, whatever the useWebSocket setting.
        return if (market == State.Market.Tpex.EmergingStock || useWebSocket) {
            getStockInstantDataFlowable(stockId)
        } else {
            getStockInstantDataLongPollingFlowable(stockId)
        }
    }

    /**
     * 透過WebSocket訂閱即時行情。
     * @param stockId 股票代號
     * @return Flowable 回傳即時資料的flowable
     */
    private fun getStockInstantDataFlowable(stockId: String): Flowable<StockInstantData> {
        return rxFlowable {
            getStockInstantDataFlow(stockId = stockId)
                .collectLatest { send(it) }
        }
    }

    private fun getStockInstantDataFlow(stockId: String): Flow<StockInstantData> {
        // Only one id is requested, so the first value of each non-empty map is that stock's tick.
        return instantTickUseCase(listOf(stockId))
            .filter { it.isNotEmpty() }
            .map { StockInstantData(it.values.first()) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * 使用長輪詢訂閱即時行情
     * @param stockId String
     * @return Flowable<StockInstantData>
     */
    private fun getStockInstantDataLongPollingFlowable(stockId: String): Flowable<StockInstantData> {
        // Mutable state shared across repeats: fromCallable re-reads tempAskInfo on every
        // resubscription, so each request carries the statusCode from the last successful
        // response.
        var tempAskInfo = AskTickInfo(stockId)
        var isCloseMarket = false

        return Single.fromCallable { tempAskInfo }
            .flatMap { askTickInfo ->
                mobileService.getStockInstantData(
                    user.guid,
                    user.authToken,
                    user.appId,
                    askTickInfo
                ).subscribeOn(Schedulers.io())
            }
            .filter { it.responseCode == 0 && it.isSuccess }
            .doOnSuccess {
                tempAskInfo = AskTickInfo(stockId, it.statusCode)
                isCloseMarket = it.isCloseMarket
            }
            .throwOrRetryWithDelay(UnauthorizedException::class, 30L, TimeUnit.SECONDS)
            .repeatUntil { isCloseMarket }
            .observeOn(Schedulers.computation())
            .scan(StockInstantData.EMPTY) { oldData, new ->
                if (oldData === StockInstantData.EMPTY) {
                    StockInstantData(stockInstantDataResponse = new)
                } else {
                    oldData.copy(stockInstantDataResponse = new)
                }
            }
            .startWith(StockInstantData.EMPTY)
    }

    override fun onCleared() {
        // Also disposes changeStockDisposable, because setStockIndex adds it to disposables.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Data-class equality is what lets distinctUntilChanged on tabStateProcessor drop repeated
     * offers of the same tabs and selection.
     */
    private data class TabState(val tabs: List<SubPageTab>, val currentTab: SubPageTab)
}
