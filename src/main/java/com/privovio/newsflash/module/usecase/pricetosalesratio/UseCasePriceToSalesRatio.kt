/*
 * Holds one month's revenue and closing price for a stock.
 */
package com.privovio.newsflash.module.usecase.pricetosalesratio

import java.util.Calendar

class UseCasePriceToSalesRatio(
    val date: Calendar,
    val monthlyRevenue: Double,
    val closePrice: Double
)
