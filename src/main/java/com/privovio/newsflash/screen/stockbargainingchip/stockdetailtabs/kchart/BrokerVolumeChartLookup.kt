/*
 * Resolves the ISubChart registered under this qualifier in kChartScope, ignoring the scope and
 * parameters of whoever invokes it.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class BrokerVolumeChartLookup(
    private val qualifier: Qualifier
) : (Scope, ParametersHolder) -> ISubChart<*> {
    override fun invoke(factoryScope: Scope, parameters: ParametersHolder): ISubChart<*> {
        // The type argument is inferred from the ISubChart<*> return type. A null parameters
        // argument means nothing is forwarded to the target definition.
        return kChartScope.get(qualifier, null)
    }
}
