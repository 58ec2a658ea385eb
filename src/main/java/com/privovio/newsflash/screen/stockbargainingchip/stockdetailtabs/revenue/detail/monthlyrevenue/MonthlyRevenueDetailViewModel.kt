/*
 * Loads one stock's monthly revenue page and turns it into view state: a combined bar-and-line
 * chart, per-month rows and a pricing index. One coroutine started in init chains the steps: mark
 * Loading, fetch through the use case, build chart and row data, then re-emit the loaded state for
 * each pricing-index signal and store it as Finished. pricing and stopPricing feed that chain
 * through a shared flow, so they only take effect once a load has reached the pricing stage.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.monthlyrevenue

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
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class MonthlyRevenueDetailViewModel(
    private val stockId: String,
    private val getStockPageUseCase: GetStockPageUseCase
) : ViewModel() {

    /**
     * Single source of truth; the pipeline reads it through currentState and replaces it with
     * copies.
     */
    private val _state = MutableStateFlow(MonthlyRevenueDetailViewState())
    val state = _state.asLiveData()

    val currentState: MonthlyRevenueDetailViewState
        get() = _state.value

    /**
     * Has no replay, so only emissions made while the pipeline is collecting trigger a reload.
     */
    private val refreshSignalFlow = MutableSharedFlow<Unit>()

    /**
     * With no replay or buffer, an index emitted while nothing collects (before the first load
     * finishes, or during an error) is lost.
     */
    private val pricingIndexSignalFlow = MutableSharedFlow<RevenuePricingIndex>()

    init {
        // onStart emits Unit so the first load runs right away without an outside signal.
        viewModelScope.launch(Dispatchers.Default) {
            refreshSignalFlow
                .onStart { emit(Unit) }
                .onEach {
                    _state.value = currentState.copy(
                        workingState = WorkingState.Loading
                    )
                }
                .flatMapLatest {
                    // getOrThrow turns a failed result into an exception that the catch below
                    // handles.
                    flowOf(getStockPageUseCase(stockId).getOrThrow())
                }.catch {
                    // catch only sees upstream failures, so errors in chart building or later
                    // steps are not turned into an Error state here.
                    _state.value = currentState.copy(
                        workingState = WorkingState.Error(it.message.orEmpty(), it)
                    )
                }.mapLatest { list ->
                    val datasetList = list.asReversed()

                    // The chart uses the reversed list while the rows keep the fetched order; for
                    // fetched [a, b, c] the chart gets [c, b, a] and items stay [a, b, c].
                    val combinedData = withContext(Dispatchers.Default) {
                        val lineDataSet = RevenueLabel.StockPrice.createDataSetFromList(datasetList) as? LineDataSet
                        val barDataSet = RevenueLabel.MonthlyRevenueBar.createDataSetFromList(datasetList) as? BarDataSet
                        val barData = BarData(barDataSet)
                        val stockPriceLineData = LineData(lineDataSet)
                        CombinedData().apply {
                            setData(barData)
                            setData(stockPriceLineData)
                        }
                    }
                    val revenueDetail = withContext(Dispatchers.Default) {
                        list.map {
                            MonthlyRevenueDetail(
                                it.date,
                                it.monthlyRevenue,
                                it.monthlyRevenueMoM,
                                it.monthlyRevenueYoY,
                                it.totalRevenueYoY
                            )
                        }
                    }

                    // Copies the state as it is now, still Loading; the collector below sets
                    // Finished.
                    currentState.copy(
                        data = datasetList,
                        combinedData = combinedData,
                        items = revenueDetail
                    )
                }.transformLatest { viewState ->
                    // Re-emit the loaded state whenever the pricing index changes
                    val pricingIndexFlow = pricingIndexSignalFlow
                        .onStart {
                            // Every new load starts with no pricing index, so a selection from a
                            // previous load is cleared.
                            emit(RevenuePricingIndex.None)
                        }
                        .map { index ->
                            viewState.copy(
                                pricingIndex = index
                            )
                        }
                    // Stays suspended for as long as this viewState is current; a newer viewState
                    // cancels it.
                    emitAll(pricingIndexFlow)
                }.collectLatest {
                    // collectLatest lets a newer state replace this write if one arrives while it
                    // is still running.
                    _state.value = it.copy(workingState = WorkingState.Finished)
                }
        }
    }

    /**
     * Launched so a suspending emit does not block the caller.
     */
    fun pricing(index: RevenuePricingIndex) {
        viewModelScope.launch {
            pricingIndexSignalFlow.emit(index)
        }
    }

    /**
     * Sends None, the same value a fresh load starts with.
     */
    fun stopPricing() {
        viewModelScope.launch {
            pricingIndexSignalFlow.emit(RevenuePricingIndex.None)
        }
    }
}
