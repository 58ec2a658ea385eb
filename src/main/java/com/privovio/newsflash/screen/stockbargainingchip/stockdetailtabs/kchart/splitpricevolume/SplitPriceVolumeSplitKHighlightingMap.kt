/*
 * Packs the split highlighting flag, the long-press flag and the highlight X of a
 * SplitPriceVolumeViewState into one Triple.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.arch.core.util.Function

class SplitPriceVolumeSplitKHighlightingMap : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return (input as SplitPriceVolumeViewState).let {
            // Readers take these by position, so keep this order.
            Triple(
                it.isSplitHighlighting,
                it.isSplitLongPressing,
                it.splitKHighlightingX
            )
        }
    }
}
