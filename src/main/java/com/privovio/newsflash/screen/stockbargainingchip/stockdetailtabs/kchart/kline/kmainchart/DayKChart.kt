/*
 * Builds the daily candlestick main chart by merging daily K bars, cost-line data, a live instant
 * bar, MA and cost-line settings and revenue YoY into one CombinedData stream. The stream emits
 * again whenever any source emits. Each emission rebuilds three fields: the merged K list, the MA
 * line sets and the cost line sets. The highlight methods read those fields by x index, so they
 * reflect the latest emission and see empty lists before the first one. Every chart entry's x
 * value is a position in the date-sorted merged K list, and those dates are also pushed to
 * dateSource.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart

import android.graphics.Color
import android.text.SpannableStringBuilder

import com.privovio.newsflash.extension.toFloatOrZero
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.extension.orDefault
import com.privovio.newsflash.extension.formatKLineDate
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.charts.getDefaultIncreasingColor
import com.privovio.newsflash.module.charts.getDefaultDecreasingColor
import com.privovio.newsflash.module.charts.getEntryByIndex
import com.privovio.newsflash.module.usecase.kchart.cost.DayCostDataUseCase
import com.privovio.newsflash.module.usecase.kchart.cost.UseCaseCostDataType
import com.privovio.newsflash.module.usecase.kchart.cost.UseCaseCostDatum
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.UseCaseKDataType
import com.privovio.newsflash.module.usecase.kchart.maink.UseCaseKDatum
import com.privovio.newsflash.module.usecase.revenueyoy.GetRevenueYoyUseCase
import com.privovio.newsflash.module.usecase.revenueyoy.UseCaseRevenueYoy
import com.privovio.newsflash.module.usecase.stockproperty.formatPrice
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data.MainKDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toDayValue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.applyColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toCandleData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting.CostSetting
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting.CostSettingSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantK
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSetting
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.rx2.rxSingle

/**
 * Holds no chart state of its own beyond the three fields below, which are replaced on each
 * emission of getCombinedData.
 */
class DayKChart(
    private val kDataUseCase: DayKDataUseCase,
    private val costDataUseCase: DayCostDataUseCase,
    private val instantKSource: InstantKSource,
    private val maSettingSource: MaSettingSource,
    private val costSettingSource: CostSettingSource,
    private val dateSource: DateSource,
    private val stockSource: StockSource,
    private val getRevenueYoyUseCase: GetRevenueYoyUseCase
) : IMainKChart<MainChartType.Normal.Day> {

    /**
     * The merged, one-per-day, date-sorted bars; a bar's list position is its x value on the chart
     * and the index the highlight methods receive.
     */
    private var mainKData: List<MainKDatum> = emptyList()

    /**
     * One line set per selected MA setting whose period is shorter than the bar count, in the
     * order of the settings list.
     */
    private var maLineDataSets: List<ILineDataSet> = emptyList()

    /**
     * Empty when no cost setting is selected; otherwise exactly seven sets in fixed order, some of
     * which may hold no entries.
     */
    private var costLineDataSets: List<ILineDataSet> = emptyList()

    /**
     * Emerging.Day.UnOriginal is requested with the same Normal API types as
     * Normal.Day.UnOriginal.
     */
    override fun getCombinedData(stockId: String, param: MainChartType.Normal.Day): Flowable<CombinedData> {
        val kDataApiType = when (param) {
            is MainChartType.Normal.Day.UnOriginal -> UseCaseKDataType.Day.Normal
            is MainChartType.Normal.Day.Original -> UseCaseKDataType.Day.Original
            is MainChartType.Emerging.Day.UnOriginal -> UseCaseKDataType.Day.Normal
        }
        val costDataApiType = when (param) {
            is MainChartType.Normal.Day.UnOriginal -> UseCaseCostDataType.Day.Normal
            is MainChartType.Normal.Day.Original -> UseCaseCostDataType.Day.Original
            is MainChartType.Emerging.Day.UnOriginal -> UseCaseCostDataType.Day.Normal
        }
        // combineLatest emits nothing until all six sources have emitted once; after that, each
        // new instant bar or settings change rebuilds everything from the latest values. A failed
        // revenue call becomes an error through getOrThrow, and any source error ends the whole
        // stream.
        return Flowable.combineLatest(
            kDataUseCase.getData(stockId, param.dataCount, kDataApiType).toFlowable(),
            costDataUseCase.getData(stockId, param.dataCount, costDataApiType).toFlowable(),
            instantKSource.getInstantK().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()),
            maSettingSource.getMaSettingFilterNotSplit(),
            costSettingSource.getCostSettingFilterNotSplit(),
            rxSingle { getRevenueYoyUseCase.invoke(stockId).getOrThrow() }.toFlowable()
        ) { kData: List<UseCaseKDatum>,
            costData: List<UseCaseCostDatum>,
            instantK: InstantK,
            maSettings: List<MaSetting>,
            costSettings: List<CostSetting>,
            revenueYoy: List<UseCaseRevenueYoy> ->

            val instantKData = MainKDatum(
                date = instantK.date,
                openPrice = instantK.openPrice.toFloat(),
                highestPrice = instantK.highestPrice.toFloat(),
                lowestPrice = instantK.lowestPrice.toFloat(),
                closingPrice = instantK.closingPrice.toFloat(),
                priceChange = instantK.priceChange.toFloat(),
                quoteChange = instantK.quoteChange.toFloat()
            )

            // The instant bar is appended last and distinctBy keeps the first bar per day, so when
            // the history already holds that day the history bar wins; sorting happens only after
            // deduplication.
            val mainKData = kData.map { useCase ->
                val matchedRevenueYoy = revenueYoy.find {
                    // Revenue is matched by calendar day, and only the first announcement on that
                    // day is used; days without one get a null revenueYoy.
                    it.announcementDate.toDayValue() == useCase.date.toDayValue()
                }
                // Price fields go through toFloatOrZero, while the instant bar above uses toFloat.
                MainKDatum(
                    date = useCase.date,
                    openPrice = useCase.openPrice.toFloatOrZero(),
                    highestPrice = useCase.highestPrice.toFloatOrZero(),
                    lowestPrice = useCase.lowestPrice.toFloatOrZero(),
                    closingPrice = useCase.closingPrice.toFloatOrZero(),
                    priceChange = useCase.priceChange.toFloatOrZero(),
                    quoteChange = useCase.quoteChange.toFloatOrZero(),
                    revenueYoy = matchedRevenueYoy?.monthlyRevenue
                )
            }.plus(instantKData)
                .distinctBy { it.date.toDayValue() }
                .sortedBy { it.date }.also {
                    // The lambda's local mainKData shadows the field, so the qualified name is
                    // needed to store the result.
                    this@DayKChart.mainKData = it
                }

            // These dates are ascending because mainKData is sorted, which the binarySearch for
            // cost rows depends on.
            val dates = mainKData.map { it.date }.also {
                dateSource.refreshDates(it)
            }

            // MA
            this@DayKChart.maLineDataSets = mutableListOf<ILineDataSet>().apply {
                // A period must be strictly less than the bar count, so a 20-day MA needs at least
                // 21 bars.
                mainKData.map { it.closingPrice }.let { closingPrices ->
                    maSettings
                        .filter { it.isSelected && it.value < closingPrices.size }
                        .forEach { maSetting ->
                            val dataSet = mutableListOf<Entry>()

                            // 以滑動視窗累計收盤價總和
                            var temp = 0f
                            // Example with period 3 and closes [10, 11, 12, 13]: index 0 sums 33
                            // and adds (2, 11); index 1 gives 33 - 10 + 13 = 36 and adds (3, 12);
                            // index 2 would end at 4, past the last index, so it is skipped. The
                            // first entry sits at x = period - 1.
                            closingPrices.forEachIndexed { index, _ ->
                                val endIndex = index + maSetting.value - 1
                                if (endIndex <= closingPrices.lastIndex) {
                                    // A running sum of exactly zero counts as not started, so that
                                    // window is summed again from scratch, which gives the same
                                    // value.
                                    if (temp == 0f) {
                                        for (i in index until index + maSetting.value) {
                                            temp += closingPrices[i]
                                        }
                                    } else {
                                        // Slides the window one step by dropping the close that
                                        // left it and adding the one that entered.
                                        temp -= closingPrices[index - 1]
                                        temp += closingPrices[endIndex]
                                    }
                                    // The average is plotted at the window's last day, so it lines
                                    // up with that day's candle.
                                    dataSet.add(Entry(endIndex.toFloat(), temp / maSetting.value))
                                }
                            }
                            // The label is only the period number; the legend appends "MA" to it.
                            LineDataSet(dataSet, maSetting.value.toString()).applyColor(maSetting.dataColor).apply { add(this) }
                        }
                }
            }.toList()

            // 籌碼線
            this@DayKChart.costLineDataSets = mutableListOf<ILineDataSet>().apply {
                // Costs are sorted by date, so every line's entries are added in ascending x
                // order.
                costData.sortedBy { it.date }.let { costs ->
                    costSettings.filter { it.isSelected }.apply {
                        // With nothing selected no sets are built. With any selection all seven
                        // sets are built, and the kinds that were not selected stay empty.
                        if (this.isNotEmpty()) {
                            val mainForceEntries = mutableListOf<Entry>()
                            val foreignInvestorsEntries = mutableListOf<Entry>()
                            val investmentTrustEntries = mutableListOf<Entry>()
                            val financingEntries = mutableListOf<Entry>()
                            val bollingerBandTopEntries = mutableListOf<Entry>()
                            val bollingerBandAveEntries = mutableListOf<Entry>()
                            val bollingerBandBottomEntries = mutableListOf<Entry>()

                            // A cost row is plotted only when its date exactly equals a bar date;
                            // unlike the revenue match, it is not compared by day value.
                            costs.forEach { itemCostData ->
                                val xValue: Int = dates.binarySearch(itemCostData.date)
                                // A negative binarySearch result means no exact match, and the row
                                // is dropped.
                                if (xValue >= 0) {
                                    // 籌碼線過濾
                                    forEach { itemCostSetting ->
                                        when {
                                            // 主力
                                            itemCostSetting.isMainForce -> {
                                                // The when takes only the first true flag, in the
                                                // order main force, foreign investors, investment
                                                // trust, financing, Bollinger band. A null value
                                                // adds no entry, which leaves a gap in that line.
                                                itemCostData.mainForce?.let {
                                                    mainForceEntries.add(Entry(xValue.toFloat(), it.toFloat()))
                                                }
                                            }
                                            // 外資
                                            itemCostSetting.isForeignInvestors -> {
                                                itemCostData.foreignInvestors?.let {
                                                    foreignInvestorsEntries.add(Entry(xValue.toFloat(), it.toFloat()))
                                                }
                                            }
                                            // 投信
                                            itemCostSetting.isInvestmentTrust -> {
                                                itemCostData.investmentTrust?.let {
                                                    investmentTrustEntries.add(Entry(xValue.toFloat(), it.toFloat()))
                                                }
                                            }
                                            // 融資
                                            itemCostSetting.isFinancing -> {
                                                itemCostData.financing?.let {
                                                    financingEntries.add(Entry(xValue.toFloat(), it.toFloat()))
                                                }
                                            }
                                            // 布林通道
                                            itemCostSetting.isBollingerBand -> {
                                                // One Bollinger selection feeds three lines, top,
                                                // average and bottom, and each skips nulls on its
                                                // own.
                                                itemCostData.bollingerBandTop?.let {
                                                    bollingerBandTopEntries.add(Entry(xValue.toFloat(), it.toFloat()))
                                                }
                                                itemCostData.bollingerBandAverage?.let {
                                                    bollingerBandAveEntries.add(Entry(xValue.toFloat(), it.toFloat()))
                                                }
                                                itemCostData.bollingerBandBottom?.let {
                                                    bollingerBandBottomEntries.add(Entry(xValue.toFloat(), it.toFloat()))
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // 建立線ILineDataSet, 加到結果列表
                            LineDataSet(mainForceEntries, CostSetting.mainForceLine.first).applyColor(CostSetting.mainForceLine.second).apply { add(this) }
                            // Each CostSetting pair gives the line label as first and its colour
                            // as second, and the sets are added in a fixed order that the legend
                            // follows.
                            LineDataSet(foreignInvestorsEntries, CostSetting.foreignInvestorsLine.first).applyColor(CostSetting.foreignInvestorsLine.second).apply { add(this) }
                            LineDataSet(investmentTrustEntries, CostSetting.investmentTrustLine.first).applyColor(CostSetting.investmentTrustLine.second).apply { add(this) }
                            LineDataSet(financingEntries, CostSetting.financingLine.first).applyColor(CostSetting.financingLine.second).apply { add(this) }
                            LineDataSet(bollingerBandTopEntries, CostSetting.bollingerBandTopLine.first).applyColor(CostSetting.bollingerBandTopLine.second).apply { add(this) }
                            LineDataSet(bollingerBandAveEntries, CostSetting.bollingerBandAveLine.first).applyColor(CostSetting.bollingerBandAveLine.second).apply { add(this) }
                            LineDataSet(bollingerBandBottomEntries, CostSetting.bollingerBandBottomLine.first).applyColor(CostSetting.bollingerBandBottomLine.second).apply { add(this) }
                        }
                    }
                }
            }.toList()

            // MA sets come before cost sets in the line data. Candles come from the same merged
            // list, so line entry x values line up with candle positions.
            CombinedData().setChartCombinedData(
                lineData = LineData(this.maLineDataSets + this.costLineDataSets),
                candleData = mainKData.toCandleData()
            )
        }
    }

    /**
     * getOrNull passes null to formatPrice for an index outside the current bars.
     */
    override fun getHighlightPrice(index: Int): String {
        return stockSource.stockCategory.let { stockCategory ->
            stockCategory.formatPrice(mainKData.getOrNull(index)?.closingPrice)
        }
    }

    /**
     * A missing bar or a bar without a date both fall back to orDefault.
     */
    override fun getHighlightDate(index: Int): String {
        return mainKData.getOrNull(index)?.let { kDatum ->
            kDatum.date?.formatKLineDate()
        }.orDefault()
    }

    /**
     * The first line shows open, high, low, close and the change. Only when isHighlight is true
     * does the legend also add an MA row and a cost row.
     */
    override fun getHighlightLegend(index: Int, isHighlight: Boolean): SpannableStringBuilder {
        return stockSource.stockCategory.let { stockCategory ->
            mainKData.getOrNull(index).let { datum ->
                SpannableStringBuilder().apply {

                    append("開${stockCategory.formatPrice(datum?.openPrice)}")
                    append(" 高${stockCategory.formatPrice(datum?.highestPrice)}")
                    append(" 低${stockCategory.formatPrice(datum?.lowestPrice)}")
                    append(" 收${stockCategory.formatPrice(datum?.closingPrice)} ")

                    val priceChange = datum?.priceChange
                    // Null and zero change share the "-" symbol and white colour; above zero gets
                    // ▲ with the increasing colour, below zero ▼ with the decreasing colour.
                    val priceChangeSymbol = when {
                        priceChange == null -> "-"
                        priceChange == 0f -> "-"
                        priceChange > 0f -> "▲"
                        else -> "▼"
                    }
                    val priceChangeColor = when {
                        priceChange == null -> Color.WHITE
                        priceChange == 0f -> Color.WHITE
                        priceChange > 0f -> getDefaultIncreasingColor()
                        else -> getDefaultDecreasingColor()
                    }
                    val quoteChange = datum?.quoteChange
                    // The quote change is shown with two decimals followed by a percent sign, in
                    // the same colour as the symbol.
                    appendWithColor(
                        "$priceChangeSymbol${stockCategory.formatPrice(priceChange)} (${quoteChange.toNumberFormat(false, 2)}%)",
                        priceChangeColor
                    )

                    //非高亮狀態下, 只顯示價格資訊
                    if (isHighlight.not()) {
                        // Only leaves the apply block, so the builder holding just the price line
                        // is still returned.
                        return@apply
                    }

                    //MA
                    if (maLineDataSets.isNotEmpty()) {
                        append("\n")
                    }
                    // An MA has no entries before x = period - 1, so when no entry is returned for
                    // this index that MA is left out of the row.
                    maLineDataSets.forEach {
                        (it as IBarLineScatterCandleBubbleDataSet<Entry>).getEntryByIndex(index)?.y?.let { entryY ->

                            val maSymbol = it.getEntryByIndex(index - 1)?.y?.let { preEntryY ->
                                when (Math.signum(entryY - preEntryY)) {
                                    // The arrow compares this day's average with the previous
                                    // entry's; equal values give "-", and a missing previous entry
                                    // falls back to orDefault.
                                    1f -> "↑"
                                    -1f -> "↓"
                                    else -> "-"
                                }
                            }.orDefault()
                            // With label "5" this appends, for example, "5MA 12.34↑ " in the
                            // line's own colour.
                            appendWithColor("${it.label}MA ${entryY.toNumberFormat(false, 2)}$maSymbol ", it.color)
                        }
                    }

                    // Whenever any cost setting is selected the seven sets exist, so this newline
                    // is added even if none of them has an entry at this index.
                    if (costLineDataSets.isNotEmpty()) {
                        append("\n")
                    }
                    // The cost label is followed directly by the value, with no "MA" suffix, and
                    // sets with no entry at this index are skipped.
                    costLineDataSets.forEach {
                        (it as IBarLineScatterCandleBubbleDataSet<Entry>).getEntryByIndex(index)?.y?.let { entryY ->
                            appendWithColor("${it.label}${entryY.toNumberFormat(false, 2)} ", it.color)
                        }
                    }
                }
            }
        }
    }

}
