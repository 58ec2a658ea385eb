/*
 * Lets Koin build an EstimatedRevenueRepository: the object is the factory function Koin calls,
 * and it resolves the web service, Gson and cache source from the scope before constructing the
 * implementation.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.estimatedrevenue.EstimatedRevenueRepository
import com.privovio.newsflash.module.repository.estimatedrevenue.EstimatedRevenueRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [EstimatedRevenueRepository].
 */
internal object EstimatedRevenueRepositoryDefinition : (Scope, ParametersHolder) -> EstimatedRevenueRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): EstimatedRevenueRepository {
        // Each get fails with a Koin resolution error when that type has no definition reachable
        // from this scope.
        return EstimatedRevenueRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<Gson>(),
            scope.get<CacheSource>(),
        )
    }
}
