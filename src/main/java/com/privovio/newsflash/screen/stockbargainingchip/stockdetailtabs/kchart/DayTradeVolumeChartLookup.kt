/*
 * Serves as a definition lambda that returns the ISubChart stored in kChartScope under its
 * qualifier, rather than building a new chart.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class DayTradeVolumeChartLookup(private val qualifier: Qualifier) :
    Function2<Scope, ParametersHolder, ISubChart<*>> {
    // Resolves from the shared K-chart scope, not from the requesting scope.
    override fun invoke(scope: Scope, parameters: ParametersHolder): ISubChart<*> {
        // The named qualifier argument selects the entry. No parameters are passed on, and a
        // missing entry makes Koin's get throw.
        return kChartScope.get<ISubChart<*>>(qualifier = qualifier)
    }
}
