/*
 * Casts the input to RevenueViewState and returns its annual trend combined data paired with the
 * year map; the cast to O goes unchecked.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import androidx.arch.core.util.Function

class AnnualTrendDataMapper<I, O> : Function<I, O> {

    override fun apply(input: I): O {
        val viewState = input as RevenueViewState
        val data = Pair(viewState.annualTrendCombinedData, viewState.annualTrendYearDataMap)
        @Suppress("UNCHECKED_CAST")
        return data as O
    }
}
