/*
 * Gives Koin a definition for RiverChartViewModel that resolves two price-to-sales use cases from
 * the requesting scope and passes them in by name.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pricetosalesratio.GetPriceSalesRatioUseCase
import com.privovio.newsflash.module.usecase.pricetosalesratio.GetPriceToSalesRatioUseCase
import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.pricetosalesratio.RiverChartViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RiverChartViewModelDefinition : Function2<Scope, ParametersHolder, RiverChartViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): RiverChartViewModel {
        // GetPriceToSalesRatioUseCase and GetPriceSalesRatioUseCase are separate types with
        // near-identical names. Each needs its own binding, and a missing one makes creation of
        // this view model fail.
        return RiverChartViewModel(
            getPriceToSalesRatioUseCase = scope.get<GetPriceToSalesRatioUseCase>(),
            getPriceSalesRatioUseCase = scope.get<GetPriceSalesRatioUseCase>()
        )
    }
}
