/*
 * Loads a stock's estimated revenue list and basic information, blanks out monthly close prices
 * for stocks that fail the exclusion rules, and publishes the result as a chart-ready view state.
 * Setting stockId emits on a refresh flow. The collector started in init marks the state Loading,
 * runs both use cases together, and then either records an Error or builds the chart data. Each
 * built state is re-published with the index passed to pricing or stopPricing. Every state change
 * is a copy of currentState.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.marketexpectation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.basicinformation.BasicInformationUseCase
import com.privovio.newsflash.module.usecase.estimatedrevenue.EstimatedRevenueUseCase
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class MarketExceptionViewModel(
    private val getEstimatedRevenueUseCase: EstimatedRevenueUseCase,
    private val basicInformationUseCase: BasicInformationUseCase
) : ViewModel() {

    /**
     * If any one of these rules matches, or there are too few revenue records, every close price
     * becomes NaN. The records themselves are kept, not dropped.
     */
    companion object{
        /**
         * Minimum count of revenue data needed to keep the estimated prices.
         */
        private const val NewSharesCount = 12

        /**
         * Industries whose estimated prices are cleared.
         */
        private val excludeIndustryList = listOf(
            "C28010",
            "C28040",
            "C28020",
            "C28030",
            "C25010"
        )

        /**
         * Stock id prefixes whose estimated prices are cleared.
         */
        private val excludeStockStartList = listOf("91", "00", "02")
    }

    /**
     * Starts with a default state, so the non-null assertion in currentState holds before the
     * first load.
     */
    private val _state: MutableLiveData<MarketExceptionState> =
        MutableLiveData(MarketExceptionState())

    /**
     * Stock's pricing index signal flow.
     */
    private val pricingIndexSignalFlow = MutableSharedFlow<Int>()

    /**
     * Refresh signal flow, once emit value then will refresh state
     */
    private val refreshSignalFlow = MutableSharedFlow<String>()

    /**
     * Current view state.
     */
    val state: MutableLiveData<MarketExceptionState>
        get() = _state

    val currentState: MarketExceptionState
        get() = _state.value!!

    /**
     * @param value id of stock.
     */
    var stockId: String = ""
        set(value) {
            // Only a changed id triggers a reload, so assigning the same id again does nothing.
            if (value != field) {
                field = value
                refresh()
            }
        }

    private fun refresh() {
        // An empty id is never loaded. The shared flow has no replay, so a value emitted while
        // nothing collects is lost.
        if (stockId.isNotEmpty()) {
            viewModelScope.launch {
                refreshSignalFlow.emit(stockId)
            }
        }
    }

    /**
     * Selected what pricing data.
     *
     * @param index : index of the selected pricing data.
     */
    fun pricing(index: Int) {
        // The index flow is only collected after data for the current stock has been built. An
        // index emitted before that is lost.
        viewModelScope.launch {
            pricingIndexSignalFlow.emit(index)
        }
    }

    /**
     * Clear selected pricing data.
     */
    fun stopPricing() {
        viewModelScope.launch {
            // -1 means no pricing data is selected
            pricingIndexSignalFlow.emit(-1)
        }
    }

    init {
        // flatMapLatest cancels an in-flight load when a newer id arrives, so results for an older
        // stock never overwrite the state.
        viewModelScope.launch {
            refreshSignalFlow
                .onEach {
                    _state.value = currentState.copy(
                        workingState = WorkingState.Loading
                    )
                }
                .flatMapLatest { stockId ->
                    flow { emit(getEstimatedRevenueUseCase.invoke(stockId).getOrThrow()) }
                        .combine(flow { emit(basicInformationUseCase.getData(stockId).getOrThrow()) }) { list, basicInformation ->
                            val isExcludeByIndustry = excludeIndustryList.contains(basicInformation.industryDivisionId)
                            // For example, 10 records gives 10 < 12, so every close price is
                            // cleared. An id such as "0050" is cleared by its "00" prefix. An id
                            // shorter than two characters makes subSequence throw.
                            val newSharesCountNotMatch = list.size < NewSharesCount
                            if (isExcludeByIndustry
                                || newSharesCountNotMatch
                                || excludeStockStartList.contains(stockId.subSequence(0, 2))){
                                list.map { revenue ->
                                    revenue.copy(
                                        monthlyClosePrice = Double.NaN
                                    )
                                }
                            }else list
                        }
                        .catch {
                            // Failures from either getOrThrow, or from the rules above, end up
                            // here. The inner flow then completes without a value, so the state
                            // stays Error until the next id is set.
                            _state.value = currentState.copy(
                                workingState = WorkingState.Error(
                                    whatHappened = it.message.orEmpty(),
                                    throwable = it
                                )
                            )
                        }
                }
                .map { value ->
                    val reversedList = value.asReversed()

                    val dataSet = ClosePriceLabel.MonthlyClosePriceLine.createDataSetFromList(
                        dataList = reversedList
                    ) as? LineDataSet

                    //所有[收盤價]皆為NaN時，代表沒有[收盤價]
                    val notCreateClosePriceLine = value.all {
                        // all is also true for an empty list, so having no records hides the data
                        // as well.
                        it.monthlyClosePrice.isNaN()
                    }
                    currentState.let { state ->
                        val lineData = LineData(dataSet)
                        val combinedData = CombinedData().apply {
                            setData(lineData)
                        }
                        // The pricing value copied here is replaced below. Each new data set
                        // restarts at -1 through onStart and then follows every later pricing
                        // call.
                        state.copy(
                            estimatedRevenueData = reversedList,
                            estimatedRevenueCombinedData = combinedData,
                            isShowData = notCreateClosePriceLine.not()
                        )
                    }
                }
                .flatMapLatest { viewState ->
                    pricingIndexSignalFlow.onStart { emit(-1) }
                        .map { index ->
                            viewState.copy(pricing = index)
                        }
                }
                .collectLatest { state ->
                    _state.value = state.copy(
                        workingState = WorkingState.Finished
                    )
                }
        }
    }
}
