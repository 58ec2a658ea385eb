/*
 * Holds one row of the latest pick-stock list: live quote fields plus revenue-announcement data.
 * copy(tick) refreshes only the quote fields from a Tick. The nested enum mirrors the use case's
 * revenue-history state value for value.
 */
package com.privovio.newsflash.screen.main.pickstock

import com.privovio.newsflash.module.usecase.revenueflash2.UseCaseRevenueFlash2
import com.privovio.publicfeature.instanttick.Tick
import java.util.Calendar

/**
 * Limit prices default to NaN when not supplied. Equality covers every constructor field, and the
 * adapter's diffing relies on it.
 */
data class LatestPickStock(
    val id: String,
    val name: String,
    val price: Double,
    val limitUp: Double = Double.NaN,
    val limitDown: Double = Double.NaN,
    val priceQuoteChange: Double,
    val releaseDate: Calendar?,
    val revenueInHistoryState: Int?,
    val highestRevenueInMonth: Int?,
    val monthlyRevenue: Double,
    val costPrice: Double?,
    val quoteChangeAfterAnnouncement: Double,
    val quoteChangeBeforeAnnouncement: Double,
    val date: Int,
    val isNew: Boolean,
    val isHighlightQuoteBefore: Boolean
) {
    /**
     * Takes quote fields from the tick and keeps the rest. After-announcement change is a ratio:
     * close 110 on cost 100 gives 0.1. A null cost gives NaN.
     */
    fun copy(tick: Tick): LatestPickStock {
        // Named arguments resolve to the generated data-class copy, not this overload, so fields
        // left out, such as costPrice and isNew, carry over unchanged.
        return copy(
            price = tick.closePrice,
            limitUp = tick.ceilingPrice,
            limitDown = tick.floorPrice,
            priceQuoteChange = tick.priceChangedPercentage,
            quoteChangeAfterAnnouncement = tick.closePrice / (costPrice ?: Double.NaN) - 1
        )
    }

    enum class RevenueInHistoryState {
        None,
        Highest,
        Lowest;

        companion object {

            /**
             * The exhaustive when maps each use-case state to the same-named value, so a new state
             * there fails compilation here until it is mapped.
             */
            fun getFromUseCaseRevenueInHistoryState(state: UseCaseRevenueFlash2.RevenueInHistoryState): RevenueInHistoryState {
                return when (state) {
                    UseCaseRevenueFlash2.RevenueInHistoryState.Highest -> Highest
                    UseCaseRevenueFlash2.RevenueInHistoryState.Lowest -> Lowest
                    UseCaseRevenueFlash2.RevenueInHistoryState.None -> None
                }
            }
        }

    }
}
