/*
 * Builds a monthly candlestick chart with moving-average lines, and formats the price, date and
 * legend texts for a chosen bar. getCombinedData fetches month K data, either the Original or the
 * UnOriginal kind, and combines each result with the current MA settings. It then stores the
 * date-sorted data and the MA line sets in two fields, hands the dates to dateSource, and emits
 * the CombinedData. The highlight methods read those fields by index, so they see empty lists
 * until getCombinedData has emitted at least once.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart

import android.text.SpannableStringBuilder

import com.privovio.newsflash.extension.formatKLineDate
import com.privovio.newsflash.extension.orDefault
import com.privovio.newsflash.extension.toNumberFormat
import com.privovio.newsflash.extension.toFloatOrZero
import com.privovio.newsflash.extension.appendWithColor
import com.privovio.newsflash.module.charts.defaultDecreasingColor
import com.privovio.newsflash.module.charts.defaultIncreasingColor
import com.privovio.newsflash.module.charts.getEntryByIndex
import com.privovio.newsflash.module.charts.setChartCombinedData
import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.UseCaseKDataType
import com.privovio.newsflash.module.usecase.stockproperty.formatPrice
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.data.MainKDatum
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.applyColor
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.toCandleData
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import io.reactivex.Flowable

class MonthKChart(
  private val kDataUseCase: KDataUseCase,
  private val maSettingSource: MaSettingSource,
  private val dateSource: DateSource,
  private val stockSource: StockSource,
) : IMainKChart<MainChartType.Normal.Month> {

  /**
   * Kept sorted by date in ascending order. Every index passed to the highlight methods refers to
   * this order, and the list is replaced on each emission.
   */
  private var mainKData: List<MainKDatum> = emptyList()
  private var maLineDataSets: List<ILineDataSet> = emptyList()

  override fun getCombinedData(
    stockId: String,
    param: MainChartType.Normal.Month,
  ): Flowable<CombinedData> {
    return kDataUseCase.getData(
      stockId,
      param.dataCount,
      when (param) {
        // The UnOriginal param maps to the Month use-case type, and Original maps to
        // OriginalMonth.
        MainChartType.Normal.Month.UnOriginal -> UseCaseKDataType.Other.Month
        MainChartType.Normal.Month.Original -> UseCaseKDataType.Other.OriginalMonth
      }
    )
      .flatMapPublisher { kDayResult ->
        maSettingSource.getMaSettingFilterNotSplit()
          .map { maSettings ->
            mainKData = kDayResult.map {
              MainKDatum(
                it.date,
                it.openPrice.toFloatOrZero(),
                it.highestPrice.toFloatOrZero(),
                it.lowestPrice.toFloatOrZero(),
                it.closingPrice.toFloatOrZero(),
                it.priceChange.toFloatOrZero(),
                it.quoteChange.toFloatOrZero(),
              )
            }
              .sortedBy { it.date }

            // Runs on every settings emission, so dateSource always follows the latest sorted
            // data.
            dateSource.refreshDates(mainKData.map { it.date })

            // Keeps only selected settings whose period is strictly below the number of closes.
            // With 10 months of data, MA 10 is dropped even though one point could be computed.
            maLineDataSets = maSettings
              .filter { it.isSelected && it.value < mainKData.map { it.closingPrice }.size }
              .map {
                getLineEntry(maDay = it.value, entryData = mainKData.map { it.closingPrice })
                  .applyColor(it.dataColor)
              }.toList()

            CombinedData().setChartCombinedData(
              lineData = LineData(maLineDataSets),
              candleData = mainKData.toCandleData(),
            )
          }
      }
  }

  /**
   * Moving average line over [entryData]; each entry sits at the last index of its window,
   * and the running sum is shifted by one value per step.
   */
  private fun getLineEntry(maDay: Int, entryData: List<Float>): LineDataSet {
    // A zero sum means the window has not been seeded yet. If a window really sums to zero, the
    // next step adds the full window up again, which still gives the right value.
    var sum = 0f
    val entries = entryData.indices.mapNotNull { index ->
      val endIndex = maDay + index - 1
      // Windows that would run past the last close produce no entry. For example, maDay 3 over
      // [1,2,3,4] yields (2,2) and (3,3), then null for indexes 2 and 3.
      if (endIndex <= entryData.lastIndex) {
        if (sum == 0f) {
          for (i in index until maDay + index) {
            sum += entryData[i]
          }
        } else {
          // Slides the window by dropping the close that left it and adding the one that entered.
          // In the example, 6 - 1 + 4 = 9.
          sum = sum - entryData[index - 1] + entryData[endIndex]
        }
        // Each point sits at the window's end index, so x positions 0 to maDay-2 have no MA value.
        Entry(endIndex.toFloat(), sum / maDay)
      } else {
        null
      }
    }
    return LineDataSet(entries, maDay.toString())
  }

  override fun getHighlightPrice(index: Int): String {
    return stockSource.stockCategory
      .formatPrice(mainKData.getOrNull(index)?.closingPrice)
  }

  override fun getHighlightDate(index: Int): String {
    // An out-of-range index gives null here, and orDefault turns it into the fallback text.
    return mainKData.getOrNull(index)?.date?.formatKLineDate().orDefault()
  }

  override fun getHighlightLegend(index: Int, isHighlight: Boolean): SpannableStringBuilder {
    val stockCategory = stockSource.stockCategory
    val priceChange = mainKData.getOrNull(index)?.priceChange
    val quoteChange = mainKData.getOrNull(index)?.quoteChange

    // A missing or zero change shows "-" instead of an arrow.
    val changeFlag = if (priceChange != null && priceChange != 0f) {
      if (priceChange > 0f) "▲" else "▼"
    } else {
      "-"
    }

    val sb = SpannableStringBuilder()

    // -1 is passed for a missing or zero change, and the increasing or decreasing colour
    // otherwise.
    val colorVale: Int = when {
      priceChange == null || priceChange == 0f -> -1
      priceChange > 0f -> defaultIncreasingColor
      else -> defaultDecreasingColor
    }

    sb.append("開${stockCategory.formatPrice(mainKData.getOrNull(index)?.openPrice)} ")
      .append("高${stockCategory.formatPrice(mainKData.getOrNull(index)?.highestPrice)} ")
      .append("低${stockCategory.formatPrice(mainKData.getOrNull(index)?.lowestPrice)} ")
      .append("收${stockCategory.formatPrice(mainKData.getOrNull(index)?.closingPrice)} ")
      .appendWithColor(
        "$changeFlag${stockCategory.formatPrice(priceChange)} (${quoteChange.toNumberFormat(decimalCount = 2)}%)",
        colorVale
      )

    // Without a highlight, the legend shows only the open, high, low, close and change line.
    if (!isHighlight) {
      return sb
    }

    if (maLineDataSets.isNotEmpty()) {
      sb.append("\n")
    }

    maLineDataSets.forEach {
      // An MA with no entry at this index is left out of the legend.
      val entryByIndex = it.getEntryByIndex(index)
      if (entryByIndex != null) {
        val MALabel = "${it.label}"
        val value = "MA ${entryByIndex.y.toFloat().toNumberFormat(decimalCount = 2)}"

        // Compares with the entry at the previous index to choose ↑, ↓ or "-". If there is no
        // previous entry, orDefault supplies the text.
        val deltaValue = it.getEntryByIndex(index - 1)?.run {
          Math.signum(entryByIndex.y - this.y).let {
            if (it == 1f) "↑"
            else if (it == -1f) "↓"
            else "-"
          }
        }.orDefault()

        // Each MA label uses its data set's colour, which applyColor set from the setting's
        // dataColor.
        sb.appendWithColor("$MALabel$value$deltaValue ", it.color)
      }
    }

    return sb
  }
}
