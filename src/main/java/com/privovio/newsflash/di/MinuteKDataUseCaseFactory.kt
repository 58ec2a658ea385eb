/*
 * Supplies MinuteKDataUseCase either by constructing MinuteKDataUseCaseImpl from one scoped
 * dependency or by fetching it from domainScope with a required qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.minutek.MinuteKDataUseCase
import com.privovio.newsflash.module.usecase.kchart.minutek.MinuteKDataUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier

internal val minuteKDataUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        MinuteKDataUseCaseImpl(
            scope.get()
        ) as MinuteKDataUseCase
    }

class MinuteKDataUseCaseFactory(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, MinuteKDataUseCase> {

    // Resolves the instance from the shared domain scope instead of the calling scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): MinuteKDataUseCase {
        // The trailing null means no extra parameters go to the lookup, and the incoming scope and
        // parameters are ignored.
        return domainScope.get(MinuteKDataUseCase::class, qualifier, null)
    }
}
