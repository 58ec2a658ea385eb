/*
 * Loads a stock's revenue trend through the use case and publishes it as LiveData. The state holds
 * chart line data for the three-, six- and twelve-month series and a list of per-date averages.
 * One coroutine pipeline started in init drives all state changes: a refresh signal marks Loading,
 * fetches and builds the state, then pairs that result with the latest pricing index before
 * marking it Finished. pricing and stopPricing only feed the index signal into that pipeline.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.revenuetrend

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.charts.revenue.RevenueLabel
import com.privovio.newsflash.module.usecase.revenue.GetStockPageUseCase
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
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class RevenueTrendDetailViewModel(
    private val stockId: String,
    private val getStockPageUseCase: GetStockPageUseCase
) : ViewModel() {

    private val _state = MutableStateFlow(RevenueTrendDetailViewState())
    /**
     * asLiveData collects the state flow only while the LiveData has active observers.
     */
    val state: LiveData<RevenueTrendDetailViewState> = _state.asLiveData()

    /**
     * Each step copies from the latest value, so fields written by earlier steps are carried
     * forward.
     */
    val currentState
        get() = _state.value

    /**
     * A shared flow with no replay, so a value emitted while nothing is collecting it is dropped.
     */
    private val refreshSignalFlow = MutableSharedFlow<Unit>()

    /**
     * An index emitted before the pipeline reaches its inner collection is lost, which is why that
     * collection starts from None.
     */
    private val pricingIndexSignalFlow = MutableSharedFlow<RevenuePricingIndex>()

    init {
        // The whole chain runs on Default, so the withContext(Dispatchers.Default) blocks below
        // stay on the same dispatcher.
        viewModelScope.launch(Dispatchers.Default) {
            refreshSignalFlow
                .onStart { emit(Unit) }
                .onEach {
                    _state.value = currentState.copy(workingState = WorkingState.Loading)
                }
                .transformLatest {
                    // A newer refresh signal cancels this fetch. getOrThrow turns a failed result
                    // into an exception, which the catch below handles.
                    val result = getStockPageUseCase.invoke(stockId)
                    // Emits the fetched list as a single value.
                    emitAll(flowOf(result.getOrThrow()))
                }
                .catch {
                    // After catch handles an error, the upstream is finished and no further
                    // refresh signal is processed.
                    _state.value = currentState.copy(
                        workingState = WorkingState.Error(it.message.orEmpty(), it)
                    )
                }
                .mapLatest {
                    // asReversed gives a reversed view rather than a copy. The chart series and
                    // data use this order, while the items below keep the original
                    // order.
                    val revenueDetails = it.asReversed()
                    val combinedData = withContext(Dispatchers.Default) {
                        // as? yields null when the label builds a data set of another type.
                        val threeMonthsDataSet =
                            RevenueLabel.RecentlyThreeMonthsLine.createDataSetFromList(
                                dataList = revenueDetails
                            ) as? LineDataSet
                        val sixMonthsDataSet =
                            RevenueLabel.RecentlySixMonthsLine.createDataSetFromList(
                                dataList = revenueDetails
                            ) as? LineDataSet
                        val twelvesMonthsDataSet =
                            RevenueLabel.RecentlyTwelvesMonthsLine.createDataSetFromList(
                                dataList = revenueDetails
                            ) as? LineDataSet
                        val combinedData = CombinedData()
                        combinedData.setData(
                            LineData(
                                threeMonthsDataSet,
                                sixMonthsDataSet,
                                twelvesMonthsDataSet
                            )
                        )
                        combinedData
                    }
                    // Trend details keep the order the use case returned
                    val trendDetails = withContext(Dispatchers.Default) {
                        it.map {
                            RevenueTrendDetail(
                                date = it.date,
                                threeMonthsAvgRevenue = it.threeMonthsMonthConsolidatedRevenue,
                                sixMonthsAvgRevenue = it.sixMonthsMonthConsolidatedRevenue,
                                twelvesMonthsAvgRevenue = it.twelvesMonthsMonthConsolidatedRevenue
                            )
                        }
                    }
                    // Copies the state, which is still Loading here. workingState becomes Finished
                    // only when the value is written at the end.
                    currentState.copy(
                        data = revenueDetails,
                        combinedData = combinedData,
                        items = trendDetails
                    )
                }
                .transformLatest { state ->
                    emitAll(
                        pricingIndexSignalFlow
                            .onStart {
                                emit(RevenuePricingIndex.None)
                            }.map {
                                state.copy(pricingIndex = it)
                            }
                    )
                }
                .collectLatest {
                    // Every write, including one caused only by an index change, sets workingState
                    // to Finished.
                    _state.value = it.copy(
                        workingState = WorkingState.Finished
                    )
                }
        }
    }

    /**
     * Emits through viewModelScope, so the signal can be sent from the UI thread without blocking
     * it.
     */
    fun pricing(index: RevenuePricingIndex) {
        viewModelScope.launch {
            pricingIndexSignalFlow.emit(index)
        }
    }

    /**
     * Sends None, the same value the pipeline starts with when no index is selected.
     */
    fun stopPricing() {
        viewModelScope.launch {
            pricingIndexSignalFlow.emit(RevenuePricingIndex.None)
        }
    }

}
