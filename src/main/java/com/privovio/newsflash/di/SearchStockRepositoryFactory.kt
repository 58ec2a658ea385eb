package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.search.SearchStockRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [SearchStockRepository] from the domain scope.
 */
class SearchStockRepositoryFactory internal constructor(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> SearchStockRepository {
    /**
     * The given scope and parameters are ignored; lookup always goes to domainScope with this
     * qualifier and no parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchStockRepository =
        domainScope.get(SearchStockRepository::class, qualifier, null)
}
