/*
 * Supplies InstantKSource by asking kChartScope for it with the stored qualifier, in the (Scope,
 * ParametersHolder) form Koin uses for definition lambdas.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.instantK.InstantKSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class KChartInstantKSourceFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> InstantKSource {

    override fun invoke(scope: Scope, params: ParametersHolder): InstantKSource {
        // The lookup always targets kChartScope rather than the scope argument; params go unused.
        return kChartScope.get(qualifier = qualifier)
    }
}
