/*
 * Extracts kSplitGroupItems from a KChartSharedViewState given as Any?. A null or differently
 * typed input makes the cast throw.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.arch.core.util.Function

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.KChartSharedViewState

class KChartSharedKSplitGroupItemsMap : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return (input as KChartSharedViewState).kSplitGroupItems
    }
}
