/*
 * Builds the raw-material stock list use case for Koin from two sources: a repository constructed
 * in place from RealTimeAfterMarketWeb, CacheSource and Gson, and a StockPropertyUseCase resolved
 * from the scope, which StockPropertyUseCaseDefinition can provide.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.repository.rawmaterial.stock.GetRawMaterialStockListRepositoryImpl
import com.privovio.newsflash.module.usecase.rawmaterial.stock.GetRawMaterialStockListUseCase
import com.privovio.newsflash.module.usecase.rawmaterial.stock.GetRawMaterialStockListUseCaseImpl
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetRawMaterialStockListUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetRawMaterialStockListUseCase> {
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): GetRawMaterialStockListUseCase {
        // The repository is made fresh per call and never registered, while the stock property use
        // case follows its own binding; note the repository takes cache before Gson, unlike the
        // basic information and industry revenue repositories.
        return GetRawMaterialStockListUseCaseImpl(
            GetRawMaterialStockListRepositoryImpl(
                scope.get<RealTimeAfterMarketWeb>(),
                scope.get<CacheSource>(),
                scope.get<Gson>()
            ),
            scope.get<StockPropertyUseCase>()
        )
    }
}
