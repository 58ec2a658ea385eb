/*
 * Provides MacdUseCaseImpl to Koin, backed by a MacdRepository resolved from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.macd.MacdRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.macd.MacdUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.macd.MacdUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MacdUseCaseDefinition : (Scope, ParametersHolder) -> MacdUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MacdUseCase {
        // If the scope has no MacdRepository binding, scope.get throws here and no use case is
        // created.
        return MacdUseCaseImpl(
            macdRepository = scope.get<MacdRepository>()
        )
    }
}
