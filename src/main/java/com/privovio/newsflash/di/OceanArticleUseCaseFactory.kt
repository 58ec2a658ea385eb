/*
 * Routes OceanArticleUseCase requests from any Koin scope to domainScope, keyed by the qualifier
 * captured at construction.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.oceanarticle.OceanArticleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class OceanArticleUseCaseFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> OceanArticleUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): OceanArticleUseCase {
        // Resolution happens on each invoke, so domainScope must still be open whenever Koin calls
        // this.
        return domainScope.get(qualifier = qualifier)
    }
}
