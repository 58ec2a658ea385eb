/*
 * Reads splitMaskVolume out of a SplitPriceVolumeViewState. Passing null or any other type makes
 * the cast throw.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.arch.core.util.Function

class SplitPriceVolumeSplitMaskVolumeMap : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return (input as SplitPriceVolumeViewState).splitMaskVolume
    }
}
