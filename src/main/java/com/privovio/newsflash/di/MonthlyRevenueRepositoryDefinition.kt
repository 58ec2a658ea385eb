/*
 * Lets Koin build a MonthlyRevenueRepository from the web service, Gson and cache source in the
 * scope; the monthly revenue use case definition is its consumer.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.industryflash.monthlyrevenue.MonthlyRevenueRepository
import com.privovio.newsflash.module.repository.industryflash.monthlyrevenue.MonthlyRevenueRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [MonthlyRevenueRepository].
 */
internal object MonthlyRevenueRepositoryDefinition : (Scope, ParametersHolder) -> MonthlyRevenueRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): MonthlyRevenueRepository {
        // A failure to resolve any of the three dependencies propagates out of this call, so the
        // repository and anything depending on it fail to build.
        return MonthlyRevenueRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<Gson>(),
            scope.get<CacheSource>(),
        )
    }
}
