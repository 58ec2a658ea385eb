/*
 * Builds the Dtno27913984Repository as a Koin definition object, resolving the web API and cache
 * source from the scope and wrapping them in a new implementation on each call.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.dtno.dtno27913984.Dtno27913984Repository
import com.privovio.publicfeature.dtno.dtno27913984.Dtno27913984RepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object Dtno27913984RepositoryDefinition :
    Function2<Scope, ParametersHolder, Dtno27913984Repository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Dtno27913984Repository {
        // Each explicit type annotation is what scope.get() infers its target from; a missing
        // definition fails at this call.
        val webApi: RealTimeAfterMarketWeb = scope.get()
        val cacheSource: CacheSource = scope.get()
        return Dtno27913984RepositoryImpl(
            webApi,
            cacheSource
        )
    }
}
