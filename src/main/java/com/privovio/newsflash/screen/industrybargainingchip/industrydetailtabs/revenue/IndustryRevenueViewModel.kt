/*
 * Fetches an industry's revenue rows through a use case and turns them into data for several
 * combined charts, exposed as LiveData. Setting industryId or calling refresh emits the id on a
 * shared flow. The pipeline in init marks the state Loading, fetches, builds the chart data, then
 * pairs each built state with the latest pricing index before marking it Finished. pricing and
 * stopPricing feed that index flow. All state sits in one MutableStateFlow, and every update
 * writes a copy of currentState.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.charts.addOrReplaceDataSet
import com.privovio.newsflash.module.charts.revenue.IndustryRevenueLabel
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCase
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.UseCaseIndustryRevenue
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class IndustryRevenueViewModel(private val industryRevenueUseCase: GetIndustryRevenueUseCase) :
    ViewModel() {

    /**
     * Single source of truth; every write below replaces the whole value with a copy, so earlier
     * fields such as data survive Loading and Error updates.
     */
    private val _state = MutableStateFlow(RevenueViewState())
    val state: LiveData<RevenueViewState> = _state.asLiveData()

    private val refreshSignalFlow: MutableSharedFlow<String> = MutableSharedFlow()
    /**
     * The setter reloads only on a real change, so assigning the same id twice fetches once; an
     * empty id is stored, but refresh then does nothing.
     */
    var industryId: String = ""
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    /**
     * Has no replay, so an index emitted before any data set has been built reaches no collector
     * and is lost.
     */
    private val pricingIndexSignalFlow: MutableSharedFlow<RevenuePricingIndex> = MutableSharedFlow()

    val currentState: RevenueViewState
        get() = _state.value

    init {
        // Runs on Dispatchers.Default, so fetching and chart building stay off the main thread;
        // StateFlow.value may be written from any thread.
        viewModelScope.launch(Dispatchers.Default) {
            val dataFlow = refreshSignalFlow.onEach {
                // Loading is set for each signal before the fetch starts, while the previous data
                // stays in the state.
                _state.value = currentState.copy(workingState = WorkingState.Loading)
            }.transformLatest {
                // transformLatest cancels an unfinished fetch when a newer id arrives; a failed
                // Result sets the Error state and later signals still reload.
                industryRevenueUseCase.invoke(it)
                    .onSuccess { rawDataList -> emit(rawDataList) }
                    .onFailure { exception ->
                        _state.value = currentState.copy(
                            workingState = WorkingState.Error(exception.message.orEmpty(), exception)
                        )
                    }
            }
                .catch { exception ->
                    _state.value = currentState.copy(
                        workingState = WorkingState.Error(exception.message.orEmpty(), exception)
                    )
                }
            // Each fetched list is turned into a new state holding all chart data; the pricing
            // field is filled in later.
            dataFlow.map { rawDataList ->
                val priceData = CombinedData()

                // asReversed returns a reversed view rather than a copy, so both the charts and
                // state.data use the reverse of the use case order.
                val dataList = rawDataList.asReversed()

                // Each label builds its set from the same list; as? gives null instead of throwing
                // when a label returns another set type.
                val stockPriceDataSet =
                    IndustryRevenueLabel.StockPrice.createDataSetFromList(dataList) as? LineDataSet
                val monthlyRevenueBarDataSet =
                    IndustryRevenueLabel.MonthlyRevenueBar.createDataSetFromList(dataList) as? BarDataSet
                val yoyBarDataSet =
                    IndustryRevenueLabel.YoyBar.createDataSetFromList(dataList) as? BarDataSet
                val recentlyThreeMonthsLineDataSet =
                    IndustryRevenueLabel.RecentlyThreeMonthsLine.createDataSetFromList(dataList) as? LineDataSet
                val recentlySixMonthsLineDataSet =
                    IndustryRevenueLabel.RecentlySixMonthsLine.createDataSetFromList(dataList) as? LineDataSet
                val recentlyTwelvesMonthsLineDataSet =
                    IndustryRevenueLabel.RecentlyTwelvesMonthsLine.createDataSetFromList(
                        dataList
                    ) as? LineDataSet

                // CombinedData keeps one BarData and one LineData, so these two calls stack
                // revenue bars under the price line.
                priceData.setData(BarData(monthlyRevenueBarDataSet))
                priceData.setData(LineData(stockPriceDataSet))

                val yoyData = CombinedData()
                yoyData.setData(BarData(yoyBarDataSet))
                // The same stock price set instance is drawn in both this chart and the monthly
                // revenue chart.
                yoyData.setData(LineData(stockPriceDataSet))

                val yearData = CombinedData()
                yearData.setData(
                    LineData(
                        recentlyThreeMonthsLineDataSet,
                        recentlySixMonthsLineDataSet,
                        recentlyTwelvesMonthsLineDataSet
                    )
                )

                val (yearTrendChartData, yearTrendMap) = getYearTrendData(dataList)
                // Each chart takes its own data: monthly revenue bars with the price line, YoY bars
                // with the price line, and the three, six and twelve month lines for the trend.
                currentState.copy(
                    data = dataList,
                    monthlyRevenueCombinedData = priceData, // price
                    yoyCombinedData = yoyData, // revenue
                    revenueTrendCombinedData = yearData, // yoy
                    annualTrendCombinedData = yearTrendChartData, annualTrendYearDataMap = yearTrendMap
                )
            }.transformLatest { dataList ->
                pricingIndexSignalFlow.onStart {
                    emit(RevenuePricingIndex.None)
                }.map {
                    // Each index received re-emits the last built state with only pricing changed,
                    // and collectLatest then marks it Finished again.
                    dataList.copy(pricing = it)
                }.run {
                    emitAll(this)
                }
            }.collectLatest { data ->
                _state.value = data.copy(workingState = WorkingState.Finished)
            }
        }
    }

    /**
     * Groups rows by date[1] and draws one line per group, with date[2] as x and monthly revenue
     * as y; the returned map holds every group, not only the drawn ones.
     */
    private fun getYearTrendData(dataList: List<UseCaseIndustryRevenue>): Pair<CombinedData, Map<Int, List<UseCaseIndustryRevenue>>> {
        val combinedData = CombinedData()

        val yearGroup = mutableMapOf<Int, MutableList<UseCaseIndustryRevenue>>()
        dataList.forEach { rawData ->
            yearGroup.getOrPut(rawData.date[1]) { mutableListOf() }.add(rawData)
        }
        val colorCollection = listOf<String>("#7fc23b", "#24a5fa", "#7bf7ff", "#fb4e43", "#ffd74a")
        val colors = mutableListOf<Int>().apply {
            // 數量上限
            repeat(5) {
                add(Color.parseColor(colorCollection[it]))
            }
        }
        // Keys are sorted ascending and the last five are kept; with keys 2015 to 2021, only 2017
        // to 2021 are drawn, and 2017 gets the first colour.
        yearGroup.keys.sorted()
            .takeLast(colors.size)
            .forEachIndexed { index, year ->
                yearGroup[year]?.map {
                    // The row is attached as the entry's data, so a highlighted point can be
                    // traced back to its source record.
                    return@map Entry(
                        it.date[2].toFloat(),
                        it.monthlyRevenue.toFloat(),
                        it,
                    )
                }?.run {
                    val dataSet = LineDataSet(this, year.toString()).apply {
                        setDrawValues(false) // 圖表上是否顯示數字
                        setDrawCircles(false) // 是否設置圓點(資料點)
                        color = colors[index]
                        // 當值被選中高亮顯示
                        highLightColor = ColorCollection.TABLE_CHART_HIGHLIGHTER
                        highlightLineWidth = 1f
                        // 是否顯示高亮線
                        setDrawHorizontalHighlightIndicator(false)
                    }
                    combinedData.run {
                        addOrReplaceDataSet(dataSet = dataSet)
                    }
                }
            }

        // Recomputes the data's min and max after the sets are added, so the chart scales to the
        // new lines.
        combinedData.notifyDataChanged()
        return combinedData to yearGroup
    }

    /**
     * 發送選取的價格索引
     */
    fun pricing(index: RevenuePricingIndex) {
        // Emits from the main scope; with no replay, the index is lost until the pricing
        // subscription in init is active.
        viewModelScope.launch {
            pricingIndexSignalFlow.emit(index)
        }
    }

    /**
     * 清除價格索引
     */
    fun stopPricing() {
        viewModelScope.launch {
            // Sending None makes the pipeline re-emit the current data with no pricing selection.
            pricingIndexSignalFlow.emit(RevenuePricingIndex.None)
        }
    }

    fun refresh() {
        if (industryId.isNotEmpty()) {
            viewModelScope.launch {
                // Because the flow has no replay, an id emitted before the init pipeline
                // subscribes is dropped; the one millisecond pause gives that pipeline a moment to
                // start, but it does not wait for it.
                delay(1)
                refreshSignalFlow.emit(industryId)
            }
        }
    }
}
