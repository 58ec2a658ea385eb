/*
 * Builds one RealtimeViewState for a stock's realtime tab and publishes it through LiveData. The
 * setters only offer values to Rx processors, and the init block wires those processors into a
 * single pipeline. The pipeline looks up the stock's category, then, while the view is active,
 * combines the five-level quotes, deal statistics, grouped price volumes and chart data. It then
 * overlays the bookmark and the highlight index. The useWebSocket flag picks where market data
 * comes from: the use-case streams for that stock, or StockInstantData snapshots pushed in through
 * setInstantData. The processors keep their state between calls, and the single subscription lives
 * until onCleared.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.privovio.mobilebackend.valuek.variable.GroupedPriceVolumeData
import com.privovio.newsflash.extension.toLongOrZero
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.groupprice.GroupPriceLayoutData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.unexecutedorder.UnexecutedOrder
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.viewstate.ChartState
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.viewstate.DealStatistic
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime.viewstate.RealtimeViewState
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData
import com.privovio.publicfeature.commodity.usecase.StockCommodity
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.instanttick.Tick
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.rxSingle

/**
 * useWebSocket is fixed for the lifetime of the instance, and every source lambda in init branches
 * on it when it is built. With true, data comes from the injected use cases. With false,
 * everything except the category lookup and priceStatisticSource comes from instantDataProcessor,
 * and priceStatisticSource is only reached on the true path.
 */
class RealtimeViewModel(
    private val useWebSocket: Boolean,
    private val instantTickUseCase: InstantTickUseCase,
    private val unExecutedOrderUseCase: UnexecutedOrderUseCase,
    private val stockCommodityUseCase: StockCommodityUseCase,
    private val priceStatisticUseCase: PriceStatisticUseCase,
    private val minuteTradeUseCase: MinuteTradeUseCase,
    private val stockPropertyUseCase: StockPropertyUseCase
) : ViewModel() {

    /**
     * Common shape that both chart paths reduce to, so the chart pipeline after the branch does
     * not care which source produced the reference price and points.
     */
    private data class MediatorTradeData(
        val referencePrice: Double,
        val tradeData: List<TradeData>
    )

    /**
     * 各個 View 狀態
     */
    val state: LiveData<RealtimeViewState>
        get() {
            return _state
        }
    /**
     * Only the init subscription writes this, and it always writes on the main thread; the public
     * state getter exposes it read-only.
     */
    private val _state by lazy { MutableLiveData<RealtimeViewState>() }

    /**
     * 股票商品
     */
    private val stockProcessor = BehaviorProcessor.create<Stock>()

    /**
     * 商品當前資訊
     */
    private val instantDataProcessor = BehaviorProcessor.createDefault(StockInstantData.EMPTY)

    /**
     * 小書籤
     */
    private val bookmarkProcessor =
        BehaviorProcessor.createDefault<RealTimeBookmark>(RealTimeBookmark.fromInt(NewsFlashPrefs.instance.realtimeBookmark))

    /**
     * 圖表 Y 軸第二邊界要顯示絕對值還是相對值
     */
    private val togglePriceBoundProcessor = PublishProcessor.create<Unit>()

    /**
     * 圖表特定高亮資訊
     */
    private val highlightIndexProcessor = BehaviorProcessor.createDefault(Float.NaN)

    /**
     * 是否需要去取得報價
     */
    private val viewActivateProcessor = BehaviorProcessor.createDefault(false)

    /**
     * Holds the one subscription made at the end of init; disposing it in onCleared tears down
     * every processor chain and use-case stream beneath it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Everything is wired once here. The bookmark is restored from prefs, the highlight starts at
     * NaN and viewActivate starts false, so no market data is requested until
     * setViewActivate(true) arrives and a stock has been set.
     */
    init {

        // distinctUntilChanged stops a repeated bookmark from rewriting prefs within one
        // subscription. Because this flowable is resubscribed for every upstream state, the
        // BehaviorProcessor's current value passes through doOnNext again on each resubscription.
        val bookmarkFlowable: Flowable<RealTimeBookmark> =
            bookmarkProcessor
                .distinctUntilChanged()
                .doOnNext { NewsFlashPrefs.instance.realtimeBookmark = it.value }

        // Called afresh whenever the data pipeline is rebuilt, so the stored relative/absolute
        // mode is re-read from prefs each time. scan flips the flag on every toggle and writes it
        // back to prefs. For example, a stored false becomes true after one toggle and false after
        // two. startWith and scan's seed make the stored mode available before any toggle happens.
        val chartStateSource: (stockId: String) -> Flowable<ChartState> = { stockId ->
            val chartStateFlowable = togglePriceBoundProcessor
                .scan(NewsFlashPrefs.instance.realtimeChartIsRelativeMode) { acc, _ -> !acc }
                .doOnNext { NewsFlashPrefs.instance.realtimeChartIsRelativeMode = it }
                .startWith(NewsFlashPrefs.instance.realtimeChartIsRelativeMode)

            val tradeFlowable: Flowable<MediatorTradeData> =
                if (useWebSocket) {
                    // combineLatest emits only after both the commodity and the minute trades have
                    // emitted once. After that, either side updating re-pairs the latest reference
                    // price with the latest trade list.
                    Flowable.combineLatest(
                        getStockCommoditySource(stockId),
                        minuteTradeUseCase(stockId)
                    ) { stockCommodity: StockCommodity, minuteTradeData: List<MinuteTradeData> ->
                        MediatorTradeData(
                            referencePrice = stockCommodity.referencePrice,
                            tradeData = minuteTradeData.map {
                                // TradeData arguments are positional, so the order close, average,
                                // volume, time, high, low must match the constructor. Time is
                                // converted from milliseconds, for example 90_000 ms becomes 90 s.
                                TradeData(
                                    it.close,
                                    it.averagePrice,
                                    it.volume,
                                    TimeUnit.MILLISECONDS.toSeconds(it.timeInMillis),
                                    it.high,
                                    it.low
                                )
                            }
                        )
                    }
                } else {
                    // Snapshots for another stock, including the StockInstantData.EMPTY default
                    // unless its id matches, are filtered out. The chart therefore keeps its
                    // previous data instead of being cleared.
                    instantDataProcessor.observeOn(Schedulers.computation())
                        .filter {
                            it.stockId == stockId
                        }
                        .map { stockInstantData: StockInstantData ->
                            MediatorTradeData(
                                referencePrice = stockInstantData.refPrice,
                                tradeData = stockInstantData.chartData.map {
                                    // it.time is passed through unconverted, unlike the
                                    // millisecond conversion on the websocket path. The points are
                                    // then sorted ascending by that value, because the snapshot
                                    // order is not relied upon.
                                    TradeData(
                                        it.closePrice,
                                        it.averagePrice,
                                        it.volume,
                                        it.time,
                                        it.highestPrice,
                                        it.lowestPrice
                                    )
                                }.sortedBy { it.timeInSeconds }
                            )
                        }
                }

            chartStateFlowable.map {
                // This state carries only the mode; the trade fields come from the copy below.
                ChartState(
                    showRelativePriceRange = it
                )
            }.switchMap { chartState ->
                tradeFlowable
                    .map {
                        // switchMap drops the previous trade subscription on every mode change.
                        // startWith emits the mode-only state first, so a toggle shows up before
                        // the next trade emission. Until then, the trade fields keep ChartState's
                        // own defaults.
                        chartState.copy(
                            referencePrice = it.referencePrice,
                            tradeHistory = it.tradeData
                        )
                    }
                    .startWith(chartState)
                    .subscribeOn(Schedulers.computation())
            }
        }

        /**
         * 當前報價資料
         */
        val dealStatisticSource: (
            stockId: String,
            category: StockCategory
        ) -> Flowable<DealStatistic> = { stockId, _ ->
            (if (useWebSocket) {
                // Both previousClosePrice and referencePrice take the commodity's reference price
                // on this path. Open, high, low and close come from the live tick.
                Flowable.combineLatest(
                    getStockCommoditySource(stockId),
                    getStockInstantSource(stockId),
                    priceStatisticUseCase(stockId)
                ) { stockCommodity, stockInstantData, priceStatisticList ->
                    val bidVolume: Long = priceStatisticList.sumOf {
                        // Volumes are totalled over all price levels. For example, bid volumes 3
                        // and 5 at two prices give bidVolume 8.
                        it.bidVolume
                    }
                    val askVolume: Long = priceStatisticList.sumOf {
                        it.askVolume
                    }
                    val neutralVolume: Long = priceStatisticList.sumOf {
                        it.neutralVolume
                    }
                    // If any of the three streams fails, onErrorReturnItem below replaces the
                    // failure with an empty DealStatistic and the source then completes, so the
                    // deal panel stops updating until the pipeline is rebuilt.
                    DealStatistic(
                        previousClosePrice = stockCommodity.referencePrice,
                        referencePrice = stockCommodity.referencePrice,
                        openPrice = stockInstantData.openPrice,
                        highestPrice = stockInstantData.highestPrice,
                        lowestPrice = stockInstantData.lowestPrice,
                        closePrice = stockInstantData.closePrice,
                        limitUp = stockCommodity.limitUp,
                        limitDown = stockCommodity.limitDown,
                        bidVolume = bidVolume,
                        askVolume = askVolume,
                        neutralVolume = neutralVolume
                    )
                }
            } else {
                // Unlike the chart path, a snapshot for another stock is not filtered out. It maps
                // to an empty DealStatistic, so the panel is cleared rather than left showing old
                // numbers. The default EMPTY snapshot also lets this source emit at once.
                instantDataProcessor
                    .observeOn(Schedulers.computation())
                    .map {
                        if (it.stockId == stockId) {
                            // neutralVolume is whatever is left after bid and ask. For example,
                            // total 100, bid 40 and ask 35 give 25.
                            DealStatistic(
                                previousClosePrice = it.prevClose,
                                referencePrice = it.refPrice,
                                openPrice = it.openPrice,
                                highestPrice = it.ceilingPrice,
                                lowestPrice = it.lowestPrice,
                                closePrice = it.closePrice,
                                limitUp = it.limitUp,
                                limitDown = it.limitDown,
                                bidVolume = it.bidQty,
                                askVolume = it.askQty,
                                neutralVolume = it.totalQty - it.bidQty - it.askQty
                            )
                        } else {
                            // distinctUntilChanged after onErrorReturnItem collapses a run of
                            // foreign-stock snapshots into a single empty DealStatistic emission.
                            DealStatistic()
                        }
                    }
            }).onErrorReturnItem(
                DealStatistic()
            ).distinctUntilChanged()
        }


        /**
         * 五檔報價
         */
        val unExecutedOrderSource: (
            stockId: String,
            category: StockCategory
        ) -> Flowable<List<UnexecutedOrder>> = { stockId, category ->
            val derivedSource = if (useWebSocket) {
                // On either path, the result is parsed into ten rows. startWith(emptyList) lets
                // the four-way combineLatest in the state pipeline emit before the first order
                // book arrives. An error becomes an empty list, and throttleLatest limits updates
                // to one per THROTTLE_MILLIS window, keeping the newest.
                Flowable.combineLatest(
                    getUnExecutedOrderSource(stockId),
                    getStockCommoditySource(stockId)
                ) { unExecutedOrder, stockCommodity ->
                    ParseUnExecutedOrderParameter(
                        bidOrder = unExecutedOrder.bidOrder,
                        askOrder = unExecutedOrder.askOrder,
                        referencePrice = stockCommodity.referencePrice,
                        limitUp = stockCommodity.limitUp,
                        limitDown = stockCommodity.limitDown,
                        stockCategory = category
                    )
                }
            } else {
                // Identical consecutive snapshots are skipped before any mapping work. A snapshot
                // for another stock yields empty bid and ask lists, which mapToViewOrder pads into
                // five blank rows per side, while reference and limit prices still come from that
                // snapshot.
                instantDataProcessor
                    .distinctUntilChanged()
                    .observeOn(Schedulers.computation())
                    .map { instantData ->
                        ParseUnExecutedOrderParameter(
                            bidOrder = if (instantData.stockId == stockId) {
                                // Level 1 is placed first, and parseUnExecutedOrder relies on this
                                // index order to pair bid level n with ask level n.
                                listOf(
                                    com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order(
                                        instantData.buyPr1,
                                        instantData.buyQty1
                                    ),
                                    com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order(
                                        instantData.buyPr2,
                                        instantData.buyQty2
                                    ),
                                    com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order(
                                        instantData.buyPr3,
                                        instantData.buyQty3
                                    ),
                                    com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order(
                                        instantData.buyPr4,
                                        instantData.buyQty4
                                    ),
                                    com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order(
                                        instantData.buyPr5,
                                        instantData.buyQty5
                                    )
                                )
                            } else {
                                emptyList()
                            },
                            askOrder = if (instantData.stockId == stockId) {
                                // Built the same way as the bid side, from the sell price and
                                // quantity fields.
                                listOf(
                                    com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order(
                                        instantData.sellPr1,
                                        instantData.sellQty1
                                    ),
                                    com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order(
                                        instantData.sellPr2,
                                        instantData.sellQty2
                                    ),
                                    com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order(
                                        instantData.sellPr3,
                                        instantData.sellQty3
                                    ),
                                    com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order(
                                        instantData.sellPr4,
                                        instantData.sellQty4
                                    ),
                                    com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order(
                                        instantData.sellPr5,
                                        instantData.sellQty5
                                    )
                                )
                            } else {
                                emptyList()
                            },
                            referencePrice = instantData.refPrice,
                            limitUp = instantData.limitUp,
                            limitDown = instantData.limitDown,
                            stockCategory = category
                        )
                    }
            }

            derivedSource.map { parameter ->
                parseUnExecutedOrder(
                    parameter = parameter
                )
            }.onErrorReturnItem(emptyList())
                .startWith(emptyList<UnexecutedOrder>())
                .distinctUntilChanged()
                .throttleLatest(THROTTLE_MILLIS, TimeUnit.MILLISECONDS)
        }


        /**
         * 成交價量資訊
         */
        val priceStatisticSource: (
            stockId: String,
            category: StockCategory
        ) -> Flowable<List<GroupPriceLayoutData>> = { stockId, category ->
            Flowable.combineLatest(
                getStockCommoditySource(stockId),
                getStockInstantSource(stockId),
                priceStatisticUseCase(stockId)
            ) { stockCommodity, stockInstantData, priceStatisticList ->
                val groupedPriceVolumes = priceStatisticList.map {
                    // Total at one price is the sum of the three volume kinds. For example, bid
                    // 10, ask 20 and neutral 5 give 35.
                    val totalVolume = it.bidVolume + it.askVolume + it.neutralVolume
                    GroupedPriceVolumeData(
                        bidVolume = it.bidVolume,
                        askVolume = it.askVolume,
                        price = it.price,
                        totalVolume = totalVolume
                    )
                }.sortedByDescending { it.price }
                // Levels are passed highest price first. totalQty comes from the tick's
                // totalVolume through toLongOrZero, while the reference price comes from the
                // commodity. subscribeOn(io) below moves the subscription onto the io scheduler.
                GroupPriceLayoutData.getGroupPriceLayoutData(
                    groupedPriceVolumeData = groupedPriceVolumes,
                    totalQty = stockInstantData.totalVolume.toLongOrZero(),
                    refPrice = stockCommodity.referencePrice,
                    openPrice = stockInstantData.openPrice,
                    averagePrice = stockInstantData.averagePrice,
                    closePrice = stockInstantData.closePrice,
                    category = category
                )
            }.subscribeOn(Schedulers.io())
        }


        /**
         * 分價量資訊
         */
        val groupPriceSource: (
            stockId: String,
            category: StockCategory
        ) -> Flowable<List<GroupPriceLayoutData>> = { stockId, category ->
            (if (useWebSocket) {
                // The websocket path reuses the price-statistic composition; only the error
                // handling and de-duplication below are added.
                priceStatisticSource(
                    stockId,
                    category
                )
            } else {
                // The BehaviorProcessor's EMPTY default makes this path emit immediately, which
                // unblocks the state combineLatest without waiting for real data.
                instantDataProcessor
                    .observeOn(Schedulers.computation())
                    .map { instantData ->
                        val totalData = if (instantData.stockId == stockId) {
                            // For another stock the levels are empty, but totalQty and the prices
                            // are still read from that foreign snapshot.
                            instantData.groupedPriceVolumeData
                        } else {
                            emptyList()
                        }
                        GroupPriceLayoutData.getGroupPriceLayoutData(
                            groupedPriceVolumeData = totalData.map {
                                // Here totalVolume is taken as supplied rather than summed, and
                                // the levels are not re-sorted, unlike priceStatisticSource.
                                GroupedPriceVolumeData(
                                    bidVolume = it.bidQty,
                                    askVolume = it.askQty,
                                    price = it.price,
                                    totalVolume = it.totalVolume
                                )
                            },
                            totalQty = instantData.totalQty,
                            refPrice = instantData.refPrice,
                            openPrice = instantData.openPrice,
                            averagePrice = instantData.averagePrice,
                            closePrice = instantData.closePrice,
                            category = category
                        )
                    }
            }).onErrorReturnItem(
                emptyList()
            ).distinctUntilChanged()
        }

        // distinctUntilChanged ignores setStock calls with an equal Stock. Each new stock triggers
        // a category lookup through the coroutine use case, wrapped in a Single.
        val stockFlowable = stockProcessor.distinctUntilChanged()
            .subscribeOn(Schedulers.computation())
            .flatMapSingle { stock ->
                rxSingle {
                    // getOrThrow turns a failed Result into an Rx error on the Single.
                    stockPropertyUseCase.mapOrDefault(stockId = stock.id, stock.name).getOrThrow()
                }.map {
                    // This base state has only the stock and its category. The market sections and
                    // overlays are copied in further down.
                    RealtimeViewState(
                        stock = stock,
                        stockCategory = it.category
                    )
                }
            }

        // Each change of stock or activation rebuilds every data source through switchMap,
        // disposing the old ones. The later switchMap overlays the bookmark and highlight onto
        // each state. Both of those are BehaviorProcessors, so they re-emit their current values
        // immediately on each rebuild.
        val stateFlowable = stockFlowable.combineLatest(viewActivateProcessor)
            .switchMap { (realtimeState, isActivate) ->
                if (isActivate) {
                    val stock = realtimeState.stock
                    // A stock with an empty id skips every market-data request and publishes only
                    // the base state.
                    if (stock.id.isNotEmpty()) {
                        // combineLatest waits for all four sources to emit once. The five-level
                        // quotes and the chart start with placeholder items. Deal and grouped
                        // prices emit immediately on the pushed-data path, but on the websocket
                        // path they wait for the network.
                        Flowable.combineLatest(
                            unExecutedOrderSource(stock.id, realtimeState.stockCategory),
                            dealStatisticSource(stock.id, realtimeState.stockCategory),
                            groupPriceSource(stock.id, realtimeState.stockCategory),
                            chartStateSource(stock.id)
                        ) { unExecutedOrders, dealStatistic, groupPriceLayoutDataList, chartState ->
                            realtimeState.copy(
                                dealStatistic = dealStatistic,
                                unexecutedOrders = unExecutedOrders,
                                groupPrice = groupPriceLayoutDataList,
                                chartState = chartState
                            )
                        }
                    } else {
                        Flowable.just(realtimeState)
                    }
                } else {
                    // While inactive, the upstream sources are disposed and nothing is emitted, so
                    // the LiveData keeps its last state instead of being reset.
                    Flowable.never()
                }
            }
            .switchMap { realTimeState ->
                Flowable.combineLatest(
                    bookmarkFlowable.observeOn(Schedulers.computation()),
                    highlightIndexProcessor.observeOn(Schedulers.computation())
                ) { bookmark, highlightIndex ->
                    realTimeState.copy(
                        bookmark = bookmark,
                        highlightXIndex = highlightIndex
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

        // Values arrive on the main thread through observeOn, so assigning LiveData.value directly
        // is allowed here.
        stateFlowable.subscribeBy(
            onNext = { _state.value = it }
        ).addTo(disposables)
    }

    fun setBookmark(bookmark: RealTimeBookmark) {
        // Equal bookmarks are ignored downstream; a new one is persisted to prefs and re-emitted
        // in the state.
        bookmarkProcessor.offer(bookmark)
    }

    fun setStock(stock: Stock) {
        // Has no visible effect until the view is also activated.
        stockProcessor.offer(stock)
    }

    fun setInstantData(instantData: StockInstantData) {
        // Only read when useWebSocket is false. Data for a different stock than the current one
        // clears or ignores the affected sections as described in each source.
        instantDataProcessor.offer(instantData)
    }

    fun toggleChartPriceBound() {
        // PublishProcessor keeps no value, so toggles sent while no chart source is subscribed,
        // for example while inactive, are lost.
        togglePriceBoundProcessor.offer(Unit)
    }

    /**
     * 告知 view model 目前 highlight index
     * [xIndex] 要被畫上高亮線的 x 位置
     */
    fun setHighlightIndex(xIndex: Float) {
        // NaN, the initial value, is passed through unchanged into highlightXIndex.
        highlightIndexProcessor.offer(xIndex)
    }

    /**
     * 設定此頁面是否需要去取得資訊
     * true => 取得
     * false => 不取得
     */
    fun setViewActivate(activate: Boolean) {
        // Switching to false disposes all market-data subscriptions. Switching back to true
        // re-runs the fetch for the current stock.
        viewActivateProcessor.offer(activate)
    }

    override fun onCleared() {
        // Disposing first stops further LiveData writes before the ViewModel finishes clearing.
        disposables.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * 五檔報價更新的節流間隔
         */
        private const val THROTTLE_MILLIS = 250L
    }

    /**
     * Common input for parseUnExecutedOrder, filled either from the order-book use case or from a
     * StockInstantData snapshot.
     */
    data class ParseUnExecutedOrderParameter(
        val bidOrder: List<com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order>,
        val askOrder: List<com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order>,
        val referencePrice: Double,
        val limitUp: Double,
        val limitDown: Double,
        val stockCategory: StockCategory
    )

    /**
     * Produces exactly ten rows in the order bid1, ask1, bid2, ask2 and so on. Bar widths on both
     * sides are scaled against one shared maximum.
     */
    private fun parseUnExecutedOrder(parameter: ParseUnExecutedOrderParameter): List<UnexecutedOrder> {
        val (
            bidOrder,
            askOrder,
            referencePrice,
            limitUp,
            limitDown,
            stockCategory
        ) = parameter
        /**
         * For example, a largest bid of 120 and a largest ask of 80 give 120, so a volume of 60
         * gets a bar of 0.5. When both sides are all zero, 1 is used so every bar is 0 instead of
         * 0/0.
         */
        val maxVolume = maxOf(
            bidOrder.maxByOrNull {
                it.volume
            }?.volume ?: 0L,
            askOrder.maxByOrNull {
                it.volume
            }?.volume ?: 0L
        ).let {
            // 有可能發生 bid ask 都是 0 交易中
            if (it == 0L) 1L else it
        }

        val bidViewOrders = mapToViewOrder(
            orders = bidOrder,
            orderType = UnexecutedOrder.OrderType.Bid,
            referencePrice = referencePrice,
            limitUp = limitUp,
            limitDown = limitDown,
            maxVolume = maxVolume,
            stockCategory = stockCategory
        )
        val askViewOrders = mapToViewOrder(
            orders = askOrder,
            orderType = UnexecutedOrder.OrderType.Ask,
            referencePrice = referencePrice,
            limitUp = limitUp,
            limitDown = limitDown,
            maxVolume = maxVolume,
            stockCategory = stockCategory
        )

        val viewUnExecutedOrder = mutableListOf<UnexecutedOrder>()
        /**
         * An even index takes a bid and an odd index takes an ask, and index / 2 gives level 0 to
         * 4. This only works because mapToViewOrder always returns five entries.
         */
        repeat(10) { index ->
            val isBidOrder = index % 2 == 0
            val element = if (isBidOrder) {
                bidViewOrders[index / 2]
            } else {
                askViewOrders[index / 2]
            }

            viewUnExecutedOrder.add(
                element
            )
        }

        return viewUnExecutedOrder
    }

    /**
     * Always returns five rows. Missing levels are padded with Price.None and volume 0, and levels
     * beyond the fifth are dropped.
     */
    private fun mapToViewOrder(
        orders: List<com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order>,
        orderType: UnexecutedOrder.OrderType,
        referencePrice: Double,
        limitUp: Double,
        limitDown: Double,
        maxVolume: Long,
        stockCategory: StockCategory
    ): List<UnexecutedOrder> {
        val result = mutableListOf<UnexecutedOrder>()
        repeat(5) {
            val order: com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder.Order? = orders.getOrNull(it)
            val (price: UnexecutedOrder.Price, volume: Long) = if (order == null) {
                UnexecutedOrder.Price.None to 0L
            } else {
                val priceValue = order.price
                val price = when {
                    // A NaN price shows no price, but its volume is still kept and drawn.
                    priceValue.isNaN() -> {
                        UnexecutedOrder.Price.None
                    }
                    // A zero price with positive volume is shown as a market order; with zero
                    // volume the row is blank.
                    priceValue == 0.0 -> {
                        if (order.volume > 0) {
                            UnexecutedOrder.Price.Market
                        } else {
                            UnexecutedOrder.Price.None
                        }
                    }
                    else -> {
                        // Every other value, including a negative one, is shown as a limit price.
                        UnexecutedOrder.Price.Limit(priceValue)
                    }
                }

                price to order.volume
            }

            // barPercentage is the volume divided by the shared maximum, so it lies between 0 and
            // 1 for non-negative volumes.
            result.add(
                UnexecutedOrder(
                    orderType = orderType,
                    price = price,
                    referencePrice = referencePrice,
                    limitUp = limitUp,
                    limitDown = limitDown,
                    volume = volume,
                    barPercentage = volume.toFloat() / maxVolume,
                    category = stockCategory
                )
            )
        }
        return result
    }

    /**
     * 取得當前股票商品
     */
    private fun getStockCommoditySource(stockId: String): Flowable<StockCommodity> {
        // Each call builds its own upstream, and in websocket mode several sources call it for the
        // same stock. The Flow is converted to a Flowable and subscribed on io. Emissions without
        // a matching id are dropped, so the stream waits instead of failing, and single() always
        // sees exactly one element.
        return stockCommodityUseCase(listOf(stockId))
            .asFlowable()
            .subscribeOn(Schedulers.io())
            .map {
                listOfNotNull(
                    it.firstOrNull { stockCommodity ->
                        stockCommodity.stockId == stockId
                    }
                )
            }
            .filter {
                it.isNotEmpty()
            }
            .map {
                it.single()
            }
    }

    /**
     * 取得當前股票 Tick
     */
    private fun getStockInstantSource(stockId: String): Flowable<Tick> {
        // The tick result is keyed by stock id. Emissions lacking this id are filtered out, so
        // downstream combineLatest waits for the first matching tick.
        return instantTickUseCase(listOf(stockId))
            .asFlowable()
            .subscribeOn(Schedulers.io())
            .map {
                listOfNotNull(it[stockId])
            }
            .filter {
                it.isNotEmpty()
            }
            .map {
                it.single()
            }
    }

    /**
     * 取得當前股票未實現五檔
     */
    private fun getUnExecutedOrderSource(stockId: String): Flowable<com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder> {
        // This use case already returns a Flowable, so no conversion is needed; the same matching
        // and filtering as for commodities is applied.
        return unExecutedOrderUseCase(listOf(stockId))
            .subscribeOn(Schedulers.io())
            .map {
                listOfNotNull(
                    it.firstOrNull { unExecutedOrder ->
                        unExecutedOrder.stockId == stockId
                    }
                )
            }
            .filter {
                it.isNotEmpty()
            }
            .map {
                it.single()
            }
    }
}
