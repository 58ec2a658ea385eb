/*
 * Loads one month of industry revenue data, builds the industry list and the top and bottom growth
 * bars, then keeps that list updated with live ticks and sorted by the chosen strategy, publishing
 * everything through one LiveData state. getData runs the one-shot requests in a job that each new
 * call replaces, writes loading, finished or error state, and pushes the built list into
 * dataSignalFlow. A pipeline started in init watches that flow, merges each tick map into the
 * list, re-sorts it with the latest value of sortSignalFlow and publishes the result. sortBy only
 * changes sortSignalFlow, so a new sort reuses whatever list and ticks the pipeline already holds.
 */
package com.privovio.newsflash.screen.main.industryflash2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTickUseCase
import com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation.GetIndustryBasicInformationUseCase
import com.privovio.newsflash.module.usecase.industryflash.industrycostprice.GetIndustryCostPriceUseCase
import com.privovio.newsflash.module.usecase.industryflash.industrygrowth.GetIndustryGrowthUseCase
import com.privovio.newsflash.module.usecase.industryflash.industrygrowth.UseCaseIndustryGrowth
import com.privovio.newsflash.module.usecase.industryflash.monthlyrevenue.GetMonthlyRevenueUseCase
import com.privovio.newsflash.screen.main.industryflash2.IndustryFlashSortStrategy.UpDown
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.math.abs

class IndustryFlashViewModel(
    private val industryGrowthUseCase: GetIndustryGrowthUseCase,
    private val monthlyRevenueUseCase: GetMonthlyRevenueUseCase,
    private val conceptStockInstantTickUseCase: ConceptStockInstantTickUseCase,
    private val getIndustryCostPriceUseCase: GetIndustryCostPriceUseCase,
    private val getIndustryBasicInformationUseCase: GetIndustryBasicInformationUseCase,
    private val getRequestDateUseCase: GetRequestDateUseCase,
) : ViewModel() {

    companion object {
        private val TAG by lazy { IndustryFlashViewModel::class.java.simpleName }
    }

    private val _state: MutableLiveData<IndustryFlashState> = MutableLiveData(IndustryFlashState())
    /**
     * The !! holds because _state is created with a value and every assignment in this class
     * writes a non-null copy.
     */
    val currentState get() = _state.value!!
    val state: LiveData<IndustryFlashState> get() = _state

    /**
     * Holds the last list built by getData. Because it starts empty and the collector skips empty
     * lists, nothing is published from the pipeline until a load succeeds.
     */
    private val dataSignalFlow: MutableStateFlow<List<IndustryFlash>> = MutableStateFlow(emptyList())
    private val sortSignalFlow: MutableStateFlow<IndustryFlashSortStrategy> = MutableStateFlow(
        IndustryFlashSortStrategy.None())
    /**
     * Kept so that the next getData call can cancel a load still in flight.
     */
    private var loadJob: Job? = null


    init {
        // The first load is started before the pipeline below is launched.
        getData(IndustryFlashState.DataRequestMonth.ThisMonth)

        viewModelScope.launch {
            // transformLatest drops the tick subscription for the old list whenever getData pushes
            // a new one, so ticks for a previous month never reach the current list.
            dataSignalFlow.transformLatest { itemList ->
                conceptStockInstantTickUseCase.invoke(itemList.map { it.id }).scan(itemList) { acc, map ->
                    acc.map { flash ->
                        map[flash.id]?.let {
                            // Only items whose id appears in the tick map are replaced. Others
                            // keep the value already in the accumulator, so the list keeps every
                            // earlier tick.
                            flash.copy(tick = it)
                        } ?: flash
                    }
                }.let {
                    // scan emits the untouched list first, then one merged list per tick map, so
                    // the list is published even before any tick arrives.
                    emitAll(it)
                }
            }.transformLatest { itemList ->
                sortSignalFlow.map { strategy ->
                    val sortedResult = sortData(itemList, strategy)
                    val sortBtnStateResult = currentState.sortBtnState.map {
                        // The button whose class matches the chosen strategy takes that strategy,
                        // including its direction. Every other button is reset to its normal
                        // value.
                        if(strategy::class == it::class) strategy
                        else it.normal
                    }
                    currentState.copy(
                        workingState = WorkingState.Finished,
                        industryFlashData = sortedResult,
                        sortStrategy = strategy,
                        sortBtnState = sortBtnStateResult
                    )
                }.let {
                    emitAll(it)
                }
            }.collectLatest {
                // Publish only once every item has a quote
                if (it.industryFlashData.isNotEmpty() && it.industryFlashData.all { item ->
                        !item.quoteAfterAnnouncement.isNaN()
                    }) {
                    _state.value = it
                }
            }
        }
    }

    // obj type
    private class LoadResult(
        val industryFlashData: List<IndustryFlash>,
        val industryGrowthTop3: List<IndustryPerformance>,
        val industryGrowthBottom3: List<IndustryPerformance>,
        val assignDate: String,
    )



    // region API
    fun getData(month: IndustryFlashState.DataRequestMonth) {
        /**
         * A new call cancels the previous load, so only the latest month writes state.
         */
        loadJob?.cancel()
        /**
         * Loading is written before any request, so the screen shows loading even while the
         * previous month's list is still displayed.
         */
        loadJob = viewModelScope.launch {
            // loading
            _state.value = currentState.copy(
                workingState = WorkingState.Loading,
            )

            // 設定日期
            val performanceMonth = when(month) {
                IndustryFlashState.DataRequestMonth.ThisMonth -> GetRequestDateUseCase.Period.Current
                IndustryFlashState.DataRequestMonth.LastMonth -> GetRequestDateUseCase.Period.Previous
            }
            // 資料
            // 集中不顯示
            val ignoreItems = listOf(
                "概念股",
                "集團股"
            )
            runCatching {
                // getOrThrow turns a failed Result into an exception, so any failing request skips
                // the remaining calls and ends in onFailure.
                val assignDate = getRequestDateUseCase.invoke(performanceMonth).getOrThrow()
                val industryGrowthList = industryGrowthUseCase.invoke(
                    when(month) {
                        IndustryFlashState.DataRequestMonth.ThisMonth -> GetIndustryGrowthUseCase.Period.Current
                        IndustryFlashState.DataRequestMonth.LastMonth -> GetIndustryGrowthUseCase.Period.Previous
                    }
                ).getOrThrow().filter {
                    // Industries whose name contains either ignore string are dropped before the
                    // bars and the list are built.
                    !ignoreItems.any { ignore -> it.name.contains(ignore) }
                }
                // NaN growth is left out of the bars only. Those industries still appear in the
                // list built from industryGrowthList.
                val blockDataList = industryGrowthList.filter { !it.monthlyRevenueGrowth.isNaN() }
                    .sortedByDescending { it.monthlyRevenueGrowth }
                // maxOf throws when no industry has a numeric growth, and runCatching then turns
                // that into the Error state.
                val maxAbs = blockDataList.maxOf { abs(it.monthlyRevenueGrowth) }
                // Growth above 200 in absolute value fills the bar. Anything else is scaled
                // against the largest absolute growth. With maxAbs 250, an item at -50 gets 0.2,
                // and the item at 250 gets 1 by the first rule.
                fun ratioCalculate(item: UseCaseIndustryGrowth) =
                    if (abs(item.monthlyRevenueGrowth) > 200) 1f
                    else (abs(item.monthlyRevenueGrowth) / maxAbs).toFloat()
                val industryGrowthTop3 = blockDataList.take(3).map { item ->
                    IndustryPerformance(
                        industry = Industry(name = item.name, commKey = item.id),
                        priceQuote = item.monthlyRevenueGrowth,
                        barHeightPercentage = ratioCalculate(item)
                    )
                }
                // takeLast reads from the same descending list, so with fewer than six industries
                // the two groups share items. With four industries, items 2 and 3 appear in both
                // groups.
                val industryGrowthBottom3 = blockDataList.takeLast(3).map { item ->
                    IndustryPerformance(
                        industry = Industry(name = item.name, commKey = item.id),
                        priceQuote = item.monthlyRevenueGrowth,
                        barHeightPercentage = ratioCalculate(item)
                    )
                }
                val revenueYoYMap = monthlyRevenueUseCase.invoke(
                    when(month) {
                        IndustryFlashState.DataRequestMonth.ThisMonth -> GetMonthlyRevenueUseCase.Period.Current
                        IndustryFlashState.DataRequestMonth.LastMonth -> GetMonthlyRevenueUseCase.Period.Previous
                    }
                ).getOrThrow().associate { item ->
                    item.id to item.monthlyRevenueYOY
                }
                val industryCostPriceMap = getIndustryCostPriceUseCase.invoke(
                    when(month) {
                        IndustryFlashState.DataRequestMonth.ThisMonth -> GetIndustryCostPriceUseCase.Period.Current
                        IndustryFlashState.DataRequestMonth.LastMonth -> GetIndustryCostPriceUseCase.Period.Previous
                    }
                ).getOrThrow()
                val industryBasicInformationMap = getIndustryBasicInformationUseCase.invoke().getOrThrow().associate { item ->
                    item.id to item.constituentStockIds
                }
                LoadResult(
                    industryFlashData = industryGrowthList.map {
                        // An industry with no basic information gets zero for both counts.
                        val constituentStockIds = industryBasicInformationMap[it.id] ?: emptyList()
                        // Stocks without a YoY value are counted as positive
                        val monthlyRevenueYoYPositive = constituentStockIds.count { id ->
                            val value = revenueYoYMap[id]
                            value == null || value >= 0.0
                        }
                        val monthlyRevenueYoYNotPositive = constituentStockIds.count { id ->
                            val value = revenueYoYMap[id]
                            // A non-null value fails >= 0.0 when it is negative or NaN, so every
                            // constituent lands in exactly one of the two counts. For YoY values
                            // 5.0, null, -2.0 and NaN the counts are 2 and 2.
                            value != null && !(value >= 0.0)
                        }

                        IndustryFlash(
                            id = it.id,
                            name = it.name,
                            closePrice = Double.NaN,
                            costPrice = industryCostPriceMap.firstOrNull { item -> item.id == it.id }?.costPrice ?: Double.NaN,
                            limitUp = Double.NaN,
                            limitDown = Double.NaN,
                            priceQuoteChange = Double.NaN,
                            riseQuantity = monthlyRevenueYoYPositive,
                            fallQuantity = monthlyRevenueYoYNotPositive,
                            monthlyRevenueYoy = it.monthlyRevenueGrowth,
                            highestRevenueInMonth = it.highestRevenueInMonth,
                            revenueInHistoryState = it.revenueInHistoryState,
                            quoteAfterAnnouncement = Double.NaN,
                        )
                    },
                    industryGrowthTop3 = industryGrowthTop3,
                    industryGrowthBottom3 = industryGrowthBottom3,
                    assignDate = assignDate
                )
            }.onSuccess {
                // The new list triggers the tick pipeline. The state write below copies
                // currentState, so it keeps whatever sorted data the pipeline has already
                // published.
                dataSignalFlow.value = it.industryFlashData
                _state.value = currentState.copy(
                    workingState = WorkingState.Finished,
                    industryPerformanceData = it.industryGrowthTop3 + it.industryGrowthBottom3,
                    dataRequestMonth = month,
                    date = it.assignDate
                )
            }.onFailure {
                // runCatching also catches the cancellation from a newer getData call. Rethrowing
                // it stops a replaced load from writing the Error state.
                if (it is CancellationException) throw it
                // error
                _state.value = currentState.copy(
                    workingState = WorkingState.Error(it.message ?: "", it),
                )
            }
        }
    }

    /**
     * The pipeline re-sorts the list it holds and rebuilds the button states. No data is fetched
     * again.
     */
    fun sortBy(strategy: IndustryFlashSortStrategy) {
        sortSignalFlow.value = strategy
    }
    // endregion


    // region sorts
    private fun sortData(data: List<IndustryFlash>, strategy: IndustryFlashSortStrategy): List<IndustryFlash> =
        when(strategy) {
            is IndustryFlashSortStrategy.MonthlyRevenueYoY -> {
                // 排序一次
                when(strategy.upDown) {
                    // Only Up and Down use the strategy's own comparator. Any other direction
                    // falls back to the default comparator of QuoteChangeAfterAnnouncement.
                    UpDown.Up, UpDown.Down -> data.sortedWith(strategy.comparator)
                    else -> data.sortedWith(IndustryFlashSortStrategy.QuoteChangeAfterAnnouncement().comparator)
                }
            }
            is IndustryFlashSortStrategy.HighestRevenueInMonth -> {
                when(strategy.upDown) {
                    // Same rule as for the monthly revenue strategy.
                    UpDown.Up, UpDown.Down -> data.sortedWith(strategy.comparator)
                    else -> data.sortedWith(IndustryFlashSortStrategy.QuoteChangeAfterAnnouncement().comparator)
                }
            }
            is IndustryFlashSortStrategy.QuoteChangeAfterAnnouncement -> {
                when(strategy.upDown) {
                    // For a neutral direction this compares with a fresh default instance rather
                    // than the given one.
                    UpDown.Up, UpDown.Down -> data.sortedWith(strategy.comparator)
                    else -> data.sortedWith(IndustryFlashSortStrategy.QuoteChangeAfterAnnouncement().comparator)
                }
            }
            is IndustryFlashSortStrategy.None -> {
                when(strategy.upDown) {
                    // None uses the same fallback. The initial None strategy therefore sorts by
                    // the default QuoteChangeAfterAnnouncement comparator unless its direction is
                    // Up or Down.
                    UpDown.Up, UpDown.Down -> data.sortedWith(strategy.comparator)
                    else -> data.sortedWith(IndustryFlashSortStrategy.QuoteChangeAfterAnnouncement().comparator)
                }
            }
        }
    // endregion
}
