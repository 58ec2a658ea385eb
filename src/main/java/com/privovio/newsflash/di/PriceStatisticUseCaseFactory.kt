/*
 * Builds a PriceStatisticUseCase around one PriceStatisticRepositoryImpl. That repository combines
 * the stock-calculation source and the price-statistics tick source, each picked by qualifier,
 * with the expired-event manager.
 */
package com.privovio.newsflash.di

import com.privovio.publicfeature.pricestatistic.repository.PriceStatisticRepositoryImpl
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCase
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PriceStatisticUseCaseFactory : (Scope, ParametersHolder) -> PriceStatisticUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PriceStatisticUseCase {
        // Koin infers the types from the constructor parameters, so the qualifiers alone decide
        // which registered bindings are injected.
        val repository = PriceStatisticRepositoryImpl(
            stockPriceStatisticsDataSource = scope.get(qualifier = stockCalculationQualifier),
            priceStatisticsStockTickDataSource = scope.get(qualifier = priceStatisticsStockTickQualifier),
            expiredEventManageUseCase = scope.get()
        )
        return PriceStatisticUseCaseImpl(
            repository = repository
        )
    }
}
