package com.privovio.newsflash.di

import com.privovio.newsflash.screen.stockbargainingchip.SaveStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveStateViewModelDefinition : (Scope, ParametersHolder) -> SaveStateViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveStateViewModel {
        // This needs a scope that can supply a SavedStateHandle, or resolution fails.
        return SaveStateViewModel(
            saveStateHandle = scope.get()
        )
    }
}
