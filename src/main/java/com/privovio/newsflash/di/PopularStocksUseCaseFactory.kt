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
     * The given scope and parameters are ignored; lookup always goes to domainScope with this
     * qualifier and no parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PopularStocksUseCase =
        domainScope.get(PopularStocksUseCase::class, qualifier, null)
}
