/*
 * Builds an AnnualTrendDetailViewModel for Koin from a stock id that the caller supplies and a
 * GetStockPageUseCase resolved from the current scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenue.GetStockPageUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.annualtrend.AnnualTrendDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnnualTrendDetailViewModelDefinition : Function2<Scope, ParametersHolder, AnnualTrendDetailViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AnnualTrendDetailViewModel {
        with(parameters) {
            // elementAt reads the first injected parameter as a String, so the caller must pass
            // the stock id at position 0.
            val stockId = elementAt<String>(0, String::class)
            return AnnualTrendDetailViewModel(
                stockId,
                scope.get<GetStockPageUseCase>()
            )
        }
    }
}
