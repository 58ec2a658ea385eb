/*
 * Defines the sort options for a list of RevenueFlashStock2 rows, each pairing a sort key with an
 * UpDown direction. A caller holds one strategy, moves to the next direction with nextState or
 * resets with normal, and passes comparator to a sort. Every variant is an immutable data class,
 * so each step yields a new object, and two objects with the same key and direction compare equal.
 * Four shared ascending comparators in the companion object do the ordering; each variant only
 * chooses whether to use one as it is or reversed.
 */
package com.privovio.newsflash.screen.main.revenueflash.newhigh

import androidx.annotation.DrawableRes
import com.privovio.newsflash.R
import java.util.Collections
import java.util.Comparator

/**
 * upDown is open so each data class can redeclare it as its own constructor property, which puts
 * the direction into equals, hashCode and copy.
 */
sealed class NewHighSortStrategy(open val upDown: UpDown = UpDown.Normal) {

    /**
     * Each subclass builds this on every read from its current upDown, so it always matches the
     * direction the strategy holds at that moment.
     */
    abstract val comparator: Comparator<RevenueFlashStock2>
    abstract val nextState: NewHighSortStrategy
    abstract val normal: NewHighSortStrategy

    data class StockPrice(override val upDown: UpDown = UpDown.Normal): NewHighSortStrategy(upDown) {
        /**
         * copy keeps the sort key and only advances the direction, so StockPrice(Up) becomes
         * StockPrice(Down).
         */
        override val nextState: NewHighSortStrategy
            get() = this.copy(upDown = upDown.nextState)
        override val normal: NewHighSortStrategy
            get() = copy(upDown = UpDown.Normal)
        override val comparator: Comparator<RevenueFlashStock2>
            get() {
                // Only Up sorts ascending; Down and Normal both take the reversed branch, so a
                // Normal strategy still sorts descending. With prices 3.0, NaN and 1.0, Up gives
                // NaN, 1.0, 3.0 and Down gives 3.0, 1.0, NaN.
                return if (upDown == UpDown.Up) {
                    STOCK_PRICE_ASCENDING_COMPARATOR
                } else {
                    Collections.reverseOrder(STOCK_PRICE_ASCENDING_COMPARATOR)
                }
            }
    }

    data class HighestRevenueInMonth(override val upDown: UpDown = UpDown.Normal): NewHighSortStrategy(upDown) {
        override val nextState: NewHighSortStrategy
            get() = this.copy(upDown = upDown.nextState)
        override val normal: NewHighSortStrategy
            get() = copy(upDown = UpDown.Normal)
        override val comparator: Comparator<RevenueFlashStock2>
            get() {
                return if (upDown == UpDown.Up) {
                    HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR
                } else {
                    Collections.reverseOrder(HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR)
                }
            }
    }

    data class MonthlyRevenueYoY(override val upDown: UpDown = UpDown.Normal): NewHighSortStrategy(upDown) {
        override val nextState: NewHighSortStrategy
            get() = this.copy(upDown = upDown.nextState)
        override val normal: NewHighSortStrategy
            get() = copy(upDown = UpDown.Normal)
        override val comparator: Comparator<RevenueFlashStock2>
            get() {
                return if (upDown == UpDown.Up) {
                    MONTHLY_REVENUE_YOY_ASCENDING_COMPARATOR
                } else {
                    Collections.reverseOrder(MONTHLY_REVENUE_YOY_ASCENDING_COMPARATOR)
                }
            }
    }

    data class QuoteChangeAfterAnnouncement(override val upDown: UpDown = UpDown.Normal) : NewHighSortStrategy(upDown) {
        override val nextState: NewHighSortStrategy
            get() = this.copy(upDown = upDown.nextState)
        override val normal: NewHighSortStrategy
            get() = copy(upDown = UpDown.Normal)
        override val comparator: Comparator<RevenueFlashStock2>
            get() {
                return if (upDown == UpDown.Up) {
                    QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR
                } else {
                    Collections.reverseOrder(QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR)
                }
            }
    }

    /**
     * None cycles like the others and reuses the quote-change-after-announcement comparator, so
     * sorting with it orders rows by that field.
     */
    data class None(override val upDown: UpDown = UpDown.Normal) : NewHighSortStrategy(upDown) {
        override val nextState: NewHighSortStrategy
            get() = this.copy(upDown = upDown.nextState)
        override val normal: NewHighSortStrategy
            get() = copy(upDown = UpDown.Normal)
        override val comparator: Comparator<RevenueFlashStock2>
            get() {
                return if (upDown == UpDown.Up) {
                    QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR
                } else {
                    Collections.reverseOrder(QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR)
                }
            }
    }

    /**
     * Sort direction and the drawable shown for it.
     * Cycles Up -> Down -> Normal -> Up.
     */
    enum class UpDown(@DrawableRes val drawableRes: Int) {
        Up(R.drawable.btn_sort_up),
        Down(R.drawable.btn_sort_down),
        Normal(R.drawable.btn_sort_normal);

        /**
         * The when is used as an expression over all three constants, so a new constant will not
         * compile until it is given a successor here.
         */
        val nextState: UpDown
            get() = when (this) {
                Up -> Down
                Down -> Normal
                Normal -> Up
            }
    }

    companion object {

        /**
         * NaN ranks below every number, and two NaNs tie, which keeps the ordering consistent for
         * the sort. Once wrapped in reverseOrder, the NaN rows therefore move to the end.
         */
        private val STOCK_PRICE_ASCENDING_COMPARATOR: Comparator<RevenueFlashStock2> = Comparator { a, b ->
            when {
                a.price.isNaN() && b.price.isNaN() -> {
                    0
                }
                a.price.isNaN() -> {
                    -1
                }
                b.price.isNaN() -> {
                    1
                }
                else -> {
                    a.price.compareTo(b.price)
                }
            }
        }

        /**
         * A null month value ranks lowest, like NaN in the price comparator. The else branch
         * relies on both values being non-null after the two checks above.
         */
        private val HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR: Comparator<RevenueFlashStock2> = Comparator { a, b ->
            when {
                a.highestRevenueInMonth == null && b.highestRevenueInMonth == null -> {
                    0
                }
                a.highestRevenueInMonth == null -> {
                    -1
                }
                b.highestRevenueInMonth == null -> {
                    1
                }
                else -> {
                    a.highestRevenueInMonth.compareTo(b.highestRevenueInMonth)
                }
            }
        }
        /**
         * Applies the same NaN-first rule to the monthly year-over-year figure.
         */
        private val MONTHLY_REVENUE_YOY_ASCENDING_COMPARATOR = Comparator<RevenueFlashStock2> { a, b ->
            when {
                a.monthlyRevenueYoy.isNaN() && b.monthlyRevenueYoy.isNaN() -> {
                    0
                }
                a.monthlyRevenueYoy.isNaN() -> {
                    -1
                }
                b.monthlyRevenueYoy.isNaN() -> {
                    1
                }
                else -> {
                    a.monthlyRevenueYoy.compareTo(b.monthlyRevenueYoy)
                }
            }
        }
        /**
         * Applies the same NaN-first rule to the quote change after announcement. Both
         * QuoteChangeAfterAnnouncement and None use this single instance.
         */
        private val QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR = Comparator<RevenueFlashStock2> { o1, o2 ->
            when {
                o1.quoteChangeAfterAnnouncement.isNaN() && o2.quoteChangeAfterAnnouncement.isNaN() -> {
                    0
                }
                o1.quoteChangeAfterAnnouncement.isNaN() -> {
                    -1
                }
                o2.quoteChangeAfterAnnouncement.isNaN() -> {
                    1
                }
                else -> {
                    o1.quoteChangeAfterAnnouncement.compareTo(o2.quoteChangeAfterAnnouncement)
                }
            }
        }
        /**
         * Starting strategies, one per sort key, each at Normal; None is not included. Callers
         * receive them in this list order.
         */
        val defaults: List<NewHighSortStrategy> = listOf(
            StockPrice(),
            MonthlyRevenueYoY(),
            HighestRevenueInMonth(),
            QuoteChangeAfterAnnouncement()
        )
    }

}
