/*
 * Builds the Dtno27913985Repository as a Koin definition object, resolving the web API and cache
 * source from the scope and passing both into a new implementation on every invoke.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository
import com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985RepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object Dtno27913985RepositoryDefinition :
    Function2<Scope, ParametersHolder, Dtno27913985Repository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Dtno27913985Repository {
        // Koin resolves by the declared type and throws here when no matching definition exists in
        // the scope.
        val webApi: RealTimeAfterMarketWeb = scope.get()
        val cacheSource: CacheSource = scope.get()
        return Dtno27913985RepositoryImpl(
            webApi,
            cacheSource
        )
    }
}
