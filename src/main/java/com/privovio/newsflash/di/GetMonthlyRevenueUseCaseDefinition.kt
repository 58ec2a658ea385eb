/*
 * Lets Koin build a GetMonthlyRevenueUseCase from a GetRequestDateUseCase and the monthly revenue
 * repository, both resolved from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.industryflash.monthlyrevenue.MonthlyRevenueRepository
import com.privovio.newsflash.module.usecase.industryflash.monthlyrevenue.GetMonthlyRevenueUseCase
import com.privovio.newsflash.module.usecase.industryflash.monthlyrevenue.GetMonthlyRevenueUseCaseImpl
import com.privovio.newsflash.screen.main.industryflash2.GetRequestDateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [GetMonthlyRevenueUseCase].
 */
internal object GetMonthlyRevenueUseCaseDefinition : (Scope, ParametersHolder) -> GetMonthlyRevenueUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GetMonthlyRevenueUseCase {
        // The request date use case is the first argument here, while the industry growth
        // definition passes it second; keep each order in step with its own constructor.
        return GetMonthlyRevenueUseCaseImpl(
            scope.get<GetRequestDateUseCase>(),
            scope.get<MonthlyRevenueRepository>(),
        )
    }
}
