/*
 * Acts as a Koin definition builder that returns the PopularStocksRepository registered in
 * domainScope under the stored qualifier, rather than constructing a repository.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.popularstocks.PopularStocksRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class PopularStocksRepositoryFactory(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, PopularStocksRepository> {
    // Resolves the instance from the shared domain scope rather than the requesting scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): PopularStocksRepository {
        val newsFlashUseCaseModuleClass = domainScope
        val classVar = PopularStocksRepository::class
        val qualifiervar = qualifier
        // The scope and parameters given to invoke are discarded, and the null third argument
        // means no parameters reach the lookup.
        return newsFlashUseCaseModuleClass.get(classVar, qualifiervar, null)
    }
}
