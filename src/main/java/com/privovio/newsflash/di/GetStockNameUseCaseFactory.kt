/*
 * Provides a Koin definition builder whose result is a GetStockNameUseCase obtained from
 * domainScope, keyed by the class and the qualifier given at construction.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.stockname.GetStockNameUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class GetStockNameUseCaseFactory(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, GetStockNameUseCase> {
    // Resolves the instance from the shared domain scope rather than the requesting scope
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetStockNameUseCase {
        val newsFlashUseCaseModuleClass = domainScope
        val classVar = GetStockNameUseCase::class
        val qualifiervar = qualifier
        // Both invoke arguments go unused, so callers cannot pass parameters through to the
        // resolved instance.
        return newsFlashUseCaseModuleClass.get(classVar, qualifiervar, null)
    }
}
