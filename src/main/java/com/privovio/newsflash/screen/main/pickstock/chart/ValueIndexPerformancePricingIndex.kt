/*
 * Pairs an index with one of three return kinds, day, month or long, while None carries -1 as its
 * index.
 */
package com.privovio.newsflash.screen.main.pickstock.chart

sealed class ValueIndexPerformancePricingIndex(open val index: Int) {
    object None : ValueIndexPerformancePricingIndex(-1)
    data class DayReturn(override val index: Int) : ValueIndexPerformancePricingIndex(index)
    data class MonthReturn(override val index: Int) : ValueIndexPerformancePricingIndex(index)
    data class LongReturn(override val index: Int) : ValueIndexPerformancePricingIndex(index)
}
