/*
 * Builds the short-sale sub-chart: a white balance line on the left axis, bars for each day's
 * diff, and a zero line for highlighting, all keyed by the index of each distinct day from the
 * date source. Unlike the security-lending chart, the record count is passed to the use case
 * rather than trimmed here. Each emission rewrites balanceEntries and diffEntries, and
 * getHighlightLegend searches them to label the selected index.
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

class ShortSaleChart(
  private val financingShortSaleUseCase: FinancingShortSaleUseCase,
  private val dateSource: DateSource
) : ISubChart<SubChartType.ShortSale> {

  /**
   * Both lists are rebuilt on each emission with ascending x, which the binary searches in
   * getHighlightLegend need. Before any emission both are empty, so the legend shows "-" for both
   * values.
   */
  private var balanceEntries = emptyList<Entry>()
  private var diffEntries = emptyList<BarEntry>()

  override fun getCombinedData(
    stockId: String,
    param: SubChartType.ShortSale
  ): Flowable<CombinedData> =
    financingShortSaleUseCase
      .getData(stockId, param.dataCount)
      .flatMapPublisher { financing ->
        dateSource
          .getDatesDistinctByDay()
          .map { dateList ->
            val sortedFinancing = financing.sortedBy { it.date }

            // Zero line spanning all dates, used for highlighting
            val lineData2 = dateList.mapIndexed { index, _ ->
              Entry(index.toFloat(), 0f)
            }.toLineDataSetForHighlight()

            // A day that has a record but a null balance gets no point, so the line and the bars
            // can cover different dates.
            balanceEntries = dateList
              .withIndex()
              .mapNotNull { (index, chartDateModel) ->
                val target = chartDateModel.toDayValue()
                // A negative result means there is no record for that day, so the day is skipped.
                val findDateModel =
                  sortedFinancing.binarySearchBy(target) { it.date.toDayValue() }
                findDateModel
                  .takeIf { it >= 0 }
                  ?.let { sortedFinancing[it] }
                  ?.balance
                  ?.let { balance -> Entry(index.toFloat(), balance.toFloat()) }
              }

            // Highlighting is turned off on the balance line, while the zero line covers every
            // index, including days without records.
            val lineDataSet = LineDataSet(balanceEntries, "")
              .apply {
                axisDependency = YAxis.AxisDependency.LEFT
                color = Color.WHITE
                setDrawValues(false)
                setDrawCircles(false)
                isHighlightEnabled = false
              }

            diffEntries = dateList
              .withIndex()
              .mapNotNull { (index, chartDateModel) ->
                val target = chartDateModel.toDayValue()
                val findDateModel =
                  sortedFinancing.binarySearchBy(target) { it.date.toDayValue() }
                findDateModel
                  .takeIf { it >= 0 }
                  ?.let { sortedFinancing[it] }
                  ?.diff
                  ?.let { diff -> BarEntry(index.toFloat(), diff.toFloat()) }
              }

            // lineData2 is passed first to LineData, so the zero line is the first data set and
            // the balance line the second.
            CombinedData().setChartCombinedData(
              lineData = LineData(lineData2, lineDataSet),
              barData = diffEntries.toBarData()
            )
          }
      }

  override fun getHighlightLegend(index: Int): SpannableStringBuilder {
    val balance = balanceEntries
      .binarySearchBy(index) { it.x.toInt() }
      .takeIf { it >= 0 }
      ?.let { balanceEntries[it] }
      ?.y
      ?.toInt()
      ?.toString()
      ?: "-"
    // The diff is looked up separately from the balance, so one can be "-" while the other has a
    // value. Both are truncated to whole numbers, so -35.6 becomes "-35".
    val diff = diffEntries
      .binarySearchBy(index) { it.x.toInt() }
      .takeIf { it >= 0 }
      ?.let { diffEntries[it] }
      ?.y
      ?.toInt()
      ?.toString()
      ?: "-"
    return SpannableStringBuilder("餘額${balance} 融券變動(張)${diff}")
  }
}
