/*
 * Supplies a FinancingShortSaleUseCase as a Koin definition function by fetching it from
 * domainScope under the stored qualifier.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.kchart.subchart.financingshortsale.FinancingShortSaleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class FinancingShortSaleUseCaseResolver(private val qualifier: Qualifier): (Scope, ParametersHolder) -> FinancingShortSaleUseCase {
    /**
     * Ignores the calling scope and its parameters, so the result always comes from domainScope.
     */
    override fun invoke(scope: Scope, p: ParametersHolder): FinancingShortSaleUseCase =
        domainScope.get<FinancingShortSaleUseCase>(qualifier = qualifier)
}
