/*
 * Supplies the AdditionalInformationRepository for the sporadic-stock candlestick chart. It
 * resolves four dependencies from the Koin scope and passes them to
 * WebSocketRepositoryFactory.createStockCalculationRepository, ignoring the definition parameters.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The body matches CandlestickChartStockCommodityWebSocketRepositoryDefinition, so both charts get
 * a repository from the same factory call. Each scope.get throws when its type has no definition
 * in the scope.
 */
internal val CandlestickChartSporadicStockCommodityWebSocketRepositoryDefinition: (Scope, ParametersHolder) -> AdditionalInformationRepository = { scope: Scope, _: ParametersHolder ->
    WebSocketRepositoryFactory.createStockCalculationRepository(
        scope.get<AdditionalInformationWebSocketDataSource>(),
        scope.get<AdditionalInformationConfigHelper>(),
        scope.get<AdditionalInformationRevisitWeb>(),
        scope.get<AdditionalInformationTimeEventDataSource>(),
    )
}
