/*
 * Supplies a StockSource built with no arguments and no scope lookups. The chart factories obtain
 * their StockSource by resolving that type from the scope.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.kchart.shareddatasource.StockSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StockSourceFactory : (Scope, ParametersHolder) -> StockSource {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): StockSource {
        return StockSource()
    }
}
