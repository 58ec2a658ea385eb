/*
 * Provides RevenueRankingUseCaseImpl to Koin, backed by a RevenueRankingRepository resolved from
 * the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.revenueranking.RevenueRankingRepository
import com.privovio.newsflash.module.usecase.revenueranking.RevenueRankingUseCase
import com.privovio.newsflash.module.usecase.revenueranking.RevenueRankingUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RevenueRankingUseCaseDefinition : (Scope, ParametersHolder) -> RevenueRankingUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RevenueRankingUseCase {
        // The lookup throws if no RevenueRankingRepository is bound in a module visible to this
        // scope.
        return RevenueRankingUseCaseImpl(
            revenueRankingRepository = scope.get<RevenueRankingRepository>()
        )
    }
}
