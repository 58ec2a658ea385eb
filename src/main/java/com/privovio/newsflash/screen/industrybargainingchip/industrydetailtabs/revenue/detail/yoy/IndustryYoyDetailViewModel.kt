/*
 * Loads one stock's industry revenue series and turns it into a screen state holding a combined
 * bar-and-line chart plus a list of detail rows. One coroutine pipeline, started in init, carries
 * the whole path. A load signal sets Loading, and the use case result is turned into chart data
 * and rows. Each resulting state is then re-emitted with whatever pricing index the view selects.
 * pricing and stopPricing feed only that last stage, so they take effect only after a load has
 * succeeded. Every step writes through _state, which the view observes as LiveData.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.yoy

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.charts.revenue.IndustryRevenueLabel
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCase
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class IndustryYoyDetailViewModel(
    private val stockId: String,
    private val getIndustryRevenueUseCase: GetIndustryRevenueUseCase
) : ViewModel() {

    /**
     * Single holder of the screen state; each write copies currentState, so fields not named in a
     * copy keep their previous values.
     */
    private val _state = MutableStateFlow(YoyDetailViewState())
    val state: LiveData<YoyDetailViewState> = _state.asLiveData()
    val currentState: YoyDetailViewState
        get() = _state.value
    /**
     * Both shared flows have no replay, so a value emitted while nothing is collecting is dropped.
     */
    private val refreshSignalFlow = MutableSharedFlow<Unit>()
    private val pricingIndexSignalFlow = MutableSharedFlow<RevenuePricingIndex>()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // onStart supplies the first load signal, so data is fetched as soon as the view model
            // is created.
            refreshSignalFlow.onStart {
                emit(Unit)
            }.onEach {
                _state.value = currentState.copy(workingState = WorkingState.Loading)
            }.mapLatest {
                // getOrThrow turns a failed result into an exception. The catch below stores it as
                // Error, with an empty message when the throwable has none. Because catch emits
                // nothing, no later stage runs after a failure.
                getIndustryRevenueUseCase.invoke(stockId = stockId).getOrThrow()
            }.catch { throwable ->
                _state.value = currentState.copy(
                    workingState = WorkingState.Error(
                        throwable.message ?: "",
                        throwable
                    )
                )
            }.mapLatest { revenues ->
                val reversedRevenues = revenues.asReversed()
                // The chart sets use the reversed list: a list [a, b, c] is plotted as c, b, a,
                // while the rows below keep the order a, b, c.
                val combineData = withContext(Dispatchers.Default) {
                    val priceLineDataSet = IndustryRevenueLabel.StockPrice.createDataSetFromList(
                        reversedRevenues
                    ) as? LineDataSet

                    val yoyBarDataSet =
                        IndustryRevenueLabel.YoyBar.createDataSetFromList(reversedRevenues) as? BarDataSet

                    CombinedData().apply {
                        setData(BarData(yoyBarDataSet))
                        setData(LineData(priceLineDataSet))
                    }
                }
                val details = withContext(Dispatchers.Default) {
                    revenues.map { monthlyYoyRevenue ->
                        YoyDetail(
                            date = monthlyYoyRevenue.date,
                            monthlyRevenue = monthlyYoyRevenue.monthlyRevenue,
                            mom = monthlyYoyRevenue.monthlyRevenueMoM,
                            yoy = monthlyYoyRevenue.monthlyRevenueYoY,
                            totalYoy = monthlyYoyRevenue.totalRevenueYoY
                        )
                    }
                }
                // This copies currentState, so workingState is still Loading here; only the final
                // collector sets Finished.
                currentState.copy(
                    data = reversedRevenues,
                    combinedData = combineData,
                    items = details
                )
            }.transformLatest { yoyDetailViewState ->
                pricingIndexSignalFlow.onStart {
                    // Each new data state starts with no pricing index, so an earlier selection is
                    // not carried over.
                    emit(RevenuePricingIndex.None)
                }.map {
                    yoyDetailViewState.copy(pricingIndex = it)
                }.also {
                    // emitAll suspends while the pricing flow is collected, and transformLatest
                    // cancels it when a newer data state arrives.
                    emitAll(it)
                }
            }.collectLatest {
                // Every pricing change also passes through here and marks the state Finished
                // again.
                _state.value = it.copy(workingState = WorkingState.Finished)
            }
        }
    }

    fun pricing(index: RevenuePricingIndex) {
        viewModelScope.launch {
            // Before the first successful load nothing collects this flow, so the index is lost.
            pricingIndexSignalFlow.emit(index)
        }
    }

    fun stopPricing() {
        viewModelScope.launch {
            // Emitting None replaces the index in the latest data state, which clears the
            // selection.
            pricingIndexSignalFlow.emit(RevenuePricingIndex.None)
        }
    }
}
