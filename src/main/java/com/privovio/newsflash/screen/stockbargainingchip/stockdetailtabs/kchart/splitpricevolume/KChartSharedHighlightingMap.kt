/*
 * Reads isHighlighting from a KChartSharedViewState passed in as Any?.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.arch.core.util.Function

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.KChartSharedViewState

class KChartSharedHighlightingMap : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        // The unchecked cast throws if input is null or any other type.
        return (input as KChartSharedViewState).isHighlighting
    }
}
