/*
 * Registers GroupSource as a scoped Koin binding when invoked on a scope block, keyed by type and
 * the optional qualifier and created through the given definition lambda.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group.GroupSource
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class KChartGroupSourceDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<GroupSource>
) : Function1<ScopeDSL, Unit> {

    override fun invoke(scopeDsl: ScopeDSL) {
        // A null qualifier makes this the unqualified binding for GroupSource.
        scopeDsl.scoped<GroupSource>(
            qualifier,
            definition
        )
    }
}
