/*
 * Immutable snapshot of the annual trend detail screen: loading state, combined chart data,
 * industry revenue lists keyed by Int, chosen pricing index and table rows. Defaults describe a
 * pending, empty screen, and as a data class it is updated with copy.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.annualtrend

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.UseCaseIndustryRevenue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.github.mikephil.charting.data.CombinedData

data class AnnualTrendDetailViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val combinedData: CombinedData = CombinedData(),
    val dataMap: Map<Int, List<UseCaseIndustryRevenue>> = emptyMap(),
    val pricingIndex: RevenuePricingIndex = RevenuePricingIndex.None,
    val items: List<AnnualTrendDetail> = emptyList()
)
