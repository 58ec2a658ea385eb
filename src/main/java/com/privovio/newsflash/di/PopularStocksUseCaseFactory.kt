package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.popularstocks.PopularStocksUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [PopularStocksUseCase] from the domain scope.
 */
class PopularStocksUseCaseFactory internal constructor(
    private val qualifier: Qualifier?,
) : (Scope, ParametersHolder) -> PopularStocksUseCase {
    /**
     * p1 and p2 are ignored; lookup always goes to domainScope with this qualifier and no
     * parameters.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PopularStocksUseCase =
        domainScope.get(PopularStocksUseCase::class, qualifier, null)
}
