/*
 * Wires IndustryMonthlyRevenueDetailViewModel into Koin. The industry id comes from the parameters
 * given when the view model is requested, and the revenue use case comes from the resolving scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCase
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.monthlyrevenue.IndustryMonthlyRevenueDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryMonthlyRevenueDetailViewModelDefinition : Function2<Scope, ParametersHolder, IndustryMonthlyRevenueDetailViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IndustryMonthlyRevenueDetailViewModel {
        with(parameters) {
            // The id is expected as the first parameter and is typed as a String.
            val industryId = elementAt<String>(0, String::class)
            return IndustryMonthlyRevenueDetailViewModel(
                industryId,
                scope.get<GetIndustryRevenueUseCase>()
            )
        }
    }
}
