/*
 * Adapts a Koin definition lambda so that any scope asking for an IMainKChart under the given
 * qualifier receives the instance held by kChartScope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class WeekKChartLookup(private val qualifier: Qualifier) :
    Function2<Scope, ParametersHolder, IMainKChart<*>> {
    // Resolves from the shared K-chart scope, not from the requesting scope.
    override fun invoke(scope: Scope, parameters: ParametersHolder): IMainKChart<*> {
        // The incoming scope and parameters go unused, so the result depends only on the
        // qualifier.
        return kChartScope.get<IMainKChart<*>>(qualifier = qualifier)
    }
}
