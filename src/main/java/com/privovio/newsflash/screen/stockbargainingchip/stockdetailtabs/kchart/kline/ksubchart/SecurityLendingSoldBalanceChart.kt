/*
 * Builds a bar sub-chart of security-lending sold balances for one stock, aligned to the K-line's
 * list of days. getCombinedData first waits for the use case's data. Then, on every emission of
 * distinct dates, it maps each date index to a bar when a record for that day exists, and adds a
 * flat average line for highlighting. The bar entries are kept in volumeEntries, so
 * getHighlightLegend shows values from the most recent emission and only has values once one has
 * happened.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.privovio.newsflash.module.charts.securityLendingSoldBalanceBarColor
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.subchart.securitylendingsoldbalance.SecurityLendingSoldBalanceUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toDayValue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toLineDataForHighlight
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import io.reactivex.Flowable

class SecurityLendingSoldBalanceChart(
  private val securityLendingSoldBalanceUseCase: SecurityLendingSoldBalanceUseCase,
  private val dateSource: DateSource
) : ISubChart<SubChartType.SecurityLendingSoldBalance> {

  /**
   * Holds bars whose x is the date index, in ascending order, which lets getHighlightLegend
   * binary-search by x. It is empty until the first emission, so the legend shows "-" until then.
   */
  private var volumeEntries = emptyList<BarEntry>()

  override fun getCombinedData(
    stockId: String,
    param: SubChartType.SecurityLendingSoldBalance
  ): Flowable<CombinedData> =
    securityLendingSoldBalanceUseCase
      .getData(stockId)
      .flatMapPublisher { volume ->
        dateSource
          .getDatesDistinctByDay()
          .map { dateList ->
            val sortedVolume = volume
              .sortedBy { it.date }
              .takeLast(param.dataCount)

            // Flat line at the average balance, used for highlighting
            val lineData = dateList
              .mapIndexed { index, _ ->
                Entry(
                  index.toFloat(),
                  sortedVolume
                    .mapNotNull { it.balance }
                    .average()
                    .toFloat()
                    .let {
                      // average() of an empty list is NaN, for example when no record has a
                      // balance, so the line falls back to 0.
                      when (it.isNaN()) {
                        true -> 0f
                        false -> it
                      }
                    }
                )
              }
              .toLineDataForHighlight()

            volumeEntries = dateList
              .withIndex()
              .mapNotNull { (index, chartDateModel) ->
                val target = chartDateModel.toDayValue()
                // The binary search over sortedVolume is keyed by day value. A miss returns a
                // negative index, so that date gets no bar, and the remaining bars keep their own
                // date index as x rather than shifting left.
                val findDateModel =
                  sortedVolume.binarySearchBy(target) { it.date.toDayValue() }

                findDateModel
                  .takeIf { it >= 0 }
                  ?.let { sortedVolume[it] }
                  ?.balance
                  ?.let { balance ->
                    BarEntry(index.toFloat(), balance.toFloat())
                  }
              }

            // Bars use the right axis and cannot be highlighted themselves; highlighting relies on
            // the line data built above.
            val barDataSet = KLineBarDataSet(volumeEntries, "")
              .apply {
                axisDependency = YAxis.AxisDependency.RIGHT
                setColors(securityLendingSoldBalanceBarColor)
                setDrawValues(false)
                highLightColor = Color.WHITE
                isHighlightEnabled = false
              }
            val barData = BarData(barDataSet)

            CombinedData().setChartCombinedData(lineData, barData)
          }
      }

  override fun getHighlightLegend(index: Int): SpannableStringBuilder {
    // Finds the bar at that x. Its y is truncated by toInt, so 1234.9 becomes "1234", and a date
    // with no bar shows "-".
    val itemIndex = volumeEntries.binarySearchBy(index) { it.x.toInt() }
    val content = itemIndex.takeIf { it >= 0 }
      ?.let { volumeEntries[it] }
      ?.y
      ?.toInt()
      ?.toString()
      ?: "-"
    return SpannableStringBuilder(content)
  }
}
