/*
 * Lets Koin build an EstimatedRevenueUseCase around the EstimatedRevenueRepository that the same
 * scope provides, so the repository definition must be registered for this one to resolve.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.estimatedrevenue.EstimatedRevenueRepository
import com.privovio.newsflash.module.usecase.estimatedrevenue.EstimatedRevenueUseCase
import com.privovio.newsflash.module.usecase.estimatedrevenue.EstimatedRevenueUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [EstimatedRevenueUseCase].
 */
internal object EstimatedRevenueUseCaseDefinition : (Scope, ParametersHolder) -> EstimatedRevenueUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): EstimatedRevenueUseCase {
        // The repository comes from the scope, so whether it is shared depends on how its own
        // definition is registered.
        return EstimatedRevenueUseCaseImpl(scope.get<EstimatedRevenueRepository>())
    }
}
