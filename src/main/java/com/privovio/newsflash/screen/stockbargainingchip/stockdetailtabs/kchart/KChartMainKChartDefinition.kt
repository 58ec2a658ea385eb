/*
 * Invoked on a Koin scope block, registers a scoped IMainKChart<*> binding under the optional
 * qualifier, created by the supplied definition lambda.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class KChartMainKChartDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<IMainKChart<*>>
) : Function1<ScopeDSL, Unit> {

    override fun invoke(scopeDsl: ScopeDSL) {
        // Koin matches bindings by class, so the type argument has no effect on which requests
        // find this binding.
        scopeDsl.scoped<IMainKChart<*>>(
            qualifier,
            definition
        )
    }
}
