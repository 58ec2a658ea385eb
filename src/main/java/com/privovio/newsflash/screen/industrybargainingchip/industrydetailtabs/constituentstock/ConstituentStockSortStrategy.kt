/*
 * Defines the sortable columns of a constituent-stock list as immutable strategy values, each
 * pairing a column with a direction from UpDown. A caller holds the current strategy, replaces it
 * with nextState when that column is tapped, and can reset any strategy with normal. The
 * comparator getter picks one of the shared ascending comparators in the companion object for Up,
 * and wraps it in Collections.reverseOrder for both Down and Normal. Each subclass differs only in
 * which shared comparator it uses, and None reuses the one for change after announcement.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.constituentstock

import androidx.annotation.DrawableRes
import com.privovio.newsflash.R
import java.util.Collections

/**
 * 排序策略
 * @param upDown 排序方式
 */
sealed class ConstituentStockSortStrategy(open val upDown: UpDown) {

    /**
     * Returns a copy of the same column with direction Normal, so resetting keeps the column type.
     */
    abstract val normal: ConstituentStockSortStrategy

    /**
     * 下一個排序狀態
     */
    abstract val nextState: ConstituentStockSortStrategy
    /**
     * Recomputed on every read from the current upDown; only Up gives ascending order.
     */
    abstract val comparator: Comparator<ConstituentStock>

    /**
     * The comparators here are stateless and shared by every strategy instance, so they are built
     * once.
     */
    companion object {

        /**
         * 預設排序 （股價 > 產業營收占比 > 公告後股價漲跌幅 > 當月營收 YOY  > 過去12個月當月營收最高占比）
         */
        val defaults = listOf(
            StockPrice(),
            RevenueProportion(),
            QuoteChangeAfterAnnouncement(),
            MonthlyRevenueYoY(),
            HighestRevenueInMonth()
        )
        private val stockPriceAscendingComparator =
            Comparator<ConstituentStock> { constituentStock, other ->
                val source = constituentStock.price
                val target = other.price
                // NaN counts as smaller than any number, so prices [NaN, 10.0, 5.0] sort as [NaN,
                // 5.0, 10.0] under Up and as [10.0, 5.0, NaN] under the reversed order.
                when {
                    source.isNaN() && target.isNaN() -> 0
                    source.isNaN() -> -1
                    target.isNaN() -> 1
                    else -> source.compareTo(target)
                }
            }
        // Orders by the company's share of industry revenue, for example 200 / 1000 = 0.2. With
        // floating-point division, a zero industry total gives NaN for a zero numerator or
        // Infinity otherwise, and Infinity sorts above every finite share.
        private val revenueProportionAscendingComparator =
            Comparator<ConstituentStock> { constituentStock, other ->
                val source = constituentStock.totalRevenue / constituentStock.industryTotalRevenue
                val target = other.totalRevenue / other.industryTotalRevenue
                when {
                    source.isNaN() && target.isNaN() -> 0
                    source.isNaN() -> -1
                    target.isNaN() -> 1
                    else -> source.compareTo(target)
                }
            }
        // Same NaN-first rule as the price comparator.
        private val quoteChangeAfterAnnouncementAscendingComparator =
            Comparator<ConstituentStock> { constituentStock, other ->
                val source = constituentStock.quoteChangeAfterAnnouncement
                val target = other.quoteChangeAfterAnnouncement
                when {
                    source.isNaN() && target.isNaN() -> 0
                    source.isNaN() -> -1
                    target.isNaN() -> 1
                    else -> source.compareTo(target)
                }
            }
        // Same NaN-first rule, applied to the monthly YoY value.
        private val monthlyRevenueYoyAscendingComparator =
            Comparator<ConstituentStock> { constituentStock, other ->
                val source = constituentStock.monthlyRevenueYoy
                val target = other.monthlyRevenueYoy
                when {
                    source.isNaN() && target.isNaN() -> 0
                    source.isNaN() -> -1
                    target.isNaN() -> 1
                    else -> source.compareTo(target)
                }
            }
        private val highestRevenueInMonthAscendingComparator =
            Comparator<ConstituentStock> { constituentStock, other ->
                val source = constituentStock.highestRevenueInMonth
                val target = other.highestRevenueInMonth
                when {
                    // This field is nullable rather than floating point, so null takes the place
                    // of NaN and sorts first when ascending and last when reversed.
                    source == null && target == null -> 0
                    source == null -> -1
                    target == null -> 1
                    else -> source.compareTo(target)
                }
            }

    }

    /**
     * 股價
     */
    data class StockPrice(override val upDown: UpDown = UpDown.Normal) :
        ConstituentStockSortStrategy(upDown) {
        override val normal: ConstituentStockSortStrategy
            get() = copy(
                upDown = UpDown.Normal
            )
        /**
         * Advances only the direction and keeps the column. From the default Normal, three reads
         * give Up, then Down, then Normal again.
         */
        override val nextState: ConstituentStockSortStrategy
            get() = copy(
                upDown = upDown.nextState
            )
        /**
         * Down and Normal both reach the else branch, so a freshly created default strategy
         * already sorts descending.
         */
        override val comparator: Comparator<ConstituentStock>
            get() = when (upDown) {
                UpDown.Up -> stockPriceAscendingComparator
                else -> Collections.reverseOrder(stockPriceAscendingComparator)
            }
    }

    /**
     * 產業營收占比
     */
    data class RevenueProportion(override val upDown: UpDown = UpDown.Normal) :
        ConstituentStockSortStrategy(upDown) {
        override val normal: ConstituentStockSortStrategy
            get() = copy(
                upDown = UpDown.Normal
            )
        override val nextState: ConstituentStockSortStrategy
            get() = copy(
                upDown = upDown.nextState
            )
        /**
         * Built from the revenue-proportion comparator, so reversed order puts the largest share
         * first and NaN shares last.
         */
        override val comparator: Comparator<ConstituentStock>
            get() = when (upDown) {
                UpDown.Up -> revenueProportionAscendingComparator
                else -> Collections.reverseOrder(revenueProportionAscendingComparator)
            }
    }

    /**
     * 公告後股價漲跌幅
     */
    data class QuoteChangeAfterAnnouncement(override val upDown: UpDown = UpDown.Normal) :
        ConstituentStockSortStrategy(upDown) {
        override val normal: ConstituentStockSortStrategy
            get() = copy(
                upDown = UpDown.Normal
            )
        override val nextState: ConstituentStockSortStrategy
            get() = copy(
                upDown = upDown.nextState
            )
        /**
         * Up gives ascending change after announcement. Down and Normal reverse it.
         */
        override val comparator: Comparator<ConstituentStock>
            get() = when (upDown) {
                UpDown.Up -> quoteChangeAfterAnnouncementAscendingComparator
                else -> Collections.reverseOrder(quoteChangeAfterAnnouncementAscendingComparator)
            }
    }

    /**
     * 公司最近一個月的營收年增率(YoY)
     */
    data class MonthlyRevenueYoY(override val upDown: UpDown = UpDown.Normal) :
        ConstituentStockSortStrategy(upDown) {
        override val normal: ConstituentStockSortStrategy
            get() = copy(
                upDown = UpDown.Normal
            )
        override val nextState: ConstituentStockSortStrategy
            get() = copy(
                upDown = upDown.nextState
            )
        /**
         * Ascending YoY only under Up, descending otherwise.
         */
        override val comparator: Comparator<ConstituentStock>
            get() = when (upDown) {
                UpDown.Up -> monthlyRevenueYoyAscendingComparator
                else -> Collections.reverseOrder(monthlyRevenueYoyAscendingComparator)
            }
    }

    /**
     * 公司過去12個月當月營收最高占比
     */
    data class HighestRevenueInMonth(override val upDown: UpDown = UpDown.Normal) :
        ConstituentStockSortStrategy(upDown) {
        override val normal: ConstituentStockSortStrategy
            get() = copy(
                upDown = UpDown.Normal
            )
        override val nextState: ConstituentStockSortStrategy
            get() = copy(
                upDown = upDown.nextState
            )
        /**
         * Under the reversed order, null values end up at the bottom of the list.
         */
        override val comparator: Comparator<ConstituentStock>
            get() = when (upDown) {
                UpDown.Up -> highestRevenueInMonthAscendingComparator
                else -> Collections.reverseOrder(highestRevenueInMonthAscendingComparator)
            }
    }

    /**
     * 未指定排序欄位，比較器沿用公告後股價漲跌幅
     */
    data class None(override val upDown: UpDown = UpDown.Normal) :
        ConstituentStockSortStrategy(upDown) {
        override val normal: ConstituentStockSortStrategy
            get() = copy(
                upDown = UpDown.Normal
            )
        override val nextState: ConstituentStockSortStrategy
            get() = copy(
                upDown = upDown.nextState
            )
        /**
         * None has no column of its own, so its order matches QuoteChangeAfterAnnouncement in the
         * same direction.
         */
        override val comparator: Comparator<ConstituentStock>
            get() = when (upDown) {
                UpDown.Up -> quoteChangeAfterAnnouncementAscendingComparator
                else -> Collections.reverseOrder(quoteChangeAfterAnnouncementAscendingComparator)
            }
    }

    /**
     * 排序方式
     * @param drawableRes 對應的圖片
     */
    enum class UpDown(@DrawableRes val drawableRes: Int) {
        Up(R.drawable.btn_sort_up),
        Down(R.drawable.btn_sort_down),
        Normal(R.drawable.btn_sort_normal);

        /**
         * A fixed three-step cycle, Normal to Up to Down and back to Normal, which the strategies'
         * nextState relies on.
         */
        val nextState: UpDown
            get() = when (this) {
                Up -> Down
                Down -> Normal
                Normal -> Up
            }
    }

}
