/*
 * Loads a stock's monthly revenue, the current industry growth list and the stock's basic
 * information, then turns them into chart data and a peer comparison value that are published
 * through `state`. Setting `stockId` or calling `refresh` pushes an id into `refreshSignalFlow`.
 * The pipeline started in `init` collects that flow: it marks the state Loading, fetches all three
 * sources together and builds a `RevenueViewState`. That state is then re-emitted for each pricing
 * index, so pricing changes update the view without refetching. Every stage writes to the single
 * `_state` flow, copying from `currentState`.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.internal.Industry
import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.charts.addOrReplaceDataSet
import com.privovio.newsflash.module.charts.revenue.RevenueLabel
import com.privovio.newsflash.module.newsflash.ColorCollection
import com.privovio.newsflash.module.usecase.basicinformation.BasicInformationUseCase
import com.privovio.newsflash.module.usecase.industryflash.industrygrowth.GetIndustryGrowthUseCase
import com.privovio.newsflash.module.usecase.revenue.GetStockPageUseCase
import com.privovio.newsflash.module.usecase.revenue.UseCaseSingleStockRevenue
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The three use cases are injected through an internal constructor, and each one is invoked again
 * on every refresh.
 */
class RevenueViewModel internal constructor(
    private val getStockPageUseCase: GetStockPageUseCase,
    private val basicInformationUseCase: BasicInformationUseCase,
    private val getIndustryGrowthUseCase: GetIndustryGrowthUseCase
) : ViewModel() {

    /**
     * This is the single source of truth, written from `Dispatchers.Default` inside the pipeline.
     * `state` mirrors it as LiveData for the UI.
     */
    private val _state = MutableStateFlow(RevenueViewState())
    val state = _state.asLiveData()

    /**
     * Assigning the same id again is ignored, so rebinding a screen does not refetch. Any new id
     * triggers `refresh`, which itself skips an empty id.
     */
    var stockId: String = ""
        set(value) {
            if (value == field) {
                return
            }
            field = value
            refresh()
        }

    /**
     * With replay set to 1, the latest id still reaches the `init` collector even if it subscribes
     * after the emit.
     */
    private val refreshSignalFlow: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)

    /**
     * This flow has no replay, so an index emitted while no revenue state is being collected is
     * dropped.
     */
    private val pricingIndexSignalFlow = MutableSharedFlow<RevenuePricingIndex>()

    val currentState: RevenueViewState
        get() = _state.value

    init {
        viewModelScope.launch(Dispatchers.Default) {
            refreshSignalFlow
                .onEach {
                    // Only `workingState` changes here, so the previous charts stay visible while
                    // loading.
                    _state.value = currentState.copy(
                        workingState = WorkingState.Loading
                    )
                }
                .flatMapLatest { id ->
                    val stockPageFlow = flow { emit(getStockPageUseCase(id).getOrThrow()) }

                    val industryGrowthFlow = flow {
                        emit(getIndustryGrowthUseCase(GetIndustryGrowthUseCase.Period.Current).getOrThrow())
                    }

                    val getBasicInformationFlow = flow { emit(basicInformationUseCase.getData(id).getOrThrow()) }

                    // `combine` waits for one value from each source. It pairs the revenue list
                    // with the industry entry whose id matches the stock's `industryDivisionId`,
                    // or with null when none matches.
                    combine(
                        stockPageFlow,
                        industryGrowthFlow,
                        getBasicInformationFlow
                    ) { stockPageData, industryGrowthList, baseInfo ->
                        stockPageData to industryGrowthList.firstOrNull { it.id == baseInfo.industryDivisionId }
                    }.catch {
                        // After an error the inner flow completes without emitting, so the later
                        // stages keep the last good data and only `workingState` becomes Error.
                        _state.value = currentState.copy(
                            workingState = WorkingState.Error(it.message.orEmpty(), it)
                        )
                    }
                }
                .map { pair ->
                    val revenueList = pair.first.asReversed()

                    // The `as?` casts yield null when a label builds a data set of another type.
                    val labelStockPrice = RevenueLabel.StockPrice
                        .createDataSetFromList(revenueList) as? LineDataSet

                    val labelRevenueBar = RevenueLabel.MonthlyRevenueBar
                        .createDataSetFromList(revenueList) as? BarDataSet
                    val labelYoyBar = RevenueLabel.YoyBar
                        .createDataSetFromList(revenueList) as? BarDataSet

                    val labelRecentlyThreeMonthLine = RevenueLabel.RecentlyThreeMonthsLine
                        .createDataSetFromList(revenueList) as? LineDataSet

                    val labelRecentlySixMonthLine = RevenueLabel.RecentlySixMonthsLine
                        .createDataSetFromList(revenueList) as? LineDataSet

                    val labelRecentlyTwelveMonthLine = RevenueLabel.RecentlyTwelvesMonthsLine
                        .createDataSetFromList(revenueList) as? LineDataSet

                    // The bar and line data go into one `CombinedData`, so monthly revenue bars
                    // and the stock price line share one chart.
                    val monthlyRevenueChartData = CombinedData().apply {
                        setData(BarData(labelRevenueBar))
                        setData(LineData(labelStockPrice))
                    }

                    val yoyChartData = CombinedData().apply {
                        setData(BarData(labelYoyBar))
                        // 股價
                        setData(LineData(labelStockPrice))
                    }

                    // This chart holds only the three rolling lines, with no bar data.
                    val lineChartData = CombinedData().apply {
                        setData(
                            LineData(
                                labelRecentlyThreeMonthLine,
                                labelRecentlySixMonthLine,
                                labelRecentlyTwelveMonthLine
                            )
                        )
                    }

                    val yearTrendChartData = getYearTrendData(revenueList)

                    // For example, a YoY of 12.5 against an industry growth of 3.0 gives 9.5. When
                    // no industry matched, 0.0 is subtracted, so the result equals the YoY itself.
                    val yoyDiff = if (pair.first.isNotEmpty()) {
                        val monthlyRevenueYoY = pair.first.first().monthlyRevenueYoY
                        val industryMonthlyRevenueGrowth = pair
                            .second
                            ?.monthlyRevenueGrowth ?: 0.0
                        monthlyRevenueYoY - industryMonthlyRevenueGrowth
                    } else {
                        null
                    }

                    // 差值與月營收年增率相同時不顯示
                    val differenceValue = if (yoyDiff == pair.first.firstOrNull()?.monthlyRevenueYoY) {
                        // This hides the value when no industry matched and also when the industry
                        // growth is exactly 0.0. An empty list already produces null.
                        null
                    } else {
                        yoyDiff
                    }
                    // Any `pricing` copied here is replaced in the next stage.
                    currentState.copy(
                        data = revenueList,
                        monthlyRevenueCombinedData = monthlyRevenueChartData,
                        yoyCombinedData = yoyChartData,
                        revenueTrendCombinedData = lineChartData,
                        annualTrendCombinedData = yearTrendChartData.first,
                        annualTrendYearDataMap = yearTrendChartData.second,
                        remark = pair.first.firstOrNull()?.remark.orEmpty(),
                        peerComparison = differenceValue,
                        industry = pair.second?.let {
                            // `Industry.NONE` is used when no industry entry matched.
                            Industry(it.id, it.name)
                        } ?: Industry.NONE
                    )
                }
                .flatMapLatest { viewState ->
                    pricingIndexSignalFlow
                        .onStart {
                            // Each new view state starts with no pricing index, so a refresh
                            // clears any active pricing.
                            emit(RevenuePricingIndex.None)
                        }
                        .map {
                            viewState.copy(
                                pricing = it
                            )
                        }
                }.collectLatest {
                    // Every emission is marked Finished, including ones caused only by a pricing
                    // change.
                    _state.value = it.copy(
                        workingState = WorkingState.Finished
                    )
                }
        }
    }

    /**
     * 發送標價索引
     */
    fun pricing(index: RevenuePricingIndex) {
        // This runs on viewModelScope's main dispatcher. The emit is lost if the pipeline is not
        // currently collecting pricing.
        viewModelScope.launch {
            pricingIndexSignalFlow.emit(index)
        }
    }

    /**
     * 將標價索引重設為 [RevenuePricingIndex.None]
     */
    fun stopPricing() {
        viewModelScope.launch {
            // Emitting None removes the pricing from the current view state without reloading
            // data.
            pricingIndexSignalFlow.emit(RevenuePricingIndex.None)
        }
    }

    /**
     * 刷新月營收
     */
    fun refresh() {
        // An empty id never starts a fetch, so the initial empty `stockId` leaves the state
        // untouched.
        if (stockId.isEmpty()) {
            return
        }
        viewModelScope.launch {
            // The refresh flow replays its latest id, so a value emitted before the collector in init
            // subscribes is still delivered. This short delay gives that collector, started on
            // Dispatchers.Default, a chance to subscribe first.
            delay(1L)
            // Emitting the same id again still runs a full reload, because nothing filters out
            // duplicate ids.
            refreshSignalFlow.emit(stockId)
        }
    }

    /**
     * 取得年走勢資料
     *
     * @param dataList 月營收歷史資料
     * @return 年走勢圖的 [CombinedData] 與依年份分組的月營收資料
     */
    private fun getYearTrendData(
        dataList: List<UseCaseSingleStockRevenue>
    ): Pair<CombinedData, Map<Int, MutableList<UseCaseSingleStockRevenue>>> {
        // The data sets are added to a fresh `CombinedData` on each call, so data from earlier
        // refreshes is never reused.
        val combinedData = CombinedData()
        val yearDataMap = mutableMapOf<Int, MutableList<UseCaseSingleStockRevenue>>()
        dataList.forEach {
            // Element 1 of `date` is used as the grouping key and element 2 as the x value.
            // `getOrPut` keeps each group in input order.
            val year = it.date[1]
            val singleYearDataList = yearDataMap.getOrPut(year) {
                mutableListOf()
            }
            singleYearDataList.add(it)
        }
        // The chart draws at most as many years as there are colours, which is five.
        val lineColorList = arrayOf(
            "#7fc23b", // green
            "#24a5fa", // blue
            "#7bf7ff", // light blue
            "#fb4e43", // red
            "#ffd74a",  // yellow
        ).map {
            Color.parseColor(it)
        }
        // Sorting and then `takeLast` keep the five largest year keys. For keys 2015 to 2022 this
        // keeps 2018 to 2022, drawn green, blue, light blue, red and yellow. The returned map
        // still holds every year.
        yearDataMap
            .keys // 年份
            .sorted().takeLast(lineColorList.size) //最多只取前5年的資料
            .forEachIndexed { index, year ->
                yearDataMap[year]?.let { dataList ->
                    val lineDataSet = LineDataSet(
                        dataList.map {
                            // Each entry carries its source row as data, so a highlighted point
                            // can be mapped back to its revenue record.
                            Entry(
                                it.date[2].toFloat(), //月
                                it.monthlyRevenue.toFloat(), //月營收
                                it
                            )
                        },
                        year.toString()
                    ).apply {
                        // Values and circles are hidden, so only the line itself and the highlight
                        // crosshair are drawn.
                        setDrawValues(false)
                        setDrawCircles(false)
                        //線的顏色
                        setColor(lineColorList[index])
                        //點選後的十字線顏色
                        setHighLightColor(ColorCollection.TABLE_CHART_HIGHLIGHTER)
                        //十字線的寬度
                        setHighlightLineWidth(1f)
                        //不繪製 X 軸上的 highlight 指示器
                        setDrawHorizontalHighlightIndicator(false)
                    }
                    combinedData.addOrReplaceDataSet(lineDataSet)
                }
            }
        // This recalculates the data bounds after all data sets have been added and before the
        // chart uses them.
        combinedData.notifyDataChanged()
        return combinedData to yearDataMap
    }
}
