/*
 * Lets Koin build a FullEstimatedRevenueRepository from the web service and cache source in the
 * scope; unlike the estimated revenue repository definition, it passes no Gson instance.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.estimatedrevenue.FullEstimatedRevenueRepository
import com.privovio.newsflash.module.repository.estimatedrevenue.FullEstimatedRevenueRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [FullEstimatedRevenueRepository].
 */
internal object FullEstimatedRevenueRepositoryDefinition : (Scope, ParametersHolder) -> FullEstimatedRevenueRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): FullEstimatedRevenueRepository {
        // Both dependencies are resolved at call time, so a missing web service or cache source
        // definition surfaces when this repository is first requested.
        return FullEstimatedRevenueRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<CacheSource>()
        )
    }
}
