/*
 * Creates a StockViewModel for Koin with its AppRatingRepository taken from the resolving scope,
 * reading no injected parameters.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.apprating.AppRatingRepository
import com.privovio.newsflash.screen.stockbargainingchip.StockViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockViewModelDefinition : Function2<Scope, ParametersHolder, StockViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockViewModel {
        // Each invocation returns a new instance, so any reuse depends on how this definition is
        // registered.
        return StockViewModel(
            scope.get<AppRatingRepository>(),
        )
    }
}
