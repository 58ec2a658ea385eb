/*
 * Hands back the DateSource that kChartScope holds under the stored qualifier, taking the Scope
 * and ParametersHolder arguments a Koin definition lambda receives.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.kline.datasource.DateSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class DateSourceFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * The scope and parameters passed in are ignored; a missing definition in kChartScope makes
     * Koin's get throw rather than return null.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolved from the shared K-chart scope, not from the calling scope.
        return kChartScope.get<DateSource>(qualifier = qualifier)
    }
}
