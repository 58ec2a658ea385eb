/*
 * Builds MainViewModel for Koin from three scope-resolved dependencies, the custom group sync and
 * flow use cases plus an ad repository; caller parameters are not read.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainViewModelDefinition : (Scope, ParametersHolder) -> MainViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel {
        return MainViewModel(
            syncCustomGroupUseCase = scope.get(),
            getCustomGroupFlowUseCase = scope.get(),
            adRepository = scope.get(),
        )
    }
}
