/*
 * Builds the KD indicator sub-chart: getCombinedData loads price bars, turns them into KdDatum,
 * computes K and D through mapKd, and emits CombinedData holding a highlight line plus K and D
 * lines. For Day and OriginalDay params, combineLatest joins the day history with the live bar
 * from InstantKSource, so after both have emitted, every new emission from either source rebuilds
 * the chart. Other periods come from a single KDataUseCase load. Each emission replaces the
 * kEntries and dEntries fields, which getHighlightLegend binary-searches by x; before the first
 * emission both are empty and the legend shows "-".
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.text.SpannableStringBuilder

import com.privovio.newsflash.extension.isNotNaN
import com.privovio.newsflash.extension.toFloatOrZero
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.module.charts.defaultIncreasingColor
import com.privovio.newsflash.module.charts.indicatorColor
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.charts.indicator.kd.CalculateKd
import com.privovio.newsflash.module.charts.indicator.kd.mapKd
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.UseCaseKDataType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data.KdDatum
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

class KdChart(
    private val dayKDataUseCase: DayKDataUseCase,
    private val kDataUseCase: KDataUseCase,
    private val instantKSource: InstantKSource,
) : ISubChart<SubChartType.Kd.Normal> {

    /**
     * Latest K points by x index, replaced on every chart emission; binarySearchBy in
     * getHighlightLegend needs them to ascend by x.
     */
    private var kEntries: List<Entry> = listOf()
    private var dEntries: List<Entry> = listOf()

    override fun getCombinedData(stockId: String, param: SubChartType.Kd.Normal): Flowable<CombinedData> {
        val kdDataFlowable: Flowable<List<KdDatum>> =
            if (param is SubChartType.Kd.Normal.Day || param is SubChartType.Kd.Normal.OriginalDay) {
                Flowable.combineLatest(
                    dayKDataUseCase.getData(stockId, param.dataCount, param.useCaseType as UseCaseKDataType.Day)
                        .toFlowable()
                        .subscribeOn(Schedulers.io()),
                    instantKSource.getInstantK()
                ) { kData, instantK ->
                    val instantKDatum = KdDatum(
                        date = instantK.date,
                        highestPrice = instantK.highestPrice.toFloat(),
                        lowestPrice = instantK.lowestPrice.toFloat(),
                        closingPrice = instantK.closingPrice.toFloat(),
                        totalVolume = instantK.totalVolume
                    )
                    // History comes before the instant bar in this list, so distinctBy keeps the
                    // historical bar when both fall on the same day and drops the instant one. A
                    // null totalVolume becomes 0L.
                    kData.map {
                        KdDatum(
                            date = it.date,
                            highestPrice = it.highestPrice.toFloatOrZero(),
                            lowestPrice = it.lowestPrice.toFloatOrZero(),
                            closingPrice = it.closingPrice.toFloatOrZero(),
                            totalVolume = it.totalVolume ?: 0L
                        )
                    }.plus(instantKDatum)
                    .distinctBy { it.date.toDayValue() }
                    .sortedBy { it.date }
                }
            } else {
                // Non-day periods get no instant bar and no dedup by day. Unlike the day branch,
                // no subscribeOn is applied here.
                kDataUseCase.getData(stockId, param.dataCount, param.useCaseType as UseCaseKDataType.Other)
                    .toFlowable()
                    .map {
                        it.map { datum ->
                            KdDatum(
                                date = datum.date,
                                highestPrice = datum.highestPrice.toFloatOrZero(),
                                lowestPrice = datum.lowestPrice.toFloatOrZero(),
                                closingPrice = datum.closingPrice.toFloatOrZero(),
                                totalVolume = datum.totalVolume ?: 0L
                            )
                        }.sortedBy {
                            it.date
                        }
                    }
            }

        return kdDataFlowable.map { kData ->
            val kdValueData = kData.mapKd(true) {
                CalculateKd(
                    date = it.date,
                    highestPrice = it.highestPrice,
                    lowestPrice = it.lowestPrice,
                    closingPrice = it.closingPrice,
                    totalVolume = it.totalVolume
                )
            }
            // Local lists are filled first and published to the fields only after the whole pass.
            val kEntries = mutableListOf<Entry>()
            val dEntries = mutableListOf<Entry>()
            val highlightEntries = mutableListOf<Entry>()
            kdValueData.forEach { value ->
                val x = value.index
                // NaN K or D values are skipped, leaving gaps. Because x comes from value.index
                // rather than list position, the points stay aligned with the highlight line. If K
                // is NaN for indexes 0 to 7, kEntries starts at x = 8.
                if (value.kValue.isNotNaN()) {
                    kEntries.add(Entry(x.toFloat(), value.kValue))
                }
                if (value.dValue.isNotNaN()) {
                    dEntries.add(Entry(x.toFloat(), value.dValue))
                }
                // Every index gets a highlight point at the constant HIGHLIGHT_Y, so the highlight
                // line covers all x, even where K or D is missing.
                highlightEntries.add(Entry(x.toFloat(), HIGHLIGHT_Y))
            }
            val lineDataSet = highlightEntries.toLineDataSetForHighlight()
            // Copies are stored so that getHighlightLegend reads this emission's entries.
            this.kEntries = kEntries.toList()
            this.dEntries = dEntries.toList()

            // The LineData order is highlight, then K, then D. K uses indicatorColor and D uses
            // defaultIncreasingColor, the same colors as the legend labels.
            val kLineDataSet = LineDataSet(this.kEntries, "").applyColor(indicatorColor)
            val dLineDataSet = LineDataSet(this.dEntries, "").applyColor(defaultIncreasingColor)
            LineData(lineDataSet, kLineDataSet, dLineDataSet).let {
                CombinedData().setChartCombinedData(it)
            }
        }
    }

    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // binarySearchBy returns a negative insertion point when no entry has x equal to index,
        // and that case shows "-". With K entries starting at x = 8, index 5 gives a negative
        // result, so K shows "-".
        val kIndex = kEntries.binarySearchBy(index) {
            it.x.toInt()
        }
        val dIndex = dEntries.binarySearchBy(index) {
            it.x.toInt()
        }
        val kValue = if (kIndex >= 0) {
            kEntries[kIndex].y.toNumberFormat(decimalCount = 2)
        } else {
            "-"
        }
        val dValue = if (dIndex >= 0) {
            dEntries[dIndex].y.toNumberFormat(decimalCount = 2)
        } else {
            "-"
        }

        // The "(9)" in the labels is fixed text and is not taken from param. Values are formatted
        // to two decimals.
        val kDString = SpannableStringBuilder()
            .appendWithColor("K(9): ", indicatorColor)
            .append(kValue)
            .appendWithColor(" D(9): ", defaultIncreasingColor)
            .append(dValue)
        return kDString
    }

    companion object {
        /**
         * highlight 用的線的 Y 值
         */
        private const val HIGHLIGHT_Y = 40f
    }
}
