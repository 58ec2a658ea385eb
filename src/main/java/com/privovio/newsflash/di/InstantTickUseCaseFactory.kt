/*
 * Builds an InstantTickUseCase by hand from dependencies resolved out of the Koin scope, which
 * lets the object serve as a definition lambda. The repository registered under
 * stockCalculationQualifier is wrapped, together with the expired-event manager and Gson, in
 * StockCalculationRepositoryImpl. That wrapper then feeds the WebSocket-target tick repository
 * along with the commodity repository, and the use case sees only that outer repository.
 */
package com.privovio.newsflash.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.commodity.repository.StockCommodityRepository
import com.privovio.publicfeature.instanttick.repository.InstantTickRepositoryWebSocketTargetImpl
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCaseImpl
import com.privovio.publicfeature.stockcalcaulation.repository.StockCalculationRepositoryImpl
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstantTickUseCaseFactory : (Scope, ParametersHolder) -> InstantTickUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstantTickUseCase {
        // The qualifier must match the one under which the stock-calculation repository is
        // registered, or Koin fails to resolve it at runtime.
        val calculationRepository = scope.get<AdditionalInformationRepository>(
            qualifier = stockCalculationQualifier
        )
        val expiredEventManageUseCase = scope.get<DataSourceExpiredEventManageUseCase>()
        val gson = scope.get<Gson>()
        val stockCalculationRepository = StockCalculationRepositoryImpl(
            calculationRepository,
            expiredEventManageUseCase,
            gson
        )

        // Each invoke creates new wrapper objects around whatever instances the scope returns. It
        // relies on stockCalculationRepository having been built first.
        val websocketRepository = InstantTickRepositoryWebSocketTargetImpl(
            calculationRepository = stockCalculationRepository,
            commodityRepository = scope.get<StockCommodityRepository>()
        )
        return InstantTickUseCaseImpl(
            repository = websocketRepository
        )
    }

}
