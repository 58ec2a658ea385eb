/*
 * Lets Koin build an IndustryAnnounceDateRepository from the web service, Gson and cache source in
 * the scope; the same three dependencies feed the other industry repositories defined alongside
 * it.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.industryflash.announcedate.IndustryAnnounceDateRepository
import com.privovio.newsflash.module.repository.industryflash.announcedate.IndustryAnnounceDateRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [IndustryAnnounceDateRepository].
 */
internal object IndustryAnnounceDateRepositoryDefinition : (Scope, ParametersHolder) -> IndustryAnnounceDateRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): IndustryAnnounceDateRepository {
        // The announce date repository returned here is also a dependency of the cost price use
        // case definition.
        return IndustryAnnounceDateRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<Gson>(),
            scope.get<CacheSource>(),
        )
    }
}
