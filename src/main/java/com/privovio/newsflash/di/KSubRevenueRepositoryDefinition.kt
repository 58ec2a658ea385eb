package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.revenueksub.KSubRevenueRepository
import com.privovio.newsflash.module.repository.revenueksub.KSubRevenueRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KSubRevenueRepositoryDefinition : (Scope, ParametersHolder) -> KSubRevenueRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KSubRevenueRepository {
        // Gson and CacheSource are resolved from the scope rather than created here, so
        // whatever instances that scope holds are reused.
        return KSubRevenueRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<Gson>(),
            scope.get<CacheSource>()
        )
    }
}
