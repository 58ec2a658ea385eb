/*
 * Builds the weekly candlestick chart for one stock, with moving-average lines computed from
 * closing prices and optional cost and Bollinger lines laid over it, and formats the price, date
 * and legend text for a touched candle. getCombinedData fetches candle and cost data once per
 * subscription, then rebuilds the chart each time the MA or cost settings emit. Each rebuild
 * overwrites three cached fields, mainKData, maLineDataSets and costLineDataSets, which the
 * highlight methods read by candle index. Until the flow has emitted once, those methods find
 * empty lists and return their defaults. Every entry's x is the candle's position in the
 * date-sorted list, so candles, MA lines and cost lines share one axis.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.extension.formatKLineDate
import com.privovio.newsflash.extension.orDefault
import com.privovio.newsflash.extension.toFloatOrZero
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.charts.defaultDecreasingColor
import com.privovio.newsflash.module.charts.defaultIncreasingColor
import com.privovio.newsflash.module.charts.getEntryByIndex
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.cost.CostDataUseCase
import com.privovio.newsflash.module.usecase.kchart.cost.UseCaseCostDataType
import com.privovio.newsflash.module.usecase.kchart.cost.UseCaseCostDatum
import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.UseCaseKDataType
import com.privovio.newsflash.module.usecase.kchart.maink.UseCaseKDatum
import com.privovio.newsflash.module.usecase.stockproperty.formatPrice
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data.MainKDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.applyColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toCandleData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting.CostSetting
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting.CostSettingSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSetting
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.combineLatest
import kotlin.math.sign

/**
 * Holds mutable cache state that each emission of getCombinedData replaces, so the highlight
 * methods always reflect the latest emitted chart.
 */
internal class WeekKChart(
    private val kDataUseCase: KDataUseCase,
    private val costDataUseCase: CostDataUseCase,
    private val maSettingSource: MaSettingSource,
    private val costSettingSource: CostSettingSource,
    private val dateSource: DateSource,
    private val stockSource: StockSource,
) : IMainKChart<MainChartType.Normal.Week> {

    /**
     * Sorted ascending by date; list index equals the candle's x value and the index passed to the
     * highlight methods.
     */
    private var mainKData: List<MainKDatum> = emptyList()
    /**
     * One set per selected MA setting, in the order the settings arrive after filtering.
     */
    private var maLineDataSets: List<ILineDataSet> = emptyList()
    /**
     * Empty when no cost setting is selected; otherwise holds seven sets in a fixed order, and
     * kinds that are switched off contribute sets with no entries.
     */
    private var costLineDataSets: List<ILineDataSet> = emptyList()

    override fun getCombinedData(
        stockId: String,
        param: MainChartType.Normal.Week
    ): Flowable<CombinedData> {
        // Picks the use-case data type from the week variant; Original requests OriginalWeek.
        val type =
            when (param) {
                MainChartType.Normal.Week.UnOriginal -> UseCaseKDataType.Other.Week
                MainChartType.Normal.Week.Original -> UseCaseKDataType.Other.OriginalWeek
            }

        // Zip fails if either request fails, and the error then reaches the returned Flowable;
        // setting changes reuse the fetched lists and do not fetch again.
        return Single.zip(
            kDataUseCase.getData(stockId, param.dataCount, type),
            costDataUseCase.getData(stockId, param.dataCount, UseCaseCostDataType.Week)
        ) { kData, costData ->
            Pair(kData, costData)
        }.flatMapPublisher { pair ->
            val kData: List<UseCaseKDatum> = pair.first
            val costData: List<UseCaseCostDatum> = pair.second
            // combineLatest emits only after both settings streams have emitted at least once,
            // then again on every change of either.
            maSettingSource.getMaSettingFilterNotSplit()
                .combineLatest(costSettingSource.getCostSettingFilterNotSplit())
                .map { pair ->
                val maSettingDataList: List<MaSetting> = pair.first
                val costSettingList: List<CostSetting> = pair.second
                // Unparsable prices become 0f via toFloatOrZero; sorting by date makes list index
                // follow time order.
                val mainKData: List<MainKDatum> = kData.map { kDatum ->
                    MainKDatum(
                        date = kDatum.date,
                        openPrice = kDatum.openPrice.toFloatOrZero(),
                        highestPrice = kDatum.highestPrice.toFloatOrZero(),
                        lowestPrice = kDatum.lowestPrice.toFloatOrZero(),
                        closingPrice = kDatum.closingPrice.toFloatOrZero(),
                        priceChange = kDatum.priceChange.toFloatOrZero(),
                        quoteChange = kDatum.quoteChange.toFloatOrZero()
                    )
                }.sortedBy { mainKDatum ->
                    mainKDatum.date
                }
                // Assigned before the dates are pushed, so the highlight methods and dateSource
                // see the same candle list.
                this.mainKData = mainKData
                val dates = mainKData.map { it.date }
                // dateSource receives the same sorted dates, so its position i matches candle i.
                dateSource.refreshDates(dates)
                val maLineDataSets: MutableList<ILineDataSet> = mutableListOf()
                val closePriceList = mainKData.map { it.closingPrice }
                // Keeps only selected periods strictly smaller than the candle count; a period
                // equal to the count is dropped.
                maSettingDataList.filter {
                    it.isSelected && it.value < closePriceList.size
                }.forEach { maSetting ->
                    val average = maSetting.value
                    val entryList: MutableList<Entry> = mutableListOf()
                    // Running sum of the current window; 0f marks that no window has been summed
                    // yet.
                    var total = 0f
                    closePriceList.forEachIndexed { index, _ ->
                        val entry = if (index + average - 1 <= closePriceList.lastIndex) {
                            // The first window is summed in full. Later windows slide by dropping
                            // the price that leaves and adding the one that enters. If a running
                            // total is exactly 0f, for example with all-zero prices, the full
                            // window is summed again, which gives the same value.
                            if (total == 0f) {
                                var totalSub = 0f
                                (index until index + average).forEach {
                                    totalSub += closePriceList[it]
                                }
                                total = totalSub
                            } else {
                                // Example with average 3 at index 2: the new total is the old
                                // total minus close[1] plus close[4].
                                val next = index + average - 1
                                val totalSub: Float =
                                    total - closePriceList[index - 1] + closePriceList[next]
                                total = totalSub
                            }
                            val value = total / average
                            // x is the window's last day, so the point at candle i averages
                            // candles i-average+1 through i.
                            Entry(index.plus(average - 1).toFloat(), value)
                        } else {
                            null
                        }
                        // Windows that do not fit give null and are skipped, so each line has
                        // size-average+1 points.
                        entry?.run { entryList.add(this) }
                    }
                    // The label is the bare period number; the legend appends "MA" after it.
                    maLineDataSets.add(
                        LineDataSet(entryList, maSetting.value.toString())
                            .applyColor(maSetting.dataColor)
                    )
                }

                this.maLineDataSets = maLineDataSets.toList()
                
                // add cost setting
                val costLineDataSets: MutableList<ILineDataSet> = mutableListOf()
                // binarySearch needs the list ordered by the same key and order it compares with,
                // which this sort provides.
                val sortedCostData = costData.sortedBy { it.date }
                val filterCostSetting = costSettingList.filter { it.isSelected }
                val mainForceCostList = mutableListOf<Entry>()
                val foreignInvestorsCostList = mutableListOf<Entry>()
                val investmentTrustCostList = mutableListOf<Entry>()
                val financingCostList = mutableListOf<Entry>()
                val bollingerBandTopList = mutableListOf<Entry>()
                val bollingerBandAverageList = mutableListOf<Entry>()
                val bollingerBandBottomList = mutableListOf<Entry>()
                // 一旦有打開的就替換資料集
                if (filterCostSetting.isNotEmpty()) {
                    // Cost entries use the position of the date in dates as x, so they line up
                    // with the candles.
                    dates.forEachIndexed { index, date ->
                        val costIndex = sortedCostData.binarySearch(
                            fromIndex = 0,
                            toIndex = sortedCostData.size
                        ) {
                            // compareValues orders null dates first, matching sortedBy. A candle
                            // date with no cost datum gets no entries, which leaves a gap in every
                            // cost line at that x.
                            compareValues(it.date, date)
                        }
                        // A negative result means no cost datum has this exact date.
                        if (costIndex >= 0) {
                            val costDatum = sortedCostData[costIndex]
                            // Each selected setting fills at most one kind, the first flag that is
                            // true in this when; later flags on the same setting are ignored.
                            filterCostSetting.forEach { costSetting ->
                                when {
                                    // Null values add no entry, so a line can skip single weeks.
                                    costSetting.isMainForce -> costDatum.mainForce?.let {
                                        mainForceCostList.add(Entry(index.toFloat(), it.toFloat()))
                                    }
                                    costSetting.isForeignInvestors -> costDatum.foreignInvestors?.let {
                                        foreignInvestorsCostList.add(Entry(index.toFloat(), it.toFloat()))
                                    }
                                    costSetting.isInvestmentTrust -> costDatum.investmentTrust?.let {
                                        investmentTrustCostList.add(Entry(index.toFloat(), it.toFloat()))
                                    }
                                    costSetting.isFinancing -> costDatum.financing?.let {
                                        financingCostList.add(Entry(index.toFloat(), it.toFloat()))
                                    }
                                    // One Bollinger setting fills three lists: top, average and
                                    // bottom.
                                    costSetting.isBollingerBand -> {
                                        costDatum.bollingerBandTop?.let {
                                            bollingerBandTopList.add(Entry(index.toFloat(), it.toFloat()))
                                        }
                                        costDatum.bollingerBandAverage?.let {
                                            bollingerBandAverageList.add(Entry(index.toFloat(), it.toFloat()))
                                        }
                                        costDatum.bollingerBandBottom?.let {
                                            bollingerBandBottomList.add(Entry(index.toFloat(), it.toFloat()))
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // All seven sets are added whenever any cost setting is selected. Their order
                    // is the order in which the legend lists the cost values.
                    costLineDataSets.add(
                        LineDataSet(
                            mainForceCostList,
                            CostSetting.mainForceLine.first
                        ).applyColor(CostSetting.mainForceLine.second)
                    )

                    costLineDataSets.add(
                        LineDataSet(
                            foreignInvestorsCostList,
                            CostSetting.foreignInvestorsLine.first
                        ).applyColor(CostSetting.foreignInvestorsLine.second)
                    )

                    costLineDataSets.add(
                        LineDataSet(
                            investmentTrustCostList,
                            CostSetting.investmentTrustLine.first
                        ).applyColor(CostSetting.investmentTrustLine.second)
                    )

                    costLineDataSets.add(
                        LineDataSet(
                            financingCostList,
                            CostSetting.financingLine.first
                        ).applyColor(CostSetting.financingLine.second)
                    )

                    costLineDataSets.add(
                        LineDataSet(
                            bollingerBandTopList,
                            CostSetting.bollingerBandTopLine.first
                        ).applyColor(CostSetting.bollingerBandTopLine.second)
                    )

                    costLineDataSets.add(
                        LineDataSet(
                            bollingerBandAverageList,
                            CostSetting.bollingerBandAveLine.first
                        ).applyColor(CostSetting.bollingerBandAveLine.second)
                    )

                    costLineDataSets.add(
                        LineDataSet(
                            bollingerBandBottomList,
                            CostSetting.bollingerBandBottomLine.first
                        ).applyColor(CostSetting.bollingerBandBottomLine.second)
                    )
                }

                this.costLineDataSets = costLineDataSets.toList()

                // MA sets come before cost sets in the LineData, and candles are built from the
                // same sorted list that set the x values.
                CombinedData().setChartCombinedData(
                    LineData(this.maLineDataSets + this.costLineDataSets),
                    candleData = mainKData.toCandleData()
                )
            }
        }
    }

    /**
     * An out-of-range index passes null to formatPrice.
     */
    override fun getHighlightPrice(index: Int): String {
        val stockCategory = stockSource.stockCategory
        return stockCategory.formatPrice(mainKData.getOrNull(index)?.closingPrice)
    }

    /**
     * An out-of-range index or a null date falls back to the orDefault value.
     */
    override fun getHighlightDate(index: Int): String {
        return mainKData
            .getOrNull(index)
            ?.date
            ?.formatKLineDate()
            .orDefault()
    }

    /**
     * The first line shows open, high, low and close plus the change. When isHighlight is true,
     * the MA values and cost values for the same index follow on new lines.
     */
    override fun getHighlightLegend(index: Int, isHighlight: Boolean): SpannableStringBuilder {
        val stockCategory = stockSource.stockCategory
        val datum = mainKData.getOrNull(index)
        return SpannableStringBuilder().apply {
            //開、高、低、收
            append(
                "開${stockCategory.formatPrice(datum?.openPrice)} " +
                    "高${stockCategory.formatPrice(datum?.highestPrice)} " +
                    "低${stockCategory.formatPrice(datum?.lowestPrice)} " +
                    "收${stockCategory.formatPrice(datum?.closingPrice)} "
            )
            //漲跌
            val priceChange = datum?.priceChange
            val quoteChange = datum?.quoteChange
            // A missing or zero change shows "-" in white; positive values get ▲ and the
            // increasing color, negative ones ▼ and the decreasing color.
            val upDownCharacter = if (priceChange != null && priceChange != 0f) {
                if (priceChange > 0) "▲" else "▼"
            } else {
                "-"
            }
            val color = if (priceChange != null && priceChange != 0f) {
                if (priceChange > 0) defaultIncreasingColor else defaultDecreasingColor
            } else {
                Color.WHITE
            }
            val priceAndQuote = "${stockCategory.formatPrice(priceChange)} " +
                "(${quoteChange.toNumberFormat(decimalCount = 2)}%)"
            appendWithColor("$upDownCharacter$priceAndQuote", color)
            // return@apply leaves only the apply block; the builder still returns with the first
            // line alone.
            if (!isHighlight) return@apply
            //均線
            if (maLineDataSets.isNotEmpty()) {
                append("\n")
            }
            // Sets with no entry at this index are skipped, for example candles before an MA
            // line's first full window.
            maLineDataSets.forEach { lineDataSet ->
                val value = lineDataSet.getEntryByIndex(index)?.y ?: return@forEach
                val previousValue = lineDataSet.getEntryByIndex(index - 1)?.y
                // The arrow compares with the previous candle's MA. The first point of a line has
                // no previous entry, so it gets the orDefault value instead of an arrow.
                val upDownCharacter = previousValue?.let {
                    // Float.sign gives 1f, -1f or 0f, and NaN for NaN; the else branch covers both
                    // 0f and NaN.
                    when ((value - it).sign) {
                        1f -> "↑"
                        -1f -> "↓"
                        else -> "-"
                    }
                }
                val text = "${lineDataSet.label}MA ${value.toNumberFormat(decimalCount = 2)}${upDownCharacter.orDefault()} "
                appendWithColor(text, lineDataSet.color)
            }
            // 籌碼
            if (costLineDataSets.isNotEmpty()) {
                append("\n")
            }
            // Cost values show the label and value only, without the trend arrow the MA values
            // get.
            costLineDataSets.forEach { lineDataSet ->
                val value = lineDataSet.getEntryByIndex(index)?.y ?: return@forEach
                val text = "${lineDataSet.label}${value.toNumberFormat(decimalCount = 2)} "
                appendWithColor(text, lineDataSet.color)
            }
        }
    }
}
