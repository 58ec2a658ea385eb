/*
 * Produces the AdditionalInformationRepository for this month's operating income. Invoke pulls the
 * Android Context and five data and config dependencies from the Koin scope and passes them to
 * OperatingIncomeThisMonthRepositoryFactory.create.
 */
package com.privovio.newsflash.di

import android.content.Context
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getAll.operatingincome.OperatingIncomeThisMonthRepositoryFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 本月營收資訊
 */
internal object OperatingIncomeThisMonthRepositoryDefinition :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    /**
     * Values passed at injection time are not read, so the result depends only on what the scope
     * holds.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRepository {
        // The Context goes first here, unlike the other repository definitions in this package, to
        // match this factory's parameter order.
        return OperatingIncomeThisMonthRepositoryFactory.create(
            scope.get<Context>(),
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<TimeEventProvider>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
