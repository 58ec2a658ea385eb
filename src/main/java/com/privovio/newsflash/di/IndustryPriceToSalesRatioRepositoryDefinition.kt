/*
 * Builds the industry price-to-sales ratio repository for Koin. It wires in a web source, a Gson
 * instance and a cache source, each resolved by type from the calling scope.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.pricetosalesratio.industry.IndustryPriceToSalesRatioRepository
import com.privovio.newsflash.module.repository.pricetosalesratio.industry.IndustryPriceToSalesRatioRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndustryPriceToSalesRatioRepositoryDefinition :
    Function2<Scope, ParametersHolder, IndustryPriceToSalesRatioRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): IndustryPriceToSalesRatioRepository {
        // A new instance is made on every invoke, and whether Koin reuses it depends on how this
        // function is registered.
        return IndustryPriceToSalesRatioRepositoryImpl(
            realTimeAfterMarketWeb = scope.get(),
            gson = scope.get(),
            cacheSource = scope.get()
        )
    }
}
