/*
 * Koin definition creating an IndustryRevenueViewModel whose single industryRevenueUseCase
 * argument is resolved from the scope by type; the parameters holder goes unused.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.revenue.IndustryRevenueViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IndustryRevenueViewModelDefinition : (Scope, ParametersHolder) -> IndustryRevenueViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IndustryRevenueViewModel {
        return IndustryRevenueViewModel(
            industryRevenueUseCase = scope.get()
        )
    }
}
