/*
 * Registers StockSource as a scoped Koin binding when applied to a scope block, keyed by type and
 * the optional qualifier and built by the given definition lambda.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class KChartStockSourceDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<StockSource>
) : Function1<ScopeDSL, Unit> {

    override fun invoke(scopeDsl: ScopeDSL) {
        // One StockSource is created per scope instance, on first request, and then shared within
        // that scope.
        scopeDsl.scoped<StockSource>(
            qualifier,
            definition
        )
    }
}
