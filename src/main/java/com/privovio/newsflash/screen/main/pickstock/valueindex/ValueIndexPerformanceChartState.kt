/*
 * Pairs combined chart data with month limit lines for drawing one performance chart.
 */
package com.privovio.newsflash.screen.main.pickstock.valueindex

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.CombinedData

data class ValueIndexPerformanceChartState(
    val chartData: CombinedData,
    val monthLines: List<LimitLine>
)
