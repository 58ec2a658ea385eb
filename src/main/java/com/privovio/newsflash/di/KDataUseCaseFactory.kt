/*
 * Supplies KDataUseCase by building KDataUseCaseImpl from one dependency in the calling scope, or
 * by delegating to domainScope through KDataUseCaseFactory.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCase
import com.privovio.newsflash.module.usecase.kchart.maink.KDataUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

internal val kDataUseCaseFactory =
    { scope: Scope, _: ParametersHolder ->
        KDataUseCaseImpl(
            scope.get()
        ) as KDataUseCase
    }

/** Resolves [KDataUseCase] from the shared domain scope. */
internal class KDataUseCaseFactory(private val qualifier: Qualifier?) : Lambda<KDataUseCase>(2),
    Function2<Scope, ParametersHolder, KDataUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KDataUseCase {
        // The scope and parameters passed in play no part; a null qualifier selects the definition
        // registered without one.
        return domainScope.get(qualifier = qualifier)
    }
}
