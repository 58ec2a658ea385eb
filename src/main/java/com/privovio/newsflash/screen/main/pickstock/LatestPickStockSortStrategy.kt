/*
 * Sorts a list of LatestPickStock rows by one column, using immutable strategy values that each
 * pair a column with a three-state direction. A caller advances a strategy with nextState, which
 * copies it with the direction moved one step along Up, Down, Normal. It resets a strategy with
 * normal. Both return new instances instead of changing the current one. The comparator property
 * then returns the matching ascending comparator from the companion object or its reversal, and
 * the direction also carries a drawable resource for the sort button.
 */
package com.privovio.newsflash.screen.main.pickstock

import androidx.annotation.DrawableRes
import com.privovio.newsflash.R
import java.util.Collections

/**
 * Every subclass is a data class, so equality and copy depend only on the subclass type and its
 * upDown value.
 */
sealed class LatestPickStockSortStrategy(
    open val upDown: UpDown
) {

    /**
     * Always returns the same subclass with its direction advanced one step, and leaves the
     * receiver unchanged.
     */
    abstract val nextState: LatestPickStockSortStrategy

    /**
     * Returns the same column with its direction set to Normal, whatever the current direction is.
     */
    abstract val normal: LatestPickStockSortStrategy

    /**
     * Each subclass recomputes this on every read. Only Up gives ascending order, while Down and
     * Normal both give descending order.
     */
    abstract val comparator: Comparator<LatestPickStock>

    enum class UpDown(@DrawableRes val drawableRes: Int) {
        Up(drawableRes = R.drawable.btn_sort_up),
        Down(drawableRes = R.drawable.btn_sort_down),
        Normal(drawableRes = R.drawable.btn_sort_normal),
        ;

        // Cycles with period three: starting at Normal, successive reads give Up, then Down, then
        // Normal again.
        val nextState: UpDown
            get() {
                return when (this) {
                    Up -> Down
                    Down -> Normal
                    Normal -> Up
                }
            }
    }


    data class StockPrice(
        override val upDown: UpDown = UpDown.Normal
    ): LatestPickStockSortStrategy(upDown = upDown) {

        override val nextState: LatestPickStockSortStrategy
            get() = copy(upDown = upDown.nextState)

        override val normal: LatestPickStockSortStrategy
            get() = copy(upDown = UpDown.Normal)

        override val comparator: Comparator<LatestPickStock>
            get() {
                // Example with prices 3.0, NaN and 1.0: Up sorts them NaN, 1.0, 3.0. Any other
                // direction sorts them 3.0, 1.0, NaN, because reversing also moves NaN to the end.
                return when (upDown) {
                    UpDown.Up -> {
                        STOCK_PRICE_ASCENDING_COMPARATOR
                    }
                    else -> {
                        // reverseOrder wraps the ascending comparator in a new reversing
                        // comparator on every read of this property.
                        Collections.reverseOrder(STOCK_PRICE_ASCENDING_COMPARATOR)
                    }
                }
            }
    }

    data class QuoteChangeAfterAnnouncement(
        override val upDown: UpDown = UpDown.Normal
    ): LatestPickStockSortStrategy(upDown = upDown) {

        override val nextState: LatestPickStockSortStrategy
            get() = copy(upDown = upDown.nextState)

        override val normal: LatestPickStockSortStrategy
            get() = copy(upDown = UpDown.Normal)

        override val comparator: Comparator<LatestPickStock>
            get() {
                return when (upDown) {
                    UpDown.Up -> {
                        QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR
                    }
                    else -> {
                        Collections.reverseOrder(QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR)
                    }
                }
            }
    }


    data class MonthlyRevenue(
        override val upDown: UpDown = UpDown.Normal
    ): LatestPickStockSortStrategy(upDown = upDown) {

        override val nextState: LatestPickStockSortStrategy
            get() = copy(upDown = upDown.nextState)

        override val normal: LatestPickStockSortStrategy
            get() = copy(upDown = UpDown.Normal)

        override val comparator: Comparator<LatestPickStock>
            get() {
                return when (upDown) {
                    UpDown.Up -> {
                        MONTHLY_REVENUE_ASCENDING_COMPARATOR
                    }
                    else -> {
                        Collections.reverseOrder(MONTHLY_REVENUE_ASCENDING_COMPARATOR)
                    }
                }
            }
    }

    data class HighestRevenueInMonth(
        override val upDown: UpDown = UpDown.Normal
    ): LatestPickStockSortStrategy(upDown = upDown) {

        override val nextState: LatestPickStockSortStrategy
            get() = copy(upDown = upDown.nextState)

        override val normal: LatestPickStockSortStrategy
            get() = copy(upDown = UpDown.Normal)

        override val comparator: Comparator<LatestPickStock>
            get() {
                return when (upDown) {
                    UpDown.Up -> {
                        HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR
                    }
                    else -> {
                        Collections.reverseOrder(HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR)
                    }
                }
            }
    }

    /**
     * Not included in defaults. It sorts by the post-announcement quote change with the same
     * directions as QuoteChangeAfterAnnouncement, but as a distinct type it is never equal to that
     * class.
     */
    data class None(
        override val upDown: UpDown = UpDown.Normal
    ): LatestPickStockSortStrategy(upDown = upDown) {
        override val comparator: Comparator<LatestPickStock>
            get() {
                return when (upDown) {
                    UpDown.Up -> {
                        QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR
                    }
                    else -> {
                        Collections.reverseOrder(QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR)
                    }
                }
            }
        override val nextState: LatestPickStockSortStrategy
            get() = copy(upDown = upDown.nextState)
        override val normal: LatestPickStockSortStrategy
            get() = copy(upDown = UpDown.Normal)
    }

    companion object {

        /**
         * Holds four column strategies, each starting in Normal; None is left out.
         */
        val defaults: List<LatestPickStockSortStrategy> = listOf(
            StockPrice(),
            QuoteChangeAfterAnnouncement(),
            MonthlyRevenue(),
            HighestRevenueInMonth()
        )

        // In ascending order, NaN (or null) values come before all other values.
        private val STOCK_PRICE_ASCENDING_COMPARATOR: Comparator<LatestPickStock> =
            Comparator<LatestPickStock> { o1, o2 ->
                val price1 = o1.price
                val price2 = o2.price
                // Two NaN values tie at 0, which keeps the comparator consistent. Otherwise a NaN
                // ranks below any number, and plain Double comparison decides the rest.
                if (price1.isNaN() && price2.isNaN()) 0
                else if (price1.isNaN()) -1
                else if (price2.isNaN()) 1
                else (price1).compareTo(price2)
            }

        private val HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR: Comparator<LatestPickStock> =
            Comparator<LatestPickStock> { o1, o2 ->
                val highestRevenueInMonth1 = o1.highestRevenueInMonth
                val highestRevenueInMonth2 = o2.highestRevenueInMonth
                // Follows the same ordering as the NaN comparators but keys on null: two nulls
                // tie, a single null ranks lowest, and non-null values use their own compareTo.
                if (highestRevenueInMonth1 == null && highestRevenueInMonth2 == null) 0
                else if (highestRevenueInMonth1 == null) -1
                else if (highestRevenueInMonth2 == null) 1
                else highestRevenueInMonth1.compareTo(highestRevenueInMonth2)
            }

        private val MONTHLY_REVENUE_ASCENDING_COMPARATOR: Comparator<LatestPickStock> =
            Comparator<LatestPickStock> { o1, o2 ->
                val monthlyRevenue1 = o1.monthlyRevenue
                val monthlyRevenue2 = o2.monthlyRevenue
                // Monthly revenue follows the price comparator exactly, so NaN comes first when
                // ascending and last when reversed.
                if (monthlyRevenue1.isNaN() && monthlyRevenue2.isNaN()) 0
                else if (monthlyRevenue1.isNaN()) -1
                else if (monthlyRevenue2.isNaN()) 1
                else (monthlyRevenue1).compareTo(monthlyRevenue2)
            }


        private val QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR: Comparator<LatestPickStock> =
            Comparator<LatestPickStock> { o1, o2 ->
                val quoteChangeAfterAnnouncement1 = o1.quoteChangeAfterAnnouncement
                val quoteChangeAfterAnnouncement2 = o2.quoteChangeAfterAnnouncement
                // Applies the same NaN-first rule to the quote change. Both
                // QuoteChangeAfterAnnouncement and None read this comparator.
                if (quoteChangeAfterAnnouncement1.isNaN() && quoteChangeAfterAnnouncement2.isNaN()) 0
                else if (quoteChangeAfterAnnouncement1.isNaN()) -1
                else if (quoteChangeAfterAnnouncement2.isNaN()) 1
                else (quoteChangeAfterAnnouncement1).compareTo(quoteChangeAfterAnnouncement2)
            }
    }

}
