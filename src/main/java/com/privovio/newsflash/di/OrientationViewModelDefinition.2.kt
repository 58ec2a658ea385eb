package com.privovio.newsflash.di

import com.privovio.newsflash.screen.industrybargainingchip.OrientationViewModel
import com.privovio.newsflash.screen.industrybargainingchip.SubPageTab
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrientationViewModelDefinition : (Scope, ParametersHolder) -> OrientationViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): OrientationViewModel {
        // Callers must pass a SubPageTab as the first parameter; resolution fails if it is
        // missing.
        val subPageTab: SubPageTab = holder.elementAt(0, SubPageTab::class)
        return OrientationViewModel(subPageTab)
    }
}
