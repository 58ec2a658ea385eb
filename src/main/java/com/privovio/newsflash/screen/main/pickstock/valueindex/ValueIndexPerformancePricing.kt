/*
 * Models one selected point on the value-index performance charts, made of a date, a return rate
 * and a chart x position. Each subtype formats those values for display in its own way, and None
 * stands for no selection.
 */
package com.privovio.newsflash.screen.main.pickstock.valueindex

import com.privovio.newsflash.extension.getNstCalendar
import com.privovio.newsflash.extension.toMMddSlash
import com.privovio.newsflash.extension.toyyyyMMSlash
import com.privovio.newsflash.extension.toyyyyMMddSlash

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar

sealed class ValueIndexPerformancePricing(open val date: Calendar, open val returnRate: Double, open val x: Float) {
    /**
     * Because its rate is NaN, BigDecimal would throw NumberFormatException, so both formatted
     * strings are overridden to return empty text.
     */
    object None : ValueIndexPerformancePricing(getNstCalendar(), Double.NaN, Float.NaN) {
        override val formatDate: String
            get() = ""
        override val formatReturnRate: String
            get() = ""
    }
    abstract val formatDate: String
    abstract val formatReturnRate: String
    data class DayReturn(override val date: Calendar, override val returnRate: Double, override val x: Float) :
        ValueIndexPerformancePricing(date, returnRate, x) {
        /**
         * Rounds half-up to two decimals and appends a percent sign without scaling, so a rate of
         * 3.456 shows as 3.46%.
         */
        override val formatReturnRate: String
            get() = BigDecimal(returnRate).setScale(2, RoundingMode.HALF_UP).toString() + "%"

        override val formatDate: String
            get() = date.toMMddSlash()
    }

    data class MonthReturn(override val date: Calendar, override val returnRate: Double, override val x: Float
    ) :
        ValueIndexPerformancePricing(date, returnRate, x) {
        override val formatReturnRate: String
            get() = BigDecimal(returnRate).setScale(1, RoundingMode.HALF_UP).toString() + "%"

        override val formatDate: String
            get() = date.toyyyyMMSlash()
    }

    data class LongReturn(override val date: Calendar, override val returnRate: Double, val tw0050ReturnRate: Double, override val x: Float
    ) : ValueIndexPerformancePricing(date, returnRate, x) {
        override val formatReturnRate: String
            get() = BigDecimal(returnRate).setScale(1, RoundingMode.HALF_UP).toString() + "%"

        override val formatDate: String
            get() = date.toyyyyMMddSlash()


        /**
         * Uses the same one-decimal half-up rounding as returnRate, so a benchmark rate of 3.456
         * shows as 3.5%.
         */
        val format0050ReturnRate: String
            get() = BigDecimal(tw0050ReturnRate).setScale(1, RoundingMode.HALF_UP).toString() + "%"
    }
}
