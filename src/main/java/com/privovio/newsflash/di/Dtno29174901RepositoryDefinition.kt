/*
 * Builds the Dtno29174901Repository for Koin; like the 24366262 definition it also needs Gson, so
 * three dependencies are resolved from the scope before constructing a new implementation.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository
import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901RepositoryImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object Dtno29174901RepositoryDefinition :
    Function2<Scope, ParametersHolder, Dtno29174901Repository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Dtno29174901Repository {
        // Types come from the annotations; all three must be registered, since Koin throws on the
        // first unresolved one.
        val webApi: RealTimeAfterMarketWeb = scope.get()
        val cacheSource: CacheSource = scope.get()
        val gson: Gson = scope.get()
        return Dtno29174901RepositoryImpl(
            webApi,
            cacheSource,
            gson
        )
    }
}
