/*
 * Declares an ISubChart as scoped under a required qualifier through the Koin scope DSL, so the
 * definition runs once per scope instance and is reused there.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class RichManVolumeChartScopeDefinition(
    private val qualifier: Qualifier,
    private val definition: Definition<ISubChart<*>>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        scope.scoped<ISubChart<*>>(qualifier, definition)
    }
}
