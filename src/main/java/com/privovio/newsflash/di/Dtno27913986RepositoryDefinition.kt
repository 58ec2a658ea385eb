/*
 * Builds the Dtno27913986Repository as a Koin definition object: the web API and cache source come
 * from the scope, and every invoke returns a newly constructed implementation.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.dtno.dtno27913986.Dtno27913986Repository
import com.privovio.publicfeature.dtno.dtno27913986.Dtno27913986RepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object Dtno27913986RepositoryDefinition :
    Function2<Scope, ParametersHolder, Dtno27913986Repository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Dtno27913986Repository {
        // The annotated type is what the reified scope.get() looks up, and resolution fails here
        // if it is unregistered.
        val webApi: RealTimeAfterMarketWeb = scope.get()
        val cacheSource: CacheSource = scope.get()
        return Dtno27913986RepositoryImpl(
            webApi,
            cacheSource
        )
    }
}
