/*
 * Koin factory that builds a MarketExceptionViewModel and ignores call parameters. Both use cases
 * are resolved from the scope by type, so each needs a binding there.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.marketexpectation.MarketExceptionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketExceptionViewModelDefinition :
    Function2<Scope, ParametersHolder, MarketExceptionViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MarketExceptionViewModel {
        return MarketExceptionViewModel(
            getEstimatedRevenueUseCase = scope.get(),
            basicInformationUseCase = scope.get()
        )
    }
}
