/*
 * Supplies an AdditionalInformationRepository to Koin by resolving four collaborators from the
 * scope: the WebSocket data source, config helper, revisit web service and time-event data source.
 * It delegates construction to WebSocketRepositoryFactory.createStockCalculationRepository. Each
 * invoke performs the lookups against the scope it receives.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockCalculationRepositoryFactory :
    (Scope, ParametersHolder) -> AdditionalInformationRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder):
            AdditionalInformationRepository {
        // The four gets run in argument order, and their positions must line up with
        // createStockCalculationRepository's parameters. A missing definition for any type makes
        // Koin throw, so the factory is never called.
        return WebSocketRepositoryFactory.createStockCalculationRepository(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>(),
        )
    }
}
