/*
 * Adds a SubChartType0Source entry to a Koin scope block when invoked with that block's ScopeDSL,
 * keyed by the stored qualifier; null gives an unqualified entry.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.subcharttype.SubChartType0Source
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class SubChartType0SourceScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<SubChartType0Source>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // One instance per scope instance, built lazily by the stored definition on first request
        // and reused afterwards within that scope.
        scope.scoped(qualifier = qualifier, definition = definition)
    }
}
