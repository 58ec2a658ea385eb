/*
 * Resolves MainChartTypeSource from kChartScope with the stored qualifier and has the shape of a
 * Koin definition, so another module can register it and receive the kChartScope instance.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.maincharttype.MainChartTypeSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class KChartMainChartTypeSourceFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> MainChartTypeSource {

    override fun invoke(scope: Scope, params: ParametersHolder): MainChartTypeSource {
        // Koin throws here if kChartScope holds no MainChartTypeSource for this qualifier.
        return kChartScope.get(qualifier = qualifier)
    }
}
