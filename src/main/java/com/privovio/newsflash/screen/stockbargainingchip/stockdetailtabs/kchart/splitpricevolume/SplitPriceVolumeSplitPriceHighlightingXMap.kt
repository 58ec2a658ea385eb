/*
 * Pairs isSplitPriceHighlighting with splitPriceHighlightingX from a SplitPriceVolumeViewState,
 * with the flag first and the X value second.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.arch.core.util.Function

class SplitPriceVolumeSplitPriceHighlightingXMap : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return (input as SplitPriceVolumeViewState).let {
            it.isSplitPriceHighlighting to it.splitPriceHighlightingX
        }
    }
}
