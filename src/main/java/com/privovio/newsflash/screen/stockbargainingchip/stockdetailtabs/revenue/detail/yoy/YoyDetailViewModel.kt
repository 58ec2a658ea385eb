/*
 * Loads revenue records for one stock id and turns them into the year-over-year detail screen
 * state: a combined bar and line chart, a per-month detail list and a selected pricing index. One
 * pipeline, started in init, loads once at start and again on each refresh signal, moving the
 * working state through Loading to Finished or Error. After a load, pricing and stopPricing push
 * an index into the loaded state without fetching again. Observers read the state as LiveData, and
 * currentState gives a synchronous snapshot of the same value.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.yoy

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.charts.revenue.RevenueLabel
import com.privovio.newsflash.module.usecase.revenue.GetStockPageUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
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
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class YoyDetailViewModel(
    private val stockId: String,
    private val getStockPageUseCase: GetStockPageUseCase
) : ViewModel() {

    /**
     * Every stage of the pipeline writes here, and state mirrors it for lifecycle-aware observers.
     */
    private val _state = MutableStateFlow(YoyDetailViewState())
    val state: LiveData<YoyDetailViewState> = _state.asLiveData()

    val currentState: YoyDetailViewState
        get() = _state.value

    /**
     * These shared flows have no replay, so an index emitted while no collector is subscribed, for
     * example before the first load completes, is dropped.
     */
    private val refreshSignalFlow = MutableSharedFlow<Unit>()
    private val pricingIndexSignalFlow = MutableSharedFlow<RevenuePricingIndex>()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            refreshSignalFlow
                .onStart {
                    // Emits one signal on start so the first load runs without waiting for an
                    // external refresh.
                    emit(Unit)
                }
                .onEach {
                    _state.value = currentState.copy(workingState = WorkingState.Loading)
                }
                .flatMapLatest { flowOf(getStockPageUseCase(stockId).getOrThrow()) }
                .catch {
                    // getOrThrow turns a failed Result into an exception that lands here; a null
                    // message falls back to an empty string, and the pipeline then completes
                    // without reaching the later stages.
                    _state.value = currentState.copy(workingState = WorkingState.Error(it.message ?: "", it))
                }
                .mapLatest { items ->
                    val sortedItems = items.asReversed()
                    // The chart receives the reversed list while the detail list keeps the
                    // original order: items A, B, C chart as C, B, A but list as A, B, C.
                    val chartData = withContext(Dispatchers.Default) {
                        val priceDataSet =
                            RevenueLabel.StockPrice.createDataSetFromList(sortedItems) as? LineDataSet
                        val yoyDataSet =
                            RevenueLabel.YoyBar.createDataSetFromList(sortedItems) as? BarDataSet
                        CombinedData().apply {
                            // CombinedData keeps the bar layer and the line layer side by side, so
                            // both are drawn on one chart.
                            setData(BarData(yoyDataSet))
                            setData(LineData(priceDataSet))
                        }
                    }
                    val revenueDetails = withContext(Dispatchers.Default) {
                        items.map { revenue ->
                            YoyDetail(
                                date = revenue.date,
                                monthlyRevenue = revenue.monthlyRevenue,
                                mom = revenue.monthlyRevenueMoM,
                                yoy = revenue.monthlyRevenueYoY,
                                totalYoy = revenue.totalRevenueYoY
                            )
                        }
                    }
                    // Copying currentState keeps workingState at Loading here; Finished is set
                    // only in the final collector.
                    currentState.copy(
                        data = sortedItems,
                        combinedData = chartData,
                        items = revenueDetails
                    )
                }
                // Re-emit the loaded state for every pricing index change, starting with none.
                .flatMapLatest { yoyDetailViewState ->
                    pricingIndexSignalFlow
                        .onStart {
                            emit(RevenuePricingIndex.None)
                        }
                        .map { yoyDetailViewState.copy(pricingIndex = it) }
                }
                .collectLatest { viewState ->
                    _state.value =
                        viewState.copy(workingState = WorkingState.Finished)
                }
        }
    }

    /**
     * The latest loaded state is copied with this index and re-emitted, so the selection changes
     * without reloading.
     */
    fun pricing(index: RevenuePricingIndex) {
        viewModelScope.launch {
            pricingIndexSignalFlow.emit(index)
        }
    }

    /**
     * Sends None, the same value each load starts with, which clears the selection.
     */
    fun stopPricing() {
        viewModelScope.launch {
            pricingIndexSignalFlow.emit(RevenuePricingIndex.None)
        }
    }

}
