/*
 * Returns the ISubChart that kChartScope holds under the given qualifier, regardless of the scope
 * and parameters it is called with.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ForeignInvestorsVolumeChartLookup(
    private val qualifier: Qualifier
) : (Scope, ParametersHolder) -> ISubChart<*> {
    override fun invoke(factoryScope: Scope, parameters: ParametersHolder): ISubChart<*> {
        // The type comes from the return type. Passing null as parameters forwards nothing, and a
        // missing entry makes get throw.
        return kChartScope.get(qualifier, null)
    }
}
