/*
 * Immutable state for the revenue flash screen: a working state, whether this month's or last
 * month's data was requested, a list of revenue entries each pairing stocks with a release rate,
 * and the selected tab. By default the list holds two EMPTY entries.
 */
package com.privovio.newsflash.screen.main.revenueflash

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.main.revenueflash.newhigh.RevenueFlashStock2

data class RevenueFlashViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val dataRequestMonth: DataRequestMonth = DataRequestMonth.ThisMonth,
    val revenueFlash: List<RevenueFlash> = List(2) { RevenueFlash.EMPTY },
    val revenueFlashTab: RevenueFlashTab = RevenueFlashTab.default
) {
    enum class DataRequestMonth {
        ThisMonth, LastMonth
    }

    data class RevenueFlash(
        val data: List<RevenueFlashStock2>,
        val releaseRate: Double
    ) {
        companion object {
            /**
             * The release rate here is NaN, so it is unequal to every number, including itself and
             * zero.
             */
            val EMPTY = RevenueFlash(
                data = emptyList(),
                releaseRate = Double.NaN
            )
        }
    }
}
