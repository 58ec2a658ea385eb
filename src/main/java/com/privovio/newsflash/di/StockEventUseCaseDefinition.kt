/*
 * Builds StockEventUseCase for Koin, creating its StockEventRepositoryImpl inline from the scope's
 * web API, Gson and cache source instead of resolving a registered repository, then wrapping it in
 * the use case.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.stockevent.repository.StockEventRepository
import com.privovio.publicfeature.stockevent.repository.StockEventRepositoryImpl
import com.privovio.publicfeature.stockevent.usecase.StockEventUseCase
import com.privovio.publicfeature.stockevent.usecase.StockEventUseCaseImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StockEventUseCaseDefinition : Function2<Scope, ParametersHolder, StockEventUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StockEventUseCase {
        // Because the repository is constructed here, each use case gets its own repository, and
        // no StockEventRepository binding is consulted.
        val repository: StockEventRepository = StockEventRepositoryImpl(
            scope.get<RealTimeAfterMarketWeb>(),
            scope.get<Gson>(),
            scope.get<CacheSource>()
        )
        return StockEventUseCaseImpl(repository)
    }
}
