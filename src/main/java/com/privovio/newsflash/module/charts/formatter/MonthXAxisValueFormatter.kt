/*
 * Labels an x-axis position with its two-digit month by looking the position up in the
 * index-to-calendar map.
 */
package com.privovio.newsflash.module.charts.formatter

import com.privovio.newsflash.variable.Const
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar

class MonthXAxisValueFormatter(private val indexTimeMapping: Map<Float, Calendar?>) :
  ValueFormatter() {
  /**
   * The lookup needs an exact Float key match, and a missing key or a null calendar yields an
   * empty label.
   */
  override fun getFormattedValue(value: Float): String =
    indexTimeMapping[value]?.let { calendar ->
      MONTH_FORMATTER.format(calendar.time)
    } ?: EMPTY_STRING


  companion object {
    private const val EMPTY_STRING = ""

    private val MONTH_FORMATTER by lazy {
      SimpleDateFormat("MM", Const.DEFAULT_LOCALE)
    }
  }
}
