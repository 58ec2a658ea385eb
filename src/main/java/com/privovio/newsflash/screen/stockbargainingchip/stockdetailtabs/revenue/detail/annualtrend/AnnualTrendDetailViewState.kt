package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.annualtrend

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.revenue.UseCaseSingleStockRevenue
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenuePricingIndex
import com.github.mikephil.charting.data.CombinedData

/**
 * View state for the annual trend detail screen.
 *
 * @property workingState Represents whether this view is working now
 * @property combinedData The data for the combined chart.
 * @property dataMap The map from key to list of [UseCaseSingleStockRevenue]
 * @property pricingIndex The selected pricing index.
 * @property items The detail data source.
 */
data class AnnualTrendDetailViewState(
    val workingState: WorkingState = WorkingState.Pending,
    val combinedData: CombinedData = CombinedData(),
    val dataMap: Map<Int, List<UseCaseSingleStockRevenue>> = emptyMap(),
    val pricingIndex: RevenuePricingIndex = RevenuePricingIndex.None,
    val items: List<AnnualTrendDetail> = emptyList()
)
