/*
 * Adds an AuthTypeSource entry to a Koin scope block when invoked with that block's ScopeDSL,
 * keyed by the stored qualifier; a null qualifier registers it unqualified.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.AuthTypeSource
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class AuthTypeSourceScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<AuthTypeSource>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // A scoped entry is built once per scope instance on first request and then reused by
        // every later lookup in that scope.
        scope.scoped(qualifier = qualifier, definition = definition)
    }
}
