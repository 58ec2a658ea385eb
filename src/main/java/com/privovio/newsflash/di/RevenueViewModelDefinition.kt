/*
 * Builds RevenueViewModel for Koin by resolving three use cases from the scope, for stock page,
 * basic information and industry growth data; caller parameters are ignored.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.revenue.RevenueViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RevenueViewModelDefinition : (Scope, ParametersHolder) -> RevenueViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RevenueViewModel {
        return RevenueViewModel(
            getStockPageUseCase = scope.get(),
            basicInformationUseCase = scope.get(),
            getIndustryGrowthUseCase = scope.get(),
        )
    }
}
