/*
 * Builds the value-index performance screen state from one load of daily remuneration data. The
 * init block fetches the data on an IO thread and derives three series: the first 20 daily
 * returns, month-over-month returns from the first entry of each year-month, and accumulated
 * points for every entry. It wraps each series in a performance object and precomputes its chart
 * data into a Mediator. It then re-emits that Mediator each time pricing() pushes an index into
 * the behavior processor, swapping in only the pricing detail, and posts the combined view state
 * to LiveData on the main thread.
 */
package com.privovio.newsflash.screen.main.pickstock.valueindex

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.newsflash.extension.getMonth
import com.privovio.newsflash.extension.getYear
import com.privovio.newsflash.module.usecase.pickstock.dailyremuneration.GetDailyRemunerationUseCase
import com.privovio.newsflash.screen.main.pickstock.PickStockTab
import com.privovio.newsflash.screen.main.pickstock.chart.ValueIndexPerformancePricingIndex
import com.privovio.newsflash.screen.main.pickstock.valueindex.data.ValueIndexPerformance
import com.privovio.newsflash.screen.main.pickstock.valueindex.data.ValueIndexPerformanceBase
import com.privovio.newsflash.screen.main.pickstock.valueindex.data.ValueIndexPerformanceDayReturn
import com.privovio.newsflash.screen.main.pickstock.valueindex.data.ValueIndexPerformanceLongReturn
import com.privovio.newsflash.screen.main.pickstock.valueindex.data.ValueIndexPerformanceMonthReturn
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

/**
 * The tab is passed straight to the use case, so it decides which data set is loaded. The
 * application supplies the context that each performance object receives.
 */
class ValueIndexPerformanceViewModel(
    pickStockTab: PickStockTab,
    application: Application,
    getDailyRemunerationUseCase: GetDailyRemunerationUseCase
) : AndroidViewModel(application) {

    /**
     * Starts with None so the first state is emitted as soon as the data is built. Because a
     * behavior processor keeps its latest value, an index offered while loading is still in
     * progress is replayed when the data stream subscribes.
     */
    private val pricingIndexProcessor =
        BehaviorProcessor.createDefault<ValueIndexPerformancePricingIndex>(
            ValueIndexPerformancePricingIndex.None
        )

    /**
     * Written only from the main-thread onNext, once per pricing emission.
     */
    private val _state = MutableLiveData<ValueIndexPerformanceViewState>()
    private val disposables = CompositeDisposable()

    /**
     * Null until the first state has been posted.
     */
    val currentState : ValueIndexPerformanceViewState? get() =  _state.value

    val state: LiveData<ValueIndexPerformanceViewState>
        get() = _state

    /**
     * Each call yields one new state with the same chart data and a new pricing value; None clears
     * the pricing.
     */
    fun pricing(index: ValueIndexPerformancePricingIndex) {
        pricingIndexProcessor.offer(index)
    }

    /**
     * Holds the performance objects and their chart states, which are built once. A pricing change
     * only copies this class with a new pricing value, so charts are not recomputed.
     */
    private data class Mediator(
        val performanceDayReturn: ValueIndexPerformanceBase,
        val performanceMonthReturn: ValueIndexPerformanceBase,
        val performanceLongReturn: ValueIndexPerformanceBase,
        val dayReturnChartData: ValueIndexPerformanceChartState,
        val monthReturnChartData: ValueIndexPerformanceChartState,
        val longReturnChartData: ValueIndexPerformanceChartState,
        val pricing: ValueIndexPerformancePricing = ValueIndexPerformancePricing.None
    )

    init {
        viewModelScope.launch {
            runCatching {
                // getOrThrow turns a failed result into an error on the Single, so the map below
                // runs only on success.
                rxSingle { getDailyRemunerationUseCase.getData(pickStockTab).getOrThrow() }
                    .subscribeOn(Schedulers.io())
                    .map { result ->
                        // 當日收益率
                        val dailyRemunerations =
                            result.take(20)
                                .map { ValueIndexPerformance(it.date, it.dailyRemuneration) }

                        // 每個月只保留第一筆資料，用來算月報酬率
                        val accIndexFor0050AtMonthEnds = result.distinctBy {
                            // distinctBy keeps the first entry in list order for each year-month
                            // key.
                            val year = it.date.getYear()
                            val month = it.date.getMonth()
                            "$year$month"
                        }

                        // 月收益率
                        val monthIncomeRankingData = accIndexFor0050AtMonthEnds.take(30)
                            .mapIndexed { index, item ->
                                with(item) {
                                    // Looks in the full month list, not only the first 30, so the
                                    // 30th kept month can still be compared with a 31st when one
                                    // exists.
                                    val nextMonthEndItem =
                                        accIndexFor0050AtMonthEnds.getOrNull(index + 1)
                                    if (nextMonthEndItem != null) {
                                        // Adding 100 turns accumulated percentage points into an
                                        // index level. For example, 10 here and 5 in the next
                                        // entry give 110 / 105 - 1 ≈ 0.0476, stored as 4.76.
                                        val 本月 = accDailyRemuneration + 100
                                        val 上月 = nextMonthEndItem.accDailyRemuneration + 100
                                        val rate = 本月 / 上月 - 1
                                        ValueIndexPerformance(
                                            date = date,
                                            returnRate = 100 * rate
                                        )
                                    } else {
                                        // The last kept month has no entry after it to compare
                                        // with, so its rate is NaN.
                                        ValueIndexPerformance(date = date, returnRate = Double.NaN)
                                    }
                                }
                            }

                        // 每日點數
                        val longIncomeRankingData = result.map {
                            // Pairs the series' accumulated value with the accumulated 0050 return
                            // for the same date, so both lines share one dataset.
                            ValueIndexPerformance(
                                it.date,
                                returnRate = it.accDailyRemuneration,
                                tw0050ReturnRate = it.acc0050ReturnRates
                            )
                        }

                        // Each series is reversed before it is wrapped, so the performance objects
                        // get the entries in the opposite order to the source list.
                        val dayReturn = ValueIndexPerformanceDayReturn(
                            dailyRemunerations.reversed(),
                            getApplication<Application>().applicationContext
                        )
                        val monthReturn = ValueIndexPerformanceMonthReturn(
                            monthIncomeRankingData.reversed(),
                            getApplication<Application>().applicationContext
                        )
                        val longReturn = ValueIndexPerformanceLongReturn(
                            longIncomeRankingData.reversed(),
                            getApplication<Application>().applicationContext
                        )

                        Mediator(
                            performanceDayReturn = dayReturn,
                            performanceMonthReturn = monthReturn,
                            performanceLongReturn = longReturn,
                            dayReturnChartData = ValueIndexPerformanceChartState(
                                chartData = dayReturn.getChartData(),
                                monthLines = dayReturn.getMonthLines()
                            ),
                            monthReturnChartData = ValueIndexPerformanceChartState(
                                chartData = monthReturn.getChartData(),
                                monthLines = monthReturn.getMonthLines()
                            ),
                            longReturnChartData = ValueIndexPerformanceChartState(
                                chartData = longReturn.getChartData(),
                                monthLines = longReturn.getMonthLines()
                            )
                        )
                    }
                    .flatMapPublisher { mediator ->
                        pricingIndexProcessor.observeOn(Schedulers.io())
                            .onBackpressureLatest()
                            .map { index ->
                                val pricingData = when (index) {
                                    is ValueIndexPerformancePricingIndex.DayReturn -> {
                                        // The index comes from the chart the user touched, and it
                                        // is resolved only against that chart's own series. Each
                                        // pricing variant reads from its own series in the same
                                        // way.
                                        mediator.performanceDayReturn.getPricingData(index.index)
                                    }
                                    is ValueIndexPerformancePricingIndex.MonthReturn -> {
                                        mediator.performanceMonthReturn.getPricingData(index.index)
                                    }
                                    is ValueIndexPerformancePricingIndex.LongReturn -> {
                                        mediator.performanceLongReturn.getPricingData(index.index)
                                    }
                                    ValueIndexPerformancePricingIndex.None -> {
                                        // Nothing is selected, so the state carries no pricing
                                        // detail.
                                        ValueIndexPerformancePricing.None
                                    }
                                }
                                // Only the pricing field changes; the chart states stay the same
                                // instances for every emission.
                                mediator.copy(pricing = pricingData)
                            }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = { mediator ->
                            val state = ValueIndexPerformanceViewState(
                                dayReturnChartData = mediator.dayReturnChartData,
                                monthReturnChartData = mediator.monthReturnChartData,
                                longReturnChartData = mediator.longReturnChartData,
                                pricing = mediator.pricing
                            )
                            _state.value = state
                        }
                    ).addTo(disposables)
            }
        }
    }

    /**
     * Disposing stops the pricing subscription, so later pricing() calls no longer reach _state.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
