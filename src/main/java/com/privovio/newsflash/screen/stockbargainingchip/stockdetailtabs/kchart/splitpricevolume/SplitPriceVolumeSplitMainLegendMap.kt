/*
 * Returns splitMainLegend from a SplitPriceVolumeViewState. A null or differently typed input
 * makes the cast throw.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.arch.core.util.Function

class SplitPriceVolumeSplitMainLegendMap : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return (input as SplitPriceVolumeViewState).splitMainLegend
    }
}
