/*
 * Adds a CostSettingSource entry to a Koin scope block when invoked with that block's ScopeDSL,
 * using the stored qualifier as key, or none when it is null.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting.CostSettingSource
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class CostSettingSourceScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<CostSettingSource>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // The given definition runs only on the first lookup within each scope instance; later
        // lookups in that scope reuse the result.
        scope.scoped(qualifier = qualifier, definition = definition)
    }
}
