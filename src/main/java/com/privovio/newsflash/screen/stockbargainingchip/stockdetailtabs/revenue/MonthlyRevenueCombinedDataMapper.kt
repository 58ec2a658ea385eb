/*
 * Casts the input to RevenueViewState and returns only monthlyRevenueCombinedData; because O is
 * erased, a wrong target type fails at the caller, not here.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import androidx.arch.core.util.Function

class MonthlyRevenueCombinedDataMapper<I, O> : Function<I, O> {

    override fun apply(input: I): O {
        val viewState = input as RevenueViewState
        val monthlyRevenueCombinedData = viewState.monthlyRevenueCombinedData
        @Suppress("UNCHECKED_CAST")
        return monthlyRevenueCombinedData as O
    }

}
