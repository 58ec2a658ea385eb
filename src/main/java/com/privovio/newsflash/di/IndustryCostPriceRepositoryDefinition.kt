/*
 * Lets Koin build an IndustryCostPriceRepository from the web service, Gson and cache source in
 * the scope, and the cost price use case definition consumes the result.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.industryflash.industrycostprice.IndustryCostPriceRepository
import com.privovio.newsflash.module.repository.industryflash.industrycostprice.IndustryCostPriceRepositoryImpl
import com.privovio.publicfeature.cache.CacheSource
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [IndustryCostPriceRepository].
 */
internal object IndustryCostPriceRepositoryDefinition : (Scope, ParametersHolder) -> IndustryCostPriceRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): IndustryCostPriceRepository {
        // Arguments are positional, so any change to the implementation's constructor order must
        // be mirrored here.
        return IndustryCostPriceRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<Gson>(),
            scope.get<CacheSource>(),
        )
    }
}
