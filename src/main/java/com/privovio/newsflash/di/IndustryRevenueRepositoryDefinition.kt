/*
 * Supplies Koin with an IndustryRevenueRepository built from RealTimeAfterMarketWeb, Gson and
 * CacheSource taken from the requesting scope; GetIndustryRevenueUseCaseDefinition resolves this
 * binding.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.revenue.industryrevenue.IndustryRevenueRepository
import com.privovio.newsflash.module.repository.revenue.industryrevenue.IndustryRevenueRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryRevenueRepositoryDefinition :
    Function2<Scope, ParametersHolder, IndustryRevenueRepository> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): IndustryRevenueRepository {
        // Arguments run web, Gson, cache, as in BasicInformationUseCaseDefinition, whereas the
        // raw-material stock repository takes cache before Gson.
        return IndustryRevenueRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<Gson>(),
            scope.get<CacheSource>()
        )
    }
}
