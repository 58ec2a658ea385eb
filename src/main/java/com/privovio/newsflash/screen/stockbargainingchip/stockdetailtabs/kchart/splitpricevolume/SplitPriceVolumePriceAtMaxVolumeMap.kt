/*
 * Returns priceAtMaxVolume from a SplitPriceVolumeViewState. The cast throws when the input is
 * null or of another type.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.arch.core.util.Function

class SplitPriceVolumePriceAtMaxVolumeMap : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return (input as SplitPriceVolumeViewState).priceAtMaxVolume
    }
}
