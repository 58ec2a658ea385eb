/*
 * Hands back the SubChartType1Source that kChartScope holds under the stored qualifier, taking the
 * Scope and ParametersHolder arguments a Koin definition lambda receives.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.subcharttype.SubChartType1Source
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class SubChartType1SourceFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Both arguments are ignored, so parameters from the caller are dropped; Koin's get throws if
     * kChartScope lacks a matching definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolved from the shared K-chart scope, not from the calling scope.
        return kChartScope.get<SubChartType1Source>(qualifier = qualifier)
    }

}
