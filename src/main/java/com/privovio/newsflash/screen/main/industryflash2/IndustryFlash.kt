/*
 * Holds one industry's quote and revenue figures; copy(tick) refreshes the price fields from a
 * live tick and keeps the rest.
 */
package com.privovio.newsflash.screen.main.industryflash2

import com.privovio.newsflash.module.usecase.conceptstockinstanttick.ConceptStockInstantTick

data class IndustryFlash(
    val id: String,
    val name: String,
    val closePrice: Double,
    val costPrice: Double,
    val limitUp: Double,
    val limitDown: Double,
    val priceQuoteChange: Double,
    val riseQuantity: Int,
    val fallQuantity: Int,
    val monthlyRevenueYoy: Double,
    val highestRevenueInMonth: Int,
    val revenueInHistoryState: Int,
    val quoteAfterAnnouncement: Double,
) {

    fun copy(tick: ConceptStockInstantTick): IndustryFlash {
        return copy(
            closePrice = tick.closePrice,
            limitUp = tick.highestPrice,
            limitDown = tick.lowestPrice,
            priceQuoteChange = tick.priceChangedPercentage,
            quoteAfterAnnouncement = tick.closePrice / costPrice - 1
        )
    }

}
