/*
 * Builds the daily remuneration AdditionalInformationRepository. It resolves six dependencies from
 * the scope, including the Android Context and the time-event provider, and passes them to
 * DailyRemunerationFactory.create.
 */
package com.privovio.newsflash.di

import android.content.Context
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dailyremuneration.DailyRemunerationFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition to provide [AdditionalInformationRepository] for daily remuneration
 */
internal object DailyRemunerationRepositoryDefinition :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    /**
     * The parameters holder is ignored, so the result cannot be varied per injection; every input
     * comes from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRepository {
        // Argument order follows DailyRemunerationFactory.create, with the Context third, after
        // the config helper. OperatingIncomeThisMonthRepositoryDefinition instead passes the
        // Context first to its own factory.
        return DailyRemunerationFactory.create(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<Context>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<TimeEventProvider>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
