/*
 * Builds the AdditionalInformationRepository for same-day information by resolving six
 * dependencies from the Koin scope and handing them to DayInformationFactory.create.
 */
package com.privovio.newsflash.di

import android.content.Context
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dayinformation.DayInformationFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 當日相關資訊
 */
internal object DayInformationRepositoryDefinition :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    /**
     * Invocation ignores its ParametersHolder and calls the factory again on every call. Any
     * dependency missing from the scope makes Koin throw before the factory runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRepository {
        // The argument list is the same as in the daily remuneration and pick-stock definitions;
        // only the factory called differs.
        return DayInformationFactory.create(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<Context>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<TimeEventProvider>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
