/*
 * Hands out GetIndexCompositeUseCase from domainScope using the qualifier given at construction,
 * and its Function2 shape matches Koin's definition type so it can be registered directly.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.indexcomposite.GetIndexCompositeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class GetIndexCompositeUseCaseResolver(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, GetIndexCompositeUseCase> {
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): GetIndexCompositeUseCase {
        // The incoming scope is shadowed here, so every call resolves from domainScope rather than
        // the caller's scope.
        val scope = domainScope
        return scope.get(clazz = GetIndexCompositeUseCase::class, qualifier = qualifier, parameters = null)
    }
}
