/*
 * Holds one snapshot of price, volume, revenue and earnings figures as an immutable data class,
 * with a revenue-in-history flag that the nested enum parses from a string code.
 */
package com.privovio.newsflash.module.usecase.industryflash

import java.util.Calendar

data class UseCaseIndustryFlash(
    val id: String,
    val name: String,
    val date: Calendar?,
    val closePrice: Double,
    val priceQuoteChange: Double,
    val transactionVolumeRate: Double,
    val transactionVolumeQuoteChangeRate: Double,
    val monthlyRevenue: Double,
    val totalRevenue: Double,
    val monthlyRevenueYoY: Double,
    val totalRevenueYoY: Double,
    val monthlyRevenueMax: Double,
    val ifrsEpsAfterTax: Double,
    val ifrsIndustryPER : Double,
    val recentlyTwentyDaysClosePriceQuoteChange: Double,
    val transactionVolume: Double,
    val recentlyTwentyDaysTransactionAvgVolume: Double,
    val revenueInHistoryState: RevenueInHistoryState,
    val highestRevenueInMonth: Int?
) {
    enum class RevenueInHistoryState {
        Highest, Lowest, None;

        companion object {
            /**
             * Maps "1" to Highest and "-1" to Lowest; any other string, including an empty or
             * unexpected code, falls back to None instead of throwing.
             */
            fun getFromCode(code: String): RevenueInHistoryState {
                return when (code) {
                    "1" -> Highest
                    "-1" -> Lowest
                    else -> None
                }
            }
        }
    }
}
