/*
 * Immutable state for the revenue trend detail screen, holding the loading state, raw revenue
 * records, chart data, pricing index and table rows.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.revenuetrend

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.revenue.UseCaseSingleStockRevenue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.github.mikephil.charting.data.CombinedData

data class RevenueTrendDetailViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val data: List<UseCaseSingleStockRevenue> = listOf(),
    val combinedData: CombinedData = CombinedData(), //for 圖表
    val pricingIndex: RevenuePricingIndex = RevenuePricingIndex.None,
    val items: List<RevenueTrendDetail> = listOf(),
)
