/*
 * Supplies GetRevenueFlash2UseCase whenever Koin runs this as a definition lambda, by delegating
 * to domainScope with the class and the qualifier given at construction, and with no parameters
 * passed on.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenueflash2.GetRevenueFlash2UseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class GetRevenueFlash2UseCaseFactory(
    private val qualifier: Qualifier?,
) : Function2<Scope, ParametersHolder, GetRevenueFlash2UseCase> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) : GetRevenueFlash2UseCase = domainScope.get(GetRevenueFlash2UseCase::class, qualifier, null)
}
