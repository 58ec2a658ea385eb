/*
 * Hands back the GroupSource that kChartScope holds under the stored qualifier, taking the Scope
 * and ParametersHolder arguments a Koin definition lambda receives.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.group.GroupSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class GroupSourceFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Neither argument is used, so caller parameters are dropped; Koin's get throws when
     * kChartScope lacks a matching GroupSource definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolved from the shared K-chart scope, not from the calling scope.
        return kChartScope.get<GroupSource>(qualifier = qualifier)
    }
}
