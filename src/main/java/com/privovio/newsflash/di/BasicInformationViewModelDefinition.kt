/*
 * Builds a BasicInformationViewModel for Koin, ignoring any passed parameters and resolving its
 * one use case from the scope by the constructor's declared type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.basicinformation.BasicInformationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BasicInformationViewModelDefinition : (Scope, ParametersHolder) -> BasicInformationViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BasicInformationViewModel {
        return BasicInformationViewModel(basicInformationUseCase = scope.get())
    }
}
