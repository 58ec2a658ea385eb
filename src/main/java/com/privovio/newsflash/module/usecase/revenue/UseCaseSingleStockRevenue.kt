/*
 * Holds one month's revenue snapshot for a single stock, with a zeroed default instance and a
 * nested enum for whether revenue set a historical high or low. Callers either build the data
 * class directly or fall back to default, and getFromCode turns a raw code string into the enum
 * value.
 */
package com.privovio.newsflash.module.usecase.revenue

import com.privovio.newsflash.extension.taipeiTime
import java.util.Calendar

data class UseCaseSingleStockRevenue(
    val date: Calendar,
    val highestRevenueInMonth: Int,
    val revenueInHistoryState: RevenueInHistoryState,
    val monthlyRevenue: Double,
    val totalRevenue: Double,
    val monthlyRevenueMoM: Double,
    val monthlyRevenueYoY: Double,
    val totalRevenueYoY: Double,
    val closePrice: Double,
    val threeMonthsMonthConsolidatedRevenue: Double,
    val sixMonthsMonthConsolidatedRevenue: Double,
    val twelvesMonthsMonthConsolidatedRevenue: Double,
    val remark: String
) {

    companion object {
        /**
         * A placeholder with every number at zero, state None, an empty remark, and a date from
         * the taipeiTime Calendar with its time set to millisecond 0.
         */
        val default = UseCaseSingleStockRevenue(
            date = taipeiTime.apply { timeInMillis = 0 },
            highestRevenueInMonth = 0,
            revenueInHistoryState = RevenueInHistoryState.None,
            monthlyRevenue = 0.0,
            totalRevenue = 0.0,
            monthlyRevenueMoM = 0.0,
            monthlyRevenueYoY = 0.0,
            totalRevenueYoY = 0.0,
            closePrice = 0.0,
            threeMonthsMonthConsolidatedRevenue = 0.0,
            sixMonthsMonthConsolidatedRevenue = 0.0,
            twelvesMonthsMonthConsolidatedRevenue = 0.0,
            remark = ""
        )
    }

    /**
     * 有沒有創歷史新高/新低營收
     */
    enum class RevenueInHistoryState {
        /**
         * 月營收創新高
         */
        Highest,

        /**
         * 月營收創新低
         */
        Lowest,

        /**
         * 無
         */
        None;

        companion object {
            /**
             * "1" 為新高，"-1" 為新低，其餘為無
             */
            fun getFromCode(code: String): RevenueInHistoryState {
                // Matching is exact string equality, so "1" gives Highest and "-1" gives Lowest,
                // while any other input, such as "", "2" or " 1", falls through to None.
                return when (code) {
                    "1" -> Highest
                    "-1" -> Lowest
                    else -> None
                }
            }
        }
    }
}
