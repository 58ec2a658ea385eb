/*
 * Loads a revenue ranking page by page from RevenueRanking2UseCase and keeps the listed stocks'
 * prices live. getData and loadMore build rows with NaN prices and push the whole list into
 * dataSignalFlow. A collector started in init subscribes to InstantTickUseCase for those stock
 * ids, folds each tick into the rows and publishes them into _state as Finished. Each new list
 * cancels the previous tick subscription. A one-time check in init waits for the first filled
 * state and sends the list again if most prices are still missing. setIsAnnounced affects only
 * rows built after it is called, because the flag is copied into each row when the row is made.
 */
package com.privovio.newsflash.screen.main.revenueflash.revenueranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.extension.getTaipeiTime
import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.revenueranking.ProcessType
import com.privovio.newsflash.module.usecase.revenueranking.ProcessType.Count
import com.privovio.newsflash.module.usecase.revenueranking.ProcessType.OperatingIncomeData
import com.privovio.newsflash.module.usecase.revenueranking.ProcessType.Order
import com.privovio.newsflash.module.usecase.revenueranking.RevenueRanking2UseCase
import com.privovio.newsflash.module.usecase.revenueranking.UseCaseMonth
import com.privovio.newsflash.screen.main.revenueflash.RevenueFlashViewState.DataRequestMonth
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest

/**
 * Holds one RevenueRankingViewState; the month, sort strategy and count kept there are the inputs
 * loadMore reuses for the next page.
 */
class RevenueRankingListViewModel(
    val revenueRankingUseCase: RevenueRanking2UseCase,
    instantTickUseCase: InstantTickUseCase
) : ViewModel() {

    companion object {
        // 每月的日期門檻（日），此日之前一律標示公告前股價
        const val highlightQuoteBeforeDate = 17
    }

    /**
     * Copied into each ThisMonth row when getData or loadMore builds it, so changing it later
     * leaves existing rows as they are; only setIsAnnounced writes it.
     */
    private var isHighlightQuoteBefore = false

    /**
     * A fresh latch is made for every non-empty list sent through dataSignalFlow and released once
     * the first state built from that list is set; the IO check in init waits on it.
     */
    private var countDownLatch: CountDownLatch? = null

    private val _state: MutableStateFlow<RevenueRankingViewState> = MutableStateFlow(
        RevenueRankingViewState()
    )

    /**
     * Has no replay or buffer, so emit suspends until the collector in init has taken the list,
     * and a list emitted while nothing collects is dropped.
     */
    private val dataSignalFlow = MutableSharedFlow<List<RevenueRankingStock>>()

    val state: StateFlow<RevenueRankingViewState> = _state.asStateFlow()
    /**
     * Read fresh on every access, so code after a suspension point sees any state written in the
     * meantime.
     */
    val currentState: RevenueRankingViewState get() = _state.value

    init {
        viewModelScope.launch {
            launch {
                dataSignalFlow
                    .onEach {
                        if (it.isNotEmpty()) {
                            // Empty lists get no new latch, so an empty result leaves the previous
                            // latch in place.
                            countDownLatch = CountDownLatch(1)
                        }
                    }
                    .transformLatest { stocks ->
                        val flow = instantTickUseCase.invoke(stocks.map { it.stockId })
                            .scan(stocks) { pre, value ->
                                pre.map {
                                    // Ticks are looked up by stock id; a stock missing from this
                                    // emission keeps the values scan carried over from the
                                    // previous one.
                                    when (val tick = value[it.stockId]) {
                                        null -> it
                                        else -> if (tick.closePrice.isNotNaN()) {
                                            // A tick whose closePrice is NaN is ignored, so the
                                            // row keeps what the last usable tick gave it.
                                            it.copy(tick)
                                        } else {
                                            it
                                        }
                                    }
                                }
                            }
                            .retry(3) {
                                // Up to three resubscriptions, one second apart; each restarts
                                // scan from the list that was sent, so rows go back to those
                                // values until new ticks arrive.
                                delay(1000)
                                true
                            }
                            .catch {
                                // Once retries run out, the error is printed and this list's tick
                                // flow ends; rows stay as last published until another list is
                                // sent.
                                it.printStackTrace()
                            }
                        // scan emits its seed before any tick, so the rows are published at once
                        // with NaN prices and then refined tick by tick.
                        emitAll(flow)
                    }
                    .mapLatest {
                        // Only data and workingState change; month, count and sort fields come
                        // from the state current at that moment, so the writes made by getData and
                        // loadMore are kept.
                        currentState.copy(data = it, workingState = WorkingState.Finished, sortStrategy = currentState.sortStrategy)
                    }
                    .catch {
                        it.printStackTrace()
                    }
                    .collectLatest { state ->
                        _state.value = state
                        // Releases the latch after the first state from a new list is set; later
                        // ticks find its count already zero.
                        countDownLatch?.let {
                            if (it.count != 0L) {
                                it.countDown()
                            }
                        }
                    }
            }
            // This check runs only once per ViewModel. It waits until a state built from a
            // non-empty list has been set, then one more second before counting prices.
            launch(Dispatchers.IO) {
                state.first { it.data.isNotEmpty() }
                // Blocks an IO thread rather than the main thread until the collector has set that
                // state.
                countDownLatch?.await()
                delay(1000)
                // 若超過一半的股票取不到現價，就重新刷新數據
                val data = currentState.data
                val stockSize = data.size.toDouble()
                val count = data.count { it.price.isNaN() }
                // With 100 rows and 51 NaN prices the ratio is 0.51 and the list is sent again;
                // with 50 it is exactly 0.5 and nothing happens.
                if (count.toDouble() / stockSize > 0.5) {
                    // The resend seeds the current rows, keeping prices already filled, makes a
                    // new latch and replaces the tick subscription.
                    dataSignalFlow.emit(currentState.data)
                }
            }
        }
    }

    /**
     * Defaults are read from the state at call time, so getData() reloads the same month and
     * order, restarting from the first 100 rows.
     */
    fun getData(
        month: DataRequestMonth = currentState.month,
        strategy: RevenueRankingSortStrategy = currentState.sortStrategy
    ) {
        viewModelScope.launch {
            // Loading stays set until the collector publishes the new list, since the state write
            // at the end copies it.
            _state.value = currentState.copy(
                workingState = WorkingState.Loading
            )

            val useCaseMonth = when (month) {
                DataRequestMonth.ThisMonth -> UseCaseMonth.ThisMonth
                DataRequestMonth.LastMonth -> UseCaseMonth.LastMonth
            }

            // Only the first 100 rows are requested; loadMore pages on from count.
            val processType = arrayOf(
                getProcessType(strategy),
                Count.TakeCount(100)
            )

            // A failed call gives an empty list, which is still sent to dataSignalFlow in place of
            // the old rows.
            val data = revenueRankingUseCase.invoke(useCaseMonth, processType)
                .getOrDefault(
                    emptyList()
                )
                .mapIndexed { index, it ->
                    RevenueRankingStock(
                        stockId = it.stockId,
                        stockName = it.stockName,
                        price = Double.NaN,
                        limitUp = 0.0,
                        limitDown = 0.0,
                        priceQuoteChange = 0.0,
                        revenueHitsRecordHigh = it.revenueHitsRecordHigh,
                        highestRevenueInMonth = it.highestRevenueInMonth,
                        monthlyRevenueYoy = it.monthlyRevenueYoy,
                        accumulatedYoy = it.accumulatedYoy,
                        yearlyRevenueYoy = it.yearlyRevenueYoy,
                        seasonallyRevenueYoy = it.seasonallyRevenueYoy,
                        monthlyRevenueMoM = it.monthlyRevenueMoM,
                        monthlyRevenue = it.monthlyRevenue,
                        accumulatedRevenue = it.accumulatedRevenue,
                        yearlyRevenue = it.yearlyRevenue,
                        seasonallyRevenue = it.seasonallyRevenue,
                        monthlyRevenueGrowing = it.monthlyRevenueGrowing,
                        monthlyRevenueGrowingYoy = it.monthlyRevenueGrowingYoy,
                        accumulatedMonthlyRevenueGrowingYoy = it.accumulatedMonthlyRevenueGrowingYoy,
                        industryDivisionName = it.industryDivisionName,
                        ranking = index + 1,
                        quoteChangeBeforeAnnouncement = it.quoteChangeBeforeAnnouncement,
                        monthlyRevenueLastYear = it.monthlyRevenueLastYear,
                        accumulatedRevenueLastYear = it.accumulatedRevenueLastYear,
                        // 因為只有這個月才可比較
                        isHighlightQuoteBefore = when (month) {
                            DataRequestMonth.ThisMonth -> {
                                isHighlightQuoteBefore
                            }
                            DataRequestMonth.LastMonth -> {
                                false
                            }
                        }
                    )
                }
            // Launched separately so the suspending emit does not hold back the state write below.
            viewModelScope.launch {
                dataSignalFlow.emit(data)
            }
            val currentSort = currentState.sortBtnState
            // count is reset to 100 to match the page just requested, so loadMore continues from
            // row 101.
            _state.value = currentState.copy(
                sortStrategy = strategy,
                sortBtnState = currentSort.map {
                    // The button of the same strategy type takes the new strategy with its
                    // direction, and every other button is reset through normal; choosing
                    // YearlyRevenue Down leaves that button Down and the rest at normal.
                    if (strategy::class == it::class) {
                        strategy
                    } else {
                        it.normal
                    }
                },
                month = month,
                count = 100
            )
        }
    }

    /**
     * Picks the column from the strategy type and the order direction from upDown.
     */
    private fun getProcessType(strategy: RevenueRankingSortStrategy): ProcessType {
        val data = when (strategy) {
            is RevenueRankingSortStrategy.AccumulatedMonthlyRevenueGrowingYoy -> OperatingIncomeData.AccumulatedMonthlyRevenueGrowingYoy
            is RevenueRankingSortStrategy.AccumulatedRevenue -> OperatingIncomeData.AccumulatedRevenue
            is RevenueRankingSortStrategy.AccumulatedYoy -> OperatingIncomeData.AccumulatedYoy
            is RevenueRankingSortStrategy.HighestRevenueInMonth -> OperatingIncomeData.HighestRevenueInMonth
            is RevenueRankingSortStrategy.MonthlyRevenue -> OperatingIncomeData.MonthlyRevenue
            is RevenueRankingSortStrategy.MonthlyRevenueGrowing -> OperatingIncomeData.MonthlyRevenueGrowing
            is RevenueRankingSortStrategy.MonthlyRevenueGrowingYoy -> OperatingIncomeData.MonthlyRevenueGrowingYoy
            is RevenueRankingSortStrategy.MonthlyRevenueMom -> OperatingIncomeData.MonthlyRevenueMoM
            is RevenueRankingSortStrategy.MonthlyRevenueYoY -> OperatingIncomeData.MonthlyRevenueYoy
            is RevenueRankingSortStrategy.SeasonallyRevenue -> OperatingIncomeData.SeasonallyRevenue
            is RevenueRankingSortStrategy.SeasonallyRevenueYoy -> OperatingIncomeData.SeasonallyRevenueYoy
            is RevenueRankingSortStrategy.YearlyRevenue -> OperatingIncomeData.YearlyRevenue
            is RevenueRankingSortStrategy.YearlyRevenueYoy -> OperatingIncomeData.YearlyRevenueYoy
            is RevenueRankingSortStrategy.MonthlyRevenueLastYear -> OperatingIncomeData.LastYearMonthMergeIncome
        }

        // Normal ignores the chosen column: YearlyRevenue with Normal sorts descending by
        // MonthlyRevenueYoy, as does every other Normal strategy.
        return when (strategy.upDown) {
            RevenueRankingSortStrategy.UpDown.Up -> {
                Order.AscOrder(data.keyName)
            }
            RevenueRankingSortStrategy.UpDown.Down -> {
                Order.DescOrder(data.keyName)
            }
            RevenueRankingSortStrategy.UpDown.Normal -> {
                Order.DescOrder(OperatingIncomeData.MonthlyRevenueYoy.keyName)
            }
        }
    }

    /**
     * Requests the next 100 rows under the current month and sort, appends them to the rows shown
     * and sends the whole list again, so one tick subscription covers every loaded stock.
     */
    fun loadMore() {
        viewModelScope.launch {
            _state.value = currentState.copy(
                workingState = WorkingState.Loading
            )
            val useCaseMonth = when (currentState.month) {
                DataRequestMonth.ThisMonth -> UseCaseMonth.ThisMonth
                DataRequestMonth.LastMonth -> UseCaseMonth.LastMonth
            }
            // With count 100 this passes TakeCount(200) and SkipCount(100); how the two combine is
            // up to the use case.
            val processType = arrayOf(
                getProcessType(currentState.sortStrategy),
                Count.TakeCount(currentState.count + 100),
                Count.SkipCount(currentState.count),
            )
            // Rankings continue from count, 101 to 200 for the second page, because count is
            // raised only at the end; a failed call appends nothing, yet count still grows by 100.
            val result = revenueRankingUseCase.invoke(useCaseMonth, processType)
                .getOrDefault(
                    emptyList()
                )
                .mapIndexed { index, it ->
                    RevenueRankingStock(
                        stockId = it.stockId,
                        stockName = it.stockName,
                        price = Double.NaN,
                        limitUp = 0.0,
                        limitDown = 0.0,
                        priceQuoteChange = 0.0,
                        revenueHitsRecordHigh = it.revenueHitsRecordHigh,
                        highestRevenueInMonth = it.highestRevenueInMonth,
                        monthlyRevenueYoy = it.monthlyRevenueYoy,
                        accumulatedYoy = it.accumulatedYoy,
                        yearlyRevenueYoy = it.yearlyRevenueYoy,
                        seasonallyRevenueYoy = it.seasonallyRevenueYoy,
                        monthlyRevenueMoM = it.monthlyRevenueMoM,
                        monthlyRevenue = it.monthlyRevenue,
                        accumulatedRevenue = it.accumulatedRevenue,
                        yearlyRevenue = it.yearlyRevenue,
                        seasonallyRevenue = it.seasonallyRevenue,
                        monthlyRevenueGrowing = it.monthlyRevenueGrowing,
                        monthlyRevenueGrowingYoy = it.monthlyRevenueGrowingYoy,
                        accumulatedMonthlyRevenueGrowingYoy = it.accumulatedMonthlyRevenueGrowingYoy,
                        industryDivisionName = it.industryDivisionName,
                        ranking = currentState.count + index + 1,
                        quoteChangeBeforeAnnouncement = it.quoteChangeBeforeAnnouncement,
                        monthlyRevenueLastYear = it.monthlyRevenueLastYear,
                        accumulatedRevenueLastYear = it.accumulatedRevenueLastYear,
                        // 因為只有這個月才可比較
                        isHighlightQuoteBefore = when (currentState.month) {
                            DataRequestMonth.ThisMonth -> {
                                isHighlightQuoteBefore
                            }
                            DataRequestMonth.LastMonth -> {
                                false
                            }
                        }
                    )
                }
            viewModelScope.launch {
                // Appends to the rows in state now, which already carry live prices as seeds for
                // the new subscription.
                dataSignalFlow.emit(currentState.data + result)
            }
            _state.value = currentState.copy(count = currentState.count + 100)
        }
    }

    /**
     * True when announced, or before day 17 of the month in Taipei time: on the 16th the flag is
     * set either way, from the 17th only if announced.
     */
    fun setIsAnnounced(isAnnounced: Boolean) {
        isHighlightQuoteBefore = isAnnounced || (getTaipeiTime()[Calendar.DATE] < highlightQuoteBeforeDate)
    }
}
