/*
 * Turns daily closing prices into up to two BIAS lines for a K-line sub-chart, where BIAS is the
 * percentage gap between each close and its moving average. Historical closes from the use case
 * are merged with each live instant-K emission. The result is rebuilt whenever either that stream
 * or the MA settings stream emits. Each rebuild replaces maLineDataSets, which getHighlightLegend
 * reads afterwards, so the legend always reflects the most recent emission.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.extension.toFloatOrZero
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.charts.getEntryByIndex
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.maink.DayKDataUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data.BiasDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.applyColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toDayValue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataSetForHighlight
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class DayBiasChart(
    private val kDataUseCase: DayKDataUseCase,
    private val instantKSource: InstantKSource,
    private val maSettingSource: MaSettingSource
) : ISubChart<SubChartType.Bias.Day> {

    /**
     * Holds the BIAS line sets from the latest settings emission, without the zero highlight line;
     * getHighlightLegend iterates it.
     */
    private var maLineDataSets = mutableListOf<ILineDataSet>()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.Bias.Day
    ): Flowable<CombinedData> {
        // Further down, the instant-K datum is placed before the historical data, so deduplication
        // by day value keeps it over a historical close for the same day; the survivors are then
        // sorted by date and reduced to closing prices.
        return kDataUseCase.getData(stockId, param.dataCount, param.kDataType)
            .subscribeOn(Schedulers.io())
            .map { kData ->
                kData.map { datum ->
                    BiasDatum(datum.date, datum.closingPrice.toFloatOrZero())
                }
            }
            .flatMapPublisher { biasData ->

                instantKSource.getInstantK()
                    .subscribeOn(Schedulers.io())
                    .map { instantK ->
                        val uniqueSet = mutableSetOf<Int>()
                        (listOf(
                            BiasDatum(
                                instantK.date,
                                instantK.closingPrice.toFloat()
                            )
                        ) + biasData)
                            .filter { uniqueSet.add(it.date.toDayValue()) }
                            .sortedBy { it.date }
                            .map { it.closingPrice }
                    }
                    .switchMap { sortedBiasData ->
                        maSettingSource.getMaSettingFilterNotSplit()
                            .map { settings ->
                                maLineDataSets = mutableListOf()

                                // Only the first two settings are used, and a period must be
                                // smaller than the number of closes, so at least one full window
                                // fits.
                                settings.take(2).filter { it.value < sortedBiasData.size }
                                    .forEach { ma ->
                                        // Running sum of the moving window, shared across indices
                                        var sum = 0F
                                        val entries = sortedBiasData.indices.mapNotNull { i ->
                                            val entry =
                                                if (i + ma.value - 1 <= sortedBiasData.lastIndex) {

                                                    // The first window is summed directly; after that it
                                                    // slides by one, dropping the close that leaves and
                                                    // adding the one that enters. Example with closes
                                                    // [10, 11, 12, 13] and period 3: at i=0 the sum is
                                                    // 33 and avg 11, so x=2 gets (12-11)*100/11 ≈ 9.09.
                                                    // At i=1 the sum is 33-10+13=36 and avg 12, so x=3
                                                    // gets ≈ 8.33. From i=2 on the window runs past the
                                                    // end and yields null.
                                                    if(sum == 0F){
                                                        for (index in i until i + ma.value) {
                                                            sum += sortedBiasData[index]
                                                        }
                                                    }else{
                                                        sum = (sum - sortedBiasData[i-1]) + sortedBiasData[i+ma.value-1]
                                                    }
                                                    val avg = sum / ma.value
                                                    // x is the window's last index, so each point sits
                                                    // under the close it measures and the first period-1
                                                    // positions have no entry.
                                                    Entry(
                                                        (i + ma.value - 1).toFloat(),
                                                        (sortedBiasData[i + ma.value - 1] - avg) * 100 / avg
                                                    )
                                                } else null
                                            entry
                                        }
                                        val lineDataSet = LineDataSet(
                                            entries, "BIAS(${ma.value}): "
                                        ).applyColor(color = ma.dataColor)
                                        maLineDataSets.add(lineDataSet)
                                    }
                                // Zero-valued line spanning every close, placed first in the line
                                // data for highlighting and kept out of maLineDataSets.
                                val emptyData = sortedBiasData.indices
                                    .map { index -> Entry(index.toFloat(), 0f) }
                                    .run { toLineDataSetForHighlight() }

                                // Copies the list so that inserting the highlight line does not
                                // change the sets the legend reads.
                                val lineDatum = maLineDataSets.toMutableList()
                                lineDatum.add(0, emptyData)
                                CombinedData().setChartCombinedData(
                                    lineData = LineData(lineDatum),
                                )
                            }
                    }
            }
    }

    /**
     * For each MA line that has an entry at index, appends its colored label and its value to two
     * decimals; lines with no entry there, such as before their first full window, are skipped.
     */
    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            maLineDataSets.forEach { lineDataSet ->
                lineDataSet.getEntryByIndex(index)?.let { entry ->
                    appendWithColor(
                        text = lineDataSet.label,
                        textColor = lineDataSet.color
                    ).append(" ${entry.y.toNumberFormat(decimalCount = 2)} ")
                }
            }
        }
    }
}
