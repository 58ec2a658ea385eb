/*
 * Declares definition as a scoped ISubChart under the qualifier through Koin's scoped DSL, which
 * creates and indexes the scoped factory.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class ForeignInvestorsVolumeChartScopeDefinition(
    private val qualifier: Qualifier,
    private val definition: Definition<ISubChart<*>>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // The result is created on first request in each scope instance and reused there
        // afterwards.
        scope.scoped<ISubChart<*>>(qualifier, definition)
    }
}
