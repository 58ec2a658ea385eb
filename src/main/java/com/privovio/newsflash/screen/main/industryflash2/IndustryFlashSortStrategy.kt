/*
 * Defines the sort options for industry flash rows. Each variant pairs one sort key with a
 * three-state direction and builds a comparator for that key and direction. Callers move a
 * selection along with nextState, which returns a copy with the direction cycled, and send a
 * strategy back to its starting state with normal. Strategies are immutable data classes, so
 * equality compares both the variant and its direction. Ascending comparators are shared from the
 * companion object, and the descending order is made by reversing them.
 */
package com.privovio.newsflash.screen.main.industryflash2

import androidx.annotation.DrawableRes
import com.privovio.newsflash.R
import java.util.Collections

/**
 * 產業類股快訊排序規則
 */
sealed class IndustryFlashSortStrategy(open val upDown: UpDown) {

    /**
     * 原始上下升降規則
     */
    enum class UpDown(@DrawableRes val drawableRes: Int) {
        Up(R.drawable.btn_sort_up),
        Down(R.drawable.btn_sort_down),
        Normal(R.drawable.btn_sort_normal);

        /**
         * 依序切換 Up → Down → Normal → Up
         */
        @Suppress("MemberVisibilityCanBePrivate")
        val nextState: UpDown
            get() = when (this) {
                Up -> Down
                Down -> Normal
                Normal -> Up
            }
    }

    /**
     * 下個 state
     */
    @Suppress("PropertyName")
    abstract val nextState: IndustryFlashSortStrategy

    /**
     * 預設狀態
     */
    @Suppress("PropertyName")
    abstract val normal: IndustryFlashSortStrategy

    /**
     * 排序規則
     */
    abstract val comparator: Comparator<IndustryFlash>

    /**
     * 最近公布月份營收
     */
    data class HighestRevenueInMonth(override val upDown: UpDown = UpDown.Normal) :
        IndustryFlashSortStrategy(upDown = upDown) {
        // copy keeps the same variant and changes only the direction. It returns a new instance
        // and leaves the receiver unchanged, so callers must store the returned value.
        override val nextState: IndustryFlashSortStrategy
            get() = copy(upDown = upDown.nextState)
        override val normal: IndustryFlashSortStrategy
            get() = copy(upDown = UpDown.Normal)
        override val comparator: Comparator<IndustryFlash>
            get() {
                // Only Up uses the ascending comparator. Down and Normal both get the reversed
                // one, so revenues 5 and 9 come out as 9, 5 in either state.
                return if (upDown == UpDown.Up) HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR
                else Collections.reverseOrder(HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR)
            }

    }

    /**
     * 最近公布月份營收年增率
     */
    data class MonthlyRevenueYoY(override val upDown: UpDown = UpDown.Normal) :
        IndustryFlashSortStrategy(upDown = upDown) {
        override val nextState: IndustryFlashSortStrategy
            get() = copy(upDown = upDown.nextState)
        override val normal: IndustryFlashSortStrategy
            get() = copy(upDown = UpDown.Normal)
        override val comparator: Comparator<IndustryFlash>
            get() {
                return if (upDown == UpDown.Up) MONTHLY_REVENUE_YOY_ASCENDING_COMPARATOR
                else Collections.reverseOrder(MONTHLY_REVENUE_YOY_ASCENDING_COMPARATOR)
            }
    }

    /**
     * 公告後股價變動比率
     */
    data class QuoteChangeAfterAnnouncement(override val upDown: UpDown = UpDown.Normal) :
        IndustryFlashSortStrategy(upDown = upDown) {
        override val nextState: IndustryFlashSortStrategy
            get() = copy(upDown = upDown.nextState)
        override val normal: IndustryFlashSortStrategy
            get() = copy(upDown = UpDown.Normal)
        override val comparator: Comparator<IndustryFlash>
            get() {
                return if (upDown == UpDown.Up) QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR
                else Collections.reverseOrder(QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR)
            }
    }

    /**
     * This variant is not in defaults. Its direction cycles and resets in the same way as the
     * other variants.
     */
    data class None(override val upDown: UpDown = UpDown.Normal) :
        IndustryFlashSortStrategy(upDown = upDown) {
        override val nextState: IndustryFlashSortStrategy
            get() = copy(upDown = upDown.nextState)
        override val normal: IndustryFlashSortStrategy
            get() = copy(upDown = UpDown.Normal)
        override val comparator: Comparator<IndustryFlash>
            get() {
                return if (upDown == UpDown.Up) QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR
                else Collections.reverseOrder(QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR)
            }
    }

    companion object {
        /**
         * Holds one instance per sort key, each starting in the Normal direction, in the order
         * shown.
         */
        val defaults: List<IndustryFlashSortStrategy> = listOf(
            MonthlyRevenueYoY(),
            HighestRevenueInMonth(),
            QuoteChangeAfterAnnouncement()
        )

        /**
         * Compares with the field's own compareTo and has no special handling for any value.
         */
        @Suppress("PrivatePropertyName")
        private val HIGHEST_REVENUE_IN_MONTH_ASCENDING_COMPARATOR =
            Comparator<IndustryFlash> { first, second ->
                (first.highestRevenueInMonth)
                    .compareTo(second.highestRevenueInMonth)
            }

        // NaN values sort before all numbers
        @Suppress("PrivatePropertyName")
        private val MONTHLY_REVENUE_YOY_ASCENDING_COMPARATOR =
            Comparator<IndustryFlash> { first, second ->
                val value1 = first.monthlyRevenueYoy
                val value2 = second.monthlyRevenueYoy
                // NaN is checked before compareTo so that two NaNs count as equal and a NaN counts
                // as smaller than any number. For example, 2.0, NaN, -1.0 sort ascending to NaN,
                // -1.0, 2.0; the reversed order gives 2.0, -1.0, NaN.
                if (value1.isNaN() && value2.isNaN()) 0
                else if (value1.isNaN()) -1 else if (value2.isNaN()) 1
                else value1.compareTo(value2)
            }

        // NaN values sort before all numbers
        @Suppress("PrivatePropertyName")
        private val QUOTE_CHANGE_AFTER_ANNOUNCEMENT_ASCENDING_COMPARATOR =
            Comparator<IndustryFlash> { first, second ->
                val value1 = first.quoteAfterAnnouncement
                val value2 = second.quoteAfterAnnouncement
                // Follows the same NaN rule as the year-over-year comparator, so NaN values come
                // first in ascending order and last in descending order.
                if (value1.isNaN() && value2.isNaN()) 0
                else if (value1.isNaN()) -1 else if (value2.isNaN()) 1
                else value1.compareTo(value2)
            }
    }
}
