/*
 * Two Koin factories build the like-named OrientationViewModel of two screen packages. Each takes
 * its SubPageTab from the first call parameter and nothing from the scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.stockbargainingchip.OrientationViewModel
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrientationViewModelDefinition : Function2<Scope, ParametersHolder, OrientationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = OrientationViewModel(
        currentSubPageTab = params.elementAt<SubPageTab>(0, SubPageTab::class)
    )
}

/**
 * Types are fully qualified because the imports already bind OrientationViewModel and SubPageTab
 * to the stockbargainingchip package.
 */
internal object IndustryBargainingChipOrientationViewModelDefinition : (Scope, ParametersHolder) -> com.privovio.newsflash.screen.industrybargainingchip.OrientationViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): com.privovio.newsflash.screen.industrybargainingchip.OrientationViewModel {
        // Callers must pass this package's SubPageTab as the first parameter, and Koin reports an
        // error when nothing is at index 0.
        val subPageTab: com.privovio.newsflash.screen.industrybargainingchip.SubPageTab =
            holder.elementAt(0, com.privovio.newsflash.screen.industrybargainingchip.SubPageTab::class)
        return com.privovio.newsflash.screen.industrybargainingchip.OrientationViewModel(subPageTab)
    }
}
