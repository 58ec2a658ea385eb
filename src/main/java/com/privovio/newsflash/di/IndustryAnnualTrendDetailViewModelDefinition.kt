/*
 * Produces an IndustryAnnualTrendDetailViewModel for Koin by pairing an industry id passed at
 * injection time with the GetIndustryRevenueUseCase registered in the scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCase
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.annualtrend.IndustryAnnualTrendDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryAnnualTrendDetailViewModelDefinition : Function2<Scope, ParametersHolder, IndustryAnnualTrendDetailViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IndustryAnnualTrendDetailViewModel {
        with(parameters) {
            // Only position 0 is read, as a String, so callers must pass the industry id there;
            // any further parameters are ignored.
            val industryId = elementAt<String>(0, String::class)
            return IndustryAnnualTrendDetailViewModel(
                industryId,
                scope.get<GetIndustryRevenueUseCase>()
            )
        }
    }
}
