/*
 * Immutable state for the yoy detail screen. It holds the working state, source revenue records,
 * chart data, pricing index and the rows for YoyDetailAdapter. The defaults describe a pending
 * state with nothing loaded.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.yoy

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.revenue.UseCaseSingleStockRevenue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.github.mikephil.charting.data.CombinedData

data class YoyDetailViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val data: List<UseCaseSingleStockRevenue> = emptyList(),
    val combinedData: CombinedData = CombinedData(),
    val pricingIndex: RevenuePricingIndex = RevenuePricingIndex.None,
    val items: List<YoyDetail> = emptyList(),
)
