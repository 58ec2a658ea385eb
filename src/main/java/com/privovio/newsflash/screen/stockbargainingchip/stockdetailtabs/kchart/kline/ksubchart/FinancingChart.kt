/*
 * Builds the margin-financing subchart: it loads financing records for a stock, matches them to
 * the chart's distinct trading days, and returns the balance as a line and the daily change as
 * bars. Both entry lists are rebuilt and stored on each emission of the date stream.
 * getHighlightLegend reads whatever the latest emission stored, so the legend shows "-" until data
 * has arrived.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.subchart.financingshortsale.FinancingShortSaleUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toBarData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toDayValue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataSetForHighlight
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.reactivex.Flowable

class FinancingChart(
    private val financingShortSaleUseCase: FinancingShortSaleUseCase,
    private val dateSource: DateSource,
) : ISubChart<SubChartType.Financing> {

    /**
     * Balance points use the date position as x and are in ascending x order, because they are
     * appended while walking the dates in order; the binary search in getHighlightLegend depends
     * on that order.
     */
    private var balanceEntries = emptyList<Entry>()
    private var diffEntries = emptyList<BarEntry>()

    override fun getCombinedData(
        stockId: String,
        param: SubChartType.Financing,
    ): Flowable<CombinedData> {
        // Each emission of the date list rebuilds the chart from the one financing result. x is
        // the date's index, not a timestamp, so each series lines up with the main chart by
        // position.
        return financingShortSaleUseCase.getData(stockId, param.dataCount)
            .flatMapPublisher { financingShortSaleData ->
                dateSource.getDatesDistinctByDay().map { dates ->
                    val sort = financingShortSaleData.sortedBy { it.date }
                    val emptyEntries = dates.indices.map { Entry(it.toFloat(), 0f) }
                    // 每個日期先以 0 值補位，供 highlight 使用
                    val highlightDataSet = emptyEntries.toLineDataSetForHighlight()
                    val balances = mutableListOf<Entry>()
                    dates.forEachIndexed { index, date ->
                        val searchIndex =
                            sort.binarySearchBy(date.toDayValue()) { it.date.toDayValue() }
                        // A negative search result means no record for that day, so the date is
                        // skipped and the line has a gap there rather than a zero. For example,
                        // records on dates 0 and 2 only give entries at x=0 and x=2.
                        if (searchIndex >= 0) {
                            sort[searchIndex].balance?.let {
                                // 融資餘額
                                val entry = Entry(index.toFloat(), it.toFloat())
                                balances.add(entry)
                            }
                        }
                    }
                    balanceEntries = balances
                    // Highlighting is turned off on this set so selection falls to the zero-valued
                    // highlight set, which has a point at every x.
                    val balanceEntryDataSet = LineDataSet(balanceEntries, "")
                    balanceEntryDataSet.apply {
                        axisDependency = YAxis.AxisDependency.LEFT
                        color = Color.WHITE
                        setDrawValues(false)
                        setDrawCircles(false)
                        isHighlightEnabled = false
                    }

                    val diffs = dates.mapIndexed { index, date ->
                        val searchIndex =
                            sort.binarySearchBy(date.toDayValue()) { it.date.toDayValue() }
                        // A date with no record, or with a null diff, gives no bar.
                        if (searchIndex < 0) {
                            null
                        } else {
                            sort[searchIndex].diff?.let { value ->
                                BarEntry(index.toFloat(), value.toFloat())
                            }
                        }
                    }.filterNotNull()

                    diffEntries = diffs

                    CombinedData().setChartCombinedData(
                        lineData = LineData(
                            highlightDataSet,
                            balanceEntryDataSet
                        ),
                        barData = diffEntries.toBarData()
                    )
                }
            }
    }

    /**
     * index is an x position. With entries at x=0 and x=2, index 1 is not found and gives "-".
     * Found values are cut to whole numbers by toInt.
     */
    override fun getHighlightLegend(index: Int): SpannableStringBuilder {
        val balanceLong =
            balanceEntries.binarySearchBy(index) { it.x.toInt() }.takeIf { it >= 0 }?.let {
                balanceEntries[it].y.toInt().toString()
            } ?: "-"
        val diff = diffEntries.binarySearchBy(index) { it.x.toInt() }.takeIf { it >= 0 }?.let {
            diffEntries[it].y.toInt().toString()
        } ?: "-"

        return SpannableStringBuilder("餘額$balanceLong 融資變動(張)$diff")
    }
}
