/*
 * Resolves a HoldingRateUseCase from domainScope under the stored qualifier, giving a definition
 * function that sends lookups from any scope to domainScope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate.HoldingRateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class HoldingRateUseCaseResolver(private val qualifier: Qualifier): (Scope, ParametersHolder) -> HoldingRateUseCase {
    override fun invoke(scope: Scope, p: ParametersHolder): HoldingRateUseCase =
        domainScope.get<HoldingRateUseCase>(qualifier = qualifier)
}
