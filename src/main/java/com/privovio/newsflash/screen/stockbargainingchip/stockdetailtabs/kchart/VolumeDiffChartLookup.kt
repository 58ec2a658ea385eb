/*
 * Looks up an ISubChart by required qualifier in kChartScope instead of the scope Koin supplies.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class VolumeDiffChartLookup(
    private val qualifier: Qualifier
) : (Scope, ParametersHolder) -> ISubChart<*> {
    override fun invoke(factoryScope: Scope, parameters: ParametersHolder): ISubChart<*> {
        // The type is inferred from the return type; parameters stay null.
        return kChartScope.get(qualifier, null)
    }
}
