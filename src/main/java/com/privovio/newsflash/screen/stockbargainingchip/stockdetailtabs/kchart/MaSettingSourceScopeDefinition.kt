/*
 * Adds a MaSettingSource entry to a Koin scope block when invoked with that block's ScopeDSL,
 * keyed by the stored qualifier, or unqualified when it is null.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.masetting.MaSettingSource
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class MaSettingSourceScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<MaSettingSource>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // The stored definition runs once per scope instance on first lookup; every later lookup
        // in that scope gets the same object.
        scope.scoped(qualifier = qualifier, definition = definition)
    }

}
