/*
 * Acts as a Koin definition function that returns an IMainKChart from kChartScope, looked up by
 * the stored qualifier.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Scope resolver */
public class MonthKChartLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, IMainKChart<*>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IMainKChart<*> {
        // The given scope and parameters are ignored; a null qualifier selects the unqualified
        // binding.
        return kChartScope.get<IMainKChart<*>>(qualifier, null)
    }
}
