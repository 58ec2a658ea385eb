/*
 * Hands back the CostSettingSource that kChartScope holds under the stored qualifier, taking the
 * Scope and ParametersHolder arguments a Koin definition lambda receives.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.costsetting.CostSettingSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class CostSettingSourceFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any> {

    /**
     * Both arguments go unused, so parameters supplied by the caller never reach the source;
     * Koin's get throws if kChartScope has no matching definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolved from the shared K-chart scope, not from the calling scope.
        return kChartScope.get<CostSettingSource>(qualifier = qualifier)
    }
}
