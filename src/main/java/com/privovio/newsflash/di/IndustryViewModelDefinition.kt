/*
 * Creates an IndustryViewModel for Koin with the AppRatingRepository from the resolving scope;
 * injected parameters are not used.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.apprating.AppRatingRepository
import com.privovio.newsflash.screen.industrybargainingchip.IndustryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryViewModelDefinition :
    Function2<Scope, ParametersHolder, IndustryViewModel> {
    /**
     * The repository is looked up again on each call, so its lifetime follows however
     * AppRatingRepository is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IndustryViewModel {
        return IndustryViewModel(
            scope.get<AppRatingRepository>()
        )
    }
}
