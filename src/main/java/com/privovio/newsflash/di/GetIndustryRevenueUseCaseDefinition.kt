/*
 * Supplies Koin with a GetIndustryRevenueUseCase around the scope's IndustryRevenueRepository
 * binding, which IndustryRevenueRepositoryDefinition can satisfy; the parameters holder is
 * ignored.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.revenue.industryrevenue.IndustryRevenueRepository
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCase
import com.privovio.newsflash.module.usecase.revenue.industryrevenue.GetIndustryRevenueUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetIndustryRevenueUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetIndustryRevenueUseCase> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetIndustryRevenueUseCase {
        // Lookup happens on each invocation, so the repository must be registered before this use
        // case is first requested.
        return GetIndustryRevenueUseCaseImpl(
            scope.get<IndustryRevenueRepository>()
        )
    }
}
