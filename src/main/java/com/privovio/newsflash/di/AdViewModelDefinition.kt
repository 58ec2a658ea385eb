/*
 * Koin factory that builds an AdViewModel, resolving its ad repository from the scope by type and
 * ignoring the parameters.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.ad.AdViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdViewModelDefinition : Function2<Scope, ParametersHolder, AdViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AdViewModel = AdViewModel(
        adRepository = scope.get()
    )
}
