/*
 * Serves as a Koin definition builder that fetches an existing GetStockIndustryInfoUseCase from
 * domainScope under the stored qualifier, rather than creating a new one.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.stockindustryinfo.GetStockIndustryInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class GetStockIndustryInfoUseCaseFactory(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, GetStockIndustryInfoUseCase> {
    // Resolves the instance from the shared domain scope rather than the requesting scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetStockIndustryInfoUseCase {
        val newsFlashUseCaseModuleClass = domainScope
        val classVar = GetStockIndustryInfoUseCase::class
        val qualifiervar = qualifier
        // The scope and parameters passed to invoke play no part, and null forwards no parameters
        // to the lookup.
        return newsFlashUseCaseModuleClass.get(classVar, qualifiervar, null)
    }
}
