/*
 * Gives Koin a builder that returns the StockNameRepository registered in domainScope under the
 * stored qualifier, instead of creating one.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.stockname.StockNameRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class StockNameRepositoryFactory(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, StockNameRepository> {
    // Resolves the instance from the shared domain scope rather than the requesting scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockNameRepository {
        val newsFlashUseCaseModuleClass = domainScope
        val classVar = StockNameRepository::class
        val qualifiervar = qualifier
        // Neither invoke argument is consulted, and null means no parameters are forwarded to the
        // get call.
        return newsFlashUseCaseModuleClass.get(classVar, qualifiervar, null)
    }
}
