/*
 * Fetches the ISubChart stored in kChartScope under this qualifier, ignoring its own scope and
 * parameters arguments.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class InvestmentTrustVolumeChartLookup(
    private val qualifier: Qualifier
) : (Scope, ParametersHolder) -> ISubChart<*> {
    override fun invoke(factoryScope: Scope, parameters: ParametersHolder): ISubChart<*> {
        // get infers ISubChart from the return type. A null parameters argument forwards nothing,
        // and a missing entry throws.
        return kChartScope.get(qualifier, null)
    }
}
