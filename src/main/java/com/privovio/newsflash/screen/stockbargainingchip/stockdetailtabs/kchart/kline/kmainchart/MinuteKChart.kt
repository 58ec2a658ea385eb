/*
 * Builds the main minute-candle chart for one stock. It fetches the historical minute bars once,
 * then combines them with the live minute-bar stream and the moving-average settings stream, so
 * chart data is re-emitted whenever either stream ticks. Each emission drops today's rows from the
 * history and rebuilds them from the live stream at the chosen interval. It then gives every bar
 * its change against the previous close and derives the moving-average lines from the closes. Bars
 * and lines are cached together for the highlight getters, which look values up by chart x index
 * and see empty lists until the first emission.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart

import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.formatMinuteKDate
import com.privovio.newsflash.extension.isToday
import com.privovio.newsflash.extension.orDefault
import com.privovio.newsflash.extension.toFloatOrZero
import com.privovio.newsflash.extension.toLongOrZero
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.module.NewsFlashPrefs
import com.privovio.newsflash.module.charts.defaultDecreasingColor
import com.privovio.newsflash.module.charts.defaultIncreasingColor
import com.privovio.newsflash.module.charts.getEntryByIndex
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.minutek.MinuteKDataUseCase
import com.privovio.newsflash.module.usecase.stockproperty.formatPrice
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data.MinuteKDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.applyColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toCandleData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * 分 K 圖
 */
internal class MinuteKChart(
    private val newsFlashPrefs: NewsFlashPrefs,
    private val minuteKDataUseCase: MinuteKDataUseCase,
    private val instantKSource: InstantKSource,
    private val maSettingSource: MaSettingSource,
    private val minuteKDataSource: MinuteKDataSource,
    private val stockSource: StockSource
) : IMainKChart<MainChartType.MinuteK> {

    @Volatile
    private var mainKData = emptyList<MinuteKDatum>()

    /**
     * 均線資料集
     */
    @Volatile
    private var maLineDataSets = emptyList<ILineDataSet>()

    /**
     * Emits nothing until the history fetch succeeds and both combined streams have emitted at
     * least once. After that, each tick recomputes everything from the same fetched history, so
     * live updates do not fetch it again.
     */
    override fun getCombinedData(
        stockId: String,
        param: MainChartType.MinuteK
    ): Flowable<CombinedData> {
        // The same interval drives both the history request and the toIntervalList grouping of the
        // live bars, so both parts of the list use the same candle width.
        val interval = param.getInterval(newsFlashPrefs.minuteKIntervalMap)
        // flatMapPublisher turns the one-shot history result into a stream driven by
        // combineLatest.
        return minuteKDataUseCase
            .getData(stockId, param.dataCount, interval)
            .subscribeOn(Schedulers.io())
            .flatMapPublisher { minuteKSourceData ->
                Flowable
                    .combineLatest(
                        instantKSource
                            .getInstantMinuteK()
                            .subscribeOn(Schedulers.io()),
                        maSettingSource
                            .getMaSettingFilterNotSplit()
                    ) { minuteKFromRealTime, allMa ->

                        val data = minuteKSourceData.sortedBy { it.date }
                            .mapNotNull { datum ->
                                // 今天的資料以即時分 K 為主
                                datum.takeIf { !it.date.isToday() }
                                    ?.let { todayNotInData ->
                                        MinuteKDatum(
                                            date = todayNotInData.date,
                                            openPrice = todayNotInData.openPrice.toFloatOrZero(),
                                            highestPrice = todayNotInData.highestPrice.toFloatOrZero(),
                                            lowestPrice = todayNotInData.lowestPrice.toFloatOrZero(),
                                            closingPrice = todayNotInData.closingPrice.toFloatOrZero(),
                                            totalVolume = todayNotInData.totalVolume.toLongOrZero()
                                        )
                                    }
                            }.let { dataNotIncludeToday ->
                                when {
                                    // Today's rows are dropped above and rebuilt from the
                                    // real-time stream, also when the history held none yet but
                                    // the real-time stream already has today's bars.
                                    dataNotIncludeToday.size != minuteKSourceData.size ||
                                        minuteKFromRealTime.any { it.time.isToday() } -> {
                                        // Live bars are converted, sorted by time and grouped into
                                        // interval candles. When the interval is 1 or less,
                                        // toIntervalList hands the list back unchanged.
                                        val todayInData = minuteKFromRealTime
                                            .sortedBy { it.time }
                                            .map {
                                                MinuteKDatum(
                                                    date = it.time,
                                                    openPrice = it.openPrice.toFloat(),
                                                    highestPrice = it.highestPrice.toFloat(),
                                                    lowestPrice = it.lowestPrice.toFloat(),
                                                    closingPrice = it.closePrice.toFloat(),
                                                    totalVolume = it.volume
                                                )
                                            }
                                            .toIntervalList(interval)
                                            .sortedBy {
                                                it.date
                                            }
                                        // The history was sorted before today's rows were filtered
                                        // out, and the live bars are appended after it, so list
                                        // index matches the chart's x position.
                                        dataNotIncludeToday + todayInData
                                    }
                                    else -> dataNotIncludeToday
                                }
                            }.run {
                                // NaN means there is no previous bar. The first bar keeps its
                                // default change fields, which makes the legend show "-" for its
                                // percentage.
                                var lastClosingPrice = Float.NaN
                                map { currentDatum ->
                                    val datumWithChange =
                                        if (!lastClosingPrice.isNaN()) {
                                            // Example: a previous close of 100 and a current close
                                            // of 102 give priceChanged 2 and
                                            // priceChangedPercentage 2.0.
                                            val priceChange = currentDatum.closingPrice - lastClosingPrice
                                            currentDatum.copy(
                                                priceChanged = priceChange,
                                                priceChangedPercentage = priceChange / lastClosingPrice * 100
                                            )
                                        } else {
                                            currentDatum
                                        }
                                    // Updated only after the copy is built, so each bar is
                                    // compared with the close just before it.
                                    lastClosingPrice = currentDatum.closingPrice
                                    datumWithChange
                                }
                            }
                        val closePrices = data
                            .map { it.closingPrice }

                        // Only selected periods smaller than the bar count are drawn. For example,
                        // a 20-bar average over 15 bars is skipped entirely.
                        val newMaLineDataSets = allMa
                            .filter { it.isSelected && it.value < closePrices.size }
                            .map { maSetting ->
                                var ma = 0F
                                // Sliding-window sum: the first window is summed in full, and each
                                // later step subtracts the close leaving the window and adds the
                                // one entering it. Example: period 3 and closes [1,2,3,4] give
                                // (x=2, y=2) and (x=3, y=3); index 2 would end past the last close
                                // and yields null.
                                val datas = closePrices
                                    .mapIndexed { index, _ ->
                                        val realIndex: Int = index + maSetting.value - 1
                                        if (realIndex <= closePrices.lastIndex) {
                                            ma = when (ma) {
                                                // A zero running sum is treated as "no window yet".
                                                // A window that really sums to zero just triggers a
                                                // full re-sum on the next step, which gives the same
                                                // result.
                                                0F -> {
                                                    closePrices
                                                        .subList(
                                                            fromIndex = index,
                                                            toIndex = index + maSetting.value
                                                        )
                                                        .sum()
                                                }
                                                else -> {
                                                    ma - closePrices[index - 1] + closePrices[realIndex]
                                                }
                                            }
                                            // x is the window's last bar, so each average sits
                                            // over the candle that completes it.
                                            Entry(realIndex.toFloat(), ma / maSetting.value)
                                        } else {
                                            null
                                        }
                                    }
                                    .filterNotNull()
                                // The label is the bare period number; getHighlightLegend adds
                                // "MA" after it.
                                LineDataSet(datas, "${maSetting.value}")
                                    .applyColor(color = maSetting.dataColor)
                            }

                        // Cached for the highlight getters, which look up bars by chart x index.
                        // Bars and MA lines are stored together so readers see a single tick.
                        synchronized(this@MinuteKChart) {
                            // Both fields are written under the same lock that getHighlightLegend
                            // uses for its snapshot, so the legend never mixes bars and lines from
                            // different emissions.
                            mainKData = data
                            maLineDataSets = newMaLineDataSets
                        }

                        // Publishes the cached bars to the shared minute-K source, after the cache
                        // is updated.
                        minuteKDataSource
                            .refreshMinuteKData(mainKData)


                        // Candles come from the local list, and the lines come from the cached
                        // field set just above.
                        CombinedData().setChartCombinedData(
                            lineData = LineData(maLineDataSets),
                            candleData = data.toCandleData()
                        )
                    }
            }
    }

    /**
     * An out-of-range index yields a null close, which is passed straight to formatPrice.
     */
    override fun getHighlightPrice(index: Int): String {
        val stockCategory =
            stockSource.stockCategory
        return stockCategory.formatPrice(mainKData.getOrNull(index)?.closingPrice)
    }

    /**
     * A missing bar or date falls back through orDefault.
     */
    override fun getHighlightDate(index: Int): String {
        return mainKData.getOrNull(index)?.date?.formatMinuteKDate().orDefault()
    }

    /**
     * Builds the legend line: open/high/low/close, then the change with an arrow and colour. Only
     * when isHighlight is true does it add a second line of moving-average values at the same
     * index.
     */
    override fun getHighlightLegend(index: Int, isHighlight: Boolean): SpannableStringBuilder {
        val stockCategory =
            stockSource.stockCategory
        // Takes both caches in one locked read so they belong to the same emission.
        val (kData, maDataSets) = synchronized(this) { mainKData to maLineDataSets }
        val datum = kData.getOrNull(index)
        val sb = SpannableStringBuilder()
        sb.append(
            "開${stockCategory.formatPrice(datum?.openPrice)}" +
                " " +
                "高${stockCategory.formatPrice(datum?.highestPrice)}" +
                " " +
                "低${stockCategory.formatPrice(datum?.lowestPrice)}" +
                " " +
                "收${stockCategory.formatPrice(datum?.closingPrice)}" +
                " "
        )

        // A missing bar becomes NaN here, so it takes the same "no change" path as a zero change.
        val priceChanged = datum?.priceChanged ?: Float.NaN
        val priceChangePercentage = datum?.priceChangedPercentage ?: Float.NaN
        // A zero change and a missing change are handled the same way: "-" symbol and the neutral
        // colour.
        val hasPriceChange = priceChanged != 0F && !priceChanged.isNaN()
        val priceChangeSymbol = when {
            !hasPriceChange -> "-"
            priceChanged > 0F -> "▲"
            else -> "▼"
        }
        val priceChangeColor = when {
            !hasPriceChange -> -1
            priceChanged > 0F -> defaultIncreasingColor
            else -> defaultDecreasingColor
        }
        // NaN appears for a missing bar or for the first bar, whose percentage was never set.
        val percentageText = if (priceChangePercentage.isNaN()) {
            "-"
        } else {
            priceChangePercentage.toNumberFormat(decimalCount = 2)
        }
        sb.appendWithColor(
            text = priceChangeSymbol +
                stockCategory.formatPrice(priceChanged) +
                " " +
                "($percentageText%)",
            textColor = priceChangeColor
        )

        // Without a highlight, only the price and change part is shown.
        if (!isHighlight) {
            return sb
        }

        // The line break is added only when at least one moving-average value can follow.
        if (maDataSets.isNotEmpty()) {
            sb.append("\n")
        }
        // Each set is looked up at index and at index - 1. A set with no entry at index adds
        // nothing to the legend.
        maDataSets.forEach {
            it as IBarLineScatterCandleBubbleDataSet<Entry>
            val entryIndex = it.getEntryByIndex(index)
            entryIndex
                ?.y
                ?.let { currentValue ->
                    val previousEntry = it.getEntryByIndex(index - 1)
                    // The arrow follows the sign of the step from the previous average. With no
                    // previous entry, the arrow falls back through orDefault.
                    val arrow: String = previousEntry?.y?.let { previousValue ->
                        val slop = currentValue - previousValue
                        val signValue = Math.signum(slop)
                        return@let when (signValue) {
                            +1F -> "↑"
                            -1F -> "↓"
                            else -> "-"
                        }
                    }.orDefault()
                    // Produces text such as "5MA 12.34↑ " in the line's own colour.
                    sb.appendWithColor(
                        text = it.label +
                            "MA ${currentValue.toNumberFormat(decimalCount = 2)}" +
                            arrow +
                            " ",
                        textColor = it.color
                    )
                }
        }

        return sb
    }
}
