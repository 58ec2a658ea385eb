/*
 * Holds one dated row of industry price-to-sales figures, with the date as a Calendar and each
 * figure as a Double.
 */
package com.privovio.newsflash.module.usecase.pricetosalesratio.industry

import java.util.Calendar

class UseCaseIndustryPriceToSalesRatio(
    val date: Calendar,
    val closePrice: Double,
    val monthlyRevenue: Double,
    val marketCapitalization: Double,
    val recentlyOneYearRevenue: Double,
    val psr: Double
)
