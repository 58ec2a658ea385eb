/*
 * A Koin definition function that ignores the scope and parameters it is called with and returns
 * what kChartScope resolves under its qualifier.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class BrokerHedgingVolumeChartLookup(
    private val qualifier: Qualifier
) : (Scope, ParametersHolder) -> ISubChart<*> {
    override fun invoke(factoryScope: Scope, parameters: ParametersHolder): ISubChart<*> {
        // The requested type is inferred from the return type ISubChart<*>, and null passes no
        // parameters on.
        return kChartScope.get(qualifier, null)
    }
}
