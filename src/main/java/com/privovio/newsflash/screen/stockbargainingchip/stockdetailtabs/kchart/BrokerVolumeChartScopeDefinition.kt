/*
 * Registers definition as a scoped ISubChart under the given qualifier using Koin's scoped DSL,
 * which builds and indexes the scoped factory itself.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class BrokerVolumeChartScopeDefinition(
    private val qualifier: Qualifier,
    private val definition: Definition<ISubChart<*>>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // One instance is created per scope instance, on first request, and is reused for later
        // requests in that scope.
        scope.scoped<ISubChart<*>>(qualifier, definition)
    }
}
