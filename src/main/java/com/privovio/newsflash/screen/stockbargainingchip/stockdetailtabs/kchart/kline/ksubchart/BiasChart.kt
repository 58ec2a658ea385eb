/*
 * Computes bias-ratio lines, the percentage gap between each closing price and its moving average,
 * for at most the first two MA settings. getCombinedData loads prices once and orders closes by
 * date. Each time the MA settings emit, it rebuilds a zero-valued highlight line plus one line per
 * setting. The MA lines are stored in a shared field that getHighlightLegend reads, so legends
 * stay empty until the first emission.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.text.SpannableStringBuilder

import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.extension.toFloatOrZero
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.charts.getEntryByIndex
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data.BiasDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.applyColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataSetForHighlight
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * 乖離率
 */
class BiasChart(
    private val kDataUseCase: KDataUseCase,
    private val maSettingSource: MaSettingSource,
) : ISubChart<SubChartType.Bias.Other> {
    /**
     * Replaced as a whole on each emission rather than mutated, and volatile so a legend call from
     * another thread sees the newest list.
     */
    @Volatile
    private var maLineDataSets = mutableListOf<ILineDataSet>()
    override fun getCombinedData(
        stockId: String,
        param: SubChartType.Bias.Other,
    ): Flowable<CombinedData> {
        return kDataUseCase.getData(
            stockId = stockId,
            fetchCount = param.dataCount,
            kDataType = param.kDataType,
        )
            .map { list ->
                list.map {
                    // Closing prices that fail to parse become 0, so every row keeps its slot.
                    // Sorting by date makes list positions the chart x values.
                    BiasDatum(
                        date = it.date,
                        closingPrice = it.closingPrice.toFloatOrZero()
                    )
                }
                    .sortedBy { it.date }
                    .map { it.closingPrice }
            }
            .flatMapPublisher { biasData ->
                maSettingSource
                    .getMaSettingFilterNotSplit()
                    .map { it.take(2) }
                    .subscribeOn(Schedulers.io())
                    .map { maSettings ->
                        val newMaLineDataSets = mutableListOf<ILineDataSet>()
                        maSettings
                            .filter {
                                // A window must be shorter than the series, so each kept setting
                                // fits at least two windows.
                                it.value < biasData.size
                            }
                            .forEach { maSetting ->
                                // Running sum of the moving-average window; rebuilt in full while it is zero
                                var maSum = 0f
                                // For example, window 2 over closes 10, 11, 12: index 0 sums 21
                                // (MA 10.5, bias about 4.76%), and index 1 drops 10 and adds 12
                                // for 23 (MA 11.5, bias about 4.35%).
                                val entries = biasData.indices
                                    .mapNotNull { index ->
                                        val rangeStart = index
                                        val rangeEnd = index + maSetting.value
                                        // The window ends at currentMa, which becomes the entry's
                                        // x. Windows running past the last close give no entry, so
                                        // window 5 over 10 closes yields x 4 through 9.
                                        val currentMa = rangeEnd - 1
                                        if (currentMa > biasData.lastIndex) {
                                            return@mapNotNull null
                                        }
                                        if (maSum == 0f) {
                                            val maData = (rangeStart until rangeEnd)
                                                .map { biasData[it] }
                                            val sum = maData.sum()
                                            maSum += sum
                                        } else {
                                            // Slides one step: the close that left the front is
                                            // subtracted and the new last close is added.
                                            val prePrice = biasData[index - 1]
                                            val susPrice = biasData[currentMa]

                                            maSum = maSum - prePrice + susPrice
                                        }
                                        val maPrice = maSum / maSetting.value
                                        // Positive when the window's last close sits above its
                                        // average.
                                        val bias =
                                            ((biasData[currentMa] - maPrice) * 100) / maPrice
                                        Entry(
                                            currentMa.toFloat(),
                                            bias
                                        )
                                    }
                                val lineDataSet = LineDataSet(
                                    entries,
                                    "BIAS(${maSetting.value}): "
                                ).applyColor(maSetting.dataColor)

                                newMaLineDataSets.add(lineDataSet)
                            }

                        // A zero line spanning every index, placed first, keeps an entry at each
                        // x, including positions before the MA lines start.
                        val lineDataSetHigh = biasData.indices
                            .map { index ->
                                Entry(
                                    index.toFloat(),
                                    0f
                                )
                            }
                            .toLineDataSetForHighlight()

                        // Only the MA sets are stored, so the highlight line never enters the
                        // legend.
                        maLineDataSets = newMaLineDataSets
                        CombinedData().setChartCombinedData(
                            lineData = LineData(
                                listOf(lineDataSetHigh) + newMaLineDataSets,
                            )
                        )
                    }
            }
    }

    /**
     * Each stored MA line with an entry at this index adds its colored label and its bias to two
     * decimals. Lines without an entry there are skipped.
     */
    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        maLineDataSets.forEach { iLineDataSet ->
            val entry = iLineDataSet.getEntryByIndex(index)
            val value = entry?.y ?: return@forEach
            spannableStringBuilder
                .appendWithColor(
                    text = iLineDataSet.label,
                    textColor = iLineDataSet.color
                )
                .append(" ${value.toNumberFormat(decimalCount = 2)} ")
        }
        return spannableStringBuilder
    }

}
