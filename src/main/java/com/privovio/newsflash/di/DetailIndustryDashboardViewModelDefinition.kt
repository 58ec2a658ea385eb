/*
 * Koin definition that creates a DetailIndustryDashboardViewModel, ignoring the parameters holder
 * and resolving productInstantChartUseCase from the scope; creation fails if no binding for that
 * type exists.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.detailindustrydashboard.DetailIndustryDashboardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DetailIndustryDashboardViewModelDefinition : (Scope, ParametersHolder) -> DetailIndustryDashboardViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DetailIndustryDashboardViewModel {
        return DetailIndustryDashboardViewModel(
            productInstantChartUseCase = scope.get()
        )
    }
}
