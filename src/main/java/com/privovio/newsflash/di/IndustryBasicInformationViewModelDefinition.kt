/*
 * Creates an IndustryBasicInformationViewModel for Koin, resolving its
 * getIndustryBasicInformationUseCase from the scope by declared type; any parameters passed at
 * injection are not read.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.industrybargainingchip.industrydetailtabs.basicinformation.IndustryBasicInformationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IndustryBasicInformationViewModelDefinition : (Scope, ParametersHolder) -> IndustryBasicInformationViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IndustryBasicInformationViewModel {
        return IndustryBasicInformationViewModel(getIndustryBasicInformationUseCase = scope.get())
    }
}
