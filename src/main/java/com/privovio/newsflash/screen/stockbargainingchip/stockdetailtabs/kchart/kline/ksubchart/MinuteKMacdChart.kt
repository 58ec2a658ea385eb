/*
 * Turns a stream of minute K-line records into MACD sub-chart data: a DIF line, a signal line and
 * a DIF-minus-signal bar series. Each emission computes a 12/26 EMA difference over the records
 * with nonzero volume only, and a 9-point signal EMA over that difference. Zero-volume records are
 * merged back as NaN placeholders and drawn with the last known values. Entries are plotted by
 * position in the full input list. The class keeps the last built entry lists in fields, so
 * getHighlightLegend shows values only after getCombinedData has emitted at least once.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.module.charts.defaultIncreasingColor
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.data.MinuteKMacdData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.MinuteKDataSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.applyColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toBarData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataSetForHighlight
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toMinuteValue
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.reactivex.Flowable

class MinuteKMacdChart(
    private val minuteKDataSource: MinuteKDataSource
) : ISubChart<SubChartType.Macd.MinuteK> {

    /**
     * Rewritten on each emission of getCombinedData and read by getHighlightLegend; x values
     * ascend because entries are added in input order, which lets the legend binary-search them.
     */
    private var difEntries = listOf<Entry>()
    private var macdEntries = listOf<Entry>()
    private var oscEntries = listOf<BarEntry>()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.Macd.MinuteK
    ): Flowable<CombinedData> {
        return minuteKDataSource.getMinuteKData().map { minuteKData ->

            /**
             * MACD指標計算採12和26天EMA計算方式
             */
            val macdDays = 9
            // 0.2 equals 2 / (9 + 1), the usual EMA weight for a 9-point signal line.
            val firstMultiplier = 0.2f // 訊號線 EMA 的 Multiplier
            val macdPlus = 1 - firstMultiplier

            // emaFast and emaSlow only get real values from traded index 25; temp12 and temp26 are
            // the running sums that seed them.
            var emaFast = 0f // 最新的快速線
            var emaSlow = 0f // 最新的慢速線
            var macd = 0f // 最新的macd線

            var temp12 = 0f
            var temp26 = 0f

            // 2/13 ≈ 0.1538 and 2/27 ≈ 0.0741, the EMA weights for 12 and 26 points.
            val multiplier12 = 2f / (12 + 1)
            val multiplier26 = 2f / (26 + 1)
            val diff = mutableListOf<MinuteKMacdData>()
            val dea = mutableListOf<MinuteKMacdData>()
            val macdList = mutableListOf<MinuteKMacdData>()
            val closePriceList = mutableListOf<Float>()


            /**
             * 先将当日成交量为零的数据剔除，-> 计算 MACD (停盤日回补图表会产生错误在收盤與交易的MACD)
             * 再添加回去
             */
            val minuteKDatumGroupBy = minuteKData.groupBy { it.totalVolume > 0 }
            // Records with nonzero volume go into the EMA math; zero-volume ones only keep their
            // time slot.
            val minuteKDatumTradePattern = minuteKDatumGroupBy[true] ?: emptyList()
            val minuteKDatumStockHolidayPattern = minuteKDatumGroupBy[false] ?: emptyList()

            // The price used is a weighted typical price, e.g. high 10, low 8, close 9 gives (10 +
            // 8 + 18) / 4 = 9.
            minuteKDatumTradePattern.forEachIndexed { index, minuteKDatum ->
                val closePrice =
                    (minuteKDatum.highestPrice + minuteKDatum.lowestPrice + minuteKDatum.closingPrice * 2) / 4
                val time =
                    minuteKDatum.date.toMinuteValue()
                closePriceList.add(closePrice)

                // Index here counts traded records only, so the warm-up length ignores zero-volume
                // records.
                when (index) {
                    in 0 until 14 -> {
                        // 從第 0 項加到第 13 項
                        temp26 += closePrice
                    }

                    in 14 until 25 -> {
                        // 從第 14 項加到第 24 項
                        temp12 += closePrice
                        temp26 += closePrice
                    }

                    // temp12 now holds indices 14..25 (12 values) and temp26 holds 0..25 (26
                    // values), so the divisions below are true simple averages.
                    25 -> {
                        // 第 25 項：以平均值作為 EMA 初值
                        temp12 += closePrice
                        temp26 += closePrice

                        emaFast = temp12 / 12f
                        emaSlow = temp26 / 26f

                        val value = emaFast - emaSlow

                        diff.add(MinuteKMacdData(time, value))
                    }

                    else -> {
                        // 其餘項目
                        emaFast = closePrice * multiplier12 + emaFast * (1 - multiplier12)
                        emaSlow = closePrice * multiplier26 + emaSlow * (1 - multiplier26)

                        val value = emaFast - emaSlow

                        diff.add(MinuteKMacdData(time, value))
                    }
                }
            }

            // diff only starts at traded index 25, so the 9-point signal seed needs 34 traded
            // records; with fewer, dea and macdList stay empty.
            var sum = 0f

            diff.forEachIndexed { index, macdData ->
                when (index) {
                    in 0 until macdDays - 1 -> {
                        sum += macdData.value
                    }

                    // The signal seed is the simple average of the first 9 DIF values, and the
                    // first bar is that 9th DIF minus it.
                    macdDays - 1 -> {
                        sum += macdData.value
                        macd = sum / macdDays
                        dea.add(
                            MinuteKMacdData(
                                time = macdData.time,
                                value = macd
                            )
                        )
                        macdList.add(
                            MinuteKMacdData(
                                time = macdData.time,
                                value = macdData.value - macd
                            )
                        )
                    }

                    else -> {
                        // The variable named macd holds the signal value here; each step moves it
                        // 20% toward the current DIF.
                        macd = firstMultiplier * macdData.value + macd * (macdPlus)
                        dea.add(
                            MinuteKMacdData(
                                time = macdData.time,
                                value = macd
                            )
                        )
                        macdList.add(
                            MinuteKMacdData(
                                time = macdData.time,
                                value = macdData.value - macd
                            )
                        )
                    }
                }
            }
            /**
             * 添加拔除的成交量為零的資料(MACD值應該 = ＮＡＮ
             */
            val minuteKDatumStockHolidayPatternMacdData = minuteKDatumStockHolidayPattern.map {
                // Times come from the same toMinuteValue conversion used for the traded records,
                // so they merge into one time-ordered list.
                val time = it.date.toMinuteValue()
                MinuteKMacdData(
                    time = time,
                    value = Float.NaN
                )
            }
            // Sorting by time is needed because binarySearchBy below assumes ascending time order.
            val finalMinuteKDiff = (diff + minuteKDatumStockHolidayPatternMacdData).sortedBy { it.time }
            val finalMinuteKDea = (dea + minuteKDatumStockHolidayPatternMacdData).sortedBy { it.time }
            val finalMinuteKMacdList = (macdList + minuteKDatumStockHolidayPatternMacdData).sortedBy { it.time }
            /**
             * 确保 finalMinuteKDea 和 finalMinuteKMacdList 大小一致
             */
            check(finalMinuteKDea.size == finalMinuteKMacdList.size) { "MinuteK Macd list size error!!" }

            // dea and macdList are always added together with the same times, so after the same
            // NaN merge their indices line up; the osc branch below reads finalMinuteKMacdList
            // with the index found in finalMinuteKDea.
            val mDifEntries = mutableListOf<Entry>()
            val mDeaEntries = mutableListOf<Entry>()
            val mOscEntries = mutableListOf<BarEntry>()

            // These carry the last real value forward, so a zero-volume slot repeats the previous
            // point; before any real value the carried value is 0.
            var difValue = 0f
            var deaValue = 0f
            var oscValue = 0f
            val highlightEntries = mutableListOf<Entry>()
            // Iterates over all records, including zero-volume ones, so x is the position in the
            // full list rather than in the traded subset.
            minuteKData.forEachIndexed { index, minuteKDatum ->
                finalMinuteKDiff.binarySearchBy(minuteKDatum.date.toMinuteValue()) { it.time }
                    .let {
                        // A negative result means the time has no DIF yet, i.e. a warm-up record,
                        // and no entry is added, so the line starts later than the chart.
                        if (it >= 0) {
                            if (!finalMinuteKDiff[it].value.isNaN()) {
                                difValue = finalMinuteKDiff[it].value
                                mDifEntries.add(Entry(index.toFloat(), finalMinuteKDiff[it].value))
                            } else {
                                mDifEntries.add(Entry(index.toFloat(), difValue))
                            }
                        }
                    }
                finalMinuteKDea.binarySearchBy(minuteKDatum.date.toMinuteValue()) { it.time }
                    .let {
                        if (it >= 0) {
                            if (!finalMinuteKDea[it].value.isNaN()) {
                                deaValue = finalMinuteKDea[it].value
                                mDeaEntries.add(Entry(index.toFloat(), finalMinuteKDea[it].value))
                                // Osc is only taken from a real signal point; a NaN slot reuses
                                // the previous bar height.
                                oscValue = finalMinuteKMacdList[it].value
                                mOscEntries.add(
                                    BarEntry(
                                        index.toFloat(),
                                        finalMinuteKMacdList[it].value
                                    )
                                )
                            } else {
                                mDeaEntries.add(Entry(index.toFloat(), deaValue))
                                mOscEntries.add(BarEntry(index.toFloat(), oscValue))
                            }
                        }
                    }

                // One zero-valued point per record so the highlight data set spans every x
                // position, even where the MACD lines have not started.
                highlightEntries.add(Entry(index.toFloat(), 0f))
            }

            // Copies are stored so later legend lookups read fixed lists rather than the builders.
            difEntries = mDifEntries.toList()
            macdEntries = mDeaEntries.toList()
            oscEntries = mOscEntries.toList()

            // The DIF line color here matches the DIF label color in getHighlightLegend.
            val lineDataSetDiff = LineDataSet(difEntries, "").applyColor(
                Color.parseColor("#39c3b5")
            )

            val lineDataSetDea =
                LineDataSet(macdEntries, "").applyColor(
                    defaultIncreasingColor
                )

            // The highlight set is listed first in LineData, ahead of the two MACD lines.
            val lineDataSetHighlight = highlightEntries.toLineDataSetForHighlight()

            val combinedData = CombinedData()
            // The lambda's result is what this call returns, and the Flowable emits it as the
            // CombinedData.
            combinedData.setChartCombinedData(
                lineData = LineData(
                    lineDataSetHighlight,
                    lineDataSetDiff,
                    lineDataSetDea
                ),
                barData = oscEntries.toBarData()
            )
        }
    }

    /**
     * Looks up each series by chart x index; a missing index, such as a warm-up position or any
     * index before the first emission, shows "-".
     */
    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        // Compares x truncated to Int, which matches because every x was set from an integer
        // index.
        val diffValue = difEntries.binarySearchBy(index) { it.x.toInt() }.let {
            if (it >= 0) {
                difEntries[it].y.toNumberFormat(decimalCount = 2)
            } else {
                "-"
            }
        }

        val macdValue = macdEntries.binarySearchBy(index) { it.x.toInt() }.let {
            if (it >= 0) {
                macdEntries[it].y.toNumberFormat(decimalCount = 2)
            } else {
                "-"
            }
        }

        val oscValue = oscEntries.binarySearchBy(index) { it.x.toInt() }.let {
            if (it >= 0) {
                oscEntries[it].y.toNumberFormat(decimalCount = 2)
            } else {
                "-"
            }
        }

        // DIF and MACD labels use the same colors as their lines, while the DIF-MACD label keeps
        // the default text color.
        return SpannableStringBuilder()
            .appendWithColor("DIF: ", Color.parseColor("#39c3b5"))
            .append(diffValue)
            .appendWithColor(" MACD: ", defaultIncreasingColor)
            .append(macdValue)
            .append(" DIF-MACD: $oscValue")
    }

}
