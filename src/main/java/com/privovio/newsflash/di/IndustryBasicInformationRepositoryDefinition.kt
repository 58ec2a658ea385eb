/*
 * Lets Koin build an IndustryBasicInformationRepository, passing the web service, Gson and cache
 * source resolved from the scope to the implementation in that order.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.industryflash.basicinformation.IndustryBasicInformationRepository
import com.privovio.newsflash.module.repository.industryflash.basicinformation.IndustryBasicInformationRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [IndustryBasicInformationRepository].
 */
internal object IndustryBasicInformationRepositoryDefinition : (Scope, ParametersHolder) -> IndustryBasicInformationRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): IndustryBasicInformationRepository {
        // Every get runs on each invocation, so if this definition is registered as a factory,
        // each request yields a fresh implementation wired to the scope's current instances.
        return IndustryBasicInformationRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<Gson>(),
            scope.get<CacheSource>(),
        )
    }
}
