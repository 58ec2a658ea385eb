/*
 * Turns a KChartSharedViewState into a Boolean that is true when its main chart type is the split
 * one.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.splitpricevolume

import androidx.arch.core.util.Function

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.root.KChartSharedViewState
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartType

class KChartSharedIsSplitMainChartMap : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        // The comparison is by tag, so any chart type whose tag equals Split's tag counts as
        // split.
        return (input as KChartSharedViewState).mainChartType.tag == MainChartType.Split.tag
    }
}
