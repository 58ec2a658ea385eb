package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.industryflash.industrygrowth.IndustryGrowthRepository
import com.privovio.newsflash.module.repository.industryflash.industrygrowth.IndustryGrowthRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryGrowthRepositoryDefinition : (Scope, ParametersHolder) -> IndustryGrowthRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IndustryGrowthRepository {
        // Each invoke builds a new IndustryGrowthRepositoryImpl. Gson and CacheSource are taken
        // from the scope, so whatever instances that scope holds are reused.
        return IndustryGrowthRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<Gson>(),
            scope.get<CacheSource>()
        )
    }
}
