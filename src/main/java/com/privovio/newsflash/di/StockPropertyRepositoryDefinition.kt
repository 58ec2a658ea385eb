/*
 * Builds the StockPropertyRepository for Koin from the scope's web API, Gson and cache source,
 * returning a new implementation each time it is invoked.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.stockproperty.repository.StockPropertyRepository
import com.privovio.publicfeature.stockproperty.repository.StockPropertyRepositoryImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StockPropertyRepositoryDefinition :
    Function2<Scope, ParametersHolder, StockPropertyRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockPropertyRepository {
        val webApi: RealTimeAfterMarketWeb = scope.get()
        val gson: Gson = scope.get()
        val cacheSource: CacheSource = scope.get()
        // The three constructor arguments have distinct types, so swapping their order fails to
        // compile.
        return StockPropertyRepositoryImpl(
            webApi,
            gson,
            cacheSource
        )
    }
}
