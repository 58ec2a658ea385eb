/*
 * Builds IndustryYoyDetailViewModel for Koin from an industry id given at request time and the
 * GetIndustryRevenueUseCase held in the scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCase
import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.detail.yoy.IndustryYoyDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryYoyDetailViewModelDefinition : Function2<Scope, ParametersHolder, IndustryYoyDetailViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IndustryYoyDetailViewModel {
        with(parameters) {
            // The first parameter is taken as the String industry id, and no other parameters are
            // read.
            val industryId = elementAt<String>(0, String::class)
            return IndustryYoyDetailViewModel(
                industryId,
                scope.get<GetIndustryRevenueUseCase>()
            )
        }
    }
}
