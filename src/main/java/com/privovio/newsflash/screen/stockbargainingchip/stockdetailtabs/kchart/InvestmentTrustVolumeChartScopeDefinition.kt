/*
 * Registers definition as a scoped ISubChart under the qualifier via Koin's scoped DSL, which
 * creates and indexes the scoped factory.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class InvestmentTrustVolumeChartScopeDefinition(
    private val qualifier: Qualifier,
    private val definition: Definition<ISubChart<*>>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // definition is invoked on the first request in each scope instance, and that result is
        // returned afterwards.
        scope.scoped<ISubChart<*>>(qualifier, definition)
    }
}
