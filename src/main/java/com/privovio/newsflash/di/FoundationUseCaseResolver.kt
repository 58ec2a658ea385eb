/*
 * Supplies a FoundationUseCase as a Koin definition function, taking it from domainScope under the
 * stored qualifier instead of from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.foundation.FoundationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class FoundationUseCaseResolver(private val qualifier: Qualifier): (Scope, ParametersHolder) -> FoundationUseCase {
    override fun invoke(scope: Scope, p: ParametersHolder): FoundationUseCase =
        domainScope.get<FoundationUseCase>(qualifier = qualifier)
}
