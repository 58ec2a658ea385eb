/*
 * Builds a BlacklistViewModel from three scope lookups, each resolved by its declared type; the
 * parameter holder is never read, so callers need pass no parameters.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.blacklist.BlacklistViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlacklistViewModelFactory : (Scope, ParametersHolder) -> BlacklistViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): BlacklistViewModel =
        BlacklistViewModel(
            blocklistUseCase = scope.get(),
            channelOperationUseCase = scope.get(),
            oceanWeb = scope.get()
        )
}
