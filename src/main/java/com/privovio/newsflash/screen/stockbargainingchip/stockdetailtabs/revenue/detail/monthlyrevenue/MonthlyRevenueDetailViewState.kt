package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.monthlyrevenue

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.revenue.UseCaseSingleStockRevenue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.github.mikephil.charting.data.CombinedData

/**
 * 詳細 - 月營收 ViewState.
 */
data class MonthlyRevenueDetailViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val data: List<UseCaseSingleStockRevenue> = emptyList(),
    val combinedData: CombinedData = CombinedData(),
    val pricingIndex: RevenuePricingIndex = RevenuePricingIndex.None,
    val items: List<MonthlyRevenueDetail> = emptyList(),
)
