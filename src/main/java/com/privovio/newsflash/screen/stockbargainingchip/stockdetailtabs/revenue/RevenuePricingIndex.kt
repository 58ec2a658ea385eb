/*
 * A sealed type that names one of four revenue views, each carrying an index; the boolean
 * properties test which subtype an instance is.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

sealed class RevenuePricingIndex(
    open val index:Int
){
    data class MonthlyRevenue(
        override val index: Int
    ):RevenuePricingIndex(index)

    data class Yoy(
        override val index: Int
    ):RevenuePricingIndex(index)

    data class RevenueTrend(
        override val index: Int
    ):RevenuePricingIndex(index)

    data class AnnualTrend(
        override val index: Int
    ):RevenuePricingIndex(index)

    val isMonthlyRevenue: Boolean
        get() = this is MonthlyRevenue

    val isYoy: Boolean
        get() = this is Yoy

    val isRevenueTrend: Boolean
        get() = this is RevenueTrend

    val isAnnualTrend: Boolean
        get() = this is AnnualTrend

    /**
     * None matches none of the four is-checks, so every boolean property reads false for it.
     */
    object None: RevenuePricingIndex(-1)
}
