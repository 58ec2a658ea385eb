/*
 * Holds the revenue trend detail screen's UI state as one immutable value, and its defaults
 * describe a screen that has not loaded yet.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.revenuetrend

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.UseCaseIndustryRevenue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.github.mikephil.charting.data.CombinedData

/**
 * Callers build new states with copy, so any field not passed keeps its previous value.
 */
data class RevenueTrendDetailViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val data: List<UseCaseIndustryRevenue> = emptyList(),
    val combinedData: CombinedData = CombinedData(),
    val pricingIndex: RevenuePricingIndex = RevenuePricingIndex.None,
    val items: List<RevenueTrendDetail> = emptyList(),
)
