/*
 * Drives a stock chart screen that pairs a daily candlestick chart with moving-average lines, a
 * volume bar chart and a horizontal volume-by-price histogram, all published through one immutable
 * SplitPriceVolumeViewState in LiveData. A change of stock or of the moving-average settings
 * triggers a fetch of up to 240 daily records. The candle and volume charts are built off the main
 * thread, and then the histogram is computed for the period stored in preferences. The chart view
 * then reports visible X ranges, highlight positions and press states, and each handler replaces
 * the LiveData value with a copy of currentState on the main thread.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.extension.toFloatOrZero
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.charts.getDefaultDecreasingColor
import com.privovio.newsflash.module.charts.getDefaultHighLightColor
import com.privovio.newsflash.module.charts.getDefaultIncreasingColor
import com.privovio.newsflash.module.charts.getEntryByIndex
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.charts.toCandleData
import com.privovio.newsflash.module.charts.toMaLineDataSets
import com.privovio.newsflash.module.charts.uidatamodel.KMaLineUiDatum
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.splitpricevolume.SplitPriceVolumeUseCase
import com.privovio.newsflash.module.usecase.stockproperty.formatPrice
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.NewsFlashApplication
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.AuthTypeSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * 分價量 ViewModel
 *
 * @property newsFlashPrefs 預設屬性
 * @property kDataUseCase k線、量、融資融券資料
 * @property splitPriceVolumeUseCase 分價量
 * @property stockSource 選擇的股票 id
 * @property authTypeSource 配合分價量試用限制
 * @property maSettingSource 均線參數設定 Selected
 */
class SplitPriceVolumeViewModel(
    private val newsFlashPrefs: NewsFlashPrefs,
    private val kDataUseCase: DayKDataUseCase,
    private val splitPriceVolumeUseCase: SplitPriceVolumeUseCase,
    private val stockSource: StockSource,
    authTypeSource: AuthTypeSource,
    maSettingSource: MaSettingSource
) : ViewModel() {

    /**
     * Built on first use, which is the first fetch triggered from init; it combines the daily K
     * data with the per-price volume data for one stock.
     */
    private val kSplitChartUseCase: KSplitChartUseCase by lazy {
        KSplitChartUseCase(kDataUseCase, splitPriceVolumeUseCase)
    }

    /**
     * Starts with a default state, so currentState can force-unwrap the value; every later write
     * stores a non-null copy.
     */
    private val _state: MutableLiveData<SplitPriceVolumeViewState> by lazy {
        MutableLiveData(SplitPriceVolumeViewState())
    }

    /**
     * Holds every subscription made here, so onCleared can cancel pending fetches, histogram work
     * and delayed signals in one call.
     */
    private val disposable by lazy {
        CompositeDisposable()
    }

    /**
     * Daily candles from the last successful fetch; index i lines up with splitDates[i] and with x
     * = i on the candle and volume charts.
     */
    private var kSplitChartData: List<KSplitChartDatum> = listOf()

    /**
     * Per-date, per-price volume records from the last fetch; the histogram filters these by
     * visible date range.
     */
    private var volumeData: List<SplitPriceVolumeData> = listOf()

    /**
     * Only the moving averages marked as selected; it is replaced before each fetch, so the lines
     * and legends follow the newest settings.
     */
    private var splitMaLineUiData: List<KMaLineUiDatum> = listOf()

    init {
        // Mirrors the free-auth flag into state; getSplitPriceVolumesByDate reads it afterward to
        // decide whether to mark the trial as used up.
        authTypeSource.isAuthFree
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { isAuthTypeFree ->
                    _state.value = currentState.copy(isAuthTypeFree = isAuthTypeFree)
                }
            ).addTo(disposable)

        // combineLatest emits only after both sources have emitted once, then on every change of
        // either one, and each emission starts a full refetch for the stock.
        stockSource.getStockId()
            .combineLatest(maSettingSource.getMaSettingFilterSplit())
            .map {
                val stockId = it.first
                // Unselected settings are dropped here, so the chart and the legend never build
                // lines for them.
                val maSettingSelected: List<KMaLineUiDatum> = it.second.filter { maSetting ->
                    maSetting.isSelected
                }.map { maSetting ->
                    KMaLineUiDatum(
                        value = maSetting.value,
                        color = maSetting.dataColor
                    )
                }
                Pair(stockId, maSettingSelected)
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { pair ->
                    val stockId = pair.first
                    splitMaLineUiData = pair.second
                    getDayKLineAndVolumeData(stockId)
                }
            ).addTo(disposable)
    }

    /**
     * Safe to force-unwrap only because _state is created with an initial value and is never set
     * to null.
     */
    val currentState: SplitPriceVolumeViewState
        get() = _state.value!!

    val state: LiveData<SplitPriceVolumeViewState>
        get() = _state

    /**
     * 根據選擇的股票，並計算分價量
     *
     * @param stockId 所選股票
     */
    private fun getDayKLineAndVolumeData(stockId: String) {
        // On success the new state is stored on the main thread, and the histogram is then rebuilt
        // for the period tag saved in newsFlashPrefs, so a stock change also refreshes the
        // histogram.
        kSplitChartUseCase.getDayKLineAndVolumeData(stockId, fetchCount = FETCH_COUNT)
            .subscribeOn(Schedulers.io())
            .filter {
                // filter turns the Single into a Maybe: if either list is empty, nothing is
                // emitted, state stays as it was and the histogram is not recomputed.
                it.first.isNotEmpty() && it.second.isNotEmpty()
            }
            .map {
                // These fields are written here on the io thread, before the new state is
                // published; the legend and histogram methods read them later.
                kSplitChartData = it.first
                volumeData = it.second
                //main chart
                val combinedData = CombinedData()
                // The label is the key that setSplitKHighlightingXY and getSplitMainLegend use to
                // find this candle set again; the labels must stay in sync.
                val candleData = it.first.toCandleData("K_SPLIT_MAIN_DATA")
                val lineData = if (it.first.isNotEmpty()) {
                    val lineDataSets = it.first.map { kChartDatum ->
                        kChartDatum.closingPrice
                    }.toMaLineDataSets(splitMaLineUiData)
                    LineData(lineDataSets)
                } else {
                    null
                }
                // Candles and moving-average lines share one CombinedData, so they are drawn on
                // the same x positions.
                val mainKChartData = combinedData.setChartCombinedData(
                    lineData = lineData,
                    candleData = candleData
                )

                //volume chart
                val barData = BarData(
                    BarDataSet(
                        it.first.mapIndexed { index, splitChartDatum ->
                            BarEntry(index.toFloat(), splitChartDatum.totalVolume.toFloat())
                        },
                        "K_SPLIT_VOLUME_DATA"
                    ).apply {
                        // Each bar's x is the day index, so bar i sits under candle i, and
                        // highlighting one chart can use the same x on the other.
                        axisDependency = YAxis.AxisDependency.RIGHT
                        colors = listOf(
                            ContextCompat.getColor(
                                NewsFlashApplication.instance,
                                R.color.color_3494d7
                            )
                        )
                        setDrawValues(false)
                        highLightColor = getDefaultHighLightColor()
                        isHighlightEnabled = true
                    }
                )
                // Wrapped in CombinedData so that both charts keep the same data type.
                val volumeChartData = CombinedData().setChartCombinedData(barData = barData)

                // splitDates is built from the same list as the candles, so splitDates.lastIndex
                // equals kSplitChartData.lastIndex.
                currentState.copy(
                    mainKChartData = mainKChartData,
                    volumeChartData = volumeChartData,
                    splitDates = it.first.map { kChartDatum -> kChartDatum.date }
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    _state.value = it
                    getSplitPriceVolumesByDate(
                        SplitChartPeriodEnum.getSplitChartByTag(newsFlashPrefs.splitChartPeriodTag)
                    )
                }
            ).addTo(disposable)
    }

    /**
     * 當圖表載入好後，手動選取要顯示的日期
     *
     * @param splitChartPeriod 要顯示的分價量日期區間
     */
    fun getSplitPriceVolumesByDate(splitChartPeriod: SplitChartPeriodEnum) {
        // Nothing to do before the first successful fetch has filled splitDates.
        if (currentState.splitDates.isEmpty()) {
            return
        }
        // 最後一天 index
        val endQuoteDate = currentState.splitDates.lastIndex.toFloat()
        // 總共區間
        val intervalDay = 20f
        // Picks the left edge as a number of trailing bars: PERIOD_0 keeps 20, PERIOD_1 keeps 60,
        // PERIOD_2 keeps 120, and PERIOD_3 keeps all of them. With 240 dates, lastIndex is 239, so
        // PERIOD_1 gives 239 − 59 = 180, which is 60 bars from 180 to 239. max clamps to 0 when
        // the history is shorter.
        val minX = when (splitChartPeriod) {
            SplitChartPeriodEnum.PERIOD_0 -> {
                max(0f, endQuoteDate - (intervalDay - 1))
            }
            SplitChartPeriodEnum.PERIOD_1 -> {
                max(0f, endQuoteDate - (intervalDay * 3 - 1))
            }
            SplitChartPeriodEnum.PERIOD_2 -> {
                max(0f, endQuoteDate - (intervalDay * 6 - 1))
            }
            SplitChartPeriodEnum.PERIOD_3 -> 0f
        }
        // Passes true so the view is told to move the charts to the chosen range.
        getSplitPriceVolumesByDate(minX, endQuoteDate, true)
    }

    /**
     * 根據顯示的 k線圖最左、右邊顯示的日期來計算分價量
     *
     * @param lowestVisibleX 圖表最左邊
     * @param highestVisibleX 圖表最右邊
     * @param isNeedMoveView 是否需要再次移動圖表
     */
    fun getSplitPriceVolumesByDate(
        lowestVisibleX: Float,
        highestVisibleX: Float,
        isNeedMoveView: Boolean = false
    ) {
        // Precondition: both X values, truncated by toInt, must be valid indices into splitDates.
        // The histogram is built on the io thread and stored on the main thread.
        Single.just(volumeData)
            .subscribeOn(Schedulers.io())
            .map { data ->
                // 篩選出區間内的資料
                val selectedData = data.filter {
                    // The bounds are looked up again for each record, but they are the same every
                    // time; the range includes both end dates.
                    val startDate = currentState.splitDates[lowestVisibleX.toInt()]
                    val endDate = currentState.splitDates[highestVisibleX.toInt()]
                    val date = it.date
                    // Dates are compared as strings. This matches date order only because the
                    // dates have a fixed width, and setSplitKHighlightingXY slices them as four,
                    // two and two characters.
                    date >= startDate && date <= endDate
                }
                // 將價格由小到大排序
                val priceSortedData = selectedData.sortedBy { it.splitPrice }

                // key: split price, value: split volume
                val groupByData: Map<Double, Long> = priceSortedData.groupBy({
                    // groupBy keeps first-seen order, so after the sort the map keys ascend; the
                    // bucket walk below depends on that order.
                    it.splitPrice
                }, {
                    it.splitVolume
                }).mapValues {
                    // reduce is safe here, because groupBy never creates an empty group.
                    it.value.reduce({ acc: Long, l: Long ->
                        acc + l
                    })
                }

                // With at most SPLIT_GAP distinct prices, each price gets its own bar, with
                // minPrice equal to maxPrice and no bucketing.
                val mediatorDataList: List<MediatorData> = if (groupByData.size <= SPLIT_GAP) {
                    // 合併後資料 <= 20 筆
                    groupByData.entries.map {
                        val price = it.key
                        // Rounding only affects the bar's x position; minPrice and maxPrice keep
                        // the exact price.
                        val priceDecimal = BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                        MediatorData(
                            price,
                            price,
                            it.value,
                            priceDecimal
                        )
                    }
                } else {
                    // 合併後資料 > 20
                    val priceRangeMax = groupByData.entries.maxByOrNull { it.key }?.key ?: .0
                    val priceRangeMin = groupByData.entries.minByOrNull { it.key }?.key ?: .0
                    // The max and min differ here, because more than SPLIT_GAP distinct keys
                    // exist, so gap is positive.
                    val gap = (priceRangeMax - priceRangeMin) / SPLIT_GAP.toDouble()
                    val range = (0..SPLIT_GAP).map { i ->
                        priceRangeMin + gap * i.toDouble()
                    }
                    // These three variables are shared with closeBucketsBefore: index is the open
                    // bucket, which spans range[index] to range[index+1], and accumulateVolume is
                    // its running total.
                    var index = 0
                    var accumulateVolume = 0L
                    val result = mutableListOf<MediatorData>()
                    // Closes the open bucket and any empty ones after it, up to the bucket that
                    // holds price.
                    fun closeBucketsBefore(price: Double) {
                        // Emits the open bucket with its total and advances index, then keeps
                        // emitting zero-volume buckets while price lies beyond the next edge. For
                        // example, with edges 100, 101, …, index 0 and price 103.2, it emits
                        // 100–101, 101–102 and 102–103, and stops at index 3. The SPLIT_GAP − 1
                        // cap stops index at 19, so range[index + 1] stays in bounds and the top
                        // price falls into the last bucket.
                        do {
                            val left = range[index]
                            val right = range[++index]
                            val avg = formatX((left + right) / 2)
                            result.add(MediatorData(
                                left,
                                right,
                                accumulateVolume,
                                avg
                            ))
                            accumulateVolume = 0L
                        } while (index < SPLIT_GAP - 1 && price > range[index + 1])
                    }
                    // Walks prices in ascending order with one open bucket at a time. A price
                    // outside the current bucket closes it, and index advances to the price's
                    // bucket, closing any empty buckets on the way with zero volume. The price's
                    // bucket then starts its total from that price's volume.
                    groupByData.toList().forEachIndexed { i, pair ->
                        val doubleKey = pair.first
                        val longValue = pair.second
                        // The first bucket includes its lower edge, so the minimum price
                        // (range[0]) is counted; later buckets exclude their lower edge, so a
                        // price on an edge goes to the lower bucket.
                        if (index == 0) {
                            if (doubleKey in range[index]..range[index + 1]) {
                                accumulateVolume += longValue
                            } else {
                                closeBucketsBefore(doubleKey)
                                // 新區間由當前價格的量開始累計
                                accumulateVolume = longValue
                            }
                        } else {
                            if (range[index] < doubleKey && doubleKey <= range[index + 1]) {
                                accumulateVolume += longValue
                            } else {
                                closeBucketsBefore(doubleKey)
                                // 新區間由當前價格的量開始累計
                                accumulateVolume = longValue
                            }
                        }
                        // After the last price, the still-open bucket has not been emitted yet;
                        // index stays at or below 19, so this adds it.
                        if (i == groupByData.size - 1 && index < range.size - 1) {
                            val left = range[index]
                            val right = range[index + 1]
                            val avg = formatX((left + right) / 2)
                            result.add(MediatorData(
                                left,
                                right,
                                accumulateVolume,
                                avg
                            ))
                        }
                    }
                    result
                }

                // Each bar's x is the bucket's rounded midpoint, and its y is the bucket volume;
                // setSplitPriceHighlightingX later matches highlights by that x.
                val splitPriceChartData = BarData(
                    BarDataSet(
                        mediatorDataList.map {
                            BarEntry(it.avgPrice.toFloat(), it.volume.toFloat())
                        },
                        "K_SPLIT_PRICE_DATA"
                    ).apply {
                        axisDependency = YAxis.AxisDependency.RIGHT
                        colors = listOf(
                            ContextCompat.getColor(
                                NewsFlashApplication.instance,
                                R.color.color_26ffffff
                            )
                        )
                        setDrawValues(false)
                        highLightAlpha = 90
                        highLightColor = ContextCompat.getColor(
                            NewsFlashApplication.instance,
                            R.color.white
                        )
                        isHighlightEnabled = true
                    }
                ).apply {
                    // Width is 70% of the average spacing between bars: with 20 buckets from 101
                    // to 120 (by maxPrice), that is (120 − 101) / 20 × 0.7 = 0.665. getBarWidth
                    // needs a non-empty list, hence the 0.5 fallback.
                    this.barWidth = if (mediatorDataList.isEmpty()) .5f else mediatorDataList.getBarWidth().toFloat()
                }
                val stockCategory = stockSource.stockCategory
                // The bar picked for the legend and the initial highlight is the one with the
                // largest avgPrice.
                val maxVolumePriceRange: MediatorData? = mediatorDataList.maxByOrNull {
                    it.avgPrice
                }
                // Separately, the upper edge of the bucket with the largest volume becomes
                // priceAtMaxVolume; it is null when no bars exist.
                val splitVolumeMax = mediatorDataList.maxByOrNull {
                    it.volume
                }?.maxPrice
                // A single-price bar shows one price; a bucket shows its range as min-max. With no
                // bars, the legend is empty.
                val splitPriceLegend = maxVolumePriceRange?.let { data ->
                    if (data.minPrice == data.maxPrice) {
                        "${stockCategory.formatPrice(data.avgPrice)}"
                    } else {
                        "${stockCategory.formatPrice(data.minPrice)}-${stockCategory.formatPrice(data.maxPrice)}"
                    }
                }.orEmpty()
                val splitVolumeLegend = maxVolumePriceRange?.let { "${it.volume} 張" }.orEmpty()
                // Without bars, the X falls back to Float.MAX_VALUE, which lies beyond any bar
                // position.
                val splitPriceHighlightX = maxVolumePriceRange?.avgPrice?.toFloat() ?: Float.MAX_VALUE
                val splitPriceHighlightY = maxVolumePriceRange?.avgPrice?.toFloat() ?: 0f

                // syncRightAxisSignal is cleared here, so a later syncRightAxis call is the only
                // thing that sets it again.
                currentState.copy(
                    splitPriceChartData = splitPriceChartData,
                    splitMaskPrice = splitPriceLegend,
                    splitMaskVolume = splitVolumeLegend,
                    splitPriceHighlightingX = splitPriceHighlightX,
                    splitPriceHighlightingY = splitPriceHighlightY,
                    priceAtMaxVolume = splitVolumeMax.toFloatOrZero(),
                    isNeedAdjustView = isNeedMoveView,
                    mediatorData = mediatorDataList,
                    syncRightAxisSignal = null
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    _state.value = it
                    if (currentState.isAuthTypeFree) {
                        // Runs only when the free-auth flag is set, and only after the new
                        // histogram has been stored.
                        checkSplitChartTrialTimes()
                    }
                }
            ).addTo(disposable)
    }

    /**
     * 計算完後告知 vc 當前 k 線跟量是否需要移動位置
     */
    fun setIsNeedAdjustView(isNeedMoveView: Boolean) {
        // Lets the view clear the move request after acting on it, so the same state does not move
        // the charts again.
        _state.value = currentState.copy(
            isNeedAdjustView = isNeedMoveView
        )
    }

    /**
     * k 線和量圖可根據 perform move 後同步右邊軸及 marker view
     *
     */
    fun syncRightAxis() {
        // Sets the signal 100 ms later on the main thread; the next histogram rebuild resets it to
        // null.
        Completable.complete()
            .delay(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _state.value = currentState.copy(
                    syncRightAxisSignal = Unit
                )
            }
            .addTo(disposable)
    }

    /**
     * 設定是否長按分價量，是否在高亮中
     *
     * @param isSplitLongPressing true 長按中, false 長按釋放
     */
    fun setSplitLongPressing(isSplitLongPressing: Boolean) {
        // Pressing always turns the highlight on; releasing leaves it as it was, so
        // setSplitHighlighting must turn it off.
        _state.value = currentState.copy(
            isSplitLongPressing = isSplitLongPressing,
            isSplitHighlighting = if (isSplitLongPressing) {
                true
            } else {
                currentState.isSplitHighlighting
            }
        )
    }

    /**
     * 設定是否分價量 highlight 中
     */
    fun setSplitHighlighting(isSplitHighlighting: Boolean) {
        _state.value = currentState.copy(
            isSplitHighlighting = isSplitHighlighting
        )
    }

    /**
     * 設定是否分價量 price highlight 中
     */
    fun setSplitPriceHighlighting(isSplitPriceHighlighting: Boolean) {
        _state.value = currentState.copy(
            isSplitPriceHighlighting = isSplitPriceHighlighting
        )
    }

    /**
     * 設定當前分價量 k 線 highlight x、y 軸，設定當前 marker view label
     *
     * @param x 若超出可見 bar range，則顯示最後一天的資料
     */
    fun setSplitKHighlightingXY(x: Float? = currentState.splitKHighlightingX, y: Float? = currentState.splitKHighlightingY) {
        // Needs fetched data: the index and date below come from the fetched lists.
        if (currentState.splitDates.isEmpty()) {
            return
        }
        val correctX: Float
        val correctY: Float?
        if (x == null) {
            // With no X given, this falls back to the last day and that candle entry's y, read
            // from the candle set.
            correctX = currentState.splitDates.lastIndex.toFloat()
            correctY = currentState.mainKChartData.candleData
                ?.getDataSetByLabel("K_SPLIT_MAIN_DATA", false)
                ?.getEntryForIndex(correctX.toInt())
                ?.y
        } else {
            correctX = x
            correctY = y
        }

        // Clamps to the last day, but a negative X would still give an invalid index, so callers
        // must pass X ≥ 0.
        val index = min(kSplitChartData.lastIndex, correctX.toInt())
        // The date must be at least eight characters long for the slicing below.
        val date = kSplitChartData[index].date
        val stockCategory = stockSource.stockCategory
        // Stores the clamped index as X, so a later call with default arguments reuses a valid
        // position.
        _state.value = currentState.copy(
            splitKHighlightingX = index.toFloat(),
            splitKHighlightingY = correctY,
            splitMainLegend = getSplitMainLegend(index),
            splitKPrice = currentState.mainKChartData.candleData
                ?.getDataSetByLabel("K_SPLIT_MAIN_DATA", false)
                ?.getEntryForIndex(index)?.let {
                    "${stockCategory.formatPrice(it.close)}"
                }.orEmpty(),
            splitDate = "${date.substring(0, 4)}/${date.substring(4, 6)}/${date.substring(6, 8)}",
            splitSubLegend = currentState.volumeChartData.barData
                ?.getDataSetByLabel("K_SPLIT_VOLUME_DATA", false)
                ?.getEntryForIndex(index)
                ?.let {
                    "${it.y.toLong()}"
                }.orEmpty()
        )
    }

    /**
     * 隨著單指滑動 k 線，設定 legend 及長指按住交由其他 method 設定
     *
     * @param x 根據所在 K 線 index
     */
    fun setSplitMainLegend(x: Float?) {
        // A null X, such as when no bar is under the finger, leaves the legends as they are.
        x ?: return
        val index = min(kSplitChartData.lastIndex, x.toInt())
        // Updates only the candle legend and the volume legend; the highlight position and the
        // date are left to setSplitKHighlightingXY.
        _state.value = currentState.copy(
            splitMainLegend = getSplitMainLegend(index),
            splitSubLegend = currentState.volumeChartData
                .barData
                ?.getDataSetByLabel("K_SPLIT_VOLUME_DATA", false)
                ?.getEntryForIndex(index)
                ?.let {
                    "${it.y.toLong()}"
                }.orEmpty()
        )
    }

    /**
     * 長按分價量由 highlight 改變當前 x 軸所在 value，設定 legend
     *
     * @param x 交由其他 method 設定
     */
    fun setSplitPriceHighlightingX(x: Float?) {
        // Bars were drawn at avgPrice.toFloat(), so the exact float match finds the bar the chart
        // highlighted. A null or unmatched X changes nothing.
        val selectData = currentState.mediatorData.firstOrNull {
            it.avgPrice.toFloat() == x
        } ?: return
        val stockCategory = stockSource.stockCategory
        // Both X and Y take the same value, as in the initial highlight set in
        // getSplitPriceVolumesByDate.
        _state.value = currentState.copy(
            splitPriceHighlightingX = x,
            splitPriceHighlightingY = x,
            splitMaskPrice = if (selectData.minPrice == selectData.maxPrice) {
                "${stockCategory.formatPrice(selectData.avgPrice)}"
            } else {
                "${stockCategory.formatPrice(selectData.minPrice)}-${stockCategory.formatPrice(selectData.maxPrice)}"
            },
            splitMaskVolume = "${selectData.volume} 張",
            splitPrice = stockCategory.formatPrice(x)
        )
    }

    /**
     * 根據所在 K 線 index 顯示上下 K 線資料，包含 open, high, low, close 及均線
     *
     * @param index 根據當前顯示 K 線來設定 legend
     * @return 更新後的內容
     */
    private fun getSplitMainLegend(index: Int): SpannableStringBuilder {
        // The previous day is used to draw a rising or falling arrow for each moving average.
        val preIndex = index - 1
        // If no candle exists at the index, the current legend is kept unchanged.
        val curEntry = currentState.mainKChartData.candleData
            ?.getDataSetByLabel("K_SPLIT_MAIN_DATA", false)
            ?.getEntryForIndex(index)
            ?: return currentState.splitMainLegend

        return SpannableStringBuilder().apply {
            val stockCategory = stockSource.stockCategory
            append(
                "開${stockCategory.formatPrice(curEntry.open)} " +
                        "高${stockCategory.formatPrice(curEntry.high)} " +
                        "低${stockCategory.formatPrice(curEntry.low)} " +
                        "收${stockCategory.formatPrice(curEntry.close)} "
            )

            // Change values come from the fetched records rather than the chart entries. A zero
            // change counts as a rise: it gets ▲ and the increasing color.
            val diffClose = kSplitChartData[index].priceChange
            val diffCloseRate = kSplitChartData[index].quoteChange
            appendWithColor(
                "${if (diffClose >= 0) "▲" else "▼"}" +
                        diffClose.toNumberFormat(decimalCount = 2) +
                        " (${stockCategory.formatPrice(diffCloseRate)}%)",
                if (diffClose >= 0f) getDefaultIncreasingColor() else getDefaultDecreasingColor()
            ).append("\n")

            // Each selected average is found by the label labelPrefix followed by value; a series
            // missing under that label, or without an entry at this index, is skipped.
            splitMaLineUiData.forEach {
                val currentMaData: ILineDataSet = currentState.mainKChartData.lineData
                    ?.getDataSetByLabel("${it.labelPrefix}${it.value}", false)
                    ?: return@forEach
                val curEntry = currentMaData.getEntryByIndex(index) ?: return@forEach
                var maLegend = "${it.value}${it.labelPrefix}${stockCategory.formatPrice(curEntry.y)} "
                val preEntry = currentMaData.getEntryByIndex(preIndex)
                // With no previous entry, as on the first day, no arrow is added; an unchanged
                // value shows ↑.
                if (preEntry != null) {
                    maLegend += if (curEntry.y >= preEntry.y) "↑" else "↓"
                }
                appendWithColor(maLegend, it.color)
            }
        }
    }

    private fun checkSplitChartTrialTimes() {
        // Sets isTrialCanUse to false each time it runs.
        _state.value = currentState.copy(
            isTrialCanUse = false
        )
    }

    private fun addSplitChartTrialTimes() {
    }

    /**
     * 將分價量區間平均取出 20 個數據點
     */
    data class MediatorData(
        val minPrice: Double,
        val maxPrice: Double,
        val volume: Long,
        val avgPrice: Double
    )

    /**
     * Rounds half-up to two decimals, starting from the exact binary value of the double: 100.125
     * becomes 100.13, but 1.005 becomes 1.0, because that double lies just below 1.005.
     */
    private fun formatX(value: Double): Double {
        return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * Measured between the first and last maxPrice, and divided by the bar count; last() throws on
     * an empty list, so the caller checks first.
     */
    private fun List<MediatorData>.getBarWidth(): Double {
        return ((last().maxPrice - first().maxPrice)/ size) *0.7
    }

    /**
     * Disposes every subscription before the base cleanup, so no pending fetch or delayed signal
     * writes state afterward.
     */
    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }

    companion object {

        /**
         * Number of daily records requested per fetch; the longest period preset (PERIOD_2) spans
         * 120 of them.
         */
        private const val FETCH_COUNT = 240

        /** 分價量切幾段 */
        private const val SPLIT_GAP = 20
    }
}
