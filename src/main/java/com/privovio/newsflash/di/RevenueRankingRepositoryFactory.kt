/*
 * Builds the revenue ranking repository. Unlike the other repository factories here, it takes a
 * RealTimeAfterMarketWeb service and a Gson instead of MobileService and User.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.revenueranking.RevenueRankingRepository
import com.privovio.newsflash.module.repository.revenueranking.RevenueRankingRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object is the Koin definition function itself. It can be passed wherever a (Scope,
 * ParametersHolder) -> RevenueRankingRepository is expected.
 */
internal object RevenueRankingRepositoryFactory : (
    Scope,
    ParametersHolder
) -> RevenueRankingRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RevenueRankingRepository {
        // The arguments go to RevenueRankingRepositoryImpl by position, in web service, Gson,
        // cache order.
        return RevenueRankingRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<Gson>(),
            scope.get<CacheSource>()
        )
    }
}
