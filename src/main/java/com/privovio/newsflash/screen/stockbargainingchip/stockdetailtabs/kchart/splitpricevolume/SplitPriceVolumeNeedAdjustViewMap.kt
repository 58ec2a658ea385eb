/*
 * Returns the isNeedAdjustView flag of a SplitPriceVolumeViewState. The cast throws on null or
 * other input types.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.arch.core.util.Function

class SplitPriceVolumeNeedAdjustViewMap : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return (input as SplitPriceVolumeViewState).isNeedAdjustView
    }
}
