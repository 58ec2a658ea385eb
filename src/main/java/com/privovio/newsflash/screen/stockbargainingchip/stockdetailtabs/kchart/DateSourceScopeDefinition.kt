/*
 * Adds a DateSource entry to a Koin scope block when invoked with that block's ScopeDSL, keyed by
 * the stored qualifier; null means an unqualified entry.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class DateSourceScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<DateSource>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // Scoped means one DateSource per scope instance, created lazily by the stored definition
        // and shared by all lookups in that scope.
        scope.scoped(qualifier = qualifier, definition = definition)
    }
}
