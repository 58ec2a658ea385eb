/*
 * Acts as a Koin definition that produces an AdditionalInformationRepository. It resolves four
 * dependencies from the scope and hands them positionally to
 * WebSocketRepositoryFactory.createStockCalculationRepository, which builds the result. Every call
 * resolves the dependencies again from whichever scope it is given.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockCalculationRepositoryClosableFactory :
    (Scope, ParametersHolder) -> AdditionalInformationRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder):
            AdditionalInformationRepository {
        // The arguments are positional, so their order must match the parameter order of
        // createStockCalculationRepository. Any get throws if the scope has no definition for its
        // type, and then no repository is returned.
        return WebSocketRepositoryFactory.createStockCalculationRepository(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>(),
        )
    }
}
