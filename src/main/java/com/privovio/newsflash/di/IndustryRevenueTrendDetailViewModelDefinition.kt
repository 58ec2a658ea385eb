/*
 * Koin uses this factory to build IndustryRevenueTrendDetailViewModel from an industry id passed
 * by the caller and the GetIndustryRevenueUseCase found in the scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCase
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.revenuetrend.IndustryRevenueTrendDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryRevenueTrendDetailViewModelDefinition : Function2<Scope, ParametersHolder, IndustryRevenueTrendDetailViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IndustryRevenueTrendDetailViewModel {
        with(parameters) {
            // elementAt reads index 0 as a String, so the industry id must be the first value in
            // the parametersOf call.
            val industryId = elementAt<String>(0, String::class)
            return IndustryRevenueTrendDetailViewModel(
                industryId,
                scope.get<GetIndustryRevenueUseCase>()
            )
        }
    }
}
