/*
 * Defines the two revenue flash request months. Each pairs a useDataReady flag with an assignDate
 * on the 10th of its month.
 */
package com.privovio.newsflash.module.usecase.revenueflash2

import com.privovio.newsflash.extension.toyyyyMMdd
import java.util.Calendar

/**
 * 營收速報的請求月份：「本月營收速報」與「上月營收速報」。
 */
sealed class UseCaseRequestRevenueFlash(
    val useDataReady: String,
    val assignDate: String
) {
    /**
     * Kotlin objects initialize on first access, so assignDate is computed once at that point and
     * stays fixed for the rest of the process, even after the month changes.
     */
    object ThisMonth : UseCaseRequestRevenueFlash(
        useDataReady = "0",
        assignDate = getThisMonthAssignDate()
    )
    object LastMonth : UseCaseRequestRevenueFlash(
        useDataReady = "1",
        assignDate = getLastMonthAssignDate()
    )

    companion object {
        private fun getThisMonthAssignDate(): String { // 挑10號。
            val month = Calendar.getInstance().clone() as Calendar
            month.set(Calendar.DAY_OF_MONTH, 10)
            return month.toyyyyMMdd()
        }

        private fun getLastMonthAssignDate(): String { // 挑10號。
            val lastMonth = Calendar.getInstance().clone() as Calendar
            // If today is the 31st and the previous month is shorter, Calendar clamps the date to
            // that month's last day, and setting day 10 afterwards still lands in that month.
            lastMonth.add(Calendar.MONTH, -1)
            lastMonth.set(Calendar.DAY_OF_MONTH, 10)
            return lastMonth.toyyyyMMdd()
        }
    }
}
