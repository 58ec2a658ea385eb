/*
 * Creates MacdRepositoryImpl for Koin, wiring in a RealTimeAfterMarketWeb service, a Gson instance
 * and a CacheSource, each resolved from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.kchart.subchart.macd.MacdRepository
import com.privovio.newsflash.module.repository.kchart.subchart.macd.MacdRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MacdRepositoryDefinition : (Scope, ParametersHolder) -> MacdRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MacdRepository {
        // Gson is taken from the scope rather than built here, so the repository parses with
        // whatever Gson configuration the container provides.
        return MacdRepositoryImpl(
            realTimeAfterMarketWeb = scope.get<RealTimeAfterMarketWeb>(),
            gson = scope.get<Gson>(),
            cacheSource = scope.get<CacheSource>()
        )
    }
}
