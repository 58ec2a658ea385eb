/*
 * Immutable state for the year-over-year detail screen. It holds the loading state, raw industry
 * revenue records, chart data, the chosen pricing index and the adapter rows. Its defaults
 * describe a pending, empty screen.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.yoy

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.UseCaseIndustryRevenue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.github.mikephil.charting.data.CombinedData

/**
 * As a data class, copy() can replace one field while keeping the others.
 */
data class YoyDetailViewState constructor(
    val workingState: WorkingState = WorkingState.Pending,
    val data: List<UseCaseIndustryRevenue> = emptyList(),
    val combinedData: CombinedData = CombinedData(),
    val pricingIndex: RevenuePricingIndex = RevenuePricingIndex.None,
    val items: List<YoyDetail> = emptyList()
)
