/*
 * Immutable state of the river chart tab, of which only workingState must be given; data class
 * copy replaces single fields while the rest keep their values.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart.BarHighlightingState
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart.RiverHighlightingState
import com.github.mikephil.charting.data.CombinedData

/**
 * Both CombinedData fields stay null until set; priceSalesRatio starts as PriceSalesRatio.default,
 * and both highlighting states start from their no-argument defaults.
 */
data class RiverChartViewState(
    val workingState: WorkingState,
    val isEtfOrDr: Boolean = false,
    val highlightingState: RiverHighlightingState = RiverHighlightingState(),
    val combinedData: CombinedData? = null,
    val priceSalesRatio: PriceSalesRatio = PriceSalesRatio.default,
    val monthlyRevenueCombinedData: CombinedData? = null,
    val barHighlightingState: BarHighlightingState = BarHighlightingState()
)
