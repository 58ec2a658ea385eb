/*
 * Builds the price-to-sales ratio repository for Koin from a web source, a Gson instance and a
 * cache source taken from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.pricetosalesratio.PriceToSalesRatioRepository
import com.privovio.newsflash.module.repository.pricetosalesratio.PriceToSalesRatioRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PriceToSalesRatioRepositoryDefinition :
    Function2<Scope, ParametersHolder, PriceToSalesRatioRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PriceToSalesRatioRepository {
        // It takes the same three dependencies as the industry repository definition, resolved by
        // type with no qualifier.
        return PriceToSalesRatioRepositoryImpl(
            realTimeAfterMarketWeb = scope.get(),
            gson = scope.get(),
            cacheSource = scope.get()
        )
    }
}
