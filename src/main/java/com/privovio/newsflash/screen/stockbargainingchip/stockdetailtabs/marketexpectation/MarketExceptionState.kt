/*
 * Holds the market-expectation tab's immutable UI state: loading state, the records, the chart
 * data, a pricing value that defaults to -1, and a visibility flag. Its defaults give a pending,
 * empty state.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.marketexpectation

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.module.usecase.estimatedrevenue.UseCaseEstimatedRevenue
import com.github.mikephil.charting.data.CombinedData

data class MarketExceptionState(
	val workingState: WorkingState = WorkingState.Pending,
	val estimatedRevenueData: List<UseCaseEstimatedRevenue> = listOf(),
	val estimatedRevenueCombinedData: CombinedData = CombinedData(),
	val pricing: Int = -1,
	val isShowData: Boolean = true
)
