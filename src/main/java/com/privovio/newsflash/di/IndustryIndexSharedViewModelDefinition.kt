/*
 * Creates the industry index SharedViewModel with no dependencies; both the scope and any
 * parameters passed by the caller are ignored.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.industry.index.SharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryIndexSharedViewModelDefinition : (Scope, ParametersHolder) -> SharedViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedViewModel {
        return SharedViewModel()
    }
}
