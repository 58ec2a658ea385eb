/*
 * Builds the Dtno24366262Repository for Koin; the object has the Function2<Scope,
 * ParametersHolder, T> shape Koin uses for definition lambdas, and each invoke constructs a new
 * implementation from three scope dependencies.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.dtno.dtno24366262.Dtno24366262Repository
import com.privovio.publicfeature.dtno.dtno24366262.Dtno24366262RepositoryImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object Dtno24366262RepositoryDefinition :
    Function2<Scope, ParametersHolder, Dtno24366262Repository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Dtno24366262Repository {
        // The declared type drives the reified lookup, and Koin throws here if nothing is
        // registered for it.
        val webApi: RealTimeAfterMarketWeb = scope.get()
        val cacheSource: CacheSource = scope.get()
        val gson: Gson = scope.get()
        return Dtno24366262RepositoryImpl(
            webApi,
            cacheSource,
            gson
        )
    }
}
