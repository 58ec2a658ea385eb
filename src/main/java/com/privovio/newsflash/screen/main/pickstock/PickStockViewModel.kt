/*
 * Drives the pick-stock screen by merging several use-case results into one PickStockState flow.
 * On creation it loads the long-term return chart and the day's summary returns for the given tab.
 * It then loads a stock list (high-growth for HIGH_GROWTH, new-high otherwise) with every quote
 * field set to NaN. Each list goes through dataSignalFlow into a live tick subscription that fills
 * in prices, and every priced snapshot is written to state along with the active sort and button
 * states. Sorting re-emits the current list into the same flow, which restarts the tick
 * subscription in the sorted order.
 */
package com.privovio.newsflash.screen.main.pickstock

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.extension.yyyyMMddToCalendar
import com.privovio.newsflash.module.usecase.pickstock.dailyremuneration.GetDailyRemunerationUseCase
import com.privovio.newsflash.module.usecase.pickstock.dayinformation.GetDayInformationUseCase
import com.privovio.newsflash.module.usecase.pickstock.highgrowth.GetHighGrowthUseCase
import com.privovio.newsflash.module.usecase.pickstock.newhigh.GetNewHighUseCase
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexPerformanceChartState
import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexPerformancePricing
import com.privovio.newsflash.screen.main.pickstock.valueindex.data.ValueIndexPerformance
import com.privovio.newsflash.screen.main.pickstock.valueindex.data.ValueIndexPerformanceBase
import com.privovio.newsflash.screen.main.pickstock.valueindex.data.ValueIndexPerformanceLongReturn
import com.privovio.publicfeature.instanttick.Tick
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * The tab is fixed at construction and decides both which returns are loaded and which list source
 * is used.
 */
class PickStockViewModel(
    pickStockTab: PickStockTab,
    private val getNewHighUseCase: GetNewHighUseCase,
    private val getHighGrowthUseCase: GetHighGrowthUseCase,
    private val getDayInformationUseCase: GetDayInformationUseCase,
    private val getDailyRemunerationUseCase: GetDailyRemunerationUseCase,
    instantTickUseCase: InstantTickUseCase,
    application: Application
) : ViewModel() {

    companion object {
        private val TAG by lazy { PickStockViewModel::class.java.simpleName }
    }

    /**
     * Single source of UI state; every writer replaces it with a copy of currentState, so each
     * update keeps the fields the other coroutines set.
     */
    private val _state = MutableStateFlow(PickStockState())
    val state = _state.asStateFlow()
    val currentState: PickStockState get() = _state.value

    /**
     * Carries whole stock lists, not ticks: the initial load and each sortBy result. It has no
     * replay, so a list emitted while nothing collects is dropped.
     */
    private val dataSignalFlow = MutableSharedFlow<List<LatestPickStock>>()

    /**
     * Last strategy passed to sortBy; it is read on every state write, so the buttons reflect it
     * even when only prices changed.
     */
    var sortStrategy: LatestPickStockSortStrategy = LatestPickStockSortStrategy.None()
    /**
     * Guards the single automatic sort by quote change; once cleared, later tick batches never
     * trigger it again.
     */
    private var isFirstTime = true

    init {
        // 長期累積績效
        viewModelScope.launch {
            // A failed load skips onSuccess and leaves the chart field as it was. The list is
            // reversed from the order delivered before the chart is built, and of the Mediator
            // only the chart state reaches PickStockState.
            getDailyRemunerationUseCase.getData(pickStockTab)
                .map { remunerations ->
                    val valueIndexPerformance = remunerations.map {
                        ValueIndexPerformance(
                            date = it.date,
                            returnRate = it.accDailyRemuneration,
                            tw0050ReturnRate = it.acc0050ReturnRates
                        )
                    }.reversed()
                    val performanceLongReturn = ValueIndexPerformanceLongReturn(
                        performances = valueIndexPerformance,
                        context = application.applicationContext
                    )
                    val longReturnChartData = ValueIndexPerformanceChartState(
                        performanceLongReturn.getChartData(),
                        performanceLongReturn.getMonthLines()
                    )
                    Mediator(
                        performanceLongReturn = performanceLongReturn,
                        longReturnChartData = longReturnChartData
                    )
                }
                .onSuccess {
                    _state.value = currentState.copy(dayReturnChartData = it.longReturnChartData)
                }
        }

        // 當日資訊
        viewModelScope.launch {
            // Both headline return figures come from one call; a failure leaves them unchanged.
            getDayInformationUseCase.getData(pickStockTab)
                .onSuccess {
                    _state.value = currentState.copy(
                        longTermReturn = it.remunerationSince2018,
                        thisPeriodReturn = it.currentRemuneration
                    )
                }
        }

        // data stream
        viewModelScope.launch {
            // Only HIGH_GROWTH reads the high-growth source; every other tab uses the new-high
            // source, with an identical field mapping.
            when (pickStockTab) {
                PickStockTab.HIGH_GROWTH -> {
                    getHighGrowthUseCase.getData()
                        .map {
                            // Quote fields start as NaN and are filled later by ticks; a missing
                            // monthly YoY also becomes NaN, so NaN checks cover both cases.
                            it.map { highGrowth ->
                                LatestPickStock(
                                    id = highGrowth.commKey,
                                    name = highGrowth.commName,
                                    price = Double.NaN,
                                    limitUp = Double.NaN,
                                    limitDown = Double.NaN,
                                    priceQuoteChange = Double.NaN,
                                    releaseDate = highGrowth.announcementDate.yyyyMMddToCalendar(),
                                    revenueInHistoryState = highGrowth.revenueHitsRecordHigh,
                                    highestRevenueInMonth = highGrowth.revenueHitsNMonthHigh,
                                    monthlyRevenue = highGrowth.monthlyRevenueYoy ?: Double.NaN,
                                    costPrice = highGrowth.costPrice,
                                    quoteChangeAfterAnnouncement = Double.NaN,
                                    quoteChangeBeforeAnnouncement = highGrowth.quoteChangeAnnouncementTMinus3,
                                    date = highGrowth.date,
                                    isNew = highGrowth.isNew,
                                    isHighlightQuoteBefore = true
                                )
                            }
                        }
                        .onSuccess {
                            // The list is handed over unsorted; the first-time rule in the tick
                            // collector may sort it once enough prices arrive.
                            dataSignalFlow.emit(it)
                        }
                }
                else -> {
                    getNewHighUseCase.getData()
                        .map {
                            it.map { newHigh ->
                                LatestPickStock(
                                    id = newHigh.commKey,
                                    name = newHigh.commName,
                                    price = Double.NaN,
                                    limitUp = Double.NaN,
                                    limitDown = Double.NaN,
                                    priceQuoteChange = Double.NaN,
                                    releaseDate = newHigh.announcementDate.yyyyMMddToCalendar(),
                                    revenueInHistoryState = newHigh.revenueHitsRecordHigh,
                                    highestRevenueInMonth = newHigh.revenueHitsNMonthHigh,
                                    monthlyRevenue = newHigh.monthlyRevenueYoy ?: Double.NaN,
                                    costPrice = newHigh.costPrice,
                                    quoteChangeAfterAnnouncement = Double.NaN,
                                    quoteChangeBeforeAnnouncement = newHigh.quoteChangeAnnouncementTMinus3,
                                    date = newHigh.date,
                                    isNew = newHigh.isNew,
                                    isHighlightQuoteBefore = true
                                )
                            }
                        }
                        .onSuccess {
                            dataSignalFlow.emit(it)
                        }
                }
            }
        }

        // 即時報價
        viewModelScope.launch {
            // transformLatest cancels the running tick subscription whenever a new list arrives,
            // so ticks always merge into the newest list and its order. Any upstream error is
            // swallowed by catch, which ends the whole stream, so no later list or tick reaches
            // state.
            dataSignalFlow
                .transformLatest { currentData ->
                    val symbols = currentData.map { it.id }
                    // scan is seeded with the list itself, so that list is emitted once before any
                    // tick, and each tick map updates the previous result. A stock absent from a
                    // later map keeps its last merged price: map {A} then map {B} leaves both A
                    // and B priced.
                    instantTickUseCase(symbols)
                        .scan(
                            initial = currentData,
                            operation = { accumulator: List<LatestPickStock>,
                                          value: Map<String, Tick> ->

                                accumulator.map { source ->
                                    val tick = value[source.id]
                                    // Ticks without a close price are ignored, so a row never
                                    // loses a price it already has.
                                    if (tick != null && tick.closePrice.isNotNaN()) {
                                        source.copy(tick)
                                    } else {
                                        source
                                    }
                                }
                            }
                        )
                        .let { flow ->
                            emitAll(flow)
                        }
                }
                .catch {
                    // 錯誤直接忽略
                }
                .collectLatest { value ->
                    val availablePercent = value.count {
                        // This counts the share of rows that still have no price. With 10 rows and
                        // 3 NaN prices it is 0.3, below 0.5, so the first-time sort fires. An
                        // empty list gives 0/0 = NaN, which fails the comparison and sorts
                        // nothing.
                        it.price.isNaN()
                    }.toDouble() / value.size.toDouble()

                    /**
                     * 如果沒有股價的比例低於一半 且 第一次進入此畫面
                     * 則 依 TQuoteChange 排序
                     * 並 只做這一次
                     */
                    if (isFirstTime && availablePercent < 0.5) {
                        // Cleared before sortBy because sortBy's emission loops back into this
                        // collector.
                        isFirstTime = false
                        // sortBy sorts currentState.data, the list last written to state, not this
                        // batch; its result restarts the tick subscription.
                        sortBy(LatestPickStockSortStrategy.QuoteChangeAfterAnnouncement())
                    }

                    // Tick batches keep the current row order; only sortBy reorders rows.
                    _state.value = currentState.copy(
                        data = value,
                        sortStrategy = sortStrategy,
                        sortBtnState = currentState.sortBtnState.map {
                            // Buttons are matched by strategy class: the active one takes the
                            // current strategy with its direction, and every other one is reset to
                            // its normal value.
                            if (sortStrategy::class == it::class) {
                                sortStrategy
                            } else {
                                it.normal
                            }
                        }
                    )
                }
        }
    }

    /**
     * Records the strategy first so the next state write shows it. It then sorts the rows already
     * in state and feeds them back through dataSignalFlow, so the rows keep the prices they had
     * already merged.
     */
    fun sortBy(strategy: LatestPickStockSortStrategy) {
        viewModelScope.launch {
            sortStrategy = strategy
            val result = sortData(currentState.data, strategy)
            dataSignalFlow.emit(result)
        }
    }

    private fun sortData(
        data: List<LatestPickStock>,
        strategy: LatestPickStockSortStrategy
    ): List<LatestPickStock> {
        // Each branch uses the strategy's own comparator only for Up or Down; any other direction
        // sorts with the default QuoteChangeAfterAnnouncement comparator. sortedWith returns a new
        // list and leaves the input order untouched.
        return when (strategy) {
            is LatestPickStockSortStrategy.StockPrice -> {
                when (strategy.upDown) {
                    LatestPickStockSortStrategy.UpDown.Up,
                    LatestPickStockSortStrategy.UpDown.Down -> data.sortedWith(strategy.comparator)
                    else -> data.sortedWith(LatestPickStockSortStrategy.QuoteChangeAfterAnnouncement().comparator)
                }
            }
            is LatestPickStockSortStrategy.QuoteChangeAfterAnnouncement -> {
                when (strategy.upDown) {
                    LatestPickStockSortStrategy.UpDown.Up,
                    LatestPickStockSortStrategy.UpDown.Down -> data.sortedWith(strategy.comparator)
                    else -> data.sortedWith(LatestPickStockSortStrategy.QuoteChangeAfterAnnouncement().comparator)
                }
            }
            is LatestPickStockSortStrategy.MonthlyRevenue -> {
                when (strategy.upDown) {
                    LatestPickStockSortStrategy.UpDown.Up,
                    LatestPickStockSortStrategy.UpDown.Down -> data.sortedWith(strategy.comparator)
                    else -> data.sortedWith(LatestPickStockSortStrategy.QuoteChangeAfterAnnouncement().comparator)
                }
            }
            is LatestPickStockSortStrategy.HighestRevenueInMonth -> {
                when (strategy.upDown) {
                    LatestPickStockSortStrategy.UpDown.Up,
                    LatestPickStockSortStrategy.UpDown.Down -> data.sortedWith(strategy.comparator)
                    else -> data.sortedWith(LatestPickStockSortStrategy.QuoteChangeAfterAnnouncement().comparator)
                }
            }
            is LatestPickStockSortStrategy.None -> {
                when (strategy.upDown) {
                    LatestPickStockSortStrategy.UpDown.Up,
                    LatestPickStockSortStrategy.UpDown.Down -> data.sortedWith(strategy.comparator)
                    else -> data.sortedWith(LatestPickStockSortStrategy.QuoteChangeAfterAnnouncement().comparator)
                }
            }
        }
    }

    /**
     * Bundles the long-return model with its chart state; pricing defaults to None when not given.
     */
    private data class Mediator(
        val performanceLongReturn: ValueIndexPerformanceBase,
        val longReturnChartData: ValueIndexPerformanceChartState,
        val pricing: ValueIndexPerformancePricing = ValueIndexPerformancePricing.None
    )
}
