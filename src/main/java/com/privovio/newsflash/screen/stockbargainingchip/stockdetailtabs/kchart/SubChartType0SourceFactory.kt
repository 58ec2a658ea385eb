/*
 * Hands back the SubChartType0Source that kChartScope holds under the stored qualifier, taking the
 * Scope and ParametersHolder arguments a Koin definition lambda receives.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.subcharttype.SubChartType0Source
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class SubChartType0SourceFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Scope and parameters are unused, so caller parameters never reach the source; Koin's get
     * throws when kChartScope has no matching definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolved from the shared K-chart scope, not from the calling scope.
        return kChartScope.get<SubChartType0Source>(qualifier = qualifier)
    }
}
