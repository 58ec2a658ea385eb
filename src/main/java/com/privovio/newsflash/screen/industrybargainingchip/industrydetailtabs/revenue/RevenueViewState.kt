/*
 * Holds the immutable revenue tab state: loading status, raw industry revenue rows, one prebuilt
 * CombinedData per chart, annual trend rows grouped by Int key, and the current pricing selection.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.UseCaseIndustryRevenue
import com.github.mikephil.charting.data.CombinedData

/**
 * The defaults describe a pending, empty screen with no selection.
 */
data class RevenueViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val data: List<UseCaseIndustryRevenue> = emptyList(),
    val monthlyRevenueCombinedData: CombinedData = CombinedData(),
    val yoyCombinedData: CombinedData = CombinedData(),
    val revenueTrendCombinedData: CombinedData = CombinedData(),
    val annualTrendCombinedData: CombinedData = CombinedData(),
    val annualTrendYearDataMap: Map<Int, List<UseCaseIndustryRevenue>> = emptyMap(),
    val pricing: RevenuePricingIndex = RevenuePricingIndex.None
)
