/*
 * Returns the data field of the input, which must be a RevenueViewState, cast unchecked to O.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import androidx.arch.core.util.Function

class RevenueDataMapper<I, O> : Function<I, O> {

    override fun apply(input: I): O {
        val viewState = input as RevenueViewState
        val data = viewState.data
        @Suppress("UNCHECKED_CAST")
        return data as O
    }
}
