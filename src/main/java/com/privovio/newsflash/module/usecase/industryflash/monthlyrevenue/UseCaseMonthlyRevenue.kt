package com.privovio.newsflash.module.usecase.industryflash.monthlyrevenue

/**
 * 類股族群月營收資料.
 */
data class UseCaseMonthlyRevenue(
    val id: String,
    val name: String,
    val monthlyRevenueYOY: Double,
)
