/*
 * Resolves the WebSocket data source, config helper, revisit web service and time-event data
 * source from the Koin scope. It passes them to
 * WebSocketRepositoryFactory.createStockCalculationRepository and returns that repository as the
 * definition's instance. Resolution happens anew on every invoke, against the scope given to that
 * call.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockCalculationRepositoryClosableProvider :
    (Scope, ParametersHolder) -> AdditionalInformationRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder):
            AdditionalInformationRepository {
        // Argument order follows createStockCalculationRepository's parameter list. If any of the
        // four types is missing from the scope, resolution throws before the repository is
        // created.
        return WebSocketRepositoryFactory.createStockCalculationRepository(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>(),
        )
    }
}
