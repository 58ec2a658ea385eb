/*
 * Snapshot of the PSR river chart screen that the view model replaces with copies; the latest PSR
 * and revenue default to NaN, which it also sets when no record has a positive PSR.
 */
package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.psr

import com.privovio.newsflash.module.WorkingState
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.chart.HighlightingState
import com.github.mikephil.charting.data.CombinedData

data class IndustryPSRRiverChartViewState(
    val workingState: WorkingState,
    val isEtfOrDr: Boolean = false,
    val highlightingState: HighlightingState = HighlightingState(),
    val combinedData: CombinedData? = null,
    val latestPsr: Double = Double.NaN,
    val latestRecentlyOnYearRevenue: Double = Double.NaN
)
