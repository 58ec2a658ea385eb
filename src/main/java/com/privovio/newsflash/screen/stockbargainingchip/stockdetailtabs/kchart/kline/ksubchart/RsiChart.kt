/*
 * Builds the RSI sub-chart. Closing prices come either from day K data merged with the live
 * instant K, or from a one-shot fetch for other K periods, and are then run through mapRsi. Each
 * RSI result yields points for the 5- and 10-period lines, skipping NaN values, plus a
 * constant-height highlight point at every index. Both RSI entry lists are cached in fields so
 * getHighlightLegend can print the two values for a highlighted x.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.extension.toFloatOrZero
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.charts.defaultIncreasingColor
import com.privovio.newsflash.module.charts.indicatorColor
import com.privovio.newsflash.module.charts.indicator.rsi.mapRsi
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.UseCaseKDataType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data.RsiDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.applyColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toDayValue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataSetForHighlight
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class RsiChart(
    private val dayKDataUseCase: DayKDataUseCase,
    private val kDataUseCase: KDataUseCase,
    private val instantKSource: InstantKSource
) : ISubChart<SubChartType.Rsi.Normal> {

    companion object {
        /**
         * Fixed y for every highlight point, independent of the RSI values.
         */
        private const val HIGHLIGHT_Y = 40f
    }

    /**
     * Latest RSI(5) points, replaced on each emission and searched by x in getHighlightLegend;
     * empty until then, so the legend shows dashes.
     */
    private var rsi5Entries: List<Entry> = emptyList()

    private var rsi10Entries: List<Entry> = emptyList()

    override fun getCombinedData(stockId: String, param: SubChartType.Rsi.Normal): Flowable<CombinedData> {
        return when (param) {
            is SubChartType.Rsi.Normal.Day -> {
                // Recomputes each time the instant K stream emits, reusing the day K data fetched
                // once on the io scheduler. A Day variant must carry a Day kDataType, or the cast
                // throws ClassCastException.
                Flowable.combineLatest(
                    dayKDataUseCase
                        .getData(stockId, param.dataCount, param.kDataType as UseCaseKDataType.Day)
                        .toFlowable()
                        .subscribeOn(Schedulers.io()),
                    instantKSource.getInstantK()
                ) { kData, instantK ->
                    val todayInstantK = RsiDatum(instantK.date, instantK.closingPrice.toFloat())
                    val longTermKData = kData
                        .map {
                            RsiDatum(it.date, it.closingPrice.toFloatOrZero())
                        }
                    // The instant close is appended after the history, and distinctBy keeps the
                    // first item per day. So when the history already holds today, the historical
                    // close wins and the instant one is dropped. Sorting restores date order for
                    // the RSI calculation.
                    val combinations = (longTermKData + todayInstantK)
                        .distinctBy { it.date.toDayValue() }
                        .sortedBy { it.date }
                    combinations
                }
            }
            else -> {
                // This branch takes no instant K, so it emits once per fetch; the cast requires an
                // Other kDataType.
                kDataUseCase.getData(stockId, param.dataCount, param.kDataType as UseCaseKDataType.Other)
                    .toFlowable()
                    .map { kData ->
                        kData.map {
                            RsiDatum(it.date, it.closingPrice.toFloatOrZero())
                        }.sortedBy { it.date }
                    }
            }
        }
            .map { kData ->
                val rsi = kData.mapRsi { it.closingPrice }

                // These locals shadow the fields of the same names; the fields are assigned from
                // them below through this.
                val rsi5Entries = arrayListOf<Entry>()
                val rsi10Entries = arrayListOf<Entry>()

                val dataForHighlight = arrayListOf<Entry>()
                rsi
                    .forEach {
                        val dayIndex = it.index
                        // A NaN value gets no point, so an x can have a highlight point but no
                        // RSI(5) or RSI(10) point.
                        if (it.rsi5.isNotNaN()) {
                            rsi5Entries.add(Entry(dayIndex.toFloat(), it.rsi5))
                        }
                        if (it.rsi10.isNotNaN()) {
                            rsi10Entries.add(Entry(dayIndex.toFloat(), it.rsi10))
                        }

                        dataForHighlight += Entry(dayIndex.toFloat(), HIGHLIGHT_Y)
                    }

                val lineDataForHighlight = dataForHighlight.toLineDataSetForHighlight()

                // Stores read-only copies. The binary search in getHighlightLegend assumes
                // ascending x, because points are added in the order mapRsi returns.
                this.rsi5Entries = rsi5Entries.toList()
                this.rsi10Entries = rsi10Entries.toList()

                val rsi5DataSet = LineDataSet(this.rsi5Entries, "").applyColor(indicatorColor)
                val rsi10DataSet = LineDataSet(this.rsi10Entries, "").applyColor(defaultIncreasingColor)
                // The highlight set goes first, then RSI(5) and RSI(10) in the colors the legend
                // uses.
                CombinedData().setChartCombinedData(lineData = LineData(lineDataForHighlight, rsi5DataSet, rsi10DataSet))
            }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        val rsi5Legend: String = run {
            // A negative result means there is no RSI(5) point at that x, such as an index whose
            // value was NaN, and the legend shows "-".
            val rsi5EntryIndex = rsi5Entries.binarySearchBy(index) { it.x.toInt() }
            if (rsi5EntryIndex >= 0) {
                rsi5Entries[rsi5EntryIndex].y.toNumberFormat(decimalCount = 2)
            } else {
                "-"
            }
        }

        val rsi10Legend: String = run {
            val rsi10EntryIndex = rsi10Entries.binarySearchBy(index) { it.x.toInt() }
            if (rsi10EntryIndex >= 0) {
                rsi10Entries[rsi10EntryIndex].y.toNumberFormat(decimalCount = 2)
            } else {
                "-"
            }
        }

        // The label colors match the line colors set in getCombinedData, and values use two
        // decimals.
        return (SpannableStringBuilder()
            .appendWithColor("RSI(5): ", indicatorColor)
            .append(rsi5Legend)
            .appendWithColor(" RSI(10): ", defaultIncreasingColor)
            .append(rsi10Legend)
            )
    }
}
