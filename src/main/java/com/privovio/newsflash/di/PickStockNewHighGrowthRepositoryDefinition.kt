/*
 * Supplies the AdditionalInformationRepository for picking stocks at new highs with high
 * core-business growth. PickStockNewHighGrowthFactory.create builds it from six dependencies
 * resolved in the Koin scope.
 */
package com.privovio.newsflash.di

import android.content.Context
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewhighgrowth.PickStockNewHighGrowthFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 創高本業高成長
 */
internal object PickStockNewHighGrowthRepositoryDefinition :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    /**
     * The ParametersHolder goes unused, and a failed scope.get for any of the six types aborts the
     * whole definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRepository {
        // Arguments follow the factory's order: websocket source, config helper, Context, revisit
        // web, time-event provider, then time-event data source.
        return PickStockNewHighGrowthFactory.create(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<Context>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<TimeEventProvider>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
