/*
 * Loads an industry's revenue list for one stock id and turns it into the state a monthly revenue
 * detail view observes. One flow, started in init, loads once, marks the state Loading and calls
 * the use case. It then builds a combined bar and line chart plus table rows, and pairs that
 * result with the latest pricing index. pricing and stopPricing only push values into the index
 * flow. Every result goes into one state flow, exposed as LiveData, and ends as Finished or Error.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.monthlyrevenue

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
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class IndustryMonthlyRevenueDetailViewModel(
  private val stockId: String,
  private val getIndustryRevenueUseCase: GetIndustryRevenueUseCase,
) : ViewModel() {

  private val _state = MutableStateFlow(MonthlyRevenueDetailViewState())
  val state: LiveData<MonthlyRevenueDetailViewState> = _state.asLiveData()
  /**
   * Reads the flow's value directly, so each copy made from it keeps the fields set by earlier
   * steps.
   */
  val currentState: MonthlyRevenueDetailViewState get() = _state.value

  /**
   * Each emission starts a new load. The onStart in init supplies the first one, so loading begins
   * without any caller.
   */
  private val refreshSignalFlow = MutableSharedFlow<Unit>()

  /**
   * Has no replay, so values emitted before the loaded data reaches flatMapLatest have no
   * subscriber and are dropped.
   */
  private val pricingIndexSignalFlow = MutableSharedFlow<RevenuePricingIndex>()

  init {
    viewModelScope.launch(Dispatchers.Default) {
      refreshSignalFlow
        .onStart { emit(Unit) }
        .onEach { _state.value = currentState.copy(workingState = WorkingState.Loading) }
        .mapLatest {
          // mapLatest cancels a load in progress when a new signal arrives. getOrThrow turns a
          // failed Result into an exception, which the catch below stores as Error.
          getIndustryRevenueUseCase(stockId).getOrThrow()
        }
        .catch { throwable ->
          _state.value =
            currentState.copy(
              workingState = WorkingState.Error(
                throwable.message ?: "",
                throwable
              )
            )
        }
        .mapLatest { list ->
          val reversedList = list.asReversed()
          // Both data sets use the reversed list. For example, [c, b, a] is charted as a, b, c.
          // The as? casts give null if a label returns another set type.
          val combinedData = withContext(Dispatchers.Default) {
            val lineDataSet =
              IndustryRevenueLabel.StockPrice.createDataSetFromList(reversedList) as? LineDataSet
            val barDataSet =
              IndustryRevenueLabel.MonthlyRevenueBar.createDataSetFromList(reversedList) as? BarDataSet

            CombinedData().apply {
              setData(BarData(barDataSet))
              setData(LineData(lineDataSet))
            }
          }

          val monthlyRevenueDetails = withContext(Dispatchers.Default) {
            // Table rows keep the use case's order, unlike data and the chart, which hold the
            // reversed list.
            list.map { industryRevenue ->
              MonthlyRevenueDetail(
                date = industryRevenue.date,
                monthlyRevenue = industryRevenue.monthlyRevenue,
                mom = industryRevenue.monthlyRevenueMoM,
                yoy = industryRevenue.monthlyRevenueYoY,
                totalYoy = industryRevenue.totalRevenueYoY
              )
            }
          }
          // Copying currentState keeps workingState at Loading until the collector sets Finished.
          currentState.copy(
            data = reversedList,
            combinedData = combinedData,
            items = monthlyRevenueDetails
          )
        }.flatMapLatest { screenViewState ->
          pricingIndexSignalFlow
            .onStart {
              // Shows the loaded data with no index selected at first. Each later index re-copies
              // the same loaded state, changing only pricingIndex.
              emit(
                RevenuePricingIndex.None
              )
            }
            .map { pricingIndex ->
              screenViewState.copy(
                pricingIndex = pricingIndex
              )
            }
        }
        .collectLatest {
          // Runs for every emission, including pricing changes, so each one leaves the state at
          // Finished.
          _state.value = it.copy(workingState = WorkingState.Finished)
        }
    }
  }

  fun pricing(index: RevenuePricingIndex) {
    viewModelScope.launch {
      pricingIndexSignalFlow.emit(index)
    }
  }

  /**
   * Sends None, the same value the state starts with after a load.
   */
  fun stopPricing() {
    viewModelScope.launch {
      pricingIndexSignalFlow.emit(RevenuePricingIndex.None)
    }
  }
}
