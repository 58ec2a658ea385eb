/*
 * Koin factory that builds a RevenueRankingListViewModel without call parameters. It pairs a
 * ranking use case resolved by type with the qualified tick use case.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.screen.main.revenueflash.revenueranking.RevenueRankingListViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RevenueRankingListViewModelDefinition :
    Function2<Scope, ParametersHolder, RevenueRankingListViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): RevenueRankingListViewModel {
        // Without the webSocketTargetStockTick qualifier, Koin would look up an unqualified tick
        // binding instead.
        return RevenueRankingListViewModel(
            revenueRankingUseCase = scope.get(),
            instantTickUseCase = scope.get(webSocketTargetStockTick)
        )
    }
}
