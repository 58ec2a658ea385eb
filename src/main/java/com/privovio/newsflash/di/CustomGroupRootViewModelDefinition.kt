/*
 * Tells Koin how to build a CustomGroupRootViewModel: the scope that asks for it supplies the
 * GetCustomGroupFlowUseCase it is given.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.customgroup.get.GetCustomGroupFlowUseCase
import com.privovio.newsflash.screen.customgroup.CustomGroupRootViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomGroupRootViewModelDefinition : Function2<Scope, ParametersHolder, CustomGroupRootViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CustomGroupRootViewModel {
        // The use case is looked up again on every invoke. If no binding for it exists, Koin
        // throws when the view model is requested, not when the module loads.
        return CustomGroupRootViewModel(
            getCustomGroupFlowUseCase = scope.get<GetCustomGroupFlowUseCase>()
        )
    }
}
