/*
 * Snapshot of the monthly revenue detail screen: its working state, the raw UseCaseIndustryRevenue
 * list, combined chart data, the selected pricing index and the rows for the adapter.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.monthlyrevenue

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.UseCaseIndustryRevenue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.github.mikephil.charting.data.CombinedData

/**
 * Every field has a default, so MonthlyRevenueDetailViewState() is a Pending state with no data,
 * rows or chart entries.
 */
data class MonthlyRevenueDetailViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val data: List<UseCaseIndustryRevenue> = emptyList(),
    val combinedData: CombinedData = CombinedData(),
    val pricingIndex: RevenuePricingIndex = RevenuePricingIndex.None,
    val items: List<MonthlyRevenueDetail> = emptyList()
)
