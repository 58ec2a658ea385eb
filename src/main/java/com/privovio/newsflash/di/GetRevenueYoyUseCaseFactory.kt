/*
 * Lets Koin resolve GetRevenueYoyUseCase through domainScope rather than through the requesting
 * scope, by implementing the definition function type.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenueyoy.GetRevenueYoyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class GetRevenueYoyUseCaseFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> GetRevenueYoyUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetRevenueYoyUseCase {
        // The stored qualifier picks which binding answers, and null picks the default one.
        return domainScope.get(qualifier = qualifier)
    }
}
