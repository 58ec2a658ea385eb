/*
 * Resolves an ISubChart by a required qualifier from kChartScope, not from the scope passed in.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class RichManVolumeChartLookup(
    private val qualifier: Qualifier
) : (Scope, ParametersHolder) -> ISubChart<*> {
    override fun invoke(factoryScope: Scope, parameters: ParametersHolder): ISubChart<*> {
        // The reified type is inferred from the return type ISubChart<*>; parameters are null.
        return kChartScope.get(qualifier, null)
    }
}
