/*
 * Holds one stock's revenue ranking figures alongside live quote fields, which default to NaN
 * until a Tick is merged in. The tick-taking copy returns a new instance with the four quote
 * values filled from the tick, leaving every revenue field as it was.
 */
package com.privovio.newsflash.screen.main.revenueflash.revenueranking

import com.privovio.publicfeature.instanttick.Tick

data class RevenueRankingStock(
    val stockId: String,
    val stockName: String,
    val price: Double = Double.NaN,
    val limitUp: Double = Double.NaN,
    val limitDown: Double = Double.NaN,
    val priceQuoteChange: Double = Double.NaN,
    val revenueHitsRecordHigh: Int,
    val highestRevenueInMonth: Int,
    val monthlyRevenueYoy: Double,
    val accumulatedYoy: Double,
    val yearlyRevenueYoy: Double,
    val seasonallyRevenueYoy: Double,
    val monthlyRevenueMoM: Double,
    val monthlyRevenue: Double,
    val accumulatedRevenue: Double,
    val yearlyRevenue: Double,
    val seasonallyRevenue: Double,
    val monthlyRevenueGrowing: Int,
    val monthlyRevenueGrowingYoy: Int,
    val accumulatedMonthlyRevenueGrowingYoy: Int,
    val industryDivisionName: String,
    val ranking: Int,
    val quoteChangeBeforeAnnouncement: Double = Double.NaN,
    val monthlyRevenueLastYear: Double,
    val accumulatedRevenueLastYear: Double,
    val isHighlightQuoteBefore: Boolean
) {
    /**
     * The receiver is left untouched, so callers must keep the returned instance to see the tick's
     * prices.
     */
    fun copy(tick: Tick): RevenueRankingStock {
        // Named arguments resolve to the generated data-class copy, so properties not listed carry
        // over unchanged.
        return copy(
            price = tick.closePrice,
            limitUp = tick.ceilingPrice,
            limitDown = tick.floorPrice,
            priceQuoteChange = tick.priceChangedPercentage
        )
    }
}
