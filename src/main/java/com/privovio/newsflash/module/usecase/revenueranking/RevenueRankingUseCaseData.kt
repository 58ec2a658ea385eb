/*
 * Holds one stock's revenue ranking row after conversion. Identity and industry names stay
 * strings, counters are Int, and revenue amounts and growth ratios are Double.
 */
package com.privovio.newsflash.module.usecase.revenueranking

/**
 * RevenueRankingUseCaseImpl builds one instance per item the repository returns.
 */
data class RevenueRankingUseCaseData(
    val stockId: String,
    val stockName: String,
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
    val industryDivisionName: String
)
