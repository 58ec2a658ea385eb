/*
 * Loads an industry's revenue figures for one stock id and turns them into state for a trend
 * screen: a chart of three line series plus one detail row per period. A single pipeline started
 * in init moves each load signal through a Loading state, the fetch, the chart and row building,
 * and then a subscription to pricing-index signals. The pipeline publishes every result as
 * Finished into one StateFlow. That StateFlow is shown to the UI as LiveData. pricing and
 * stopPricing only feed that last subscription, so they change pricingIndex without fetching
 * again.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.revenuetrend

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.charts.revenue.IndustryRevenueLabel
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class IndustryRevenueTrendDetailViewModel(
    private val stockId: String,
    private val getIndustryRevenueUseCase: GetIndustryRevenueUseCase
) : ViewModel() {
    private val _state =
        MutableStateFlow<RevenueTrendDetailViewState>(RevenueTrendDetailViewState())
    val state: LiveData<RevenueTrendDetailViewState> = _state.asLiveData()

    /**
     * Every emission starts a new load, and mapLatest cancels a fetch that is still running.
     */
    private val refreshSignalFlow = MutableSharedFlow<Unit>()
    /**
     * This flow has no replay or buffer, so an index emitted while no loaded state is listening is
     * not kept.
     */
    private val pricingIndexSignalFlow = MutableSharedFlow<RevenuePricingIndex>()

    /**
     * 取得目前的[RevenueTrendDetailViewState]
     */
    val currentState: RevenueTrendDetailViewState
        get() = _state.value

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // onStart supplies the first load, so data is fetched as soon as the ViewModel is
            // created.
            refreshSignalFlow
                .onStart { emit(Unit) }
                .onEach {
                    // The state is copied from currentState, so earlier data stays in place while
                    // the state shows Loading.
                    _state.value = currentState.copy(workingState = WorkingState.Loading)
                }
                .mapLatest {
                    // getOrThrow turns a failed Result into an exception, which the catch below
                    // handles.
                    getIndustryRevenueUseCase(stockId = stockId).getOrThrow()
                }
                .catch {
                    // A failure is stored as an Error state carrying the exception and its
                    // message, or an empty string when the exception has no message.
                    _state.value = currentState.copy(
                        workingState = WorkingState.Error(
                            it.message.orEmpty(),
                            it
                        )
                    )
                }
                .mapLatest { list ->
                    val revenueList = list.asReversed()
                    val combinedData = withContext(Dispatchers.Default) {
                        val recentlyThreeMonthsLineData =
                            IndustryRevenueLabel.RecentlyThreeMonthsLine.createDataSetFromList(
                                revenueList
                            ) as? LineDataSet
                        val recentlySixMonthsLineData =
                            IndustryRevenueLabel.RecentlySixMonthsLine.createDataSetFromList(
                                revenueList
                            ) as? LineDataSet
                        val recentlyTwelvesMonthsLineData =
                            IndustryRevenueLabel.RecentlyTwelvesMonthsLine.createDataSetFromList(
                                revenueList
                            ) as? LineDataSet

                        // The three series go into one LineData in the order three, six and twelve
                        // months.
                        CombinedData().apply {
                            setData(
                                LineData(
                                    recentlyThreeMonthsLineData,
                                    recentlySixMonthsLineData,
                                    recentlyTwelvesMonthsLineData
                                )
                            )
                        }
                    }

                    val details = withContext(Dispatchers.Default) {
                        list.map {
                            RevenueTrendDetail(
                                date = it.date,
                                threeMonthsAvgRevenue = it.threePeriodMonthlyRevenue,
                                sixMonthsAvgRevenue = it.sixPeriodMonthlyRevenue,
                                twelvesMonthsAvgRevenue = it.twelvesPeriodMonthlyRevenue
                            )
                        }
                    }
                    // Data and items are copied onto the state as it stands now, and workingState
                    // is set at collection.
                    currentState.copy(data = revenueList, items = details, combinedData = combinedData)
                }
                .flatMapLatest { state ->
                    pricingIndexSignalFlow
                        .onStart { emit(RevenuePricingIndex.None) }
                        .map {
                            state.copy(pricingIndex = it)
                        }
                }
                .collectLatest {
                    // This runs for each pricing change as well as for each load, and every time
                    // it marks the state Finished.
                    _state.value = it.copy(workingState = WorkingState.Finished)
                }
        }
    }

    /**
     * 開始顯示股價趨勢
     * @param index 指定特定類型股價趨勢圖顯示
     */
    fun pricing(index: RevenuePricingIndex) {
        viewModelScope.launch {
            // The emit suspends until the current pricing subscriber has taken the index.
            pricingIndexSignalFlow.emit(index)
        }
    }

    /**
     * 停止股價趨勢顯示
     */
    fun stopPricing() {
        viewModelScope.launch {
            // None is the same value the pipeline begins with after each load.
            pricingIndexSignalFlow.emit(RevenuePricingIndex.None)
        }
    }
}
