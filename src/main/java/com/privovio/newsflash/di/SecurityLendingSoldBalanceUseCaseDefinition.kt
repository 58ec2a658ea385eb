/*
 * Builds the security-lending sold-balance use case for Koin by handing a MarginTradeRepository
 * from the calling scope to SecurityLendingSoldBalanceUseCaseImpl.
 */
package com.privovio.newsflash.di

import com.privovio.newsflash.module.repository.kchart.subchart.margintrade.MarginTradeRepository
import com.privovio.newsflash.module.usecase.kchart.subchart.securitylendingsoldbalance.SecurityLendingSoldBalanceUseCase
import com.privovio.newsflash.module.usecase.kchart.subchart.securitylendingsoldbalance.SecurityLendingSoldBalanceUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurityLendingSoldBalanceUseCaseDefinition :
    (Scope, ParametersHolder) -> SecurityLendingSoldBalanceUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SecurityLendingSoldBalanceUseCase {
        // It asks for the same MarginTradeRepository type as the day-trade volume definition, so
        // both use cases read from whatever instance that binding yields.
        return SecurityLendingSoldBalanceUseCaseImpl(
            marginTradeRepository = scope.get<MarginTradeRepository>()
        )
    }
}
