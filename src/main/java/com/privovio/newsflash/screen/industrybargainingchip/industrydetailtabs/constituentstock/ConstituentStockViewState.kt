/*
 * Immutable screen state for constituent stocks, holding the load status, requested month, stock
 * data, active sort, sort buttons and a jump target, each with a default.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.constituentstock

import com.privovio.newsflash.module.WorkingState

data class ConstituentStockViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val dataRequestMonth: DataRequestMonth = DataRequestMonth.ThisMonth,
    val constituentStockState: ConstituentStockState = ConstituentStockState(),
    val sortStrategy: ConstituentStockSortStrategy = ConstituentStockSortStrategy.QuoteChangeAfterAnnouncement(),
    val sortBtnState: List<ConstituentStockSortStrategy> = ConstituentStockSortStrategy.defaults,
    val jumpToStock: String = "",
) {

    enum class DataRequestMonth {
        ThisMonth,
        LastMonth
    }

    data class ConstituentStockState(
        val data: List<ConstituentStock> = emptyList(),
        val releaseRate: Double = Double.NaN
    )
}
