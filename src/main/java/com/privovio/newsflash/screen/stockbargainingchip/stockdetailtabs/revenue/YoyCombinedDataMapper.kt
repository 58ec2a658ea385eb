/*
 * Casts the input to RevenueViewState and returns its yoyCombinedData, cast unchecked to O for the
 * caller.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue

import androidx.arch.core.util.Function

class YoyCombinedDataMapper<I, O> : Function<I, O> {

    override fun apply(input: I): O {
        val viewState = input as RevenueViewState
        val yoyCombinedData = viewState.yoyCombinedData
        @Suppress("UNCHECKED_CAST")
        return yoyCombinedData as O
    }
}
