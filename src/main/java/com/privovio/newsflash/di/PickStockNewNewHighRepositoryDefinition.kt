/*
 * Builds the 選股 創新高 repository. It resolves six dependencies from the scope, passes them to
 * PickStockNewNewHighFactory.create and returns the result as an AdditionalInformationRepository.
 */
package com.privovio.newsflash.di

import android.content.Context
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewnewhigh.PickStockNewNewHighFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 選股 創新高
 */
internal object PickStockNewNewHighRepositoryDefinition :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    /**
     * Ignores its parameters and calls the factory on every invocation, so sharing one instance
     * depends on how this definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRepository {
        // The argument order matches PickStockNewHighGrowthRepositoryDefinition, so the two differ
        // only in the factory they call.
        return PickStockNewNewHighFactory.create(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<Context>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<TimeEventProvider>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
