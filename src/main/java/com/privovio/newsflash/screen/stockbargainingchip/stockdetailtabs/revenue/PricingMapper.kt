/*
 * Returns the pricing field of the input, which must be a RevenueViewState, cast unchecked to O.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import androidx.arch.core.util.Function

class PricingMapper<I, O> : Function<I, O> {

    override fun apply(input: I): O {
        val viewState = input as RevenueViewState
        val data = viewState.pricing
        @Suppress("UNCHECKED_CAST")
        return data as O
    }

}
