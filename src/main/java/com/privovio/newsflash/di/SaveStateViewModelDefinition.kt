package com.privovio.newsflash.di

import androidx.lifecycle.SavedStateHandle
import com.privovio.newsflash.screen.stockbargainingchip.SaveStateViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveStateViewModelDefinition : (Scope, ParametersHolder) -> SaveStateViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveStateViewModel {
        // This needs a scope that can supply a SavedStateHandle. The activity and fragment versions
        // this build links (1.3) give no saved-state creation extras, so where no handle can be
        // made the view model keeps its values in its own handle for as long as it lives.
        return SaveStateViewModel(
            saveStateHandle = runCatching { scope.get<SavedStateHandle>() }.getOrElse { SavedStateHandle() }
        )
    }
}
