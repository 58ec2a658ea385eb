package com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue

/**
 * Records which of four revenue charts holds the pricing selection and at which entry index, with
 * None using -1 for no selection. The boolean checks test the subclass, so equal indexes in
 * different charts still count as different selections.
 */
sealed class RevenuePricingIndex(open val index: Int) {

    val isMonthlyRevenue: Boolean
        get() = this is MonthlyRevenue

    val isYoy: Boolean
        get() = this is Yoy

    val isRevenueTrend: Boolean
        get() = this is RevenueTrend

    val isAnnualTrend: Boolean
        get() = this is AnnualTrend

    object None: RevenuePricingIndex(-1)

    data class MonthlyRevenue(override val index: Int) : RevenuePricingIndex(index)

    data class Yoy(override val index: Int): RevenuePricingIndex(index)

    data class RevenueTrend(override val index: Int): RevenuePricingIndex(index)

    data class AnnualTrend(override val index: Int): RevenuePricingIndex(index)
}
