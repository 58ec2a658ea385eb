package com.privovio.newsflash.di

import com.privovio.newsflash.screen.main.industryflash2.IndustryFlashViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryFlashViewModelDefinition :
    Function2<Scope, ParametersHolder, IndustryFlashViewModel> {
    /**
     * The parameters are never read; all six use cases come from the scope by constructor
     * type, so each needs a binding.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IndustryFlashViewModel {
        return IndustryFlashViewModel(
            industryGrowthUseCase = scope.get(),
            monthlyRevenueUseCase = scope.get(),
            conceptStockInstantTickUseCase = scope.get(),
            getIndustryCostPriceUseCase = scope.get(),
            getIndustryBasicInformationUseCase = scope.get(),
            getRequestDateUseCase = scope.get()
        )
    }
}
