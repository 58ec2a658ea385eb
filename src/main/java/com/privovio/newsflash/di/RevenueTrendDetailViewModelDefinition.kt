/*
 * Builds a RevenueTrendDetailViewModel for Koin from a stock id passed at injection time and the
 * GetStockPageUseCase resolved from the scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenue.GetStockPageUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.detail.revenuetrend.RevenueTrendDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RevenueTrendDetailViewModelDefinition : Function2<Scope, ParametersHolder, RevenueTrendDetailViewModel> {

    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ): RevenueTrendDetailViewModel {
        with(parameters) {
            // The stock id must be the first parameter and is read as a String; any other
            // parameters are ignored.
            val stockId = elementAt<String>(0, String::class)
            return RevenueTrendDetailViewModel(
                    stockId,
                    scope.get<GetStockPageUseCase>()
            )
        }
    }
}
