/*
 * Holds one month of parsed industry revenue figures for a stock, with the historical ranking
 * stored as an enum instead of a raw code. getFromCode maps the strings "1" and "-1" to Highest
 * and Lowest.
 */
package com.privovio.newsflash.module.usecase.revenue.industryrevenue

import java.util.Calendar

/**
 * 產業別營收使用案例
 */
data class UseCaseIndustryRevenue(
    val date: Calendar,
    val highestRevenueInMonth: Int,
    val revenueInHistoryState: RevenueInHistoryState,
    val monthlyRevenue: Double,
    val monthlyRevenueMoM: Double,
    val monthlyRevenueYoY: Double,
    val totalRevenueYoY: Double,
    val closePrice: Double,
    val threePeriodMonthlyRevenue: Double,
    val sixPeriodMonthlyRevenue: Double,
    val twelvesPeriodMonthlyRevenue: Double,
) {

    /**
     * 歷史月營收排名狀態
     */
    enum class RevenueInHistoryState {

        Highest,//最高 => "1"
        Lowest,//最低 => "-1"
        None//無 => ""
        ;

        companion object {

            /**
             * @param code
             *[Highest]=>"1"
             * [Lowest]=>"-1"
             * [None]=>""
             */
            fun getFromCode(code: String): RevenueInHistoryState {
                // Any other string, including unknown codes, falls to None instead of failing.
                return when (code) {
                    "1" -> Highest
                    "-1" -> Lowest
                    else -> None
                }
            }
        }
    }
}
