/*
 * Definition object that creates an AdditionalInformationRepository on invoke. It resolves the
 * socket data source, config helper, revisit web service and time-event data source from the scope
 * and delegates to WebSocketRepositoryFactory.createStockCalculationRepository.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WholesalerRetailStockTickWebSocketRepositoryFactory :
    (Scope, ParametersHolder) -> AdditionalInformationRepository {
    /**
     * The parameters argument is ignored. Scope lookups run in argument order before the factory
     * call, so any unregistered type fails there and no repository is produced.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRepository =
        WebSocketRepositoryFactory.createStockCalculationRepository(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>(),
        )
}
