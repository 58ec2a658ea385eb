/*
 * Supplies Koin with a builder that returns the StockIndustryInfoRepository already held in
 * domainScope, selected by the qualifier given at construction.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.stockindustryinfo.StockIndustryInfoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class StockIndustryInfoRepositoryFactory(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, StockIndustryInfoRepository> {
    // Resolves the instance from the shared domain scope rather than the requesting scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockIndustryInfoRepository {
        val newsFlashRepositoryModuleClass = domainScope
        val classVar = StockIndustryInfoRepository::class
        val qualifiervar = qualifier
        // The scope and parameters from invoke are never read, and null passes no parameters on to
        // the get call.
        return newsFlashRepositoryModuleClass.get(classVar, qualifiervar, null)
    }
}
