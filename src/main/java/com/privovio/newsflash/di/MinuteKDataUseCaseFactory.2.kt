package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.minutek.MinuteKDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Every scope gets the MinuteKDataUseCase held by domainScope, so all callers share that scope's
 * instance.
 */
class MinuteKDataUseCaseFactory(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, MinuteKDataUseCase> {

    // Resolves the instance from the shared domain scope instead of the calling scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): MinuteKDataUseCase {
        // The calling scope and its parameters are ignored, so no injection parameters are passed.
        return domainScope.get(MinuteKDataUseCase::class, qualifier, null)
    }
}
