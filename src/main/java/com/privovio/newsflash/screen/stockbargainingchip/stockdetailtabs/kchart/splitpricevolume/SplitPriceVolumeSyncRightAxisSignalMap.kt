/*
 * Returns syncRightAxisSignal from a SplitPriceVolumeViewState. Null or other input types make the
 * cast throw.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.arch.core.util.Function

class SplitPriceVolumeSyncRightAxisSignalMap : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return (input as SplitPriceVolumeViewState).syncRightAxisSignal
    }
}
