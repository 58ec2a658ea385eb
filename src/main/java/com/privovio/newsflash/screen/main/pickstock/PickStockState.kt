/*
 * Snapshot of one pick-stock page: the stock list, two returns, optional chart data and sort
 * state. Returns default to NaN, and sorting defaults to None with the default button list.
 */
package com.privovio.newsflash.screen.main.pickstock

import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexPerformanceChartState

data class PickStockState(
    val data: List<LatestPickStock> = emptyList(),
    val longTermReturn: Double = Double.NaN,
    val thisPeriodReturn: Double = Double.NaN,
    val dayReturnChartData: ValueIndexPerformanceChartState? = null,
    val sortStrategy: LatestPickStockSortStrategy = LatestPickStockSortStrategy.None(),
    val sortBtnState: List<LatestPickStockSortStrategy> = LatestPickStockSortStrategy.defaults
)
