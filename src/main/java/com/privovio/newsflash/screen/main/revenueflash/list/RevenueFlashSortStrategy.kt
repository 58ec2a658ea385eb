/*
 * Defines the sort options for a list of RevenueFlashStock2 rows as immutable values. Each option
 * pairs one column with an UpDown state, and that state picks both a sort-button icon and a
 * comparator. Callers advance an option through nextState, which returns a copy rather than
 * mutating, and reset it with normal. Every comparator comes from one ascending comparator in the
 * companion object, reversed when the state is not Up. defaults holds one option per column, all
 * in Normal.
 */
package com.privovio.newsflash.screen.main.revenueflash.list

import androidx.annotation.DrawableRes
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2
import java.util.Collections
import java.util.Comparator

sealed class RevenueFlashSortStrategy(open val upDown: UpDown) {

    /**
     * Each state carries the drawable for its sort button, so the icon follows the state without a
     * separate lookup.
     */
    enum class UpDown(@DrawableRes val drawableRes: Int) {
        Up(R.drawable.btn_sort_up),
        Down(R.drawable.btn_sort_down),
        Normal(R.drawable.btn_sort_normal);

        /**
         * Cycles in a fixed loop of three, Up to Down to Normal and back to Up, so three calls
         * return to the starting state.
         */
        val nextState: UpDown
            get() = when (this) {
                Up -> Down
                Down -> Normal
                Normal -> Up
            }
    }

    /**
     * Implementations build this on each read from upDown. Only Up yields the ascending order,
     * while Down and Normal both yield its reverse.
     */
    abstract val comparator: Comparator<RevenueFlashStock2>

    /**
     * Returns an option for the same column with upDown advanced one step; the receiver is left
     * unchanged.
     */
    abstract val nextState: RevenueFlashSortStrategy

    /**
     * Returns the same column with upDown set to Normal, whatever the current state.
     */
    abstract val normal: RevenueFlashSortStrategy

    /**
     * Sorts by price. As a data class, two StockPrice values with the same upDown are equal, and
     * copy keeps the subtype, so nextState never switches column.
     */
    data class StockPrice(
        override val upDown: UpDown = UpDown.Normal
    ) : RevenueFlashSortStrategy(upDown) {

        override val nextState: RevenueFlashSortStrategy
            get() = copy(upDown = upDown.nextState)

        override val normal: RevenueFlashSortStrategy
            get() = copy(upDown = UpDown.Normal)

        override val comparator: Comparator<RevenueFlashStock2>
            get() = if (upDown == UpDown.Up) {
                STOCK_PRICE_ASCENDING_COMPARATOR
            } else {
                // reverseOrder flips the whole comparison, so NaN prices move from first to last:
                // prices NaN, 5, 3 sort ascending as NaN, 3, 5 and reversed as 5, 3, NaN.
                Collections.reverseOrder(STOCK_PRICE_ASCENDING_COMPARATOR)
            }
    }

    /**
     * Sorts by highestRevenueInMonth, a nullable field, so its comparator handles null where the
     * Double columns handle NaN.
     */
    data class HighestRevenueInMonth(
        override val upDown: UpDown = UpDown.Normal
    ) : RevenueFlashSortStrategy(upDown) {

        override val nextState: RevenueFlashSortStrategy
            get() = copy(upDown = upDown.nextState)

        override val normal: RevenueFlashSortStrategy
            get() = copy(upDown = UpDown.Normal)

        override val comparator: Comparator<RevenueFlashStock2>
            get() = if (upDown == UpDown.Up) {
                HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR
            } else {
                Collections.reverseOrder(HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR)
            }
    }

    /**
     * Sorts by monthlyRevenueYoy; the three columns below follow the same shape, each with its own
     * field and comparator.
     */
    data class MonthlyRevenueYoY(
        override val upDown: UpDown = UpDown.Normal
    ) : RevenueFlashSortStrategy(upDown) {

        override val nextState: RevenueFlashSortStrategy
            get() = copy(upDown = upDown.nextState)

        override val normal: RevenueFlashSortStrategy
            get() = copy(upDown = UpDown.Normal)

        override val comparator: Comparator<RevenueFlashStock2>
            get() = if (upDown == UpDown.Up) {
                MONTHLY_REVENUE_YOY_ASCENDING_COMPARATOR
            } else {
                Collections.reverseOrder(MONTHLY_REVENUE_YOY_ASCENDING_COMPARATOR)
            }
    }

    data class TotalRevenueYoY(
        override val upDown: UpDown = UpDown.Normal
    ) : RevenueFlashSortStrategy(upDown) {

        override val nextState: RevenueFlashSortStrategy
            get() = copy(upDown = upDown.nextState)

        override val normal: RevenueFlashSortStrategy
            get() = copy(upDown = UpDown.Normal)

        override val comparator: Comparator<RevenueFlashStock2>
            get() = if (upDown == UpDown.Up) {
                TOTAL_REVENUE_YOY_ASCENDING_COMPARATOR
            } else {
                Collections.reverseOrder(TOTAL_REVENUE_YOY_ASCENDING_COMPARATOR)
            }
    }

    data class MonthlyRevenue(
        override val upDown: UpDown = UpDown.Normal
    ) : RevenueFlashSortStrategy(upDown) {

        override val nextState: RevenueFlashSortStrategy
            get() = copy(upDown = upDown.nextState)

        override val normal: RevenueFlashSortStrategy
            get() = copy(upDown = UpDown.Normal)

        override val comparator: Comparator<RevenueFlashStock2>
            get() = if (upDown == UpDown.Up) {
                MONTHLY_REVENUE_ASCENDING_COMPARATOR
            } else {
                Collections.reverseOrder(MONTHLY_REVENUE_ASCENDING_COMPARATOR)
            }
    }

    data class TotalRevenue(
        override val upDown: UpDown = UpDown.Normal
    ) : RevenueFlashSortStrategy(upDown) {

        override val nextState: RevenueFlashSortStrategy
            get() = copy(upDown = upDown.nextState)

        override val normal: RevenueFlashSortStrategy
            get() = copy(upDown = UpDown.Normal)

        override val comparator: Comparator<RevenueFlashStock2>
            get() = if (upDown == UpDown.Up) {
                TOTAL_REVENUE_ASCENDING_COMPARATOR
            } else {
                Collections.reverseOrder(TOTAL_REVENUE_ASCENDING_COMPARATOR)
            }
    }

    companion object {
        /**
         * Built once, with one option per subclass, each in Normal, in the order declared above.
         */
        val defaults: List<RevenueFlashSortStrategy> = listOf(
            StockPrice(),
            HighestRevenueInMonth(),
            MonthlyRevenueYoY(),
            TotalRevenueYoY(),
            MonthlyRevenue(),
            TotalRevenue()
        )

        // Ascending order; NaN or missing values sort before any number.
        private val STOCK_PRICE_ASCENDING_COMPARATOR = Comparator<RevenueFlashStock2> { first, second ->
            val firstPrice = first.price
            val secondPrice = second.price
            when {
                // These checks come before compareTo because Kotlin's Double.compareTo ranks NaN
                // above every number, which would put NaN last in ascending order. Two NaNs
                // compare equal, so the ordering stays consistent.
                firstPrice.isNaN() && secondPrice.isNaN() -> 0
                firstPrice.isNaN() -> -1
                secondPrice.isNaN() -> 1
                else -> firstPrice.compareTo(secondPrice)
            }
        }

        private val HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR = Comparator<RevenueFlashStock2> { first, second ->
            val firstHighest = first.highestRevenueInMonth
            val secondHighest = second.highestRevenueInMonth
            when {
                // Nulls rank below any value and equal to each other. Once both are non-null,
                // smart casts let compareTo use the field's own ordering.
                firstHighest == null && secondHighest == null -> 0
                firstHighest == null -> -1
                secondHighest == null -> 1
                else -> firstHighest.compareTo(secondHighest)
            }
        }

        private val MONTHLY_REVENUE_ASCENDING_COMPARATOR = Comparator<RevenueFlashStock2> { first, second ->
            val firstMonthly = first.monthlyRevenue
            val secondMonthly = second.monthlyRevenue
            when {
                // Same NaN-first rule as price: monthly revenues 10, NaN, 7 sort ascending as NaN,
                // 7, 10.
                firstMonthly.isNaN() && secondMonthly.isNaN() -> 0
                firstMonthly.isNaN() -> -1
                secondMonthly.isNaN() -> 1
                else -> firstMonthly.compareTo(secondMonthly)
            }
        }

        private val TOTAL_REVENUE_ASCENDING_COMPARATOR = Comparator<RevenueFlashStock2> { first, second ->
            val firstTotal = first.totalRevenue
            val secondTotal = second.totalRevenue
            when {
                // NaN totals rank below every number and tie with each other, so rows missing a
                // total stay grouped together.
                firstTotal.isNaN() && secondTotal.isNaN() -> 0
                firstTotal.isNaN() -> -1
                secondTotal.isNaN() -> 1
                else -> firstTotal.compareTo(secondTotal)
            }
        }

        private val MONTHLY_REVENUE_YOY_ASCENDING_COMPARATOR = Comparator<RevenueFlashStock2> { first, second ->
            val firstYoy = first.monthlyRevenueYoy
            val secondYoy = second.monthlyRevenueYoy
            when {
                // Year-over-year figures can be negative; compareTo orders them numerically, so -5
                // comes before 2, and NaN comes before both.
                firstYoy.isNaN() && secondYoy.isNaN() -> 0
                firstYoy.isNaN() -> -1
                secondYoy.isNaN() -> 1
                else -> firstYoy.compareTo(secondYoy)
            }
        }

        private val TOTAL_REVENUE_YOY_ASCENDING_COMPARATOR = Comparator<RevenueFlashStock2> { first, second ->
            val firstYoy = first.totalRevenueYoy
            val secondYoy = second.totalRevenueYoy
            when {
                // The same NaN handling applies to cumulative year-over-year values, so this
                // column sorts like the monthly one.
                firstYoy.isNaN() && secondYoy.isNaN() -> 0
                firstYoy.isNaN() -> -1
                secondYoy.isNaN() -> 1
                else -> firstYoy.compareTo(secondYoy)
            }
        }
    }
}
