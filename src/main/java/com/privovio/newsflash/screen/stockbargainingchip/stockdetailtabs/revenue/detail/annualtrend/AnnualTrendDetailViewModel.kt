/*
 * Loads one stock's revenue history and turns it into a per-year line chart and a table of twelve
 * months by five years. The init pipeline marks the state Loading, fetches the page through the
 * use case, groups the rows by year in getYearTrendData and builds the table rows. It then pairs
 * that result with the latest pricing index and publishes it as Finished, or stores an Error state
 * if the fetch throws. Every stage writes into one MutableStateFlow, which the screen observes as
 * LiveData, by copying its current value. pricing and stopPricing feed the pricing index into the
 * last stage.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.annualtrend

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.extension.orNaN
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.charts.addOrReplaceDataSet
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.usecase.revenue.GetStockPageUseCase
import com.privovio.newsflash.module.usecase.revenue.UseCaseSingleStockRevenue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.Dispatchers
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
import kotlinx.coroutines.launch

class AnnualTrendDetailViewModel(
    private val stockId: String,
    private val getStockPageUseCase: GetStockPageUseCase,
) : ViewModel() {

    /**
     * Each stage writes a copy of the current value, so fields a copy does not name keep whatever
     * earlier stages stored.
     */
    private val _state = MutableStateFlow(AnnualTrendDetailViewState())
    val state: LiveData<AnnualTrendDetailViewState> = _state.asLiveData()

    fun getCurrentState() = _state.value

    private val refreshSignalFlow = MutableSharedFlow<Unit>()
    /**
     * This flow has no replay, so an index emitted while nothing collects it is dropped, for
     * example before the first load has produced a table.
     */
    private val pricingIndexSignalFlow = MutableSharedFlow<RevenuePricingIndex>()

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // onStart supplies one Unit, so the first fetch runs as soon as the view model is
            // created without anyone emitting into refreshSignalFlow.
            refreshSignalFlow.onStart { emit(Unit) }
                .onEach {
                    // Only the working state changes here, so a table and chart from an earlier
                    // load stay in the state while loading.
                    _state.value = getCurrentState().copy(
                        workingState = WorkingState.Loading
                    )
                }
                .transformLatest {
                    // getOrThrow turns a failed result into an exception, which the catch below
                    // records as an Error state. transformLatest cancels a fetch that is still
                    // running if another signal arrives.
                    getStockPageUseCase
                        .invoke(stockId)
                        .getOrThrow()
                        .let {
                            emitAll(flowOf(it))
                        }
                }
                .catch { exception ->
                    _state.value = getCurrentState().copy(
                        workingState = WorkingState.Error(
                            throwable = exception,
                            whatHappened = exception.message.orEmpty()
                        )
                    )
                }
                .mapLatest { dataList ->
                    //歷史資料
                    val reversed = dataList.asReversed()
                    //"年" to "資料"
                    val (combinedData, dataMap) = getYearTrendData(reversed)

                    //年 list，由新到舊
                    val yearList = dataMap.keys.sortedDescending()

                    // Builds one row for each month index from 0 to 11. For example, with three
                    // years A > B > C and index 0, the row is labelled 1月 and takes the revenue of
                    // the entry whose date[2] is 0 in A, then B, then C, and NaN for the last two
                    // columns.
                    val annualTrendDetails = (0 until 12).map { index ->
                        val detail20To24 = (0 until 5).map { yearListIndex ->
                            val year = yearList.getOrNull(yearListIndex)
                            val result = year?.let { year ->
                                //某一年的資料
                                val allMonths = dataMap[year]
                                //顯示月份
                                val currentMonthData = allMonths?.firstOrNull { it.date[2] == index }

                                //顯示的月份營收
                                val showRevenue = currentMonthData?.monthlyRevenue

                                showRevenue.orNaN()
                            } ?: Double.NaN

                            result
                        }
                        // yearList is newest first, so this year's column holds the newest year and
                        // the four-years-ago column the fifth newest. Absent years or months become NaN.
                        val annualTrendDetail = AnnualTrendDetail(
                            //月份
                            month = "${index + 1}月",
                            thisYearsMonthlyRevenue = detail20To24[0],
                            aYearAgoMonthlyRevenue = detail20To24[1],
                            twoYearsAgoMonthlyRevenue = detail20To24[2],
                            threeYearsAgoMonthlyRevenue = detail20To24[3],
                            fourYearsAgoMonthlyRevenue = detail20To24[4]
                        )

                        annualTrendDetail
                    }

                    // The state copied here still has workingState Loading. Finished is set only
                    // when the collector publishes it.
                    getCurrentState().copy(
                        combinedData = combinedData,
                        dataMap = dataMap,
                        items = annualTrendDetails
                    )
                }.transformLatest {ui ->
                    pricingIndexSignalFlow
                        .onStart {
                            // Each new table restarts this inner flow, so the pricing index goes
                            // back to None whenever data reloads. Each later pricing or
                            // stopPricing call re-emits the same table with the new index.
                            emit(RevenuePricingIndex.None)
                        }
                        .map { index ->
                            ui.copy(
                                pricingIndex = index
                            )
                        }
                        .let { newFlow ->
                            emitAll(newFlow)
                        }
                }
                .collectLatest { ui ->
                    _state.value = ui.copy(
                        workingState = WorkingState.Finished
                    )
                }
        }
    }

    /**
     * 年趨勢資料
     *
     * @param dataList 營收歷史資料
     * @return Pair<CombinedData, yearRevenueMap> yearRevenueMap["年":"資料"]
     */
    private fun getYearTrendData(dataList: List<UseCaseSingleStockRevenue>): Pair<CombinedData, MutableMap<Int, MutableList<UseCaseSingleStockRevenue>>> {
        val combinedData = CombinedData()

        //"年" to "資料"
        val yearRevenueMap = mutableMapOf<Int, MutableList<UseCaseSingleStockRevenue>>()
        // Rows keep the order of the reversed list the caller passes in. date[1] is the year key,
        // and every row with the same key goes into one list.
        for (data in dataList) {
            val year = data.date[1]
            yearRevenueMap.getOrPut(year) {
                mutableListOf()
            }.add(data)
        }

        //線顏色
        val colors = listOf("#7fc23b", "#24a5fa", "#7bf7ff", "#fb4e43", "#ffd74a").map {
            Color.parseColor(it)
        }

        //Pair<color, year>
        val colorYearList = colors.zip(yearRevenueMap.keys.sorted().takeLast(colors.size))
        // zip pairs the colors with the five largest year keys in ascending order, so the oldest
        // of those years gets the first color. If there are fewer than five years, zip stops early
        // and only that many lines are made; with seven years, only the newest five are charted.
        colorYearList.forEach { (color, year) ->
            val revenues = yearRevenueMap[year] ?: return@forEach
            // x is the month value in date[2] and y is the monthly revenue. The source row is
            // passed as the Entry data, so a highlighted point can be traced back to it.
            val entries = revenues.map {
                //x = date[2] 當月月份
                //y = monthlyRevenue 當月營收
                Entry(it.date[2].toFloat(), it.monthlyRevenue.toFloat(), it)
            }
            // Each line is labelled with its year. It draws no values or circles, and turning off
            // the horizontal indicator leaves only the vertical highlight line.
            val dataSet = LineDataSet(entries, year.toString()).apply {
                setDrawValues(false)
                setDrawCircles(false)
                this.color = color

                //點點點擊時展示的 highlighterColor
                highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                highlightLineWidth = 1f

                //某個點擊時，垂直(Y) 顯示線 (畫橫線)
                setDrawHorizontalHighlightIndicator(false)
            }

            combinedData.addOrReplaceDataSet(dataSet)
        }

        // Recalculates the combined data's ranges after all sets are added, before a chart reads
        // it.
        combinedData.notifyDataChanged()
        return combinedData to yearRevenueMap
    }

    /**
     * 選擇 PRI作值
     *
     * @param index PRI 5值
     */
    fun pricing(index: RevenuePricingIndex) {
        // The emission runs in a coroutine because the shared flow's emit can suspend until
        // current collectors take the value.
        viewModelScope.launch {
            pricingIndexSignalFlow.emit(index)
        }
    }

    /**
     * 暫停 PRI作值
     */
    fun stopPricing() {
        viewModelScope.launch {
            // None clears the index in the published state and is the same value the pipeline
            // starts with.
            pricingIndexSignalFlow.emit(RevenuePricingIndex.None)
        }
    }
}
