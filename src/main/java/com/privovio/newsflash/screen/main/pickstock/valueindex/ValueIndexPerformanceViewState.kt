package com.privovio.newsflash.screen.main.pickstock.valueindex

/**
 * 數據表現Chart
 */
data class ValueIndexPerformanceViewState(val dayReturnChartData: ValueIndexPerformanceChartState,
                                          val monthReturnChartData: ValueIndexPerformanceChartState,
                                          val longReturnChartData: ValueIndexPerformanceChartState,
                                          val pricing: ValueIndexPerformancePricing)
