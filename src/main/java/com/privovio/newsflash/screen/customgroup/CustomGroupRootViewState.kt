/*
 * Holds the custom group root screen's tabs and selected month, which start as an empty tab list
 * and ThisMonth.
 */
package com.privovio.newsflash.screen.customgroup

import com.privovio.newsflash.module.usecase.revenueflash2.UseCaseRequestRevenueFlash

data class CustomGroupRootViewState(
    val tabRoots: List<CustomGroupTab> = emptyList(),
    val dataRequestMonth: DataRequestMonth = DataRequestMonth.ThisMonth
) {
    enum class DataRequestMonth {
        ThisMonth, LastMonth;

        /**
         * The when covers every entry, so a new month value needs its own branch here.
         */
        val useCaseRequest: UseCaseRequestRevenueFlash
            get() = when (this) {
                ThisMonth -> UseCaseRequestRevenueFlash.ThisMonth
                LastMonth -> UseCaseRequestRevenueFlash.LastMonth
            }
    }
}
