package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.search.SearchStockUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [SearchStockUseCase] from the domain scope.
 */
class SearchStockUseCaseFactory internal constructor(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> SearchStockUseCase {
    /**
     * The given scope and parameters are ignored; lookup always goes to domainScope with this
     * qualifier and no parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchStockUseCase =
        domainScope.get(SearchStockUseCase::class, qualifier, null)
}
