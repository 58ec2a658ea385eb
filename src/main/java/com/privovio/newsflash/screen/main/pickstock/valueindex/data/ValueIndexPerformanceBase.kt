package com.privovio.newsflash.screen.main.pickstock.valueindex.data

import com.privovio.newsflash.screen.main.pickstock.valueindex.ValueIndexPerformancePricing
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.CombinedData

/**
 * 績效interface
 *
 */
interface ValueIndexPerformanceBase {

    /**
     * 共同CombinedData
     *
     */
    fun getChartData(): CombinedData

    /**
     * 共同Month lines
     */
    fun getMonthLines(): List<LimitLine>

    /**
     * 共同getPricingData
     */
    fun getPricingData(index: Int): ValueIndexPerformancePricing
}
