/*
 * Uses the Koin scope DSL to declare an ISubChart as scoped under a required qualifier, so each
 * scope instance builds it once and reuses it.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class VolumeDiffChartScopeDefinition(
    private val qualifier: Qualifier,
    private val definition: Definition<ISubChart<*>>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        scope.scoped<ISubChart<*>>(qualifier, definition)
    }
}
