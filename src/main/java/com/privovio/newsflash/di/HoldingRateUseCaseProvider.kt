/*
 * Supplies a HoldingRateUseCase as a Koin definition function, and invoke ignores the scope and
 * parameters it receives and fetches from domainScope by qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate.HoldingRateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class HoldingRateUseCaseProvider(private val qualifier: Qualifier): (Scope, ParametersHolder) -> HoldingRateUseCase {
    override fun invoke(scope: Scope, p: ParametersHolder): HoldingRateUseCase =
        domainScope.get<HoldingRateUseCase>(qualifier = qualifier)
}
