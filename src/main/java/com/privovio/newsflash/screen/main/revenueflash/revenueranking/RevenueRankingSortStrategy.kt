/*
 * Models the sortable columns of a revenue ranking list as immutable strategy objects, each
 * pairing one column with a three-way UpDown state and returning the
 * Comparator<RevenueRankingStock> for that state. A caller keeps the current strategy and replaces
 * it with getNextState() on each tap, which cycles Normal, Up, Down and back to Normal; normal
 * resets a column, and UpDown supplies the sort icon through drawableRes. Every column maps Up to
 * a shared ascending comparator in the companion object, and maps both Down and Normal to the
 * reverse of it, so Normal and Down sort alike. Nine of the comparators place NaN values
 * explicitly; the other five rely on each field's own compareTo.
 */
package com.privovio.newsflash.screen.main.revenueflash.revenueranking

import com.privovio.newsflash.R
import java.util.Collections

/**
 * Each subclass overrides upDown with its own constructor property, so the value passed up here is
 * the one read back. State never changes in place: getNextState() and normal both return a new
 * copy, and, since subclasses are data classes, two instances of one column in one state compare
 * equal.
 */
sealed class RevenueRankingSortStrategy(
    open val upDown: UpDown
) {
    /**
     * Column keyed on monthlyRevenueYoy, whose comparator handles NaN explicitly, so a NaN value
     * leads the list under Up and trails it under Down or Normal.
     */
    data class MonthlyRevenueYoY(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        /**
         * Resets only the direction and keeps the column: MonthlyRevenueYoY(UpDown.Down).normal
         * equals MonthlyRevenueYoY(), which is the entry that defaults holds for this column.
         */
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        /**
         * Advances one step along UpDown.nextState (Normal to Up, Up to Down, Down to Normal), so
         * three calls in a row return an object equal to the starting one.
         */
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        /**
         * Up uses the ascending comparator unchanged, and the else branch gives both Down and
         * Normal the reversed one. For values 1.0, NaN, 3.0, Up yields NaN, 1.0, 3.0, and either
         * of the other states yields 3.0, 1.0, NaN.
         */
        override fun getComparator(): Comparator<RevenueRankingStock> {
            return when (upDown) {
                UpDown.Up -> MONTHLY_REVENUE_YOY_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(MONTHLY_REVENUE_YOY_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * Column keyed on highestRevenueInMonth. Its comparator has no NaN branch, so both directions
     * follow that field's own compareTo.
     */
    data class HighestRevenueInMonth(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        override fun getComparator(): Comparator<RevenueRankingStock> {
            return when (upDown) {
                UpDown.Up -> HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * Same wiring as MonthlyRevenueYoY, keyed on accumulatedYoy, with NaN first under Up and last
     * otherwise.
     */
    data class AccumulatedYoy(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        override fun getComparator(): Comparator<RevenueRankingStock> {
            return when (upDown) {
                UpDown.Up -> ACCUMULATED_YOY_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(ACCUMULATED_YOY_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * Same wiring, keyed on seasonallyRevenueYoy through a NaN-aware comparator.
     */
    data class SeasonallyRevenueYoy(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        override fun getComparator(): Comparator<RevenueRankingStock> {
            return when (upDown) {
                UpDown.Up -> SEASONALLY_REVENUE_YOY_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(SEASONALLY_REVENUE_YOY_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * Same wiring, keyed on yearlyRevenueYoy through a NaN-aware comparator.
     */
    data class YearlyRevenueYoy(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        override fun getComparator(): Comparator<RevenueRankingStock> {
            return when (upDown) {
                UpDown.Up -> YEARLY_REVENUE_YOY_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(YEARLY_REVENUE_YOY_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * Same wiring, keyed on monthlyRevenueMoM through a NaN-aware comparator.
     */
    data class MonthlyRevenueMom(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        override fun getComparator(): Comparator<RevenueRankingStock> {
            return when (upDown) {
                UpDown.Up -> MONTHLY_REVENUE_MOM_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(MONTHLY_REVENUE_MOM_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * Same wiring, keyed on monthlyRevenue through a NaN-aware comparator.
     */
    data class MonthlyRevenue(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        override fun getComparator(): Comparator<RevenueRankingStock> {
            return when (upDown) {
                UpDown.Up -> MONTHLY_REVENUE_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(MONTHLY_REVENUE_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * Same wiring, keyed on accumulatedRevenue through a NaN-aware comparator.
     */
    data class AccumulatedRevenue(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        override fun getComparator(): Comparator<RevenueRankingStock> {
            return when (upDown) {
                UpDown.Up -> ACCUMULATED_REVENUE_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(ACCUMULATED_REVENUE_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * Same wiring, keyed on seasonallyRevenue through a NaN-aware comparator.
     */
    data class SeasonallyRevenue(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        override fun getComparator(): Comparator<RevenueRankingStock> {
            return when (upDown) {
                UpDown.Up -> SEASONALLY_REVENUE_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(SEASONALLY_REVENUE_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * Same wiring, keyed on yearlyRevenue, the last of the nine NaN-aware columns.
     */
    data class YearlyRevenue(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        override fun getComparator(): Comparator<RevenueRankingStock> {
            return when (upDown) {
                UpDown.Up -> YEARLY_REVENUE_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(YEARLY_REVENUE_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * Keyed on monthlyRevenueGrowing. Like HighestRevenueInMonth, its comparator has no NaN branch
     * and leans only on the field's compareTo.
     */
    data class MonthlyRevenueGrowing(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        override fun getComparator(): Comparator<RevenueRankingStock> {
            return when (upDown) {
                UpDown.Up -> MONTHLY_REVENUE_GROWING_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(MONTHLY_REVENUE_GROWING_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * Keyed on monthlyRevenueGrowingYoy, with a plain compareTo comparator and no NaN branch.
     */
    data class MonthlyRevenueGrowingYoy(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        override fun getComparator(): Comparator<RevenueRankingStock> {
            return when (upDown) {
                UpDown.Up -> MONTHLY_REVENUE_GROWING_YOY_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(MONTHLY_REVENUE_GROWING_YOY_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * Keyed on accumulatedMonthlyRevenueGrowingYoy, with a plain compareTo comparator and no NaN
     * branch.
     */
    data class AccumulatedMonthlyRevenueGrowingYoy(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        override fun getComparator(): Comparator<RevenueRankingStock> {
            return when (upDown) {
                UpDown.Up -> ACCUMULATED_MONTHLY_REVENUE_GROWING_YOY_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(ACCUMULATED_MONTHLY_REVENUE_GROWING_YOY_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * The default Normal here yields descending order by monthlyRevenueLastYear, as every other
     * column does by default.
     */
    data class MonthlyRevenueLastYear(override val upDown: UpDown = UpDown.Normal) : RevenueRankingSortStrategy(upDown) {
        override val normal: RevenueRankingSortStrategy get() = copy(upDown = UpDown.Normal)
        override fun getNextState(): RevenueRankingSortStrategy = copy(upDown = upDown.nextState)
        override fun getComparator(): Comparator<RevenueRankingStock> {
            // This column is wired the same way as the rest. Up sorts it ascending,
            // while Down and Normal sort it descending.
            return when (upDown) {
                UpDown.Up -> MONTHLY_REVENUE_LAST_YEAR_ASCENDING_COMPARATOR
                else -> Collections.reverseOrder(MONTHLY_REVENUE_LAST_YEAR_ASCENDING_COMPARATOR)
            }
        }
    }

    /**
     * Every subclass implements these three members as either a copy or a comparator lookup, so
     * calling them changes nothing. A caller must keep the returned strategy to see the new state.
     */
    abstract val normal: RevenueRankingSortStrategy
    abstract fun getNextState(): RevenueRankingSortStrategy
    abstract fun getComparator(): Comparator<RevenueRankingStock>

    /**
     * drawableRes is the icon for the current direction. Down and Normal differ only in their icon
     * and in their next state, since getComparator() sorts them identically.
     */
    enum class UpDown(val drawableRes: Int) {
        Up(R.drawable.btn_sort_up),
        Down(R.drawable.btn_sort_down),
        Normal(R.drawable.btn_sort_normal);

        // A cycle of length three. Because this when is an expression over the enum, it must stay
        // exhaustive, so adding a constant will not compile until a branch for it is added here.
        val nextState: UpDown
            get() = when (this) {
                Up -> Down
                Down -> Normal
                Normal -> Up
            }
    }

    companion object {
        /**
         * Holds all fourteen columns in the order given here, each at Normal, so every column
         * sorts descending until it is first tapped. Calling normal on any strategy yields an
         * object equal to its entry in this list.
         */
        val defaults = listOf(
            MonthlyRevenueYoY(),
            HighestRevenueInMonth(),
            AccumulatedYoy(),
            SeasonallyRevenueYoy(),
            YearlyRevenueYoy(),
            MonthlyRevenueMom(),
            MonthlyRevenue(),
            AccumulatedRevenue(),
            SeasonallyRevenue(),
            YearlyRevenue(),
            MonthlyRevenueGrowing(),
            MonthlyRevenueGrowingYoy(),
            AccumulatedMonthlyRevenueGrowingYoy(),
            MonthlyRevenueLastYear()
        )

        // NaN values sort before every number in the NaN-aware comparators below.
        private val MONTHLY_REVENUE_YOY_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            val monthlyRevenueYoy1 = o1.monthlyRevenueYoy
            // Each value is read once per comparison, and the NaN checks run before compareTo.
            // This way NaN placement is set by these branches rather than by the number type's own
            // ordering.
            val monthlyRevenueYoy2 = o2.monthlyRevenueYoy
            when {
                // Two NaN values tie at 0, so NaN entries never report an order between themselves
                // in either direction.
                monthlyRevenueYoy1.isNaN() && monthlyRevenueYoy2.isNaN() -> 0
                // A lone NaN on the left returns -1, which puts NaN first in ascending order.
                // Collections.reverseOrder flips this, so NaN goes last for Down and Normal.
                monthlyRevenueYoy1.isNaN() -> -1
                // Mirrors the branch above, which keeps the result antisymmetric: compare(a, b)
                // and compare(b, a) always have opposite signs or are both zero.
                monthlyRevenueYoy2.isNaN() -> 1
                else -> monthlyRevenueYoy1.compareTo(monthlyRevenueYoy2)
            }
        }

        /**
         * No NaN guard here. Both directions depend entirely on the compareTo of
         * highestRevenueInMonth.
         */
        private val HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            o1.highestRevenueInMonth.compareTo(o2.highestRevenueInMonth)
        }

        /**
         * Same four branches on accumulatedYoy: both NaN tie, a lone NaN sorts low, and otherwise
         * plain compareTo applies.
         */
        private val ACCUMULATED_YOY_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            val accumulatedYoy1 = o1.accumulatedYoy
            val accumulatedYoy2 = o2.accumulatedYoy
            when {
                accumulatedYoy1.isNaN() && accumulatedYoy2.isNaN() -> 0
                accumulatedYoy1.isNaN() -> -1
                accumulatedYoy2.isNaN() -> 1
                else -> accumulatedYoy1.compareTo(accumulatedYoy2)
            }
        }

        /**
         * Same four branches on seasonallyRevenueYoy. For example, compare(2.5, NaN) returns 1, so
         * 2.5 follows NaN under Up.
         */
        private val SEASONALLY_REVENUE_YOY_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            val seasonallyRevenueYoy1 = o1.seasonallyRevenueYoy
            val seasonallyRevenueYoy2 = o2.seasonallyRevenueYoy
            when {
                seasonallyRevenueYoy1.isNaN() && seasonallyRevenueYoy2.isNaN() -> 0
                seasonallyRevenueYoy1.isNaN() -> -1
                seasonallyRevenueYoy2.isNaN() -> 1
                else -> seasonallyRevenueYoy1.compareTo(seasonallyRevenueYoy2)
            }
        }

        /**
         * Same four branches on yearlyRevenueYoy. Under Down, -4.0 still ranks above NaN because
         * NaN always sits at the low end of the ascending order.
         */
        private val YEARLY_REVENUE_YOY_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            val yearlyRevenueYoy1 = o1.yearlyRevenueYoy
            val yearlyRevenueYoy2 = o2.yearlyRevenueYoy
            when {
                yearlyRevenueYoy1.isNaN() && yearlyRevenueYoy2.isNaN() -> 0
                yearlyRevenueYoy1.isNaN() -> -1
                yearlyRevenueYoy2.isNaN() -> 1
                else -> yearlyRevenueYoy1.compareTo(yearlyRevenueYoy2)
            }
        }

        /**
         * Same four branches on monthlyRevenueMoM, so negative changes sort between NaN and the
         * positive values under Up.
         */
        private val MONTHLY_REVENUE_MOM_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            val monthlyRevenueMoM1 = o1.monthlyRevenueMoM
            val monthlyRevenueMoM2 = o2.monthlyRevenueMoM
            when {
                monthlyRevenueMoM1.isNaN() && monthlyRevenueMoM2.isNaN() -> 0
                monthlyRevenueMoM1.isNaN() -> -1
                monthlyRevenueMoM2.isNaN() -> 1
                else -> monthlyRevenueMoM1.compareTo(monthlyRevenueMoM2)
            }
        }

        /**
         * Same four branches on monthlyRevenue. compare(NaN, 0.0) returns -1, so NaN stays below
         * even a zero revenue.
         */
        private val MONTHLY_REVENUE_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            val monthlyRevenue1 = o1.monthlyRevenue
            val monthlyRevenue2 = o2.monthlyRevenue
            when {
                monthlyRevenue1.isNaN() && monthlyRevenue2.isNaN() -> 0
                monthlyRevenue1.isNaN() -> -1
                monthlyRevenue2.isNaN() -> 1
                else -> monthlyRevenue1.compareTo(monthlyRevenue2)
            }
        }

        /**
         * Same four branches on accumulatedRevenue.
         */
        private val ACCUMULATED_REVENUE_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            val accumulatedRevenue1 = o1.accumulatedRevenue
            val accumulatedRevenue2 = o2.accumulatedRevenue
            when {
                accumulatedRevenue1.isNaN() && accumulatedRevenue2.isNaN() -> 0
                accumulatedRevenue1.isNaN() -> -1
                accumulatedRevenue2.isNaN() -> 1
                else -> accumulatedRevenue1.compareTo(accumulatedRevenue2)
            }
        }

        /**
         * Same four branches on seasonallyRevenue.
         */
        private val SEASONALLY_REVENUE_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            val seasonallyRevenue1 = o1.seasonallyRevenue
            val seasonallyRevenue2 = o2.seasonallyRevenue
            when {
                seasonallyRevenue1.isNaN() && seasonallyRevenue2.isNaN() -> 0
                seasonallyRevenue1.isNaN() -> -1
                seasonallyRevenue2.isNaN() -> 1
                else -> seasonallyRevenue1.compareTo(seasonallyRevenue2)
            }
        }

        /**
         * Same four branches on yearlyRevenue. This is the last comparator with explicit NaN
         * handling.
         */
        private val YEARLY_REVENUE_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            val yearlyRevenue1 = o1.yearlyRevenue
            val yearlyRevenue2 = o2.yearlyRevenue
            when {
                yearlyRevenue1.isNaN() && yearlyRevenue2.isNaN() -> 0
                yearlyRevenue1.isNaN() -> -1
                yearlyRevenue2.isNaN() -> 1
                else -> yearlyRevenue1.compareTo(yearlyRevenue2)
            }
        }

        /**
         * Plain compareTo on monthlyRevenueGrowing, with no NaN branch, reversed by
         * getComparator() for Down and Normal.
         */
        private val MONTHLY_REVENUE_GROWING_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            o1.monthlyRevenueGrowing.compareTo(o2.monthlyRevenueGrowing)
        }

        /**
         * Plain compareTo on monthlyRevenueGrowingYoy, with no NaN branch.
         */
        private val MONTHLY_REVENUE_GROWING_YOY_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            o1.monthlyRevenueGrowingYoy.compareTo(o2.monthlyRevenueGrowingYoy)
        }

        /**
         * Plain compareTo on accumulatedMonthlyRevenueGrowingYoy, with no NaN branch.
         */
        private val ACCUMULATED_MONTHLY_REVENUE_GROWING_YOY_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            o1.accumulatedMonthlyRevenueGrowingYoy.compareTo(o2.accumulatedMonthlyRevenueGrowingYoy)
        }

        /**
         * Same as above: there is no NaN branch here. This is the comparator that getComparator()
         * uses unreversed for Up.
         */
        private val MONTHLY_REVENUE_LAST_YEAR_ASCENDING_COMPARATOR: Comparator<RevenueRankingStock> = Comparator { o1, o2 ->
            o1.monthlyRevenueLastYear.compareTo(o2.monthlyRevenueLastYear)
        }
    }
}
