/*
 * Keeps the state of a stock K-line screen in one KLineViewState held in LiveData. The screen has
 * one main price chart and two sub-indicator charts, and each is picked from the injected chart
 * objects by the current stock id and the selected chart type. onResume starts three Rx streams.
 * Each combines the stock id with a chart-type source, records the chosen type on the main thread,
 * loads CombinedData on the io scheduler and posts it back, and onPause clears them. The chosen
 * chart objects are kept so touch handlers can ask them for legends, dates and prices at an x
 * index. Every state change copies currentState and writes _state.value, so callers must be on the
 * main thread.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline

import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.subcharttype.SubChartType0Source
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.subcharttype.SubChartType1Source
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.SubChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import com.github.mikephil.charting.data.CombinedData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Each chart parameter is one implementation the streams can select; the undefined ones are what
 * the main-chart choice and getSubChart fall back to when no type matches.
 */
class KLineViewModel(
    private val user: User,
    private val stockSource: StockSource,
    private val mainChartTypeSource: MainChartTypeSource,
    private val subChartType0Source: SubChartType0Source,
    private val subChartType1Source: SubChartType1Source,
    private val undefinedMainChart: IMainKChart<MainChartType>,
    private val dayKChart: IMainKChart<MainChartType>,
    private val weekKChart: IMainKChart<MainChartType>,
    private val monthKChart: IMainKChart<MainChartType>,
    private val minuteKChart: IMainKChart<MainChartType>,
    private val undefinedChart: ISubChart<SubChartType>,
    private val dayVolumeChart: ISubChart<SubChartType>,
    private val volumeChart: ISubChart<SubChartType>,
    private val minuteKVolumeChart: ISubChart<SubChartType>,
    private val majorVolumeChart: ISubChart<SubChartType>,
    private val retailVolumeChart: ISubChart<SubChartType>,
    private val volumeDiffChart: ISubChart<SubChartType>,
    private val richManVolumeChart: ISubChart<SubChartType>,
    private val foreignInvestorsVolumeChart: ISubChart<SubChartType>,
    private val investmentTrustVolumeChart: ISubChart<SubChartType>,
    private val brokerVolumeChart: ISubChart<SubChartType>,
    private val brokerHedgingVolumeChart: ISubChart<SubChartType>,
    private val brokerSelfOwnVolumeChart: ISubChart<SubChartType>,
    private val institutionalInvestorsVolumeChart: ISubChart<SubChartType>,
    private val financingDifferenceChart: ISubChart<SubChartType>,
    private val shortSaleDifferenceChart: ISubChart<SubChartType>,
    private val dayTradeVolumeChart: ISubChart<SubChartType>,
    private val securityLendingSoldBalanceChart: ISubChart<SubChartType>,
    private val employeeHoldingRateChart: ISubChart<SubChartType>,
    private val majorHoldingRateChart: ISubChart<SubChartType>,
    private val retailHoldingRateChart: ISubChart<SubChartType>,
    private val kdChart: ISubChart<SubChartType>,
    private val macdChart: ISubChart<SubChartType>,
    private val minuteKMacdChart: ISubChart<SubChartType>,
    private val rsiChart: ISubChart<SubChartType>,
    private val dayBiasChart: ISubChart<SubChartType>,
    private val biasChart: ISubChart<SubChartType>,
    private val mysteriousBrokerChart: ISubChart<SubChartType>,
    private val minuteKKdChart: ISubChart<SubChartType>,
    private val minuteKRsiChart: ISubChart<SubChartType>,
    private val revenueChart: ISubChart<SubChartType>,
) : ViewModel() {

    // Main chart chosen by the latest setMainChart emission. It stays null until the first one,
    // and while it is null setHighlightingXY and setChartLegend do nothing.
    private var kMainChart: IMainKChart<MainChartType>? = null

    // First sub chart chosen by setSubChart0. It is assigned on the io scheduler inside switchMap
    // and read on the main thread by the legend code.
    private var kSubChart0: ISubChart<SubChartType>? = null

    // Second sub chart chosen by setSubChart1, with the same threading as kSubChart0.
    private var kSubChart1: ISubChart<SubChartType>? = null

    // Receives a bare signal each time the user scrolls; only the debounced result reaches the
    // state.
    private val syncChartProcessor = PublishProcessor.create<Unit>()

    // Starts with a default KLineViewState, so currentState is never read from an empty LiveData.
    private val _state: MutableLiveData<KLineViewState> by lazy {
        MutableLiveData(
            KLineViewState()
        )
    }

    private val disposables = CompositeDisposable()

    // Kept apart from disposables so that onPause does not stop scroll syncing; only onCleared
    // ends it.
    private val syncDisposables = CompositeDisposable()

    // The non-null assertion holds because _state starts with a value and only copies of the
    // current value are written back.
    val currentState: KLineViewState
        get() = _state.value!!

    val state: LiveData<KLineViewState>
        get() = _state

    init {
        //用於觸發滑動畫面後，其他的也跟著一樣
        syncChartProcessor
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // After 200 ms with no new signal, one update is posted, so a burst of scroll
                // events syncs the other charts once. LiveData notifies observers on every
                // setValue, even though the field holds Unit each time.
                _state.value = currentState.copy(syncChartSignal = it)
            }
            .addTo(syncDisposables)

        // 第一次進入此頁面檢查是否有免費試用次數
        checkSubChartTrialTimes()
    }

    /**
     * 第一次進入此頁面檢查是否有試用次數
     */
    private fun checkSubChartTrialTimes() {
        // The value is read when this runs. Non-free users produce no emission, so
        // isSubChartUsable keeps its previous value.
        Single.just(currentState.isAuthTypeFree)
            .subscribeOn(Schedulers.io())
            .filter { isAuthTypeFree -> isAuthTypeFree }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { isSubChartUsable ->
                _state.value = currentState.copy(
                    isSubChartUsable = isSubChartUsable
                )
            }
            .addTo(disposables)
    }

    private fun setMainChart() {
        // combineLatest emits once both sources have emitted, and again whenever either the stock
        // id or the main chart type changes.
        stockSource.getStockId().combineLatest(
            mainChartTypeSource.getMainChartTypeFilterNotSplit()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The tag is written before the data loads, so the UI can show the selected type
                // while loading.
                _state.value = currentState.copy(
                    mainChartTag = it.second
                )
            }
            .observeOn(Schedulers.io())
            .switchMap {
                val stockId = it.first
                val kMainChartType = it.second
                // The flags are checked in order day, week, month, minute, and the first true one
                // wins; a type with none set gets undefinedMainChart.
                val chart = when {
                    kMainChartType.isDay -> dayKChart
                    kMainChartType.isWeek -> weekKChart
                    kMainChartType.isMonth -> monthKChart
                    kMainChartType.isMinuteK -> minuteKChart
                    else -> undefinedMainChart
                }
                // Stored before loading so that later legend calls use the chart matching the
                // newest type, even while its data is still loading.
                kMainChart = chart
                // A load error becomes an empty CombinedData so the outer stream keeps running,
                // and switchMap drops results from an earlier stock or type.
                chart.getCombinedData(stockId, kMainChartType)
                    .onErrorReturnItem(CombinedData())
                    .subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    _state.value = currentState.copy(
                        mainCombinedData = it
                    )
                }
            )
            .addTo(disposables)
    }

    // Works like setMainChart but for the first sub chart, and also rebuilds that chart's legend
    // when new data arrives.
    private fun setSubChart0() {
        stockSource.getStockId().combineLatest(
            subChartType0Source.getSubChartType()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                _state.value = currentState.copy(
                    subChart0Tag = it.second
                )
            }
            .observeOn(Schedulers.io())
            //* switchMap 在產生新的 Observable 時將會停止繼續追蹤前一個 Observable 所傳送的事件
            .switchMap {
                val stockId = it.first
                val subChartType0 = it.second

                val subChart: ISubChart<SubChartType> = getSubChart(subChartType0)

                kSubChart0 = subChart
                subChart.getCombinedData(
                    stockId,
                    subChartType0
                ).subscribeOn(Schedulers.io())
                    .onErrorReturnItem(CombinedData())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    val showXIndex = getShowXIndex()
                    val secondaryLegend = showXIndex?.let { index ->
                        val chart = kSubChart0 ?: throw UninitializedPropertyAccessException("kSubChart0")
                        // The legend uses the highlighted x, or otherwise the last x of the main
                        // candle data. If neither exists, an empty legend is used. The main data
                        // may still be from an earlier load, because the three streams run
                        // independently.
                        chart.getHighlightLegend(index)
                    } ?: SpannableStringBuilder("")
                    _state.value = currentState.copy(
                        subCombinedData0 = it,
                        subChartLegend0 = secondaryLegend
                    )
                }
            )
            .addTo(disposables)
    }

    // Same flow as setSubChart0, driven by subChartType1Source and writing the subChart1 fields of
    // the state.
    private fun setSubChart1() {
        stockSource.getStockId().combineLatest(
            subChartType1Source.getSubChartType()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                _state.value = currentState.copy(
                    subChart1Tag = it.second
                )
            }
            .observeOn(Schedulers.io())
            //* switchMap 在產生新的 Observable 時將會停止繼續追蹤前一個 Observable 所傳送的事件
            .switchMap {
                val stockId = it.first
                val subChartType1 = it.second

                val subChart: ISubChart<SubChartType> = getSubChart(subChartType1)

                kSubChart1 = subChart
                subChart.getCombinedData(
                    stockId, subChartType1
                ).subscribeOn(Schedulers.io())
                    .onErrorReturnItem(CombinedData())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    val showXIndex = getShowXIndex()
                    val subChart2Legend = showXIndex?.let { index ->
                        val chart = kSubChart1 ?: throw UninitializedPropertyAccessException("kSubChart1")
                        // The index is chosen the same way as for the first sub chart: the
                        // highlight x when highlighting, else the main chart's last x.
                        chart.getHighlightLegend(index)
                    } ?: SpannableStringBuilder("")
                    _state.value = currentState.copy(
                        subCombinedData1 = it,
                        subChartLegend1 = subChart2Legend
                    )
                }
            )
            .addTo(disposables)
    }

    // The is-checks match every subtype of a sealed branch, for example Volume.Day to
    // dayVolumeChart. The equality checks match single objects, for example Kd.MinuteK to
    // minuteKKdChart. Any type not listed returns undefinedChart.
    private fun getSubChart(subChartType: SubChartType): ISubChart<SubChartType> {
        return when (subChartType) {
            is SubChartType.Volume.Day -> dayVolumeChart
            is SubChartType.Volume.Other -> volumeChart
            SubChartType.MajorVolume -> majorVolumeChart
            SubChartType.RetailVolume -> retailVolumeChart
            SubChartType.VolumeDiff -> volumeDiffChart
            SubChartType.RichManVolume -> richManVolumeChart
            SubChartType.ForeignInvestorsVolume -> foreignInvestorsVolumeChart
            SubChartType.InvestmentTrustVolume -> investmentTrustVolumeChart
            SubChartType.BrokerVolume -> brokerVolumeChart
            SubChartType.BrokerHedgingVolume -> brokerHedgingVolumeChart
            SubChartType.BrokerSelfOwnVolume -> brokerSelfOwnVolumeChart
            SubChartType.InstitutionalInvestorsVolume -> institutionalInvestorsVolumeChart
            SubChartType.Financing -> financingDifferenceChart
            SubChartType.ShortSale -> shortSaleDifferenceChart
            SubChartType.DayTradeVolume -> dayTradeVolumeChart
            SubChartType.SecurityLendingSoldBalance -> securityLendingSoldBalanceChart
            SubChartType.EmployeeHoldingRate -> employeeHoldingRateChart
            SubChartType.MajorHoldingRate -> majorHoldingRateChart
            SubChartType.RetailHoldingRate -> retailHoldingRateChart
            SubChartType.MysteryBroker -> mysteriousBrokerChart
            is SubChartType.Kd.Normal -> kdChart
            is SubChartType.Macd.Normal -> macdChart
            is SubChartType.Rsi.Normal -> rsiChart
            is SubChartType.Bias.Day -> dayBiasChart
            is SubChartType.Bias.Other -> biasChart
            SubChartType.Volume.MinuteK -> minuteKVolumeChart
            SubChartType.Kd.MinuteK -> minuteKKdChart
            SubChartType.Macd.MinuteK -> minuteKMacdChart
            SubChartType.Rsi.MinuteK -> minuteKRsiChart
            is SubChartType.Revenue -> revenueChart
            else -> undefinedChart
        }
    }

    /**
     * 傳遞使用者滑動訊號
     */
    fun sendSyncChartSignal() {
        // Every call emits; the debounce set up in init turns rapid calls into one state update.
        syncChartProcessor.onNext(Unit)
    }

    /**
     * 增加（更新）試用次數狀態，使用畫面下的次指標前檢查
     */
    fun addAndCheckSubChartTrialTimes() {
        // The same check as at first entry. Only a free user updates isSubChartUsable,
        // using the current isAuthTypeFree value.
        Single.just(currentState.isAuthTypeFree)
            .subscribeOn(Schedulers.io())
            .filter { isAuthTypeFree -> isAuthTypeFree }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { isSubChartUsable ->
                _state.value = currentState.copy(
                    isSubChartUsable = isSubChartUsable
                )
            }
            .addTo(disposables)
    }

    /**
     * 可以選擇的指標表單
     */
    fun getSubChartSelection(): List<SubChartType> {
        // Takes only the first main chart type emitted and blocks the calling thread until it
        // arrives, so it should not be called from a stream that needs to keep flowing.
        return mainChartTypeSource
            .getMainChartTypeFilterNotSplit().firstElement()
            .map {
                it.subChartTypes
            }.blockingGet()
    }

    /**
     * 設定是否屬於免費會員
     * true 是 false 否
     */
    fun setIsAuthTypeFree(isAuthTypeFree: Boolean) {
        // Only stores the flag; isSubChartUsable changes only the next time a trial check runs.
        _state.value = currentState.copy(
            isAuthTypeFree = isAuthTypeFree
        )
    }

    fun refreshSubChart0(subChart: SubChartType) {
        // Passes the choice to subChartType0Source, whose getSubChartType stream feeds
        // setSubChart0 while it is subscribed.
        subChartType0Source.refreshSubChartType(subChart)
    }

    fun refreshSubChart1(subChart: SubChartType) {
        // Same as refreshSubChart0, for the second sub chart through subChartType1Source.
        subChartType1Source.refreshSubChartType(subChart)
    }

    fun setIsLongPressing() {
        // A long press also turns highlighting on, so getShowXIndex switches to the highlight
        // point.
        _state.value = currentState.copy(
            isLongPressing = true,
            isHighlighting = true
        )
    }

    fun setNotLongPressing() {
        // Clears only the long-press flag and keeps highlighting. If highlighting is already off,
        // the state is left unchanged.
        if (currentState.isHighlighting) {
            _state.value = currentState.copy(
                isLongPressing = false
            )
        }
    }

    fun setHighlighting(isHighlighting: Boolean) {
        // Turning this off makes later legends use the last data point instead of highlightXY.
        _state.value = currentState.copy(
            isHighlighting = isHighlighting
        )
    }

    fun setDrawRevenueMark(isDrawRevenueMark: Boolean) {
        // Only stores the flag in the state; this view model does not read it back.
        _state.value = currentState.copy(
            isDrawRevenueMark = isDrawRevenueMark
        )
    }

    /**
     * 顯示圖表x軸資料
     */
    private fun getShowXIndex(): Int? {
        // When highlighting, the highlight x is used and may be null if no point was set yet.
        return if (currentState.isHighlighting) {
            currentState.highlightXY.first?.toInt()
        } else {
            // Otherwise the x used is xMax of the candle dataset labelled "chartData", truncated:
            // xMax 119.0 gives 119. The result is null when there is no candle data or no dataset
            // with that label.
            currentState.mainCombinedData.candleData?.getDataSetByLabel("chartData", false)?.xMax?.toInt()
        }
    }

    /**
     * 顯示圖表標記資料
     */
    fun setHighlightingXY(
        x: Float? = currentState.highlightXY.first,
        y: Float? = currentState.highlightXY.second
    ) {
        // The defaults reuse the stored point, so a call with no arguments refreshes legends,
        // price and date for the current highlight. Nothing happens unless both coordinates are
        // present.
        if (x != null && y != null) {
            if (kMainChart != null && kSubChart0 != null && kSubChart1 != null) {
                // toInt truncates toward zero: x 12.7 gives index 12, so a touch between candles
                // maps to the one on its left.
                val showXIndex = x.toInt()
                val highlightXY = Pair(x, y)
                val chart = kMainChart ?: throw UninitializedPropertyAccessException("kMainChart")
                val primaryLegend = chart.getHighlightLegend(
                    index = showXIndex,
                    isHighlight = currentState.isHighlighting
                )
                val sub0Chart = kSubChart0 ?: throw UninitializedPropertyAccessException("kSubChart0")
                val secondaryLegend = sub0Chart.getHighlightLegend(showXIndex)
                val subChart1Chart = kSubChart1 ?: throw UninitializedPropertyAccessException("kSubChart1")
                val subChart2Legend = subChart1Chart.getHighlightLegend(showXIndex)
                // Date and price come only from the main chart; the sub charts supply just their
                // legends.
                val highlightDate = chart.getHighlightDate(showXIndex)
                _state.value = currentState.copy(
                    mainChartLegend = primaryLegend,
                    subChartLegend0 = secondaryLegend,
                    subChartLegend1 = subChart2Legend,
                    highlightXY = highlightXY,
                    highlightPrice = chart.getHighlightPrice(showXIndex),
                    highlightDate = highlightDate
                )
            }
        }
    }

    /**
     * 橫向指標顯示 圖- 詳細資料
     */
    fun setChartLegend(x: Float?) {
        // Unlike setHighlightingXY, this updates only the three legends and leaves highlightXY,
        // price and date as they are.
        if (x != null) {
            // The main chart and both sub charts must have been chosen before legends are updated.
            if (kMainChart != null && kSubChart0 != null && kSubChart1 != null) {
                val xIndex = x.toInt()
                val chart = kMainChart ?: throw UninitializedPropertyAccessException("kMainChart")
                val primaryLegend = chart.getHighlightLegend(
                    index = xIndex,
                    isHighlight = currentState.isHighlighting
                )
                val sub0Chart = kSubChart0 ?: throw UninitializedPropertyAccessException("kSubChart0")
                val secondaryLegend = sub0Chart.getHighlightLegend(xIndex)
                val subChart1Chart = kSubChart1 ?: throw UninitializedPropertyAccessException("kSubChart1")
                val subChart2Legend = subChart1Chart.getHighlightLegend(xIndex)
                _state.value = currentState.copy(
                    mainChartLegend = primaryLegend,
                    subChartLegend0 = secondaryLegend,
                    subChartLegend1 = subChart2Legend
                )
            }
        }
    }

    // Each call adds three new subscriptions, so it should be paired with onPause; on subscribe,
    // each stream reloads its chart for the current stock and type.
    fun onResume() {
        setMainChart()
        setSubChart0()
        setSubChart1()
    }

    fun onPause() {
        // clear() disposes every subscription in disposables (the sync signal is kept apart), but
        // leaves the container usable so onResume can add new chart streams. Without it, each
        // onResume would stack duplicate subscriptions.
        disposables.clear()
    }

    override fun onCleared() {
        // dispose, unlike clear, leaves both containers unusable, so no stream can be added after
        // the view model is cleared.
        disposables.dispose()
        syncDisposables.dispose()
        super.onCleared()
    }

}
