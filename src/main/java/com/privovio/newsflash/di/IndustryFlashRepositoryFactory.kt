/*
 * Builds an IndustryFlashRepositoryImpl from a RealTimeAfterMarketWeb service, a Gson instance and
 * a CacheSource, each taken from the Koin scope passed to invoke.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.industryflash.IndustryFlashRepository
import com.privovio.newsflash.module.repository.industryflash.IndustryFlashRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryFlashRepositoryFactory : (Scope, ParametersHolder) -> IndustryFlashRepository {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder,
    ): IndustryFlashRepository {
        // Gson comes from the shared graph instead of being created here, so the repository uses
        // whatever Gson definition is registered there.
        return IndustryFlashRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<Gson>(),
            scope.get<CacheSource>()
        )
    }
}
