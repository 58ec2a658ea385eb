/*
 * Supplies Koin with a definition that builds an IndustryPSRRiverChartViewModel around the
 * GetIndustryPriceToSalesRatioUseCase found in the requesting scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.pricetosalesratio.industry.GetIndustryPriceToSalesRatioUseCase
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.psr.IndustryPSRRiverChartViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryPSRRiverChartViewModelDefinition : Function2<Scope, ParametersHolder, IndustryPSRRiverChartViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): IndustryPSRRiverChartViewModel {
        // The use case is resolved on each call, so each new view model gets whatever instance its
        // binding yields at that moment.
        return IndustryPSRRiverChartViewModel(
            getIndustryPriceToSalesRatioUseCase = scope.get<GetIndustryPriceToSalesRatioUseCase>()
        )
    }
}
