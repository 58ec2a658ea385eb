/*
 * Applied to a Koin ScopeDSL, adds a scoped ISubChart<*> binding under the optional qualifier,
 * whose instance comes from the stored definition lambda.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class KChartSubChartDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<ISubChart<*>>
) : Function1<ScopeDSL, Unit> {

    override fun invoke(scopeDsl: ScopeDSL) {
        // Koin keys the binding by class and qualifier, so the type argument does not affect
        // matching.
        scopeDsl.scoped<ISubChart<*>>(
            qualifier,
            definition
        )
    }
}
