package com.privovio.newsflash.di

import com.privovio.newsflash.screen.stockbargainingchip.OrientationViewModel
import com.privovio.newsflash.screen.stockbargainingchip.SubPageTab

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrientationViewModelDefinition : Function2<Scope, ParametersHolder, OrientationViewModel> {
    /**
     * The only input is a SubPageTab in parameter 0; without parameters, Koin throws at creation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = OrientationViewModel(
        tab = params.elementAt<SubPageTab>(0, SubPageTab::class)
    )
}
