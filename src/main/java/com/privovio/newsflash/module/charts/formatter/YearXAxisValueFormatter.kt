/*
 * Labels an x-axis position with its four-digit year by looking the position up in the
 * index-to-calendar map given at construction.
 */
package com.privovio.newsflash.module.charts.formatter

import com.privovio.newsflash.variable.Const
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 線圖 X 軸年格式
 *
 * @see ValueFormatter
 */
class YearXAxisValueFormatter(private val indexTimeMapping: Map<Float, Calendar?>) :
    ValueFormatter() {
    /**
     * A position must match a map key exactly; if the key is missing or maps to null, the axis
     * shows an empty label.
     */
    override fun getFormattedValue(value: Float): String =
        indexTimeMapping[value]?.let { calendar ->
            YEAR_FORMATTER.format(calendar.time)
        } ?: EMPTY_STRING

    companion object {
        /**
         * The formatter lives in the companion object, so all instances share it.
         */
        private val YEAR_FORMATTER by lazy {
            SimpleDateFormat("yyyy", Const.DEFAULT_LOCALE)
        }

        private val EMPTY_STRING by lazy {
            ""
        }
    }
}
