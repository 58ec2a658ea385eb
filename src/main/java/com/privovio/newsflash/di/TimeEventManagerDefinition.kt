/*
 * Builds a TimeEventManagerImpl for Koin. It combines a newly constructed
 * AdditionalInformationWebDataSourceImpl with the config helper and the CacheDatabase resolved
 * from the scope.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition to create [TimeEventManager] instance
 */
internal object TimeEventManagerDefinition : Function2<Scope, ParametersHolder, TimeEventManager> {
    /**
     * The web data source is constructed here, not resolved, so each call creates a new one. The
     * config helper is looked up twice, and whether both lookups return the same instance depends
     * on its registration. Parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimeEventManager {
        /**
         * Creating [TimeEventManager] instance
         */
        return TimeEventManagerImpl(
            AdditionalInformationWebDataSourceImpl(
                scope.get<AdditionalInformationConfigHelper>(),
                scope.get<AdditionalInformationRevisitWeb>()
            ),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<CacheDatabase>()
        )
    }
}
