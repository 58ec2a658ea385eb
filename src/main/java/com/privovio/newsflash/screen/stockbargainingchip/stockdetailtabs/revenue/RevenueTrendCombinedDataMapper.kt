/*
 * Casts the input to RevenueViewState and returns only revenueTrendCombinedData, cast unchecked to
 * O; any other input type makes the first cast throw.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import androidx.arch.core.util.Function

/**
 * 營收趨勢圖
 */
class RevenueTrendCombinedDataMapper<I, O> : Function<I, O> {

    override fun apply(input: I): O {
        val viewState = input as RevenueViewState
        val revenueTrendCombinedData = viewState.revenueTrendCombinedData
        @Suppress("UNCHECKED_CAST")
        return revenueTrendCombinedData as O
    }
}
