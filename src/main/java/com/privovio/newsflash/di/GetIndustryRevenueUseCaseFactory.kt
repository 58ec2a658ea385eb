/*
 * Supplies GetIndustryRevenueUseCase by looking it up in domainScope. The class is a Function2 of
 * Scope and ParametersHolder, which is the shape of a Koin Definition, so an instance can be
 * passed where a definition is expected.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Factory to [com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCase]
 */
class GetIndustryRevenueUseCaseFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, GetIndustryRevenueUseCase> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetIndustryRevenueUseCase {
        // The type argument of get is inferred from the declared return type. A null qualifier
        // selects the unqualified binding of that type.
        return domainScope.get(
            qualifier = qualifier
        )
    }
}
