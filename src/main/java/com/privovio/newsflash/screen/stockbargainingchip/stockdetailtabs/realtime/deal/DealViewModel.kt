/*
 * Turns a stock id, a view-active flag, live tick data and a product category into a stream of
 * DealViewState values holding one stock's trade list, and posts them to LiveData on the main
 * thread. The setter methods push values into Rx processors. The single pipeline built in init
 * combines the latest stock id with the active flag. While the view is active, it switches to one
 * of two deal sources, picked by useWebSocket. Changing stock or deactivating cancels the running
 * source through switchMap, which drops any deals paged in so far. onCleared disposes the one
 * subscription.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.deal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.screen.stockbargainingchip.variable.DealPrice
import com.privovio.newsflash.screen.stockbargainingchip.variable.DealState
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.publicfeature.tradehistory.usecase.TradeHistory
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class DealViewModel(
    private val useWebSocket: Boolean,
    private val mobileService: MobileService,
    private val user: User,
    private val tradeHistoryUseCase: TradeHistoryUseCase
) : ViewModel() {

    /**
     * Holds the only subscription, which is made in init and disposed in onCleared.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * 股票代碼
     */
    private val stockIdProcessor = BehaviorProcessor.create<String>()

    /**
     * 重新整理
     */
    private val refreshProcessor = PublishProcessor.create<Unit>()

    /**
     * 查看更多
     */
    private val loadMoreProcessor = PublishProcessor.create<Unit>()

    /**
     * 即時資料
     */
    private val instantDataProcessor = BehaviorProcessor.createDefault<StockInstantData>(
        StockInstantData.EMPTY
    )

    /**
     * View 是否在畫面上
     */
    private val viewActivateProcessor = BehaviorProcessor.createDefault(false)

    /**
     * 商品屬性
     */
    private val propertyProcessor = BehaviorProcessor.createDefault(StockCategory.STOCK)

    /**
     * Written only from the main thread, because observeOn runs before subscribeBy.
     */
    private val _state by lazy { MutableLiveData<DealViewState>() }
    val state: LiveData<DealViewState> get() = _state

    init {
        // For the use-case source, each emitted history list replaces the previous deal stream.
        // The last history in the list supplies the loadMore action used for paging.
        val webSocketDealSource: (String) -> Flowable<List<Deal>> = { stockId ->
            tradeHistoryUseCase.invoke(stockId)
                .switchMap { tradeHistories ->
                    val history = tradeHistories.lastOrNull()
                    // An empty history list emits an empty deal list and has no paging.
                    if (history != null) {
                        val deals = tradeHistories
                            .map { tradeHistory ->
                                Deal(
                                    tickTime = TimeUnit.MILLISECONDS.toSeconds(tradeHistory.timeInMillis),
                                    sellPrice = when (val askPrice = tradeHistory.askPrice) {
                                        TradeHistory.Price.None -> DealPrice.None
                                        is TradeHistory.Price.Limit -> DealPrice.Normal(askPrice.value)
                                    },
                                    buyPrice = when (val bidPrice = tradeHistory.bidPrice) {
                                        TradeHistory.Price.None -> DealPrice.None
                                        is TradeHistory.Price.Limit -> DealPrice.Normal(bidPrice.value)
                                    },
                                    tradePrice = tradeHistory.price,
                                    tickVolume = tradeHistory.tradeVolume,
                                    totalVolume = tradeHistory.totalVolume,
                                    dealState = when (tradeHistory.type) {
                                        TradeHistory.TradeType.Ask -> DealState.Ask
                                        TradeHistory.TradeType.Bid -> DealState.Bid
                                        TradeHistory.TradeType.Neutral -> DealState.Neutral
                                    },
                                    referencePrice = tradeHistory.referencePrice,
                                    limitUp = tradeHistory.limitUp,
                                    limitDown = tradeHistory.limitDown
                                )
                            }
                        // Emits the mapped deals once and then stays open. Each loadMore signal
                        // runs the last history's loadMore with its error ignored, and a newer
                        // signal cancels a pending run. New deals come only from the use case
                        // emitting a fresh list.
                        loadMoreProcessor
                            .switchMapCompletable {
                                history.loadMore.onErrorComplete()
                            }
                            .andThen(Flowable.never<List<Deal>>())
                            .startWith(deals)
                    } else {
                        Flowable.just(emptyList())
                    }

                }

        }

        // For the service source, startWith makes the first request (timeCode 0, FIRST_FETCH_COUNT
        // items) on subscription. Each refresh starts a new request. A failed request completes
        // empty, so the switchMap below keeps the previous list alive instead of clearing it.
        val tradeDealSource: (String) -> Flowable<List<Deal>> = { stockId ->
            refreshProcessor
                .startWith(Unit)
                .switchMapMaybe {
                    mobileService.getDealDetail(
                        guid = user.guid,
                        authToken = user.authToken,
                        appId = user.appId,
                        commKey = stockId,
                        timeCode = 0,
                        fetchCount = FIRST_FETCH_COUNT
                    ).toMaybe().onErrorComplete()
                }
                .switchMap { response ->
                    var timeCode = response.timeCode
                    // Seed for the tick-update scan below, so the first page shows before any tick
                    // arrives.
                    val firstDeals = response.dealInfoSet.map { Deal(it) }

                    // Each loadMore requests LOAD_MORE_FETCH_COUNT older deals starting from the
                    // current timeCode. Pages accumulate, sorted by totalVolume descending, with
                    // duplicate volumes dropped. startWith(empty) lets combineLatest emit before
                    // any paging happens.
                    val moreDeals = loadMoreProcessor
                        .switchMapMaybe {
                            mobileService.getDealDetail(
                                guid = user.guid,
                                authToken = user.authToken,
                                appId = user.appId,
                                commKey = stockId,
                                timeCode = timeCode,
                                fetchCount = LOAD_MORE_FETCH_COUNT
                            ).toMaybe().onErrorComplete()
                        }
                        .doOnNext {
                            // Runs before map and scan, so the next loadMore request continues
                            // from this page's timeCode rather than from the first page's.
                            timeCode = it.timeCode
                        }
                        .map { it.dealInfoSet.map { deal -> Deal(deal) } }
                        .scan { oldDeals, newDeals ->
                            (oldDeals + newDeals).sortedByDescending { deal ->
                                deal.totalVolume
                            }
                                .distinctBy { deal ->
                                    deal.totalVolume
                                }
                        }
                        .startWith(emptyList<Deal>())

                    // Ignores ticks for other stocks and ticks with zero quantity. Consecutive
                    // equal deals are skipped. The scan emits firstDeals on subscription, then
                    // merges each new tick, so the newest total volume ends up at the top.
                    val updateDeals = instantDataProcessor
                        .filter { instantData ->
                            instantData.stockId == stockId
                                    && instantData.tickQty > 0
                        }
                        .map { instantData -> Deal(instantData) }
                        .distinctUntilChanged()
                        .scan(firstDeals) { deals, deal ->
                            (deals + deal).sortedByDescending { item ->
                                item.totalVolume
                            }
                                .distinctBy { item ->
                                    item.totalVolume
                                }
                        }

                    // When the latest instant data belongs to another stock, the statistic is all
                    // NaN. Deals then carry NaN prices until data for this stock arrives.
                    val statistic = instantDataProcessor
                        .map { instantData ->
                            if (instantData.stockId == stockId) {
                                PriceStatistic(
                                    referencePrice = instantData.refPrice,
                                    limitUp = instantData.limitUp,
                                    limitDown = instantData.limitDown
                                )
                            } else {
                                PriceStatistic(
                                    referencePrice = Double.NaN,
                                    limitUp = Double.NaN,
                                    limitDown = Double.NaN
                                )
                            }
                        }
                        .distinctUntilChanged()

                    // Merges tick-updated deals with paged deals. For example, update volumes
                    // [120, 100] plus paged volumes [100, 80] give [120, 100, 80]. The 100 comes
                    // from the update list, because the sort is stable and distinctBy keeps the
                    // first occurrence.
                    val deals = Flowable.combineLatest(
                        updateDeals,
                        moreDeals,
                        BiFunction { oldDeals: List<Deal>, newDeals: List<Deal> ->
                            (oldDeals + newDeals).sortedByDescending { deal ->
                                deal.totalVolume
                            }
                                .distinctBy { deal ->
                                    deal.totalVolume
                                }
                        }
                    )

                    val category = propertyProcessor.distinctUntilChanged()
                    // Any change in deals, statistic or category re-stamps every deal. This
                    // overwrites the per-deal reference and limit prices with the current
                    // statistic.
                    deals
                        .combineLatest(statistic, category)
                        .map { (deals, statistic, category) ->
                            deals.map { deal ->
                                deal.copy(
                                    referencePrice = statistic.referencePrice,
                                    limitUp = statistic.limitUp,
                                    limitDown = statistic.limitDown,
                                    stockCategory = category
                                )
                            }
                        }

                }
        }

        // distinctUntilChanged stops a repeated setStock from restarting the source. Nothing is
        // emitted until a first stock id arrives, because the active flag already has a default.
        stockIdProcessor.distinctUntilChanged()
            .combineLatest(viewActivateProcessor)
            .switchMap { (stockId, active) ->
                val initialState = DealViewState(stockId = stockId)
                // Only an active view subscribes to a source, so nothing is fetched or paged while
                // the view is off screen.
                if (active) {
                    if (useWebSocket) {
                        webSocketDealSource(stockId)
                    } else {
                        tradeDealSource(stockId)
                    }
                        .map { deals ->
                            initialState.copy(deals = deals)
                        }
                } else {
                    // An inactive view gets a state carrying only the stock id, without deals set.
                    Flowable.just(initialState)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { state -> _state.value = state }
            )
            .addTo(disposables)
    }

    fun setStock(stockId: String) {
        // BehaviorProcessor keeps the latest id, so a stock set before activation still applies
        // when the view becomes active.
        stockIdProcessor.offer(stockId)
    }

    fun refresh() {
        // PublishProcessor does not replay. A refresh sent while no service source is subscribed
        // is lost, and the WebSocket path never listens for it.
        refreshProcessor.offer(Unit)
    }

    fun loadMore() {
        // Lost when no source is subscribed. Otherwise it triggers one page fetch, or one use-case
        // loadMore.
        loadMoreProcessor.offer(Unit)
    }

    fun setInstantData(instantData: StockInstantData) {
        // The latest value is kept, so the statistic and tick streams start from it when a source
        // subscribes.
        instantDataProcessor.offer(instantData)
    }

    fun setViewActivate(activate: Boolean) {
        // Toggling this flag restarts or stops the deal source through the switchMap in init.
        viewActivateProcessor.offer(activate)
    }

    fun setProperty(category: StockCategory) {
        // Repeating the same category causes no re-emit, thanks to distinctUntilChanged on
        // propertyProcessor.
        propertyProcessor.offer(category)
    }

    override fun onCleared() {
        // Disposing cancels every inner stream, including in-flight service requests.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * A data class, so distinctUntilChanged on statistic compares the three prices by value.
     */
    private data class PriceStatistic(
        val referencePrice: Double,
        val limitUp: Double,
        val limitDown: Double
    )

    companion object {
        /**
         * The first page and refreshes fetch 50 deals; each loadMore fetches 100.
         */
        private const val FIRST_FETCH_COUNT = 50
        private const val LOAD_MORE_FETCH_COUNT = 100
    }

}
