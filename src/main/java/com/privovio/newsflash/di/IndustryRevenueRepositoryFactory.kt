/*
 * Hands out the IndustryRevenueRepository held by domainScope, matched by the stored qualifier.
 * Because it has the Definition shape, it can serve as the definition argument of
 * IndustryRevenueRepositoryScopeDefinition.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.revenue.industryrevenue.IndustryRevenueRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Factory to [com.privovio.newsflash.module.repository.revenue.industryrevenue.IndustryRevenueRepository]
 */
class IndustryRevenueRepositoryFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, IndustryRevenueRepository> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): IndustryRevenueRepository {
        // If domainScope has no definition for this type and qualifier, Koin throws here instead
        // of returning null.
        return domainScope.get(
            qualifier = qualifier
        )
    }
}
