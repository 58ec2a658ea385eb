/*
 * When invoked on a Koin ScopeDSL, adds a scoped InstantKSource binding under the optional
 * qualifier, built by the stored definition lambda.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class KChartInstantKSourceDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<InstantKSource>
) : Function1<ScopeDSL, Unit> {

    override fun invoke(scopeDsl: ScopeDSL) {
        // The lambda runs at most once per scope instance, and every later lookup in that scope
        // reuses its result.
        scopeDsl.scoped<InstantKSource>(
            qualifier,
            definition
        )
    }
}
