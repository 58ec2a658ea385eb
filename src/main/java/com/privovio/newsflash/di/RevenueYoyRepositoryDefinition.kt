/*
 * Builds a RevenueYoyRepositoryImpl for Koin from the scope's RealTimeAfterMarketWeb, CacheSource
 * and Gson.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.revenueyoy.RevenueYoyRepository
import com.privovio.newsflash.module.repository.revenueyoy.RevenueYoyRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RevenueYoyRepositoryDefinition : (Scope, ParametersHolder) -> RevenueYoyRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RevenueYoyRepository {
        // CacheSource comes before Gson here, the reverse of the IndustryGrowth and KSubRevenue
        // repository definitions. Keep this order in step with RevenueYoyRepositoryImpl's
        // constructor.
        return RevenueYoyRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<CacheSource>(),
            scope.get<Gson>()
        )
    }
}
