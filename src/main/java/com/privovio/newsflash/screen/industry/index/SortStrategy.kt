/*
 * Sort orders for a list of StockState, with one sealed family per field (stock id, price,
 * percentage change) and an ascending and a descending singleton in each. Every strategy is both
 * the Comparator used to sort and a SortDrawable. next returns the opposite direction of the same
 * field, so calling next twice returns the original object.
 */
package com.privovio.newsflash.screen.industry.index

import com.privovio.newsflash.internal.AscendSortDrawable
import com.privovio.newsflash.internal.DescendSortDrawable
import com.privovio.newsflash.internal.SortDrawable
import java.util.Comparator

sealed class SortStrategy : Comparator<StockState>, SortDrawable {
    /**
     * This flips the direction but keeps the field: Price.Ascend.next is Price.Descend, and that
     * object's next is Price.Ascend again.
     */
    abstract val next: SortStrategy

    sealed class StockId : SortStrategy() {
        object Ascend : StockId(), AscendSortDrawable {
            override val next: SortStrategy get() = Descend

            override fun compare(o1: StockState, o2: StockState): Int {
                // String compareTo is lexicographic by character, so an id "10" sorts before "9".
                return o1.stockId.compareTo(o2.stockId)
            }
        }

        object Descend : StockId(), DescendSortDrawable {
            override val next: SortStrategy get() = Ascend
            override fun compare(o1: StockState, o2: StockState): Int {
                // The arguments are swapped instead of negating the result, which reverses the
                // order.
                return o2.stockId.compareTo(o1.stockId)
            }
        }
    }

    sealed class Price : SortStrategy() {
        object Ascend : Price(), AscendSortDrawable {
            override val next: SortStrategy get() = Descend

            override fun compare(o1: StockState, o2: StockState): Int {
                // Double compareTo puts NaN after every number, so rows still at the default NaN
                // price come last when ascending and first when descending.
                return o1.price.compareTo(o2.price)
            }
        }

        object Descend : Price(), DescendSortDrawable {
            override val next: SortStrategy get() = Ascend
            override fun compare(o1: StockState, o2: StockState): Int {
                return o2.price.compareTo(o1.price)
            }
        }
    }

    sealed class QuoteChange : SortStrategy() {
        object Ascend : QuoteChange(), AscendSortDrawable {
            override val next: SortStrategy get() = Descend

            override fun compare(o1: StockState, o2: StockState): Int {
                return o1.priceChangedPercentage.compareTo(o2.priceChangedPercentage)
            }
        }

        object Descend : QuoteChange(), DescendSortDrawable {
            override val next: SortStrategy get() = Ascend
            override fun compare(o1: StockState, o2: StockState): Int {
                // Rows are ordered by percentage rather than absolute change, largest first, with
                // NaN rows at the top.
                return o2.priceChangedPercentage.compareTo(o1.priceChangedPercentage)
            }
        }
    }
}
