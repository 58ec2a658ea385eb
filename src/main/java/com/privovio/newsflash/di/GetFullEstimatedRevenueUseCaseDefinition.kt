/*
 * Lets Koin build a GetFullEstimatedRevenueUseCase on top of the FullEstimatedRevenueRepository
 * resolved from the scope, chaining this definition to the full estimated revenue repository
 * definition.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.estimatedrevenue.FullEstimatedRevenueRepository
import com.privovio.newsflash.module.usecase.fullestimatedrevenue.GetFullEstimatedRevenueUseCase
import com.privovio.newsflash.module.usecase.fullestimatedrevenue.GetFullEstimatedRevenueUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [GetFullEstimatedRevenueUseCase].
 */
internal object GetFullEstimatedRevenueUseCaseDefinition : (Scope, ParametersHolder) -> GetFullEstimatedRevenueUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GetFullEstimatedRevenueUseCase {
        // Resolution happens only when Koin invokes this function, not when the object is loaded.
        return GetFullEstimatedRevenueUseCaseImpl(
            scope.get<FullEstimatedRevenueRepository>(),
        )
    }
}
