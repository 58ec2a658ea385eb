/*
 * Loads an industry's revenue history once at creation and turns it into a multi-year line chart
 * plus a twelve-row month table. A single coroutine pipeline in init marks the state Loading,
 * fetches via the use case, groups records by year in getYearTrendData, builds the rows, then
 * re-emits the result for every pricing index sent by pricing or stopPricing. All results go into
 * one MutableStateFlow, which the UI reads as LiveData or through currentState.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.annualtrend

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.extension.orNaN
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.charts.addOrReplaceDataSet
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCase
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.UseCaseIndustryRevenue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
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
import kotlinx.coroutines.launch

class IndustryAnnualTrendDetailViewModel(
    private val stockId: String,
    private val getIndustryRevenueUseCase: GetIndustryRevenueUseCase
) : ViewModel() {
    private val _state: MutableStateFlow<AnnualTrendDetailViewState> = MutableStateFlow(
        AnnualTrendDetailViewState()
    )
    /**
     * asLiveData lets the pipeline write from Dispatchers.Default while observers still receive
     * values on the main thread.
     */
    val state: LiveData<AnnualTrendDetailViewState> = _state.asLiveData()
    val currentState: AnnualTrendDetailViewState
        get() = _state.value

    /**
     * Each emission would rerun the whole load, and onStart supplies the first trigger so loading
     * begins without one.
     */
    private val refreshSignalFlow = MutableSharedFlow<Unit>()

    /**
     * With no replay or buffer, an index emitted before the pipeline subscribes, such as during
     * loading, is dropped.
     */
    private val pricingIndexSignalFlow = MutableSharedFlow<RevenuePricingIndex>()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            refreshSignalFlow.onStart {
                emit(Unit)
            }.onEach {
                _state.value = _state.value.copy(workingState = WorkingState.Loading)
            }.mapLatest {
                // getOrThrow turns a failed result into an exception, so the catch below can
                // record it as an Error state.
                val result = getIndustryRevenueUseCase(stockId).getOrThrow()
                result
            }.catch {
                _state.value =
                    _state.value.copy(workingState = WorkingState.Error(it.message ?: "", it))

            }.mapLatest {
                // The result keeps every year, but only the four most recent below it fill the
                // table.
                val (combinedData, yearData) = getYearTrendData(it.asReversed())
                _state.value.copy(
                    combinedData = combinedData,
                    dataMap = yearData,
                    items = yearData.keys.sortedDescending().let { years ->
                        List(12) { index ->
                            fun getRevenue(year: Int) =
                                years.getOrNull(year)?.let { y ->
                                    yearData[y]?.firstOrNull { it.date.get(Calendar.MONTH) == index }?.monthlyRevenue
                                }

                            AnnualTrendDetail(
                                month = "${index + 1}月",
                                thisYearsMonthlyRevenue = getRevenue(0).orNaN(),
                                aYearAgoMonthlyRevenue = getRevenue(1).orNaN(),
                                twoYearsAgoMonthlyRevenue = getRevenue(2).orNaN(),
                                threeYearsAgoMonthlyRevenue = getRevenue(3).orNaN(),
                                fourYearsAgoMonthlyRevenue = getRevenue(4).orNaN()
                            )
                        }
                    }
                )
            }.transformLatest {
                // transformLatest cancels the previous pricing subscription when new data arrives,
                // and onStart emits None so data shows before any index is chosen.
                emitAll(
                    pricingIndexSignalFlow.onStart {
                        this.emit(RevenuePricingIndex.None)
                    }.map { pricingIndex ->
                        it.copy(pricingIndex = pricingIndex)
                    }
                )
            }.collectLatest {
                // Finished is set for every pricing emission, not just the first one.
                _state.value =
                    it.copy(workingState = WorkingState.Finished)
            }
        }
    }

    /**
     * Returns chart data limited to the newest five years and a map of every year to its records
     * in input order.
     */
    internal fun getYearTrendData(
        dataList: List<UseCaseIndustryRevenue>
    ): Pair<CombinedData, Map<Int, List<UseCaseIndustryRevenue>>> {
        val data = CombinedData()
        //group by year
        val groupByYearData = mutableMapOf<Int, MutableList<UseCaseIndustryRevenue>>()
        dataList.forEach { reportRevenue ->
            val year = reportRevenue.date.get(Calendar.YEAR)
            groupByYearData.getOrPut(year) { mutableListOf() }.add(reportRevenue)
        }
        //init dataset
        val colorArray = arrayOf("#7fc23b", "#24a5fa", "#7bf7ff", "#fb4e43", "#ffd74a")
            .map { Color.parseColor(it) }
        val dataSetList = mutableListOf<LineDataSet>()
        // Ascending sort with takeLast keeps the newest five years; with six years present, the
        // oldest is left out and the next oldest gets the first color.
        groupByYearData.keys.sorted().takeLast(colorArray.size).forEachIndexed { index, year ->
            groupByYearData[year]?.let { weeklyRevenueList ->
                val reportRevenueEntries = weeklyRevenueList.map {
                    // x is the zero-based month, so each year's line spans 0 to 11 and the lines
                    // overlap; the record rides along as entry data.
                    Entry(
                        it.date.get(Calendar.MONTH).toFloat(),
                        it.monthlyRevenue.toFloat(),
                        it
                    )
                }
                LineDataSet(reportRevenueEntries, year.toString()).also {
                    it.setDrawValues(false)
                    it.setDrawCircles(false)
                    it.color = colorArray[index]
                    it.highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                    it.highlightLineWidth = 1f
                    it.setDrawHorizontalHighlightIndicator(false)
                    dataSetList.add(it)
                }
            }
        }
        //add data set
        dataSetList.forEach { lineDataSet ->
            data.addOrReplaceDataSet(lineDataSet)
        }
        // Recalculates the combined data's bounds after the datasets are added, before the chart
        // uses them.
        data.notifyDataChanged()
        return data to groupByYearData
    }

    fun pricing(index: RevenuePricingIndex) {
        // Emitting suspends until the active pipeline takes the index, so it runs in a coroutine
        // rather than on the caller.
        viewModelScope.launch {
            pricingIndexSignalFlow.emit(index)
        }
    }

    fun stopPricing() {
        viewModelScope.launch {
            pricingIndexSignalFlow.emit(RevenuePricingIndex.None)
        }
    }
}
