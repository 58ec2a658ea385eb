/*
 * Assembles a MinuteTradeUseCase from a minute-price repository and a minute-average repository.
 * Both read the source registered under stockCalculationQualifier. Each also takes its own
 * completion source, chosen by a separate qualifier, plus the expired-event manager. Koin infers
 * the type of each get from the constructor parameter it fills.
 */
package com.privovio.newsflash.di

import com.privovio.publicfeature.minutetrade.repository.average.MinuteAverageRepositoryImpl
import com.privovio.publicfeature.minutetrade.repository.price.MinutePriceRepositoryImpl
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MinuteTradeUseCaseFactory : (Scope, ParametersHolder) -> MinuteTradeUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MinuteTradeUseCase {
        val minutePriceRepository = MinutePriceRepositoryImpl(
            dataSource = scope.get(qualifier = stockCalculationQualifier),
            dataSourceForCompletion = scope.get(qualifier = candlestickChartStockCommodityQualifier),
            expiredEventManageUseCase = scope.get()
        )
        // Shares its primary data source qualifier with the price repository, but draws its
        // completion source from the tick-average binding rather than the candlestick-chart one.
        val minuteAverageRepository = MinuteAverageRepositoryImpl(
            dataSource = scope.get(qualifier = stockCalculationQualifier),
            dataSourceForCompletion = scope.get(qualifier = tickAveragePriceStockTickQualifier),
            expiredEventManageUseCase = scope.get()
        )
        return MinuteTradeUseCaseImpl(
            minutePriceRepository = minutePriceRepository,
            minuteAverageRepository = minuteAverageRepository
        )
    }
}
