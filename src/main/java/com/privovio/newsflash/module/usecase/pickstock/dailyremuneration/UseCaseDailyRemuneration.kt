/*
 * One dated point of the series: both daily rates as given, in percent, and both compounded totals
 * multiplied by 100 into percent.
 */
package com.privovio.newsflash.module.usecase.pickstock.dailyremuneration

import java.util.Calendar

data class UseCaseDailyRemuneration(
    val date: Calendar,
    val dailyRemuneration: Double,
    val return0050Rates: Double,
    val accDailyRemuneration: Double,
    val acc0050ReturnRates: Double
)
