/*
 * Adds a SubChartType1Source entry to a Koin scope block when invoked with that block's ScopeDSL,
 * keyed by the stored qualifier, or none when it is null.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.subcharttype.SubChartType1Source
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class SubChartType1SourceScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<SubChartType1Source>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // The stored definition runs only on the first lookup in each scope instance; later
        // lookups there return that same object.
        scope.scoped(qualifier = qualifier, definition = definition)
    }
}
