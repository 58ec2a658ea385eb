/*
 * Looks up StockSource in kChartScope by the stored qualifier; its (Scope, ParametersHolder)
 * signature lets it act as a Koin definition lambda.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class KChartStockSourceFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> StockSource {

    override fun invoke(scope: Scope, params: ParametersHolder): StockSource {
        // Neither argument is read, and a missing binding in kChartScope makes Koin throw.
        return kChartScope.get(qualifier = qualifier)
    }
}
