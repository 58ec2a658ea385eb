/*
 * One dated entry holding estimated revenue, real revenue and monthly close price as Doubles.
 */
package com.privovio.newsflash.module.usecase.estimatedrevenue

import java.util.Calendar

data class UseCaseEstimatedRevenue(
    val date: Calendar,
    val estimatedRevenue: Double,
    val realRevenue: Double,
    val monthlyClosePrice: Double
)
