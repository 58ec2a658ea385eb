/*
 * Returns the IMainKChart<*> held by kChartScope for the stored qualifier, in the form of a Koin
 * definition lambda.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.kmainchart.IMainKChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class KChartMainKChartFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> IMainKChart<*> {

    override fun invoke(scope: Scope, params: ParametersHolder): IMainKChart<*> {
        // The scope and params passed in are not used; resolution goes to kChartScope alone.
        return kChartScope.get(qualifier = qualifier)
    }
}
