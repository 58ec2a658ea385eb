/*
 * Holds one chart point: a month as a Calendar plus that month's revenue and year-over-year growth
 * values.
 */
package com.privovio.newsflash.module.usecase.revenueksub

import java.util.Calendar

data class UseCaseKSubRevenue(
    val date: Calendar,
    val monthlyRevenue: Double,
    val yearlyRevenueGrowth: Double
)
