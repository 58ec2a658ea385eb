/*
 * Resolves ISubChart<*> from kChartScope with the stored qualifier, shaped as a Koin definition
 * lambda so it can be registered elsewhere.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.ksubchart.ISubChart
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class KChartSubChartFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> ISubChart<*> {

    override fun invoke(scope: Scope, params: ParametersHolder): ISubChart<*> {
        // The scope argument and params are ignored; the instance always comes from kChartScope.
        return kChartScope.get(qualifier = qualifier)
    }
}
