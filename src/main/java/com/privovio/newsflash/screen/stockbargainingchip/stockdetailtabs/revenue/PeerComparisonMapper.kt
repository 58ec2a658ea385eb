/*
 * Casts the input to RevenueViewState and returns a Pair of its peerComparison and industry, cast
 * unchecked to O.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import androidx.arch.core.util.Function

class PeerComparisonMapper<I, O> : Function<I, O> {

    override fun apply(input: I): O {
        val viewState = input as RevenueViewState
        val data = Pair(viewState.peerComparison, viewState.industry)
        @Suppress("UNCHECKED_CAST")
        return data as O
    }
}
