/*
 * Builds the repository that serves revenue-based price evaluations by assembling a fresh layered
 * chain of data sources. create links a memory source, a persistent source and a web source
 * through nextDataSource, with the web source at the end. It passes the memory source to the
 * repository together with the caller's web-socket and time-event sources. The persistent layer
 * keeps its data in the Room database obtained from the context and uses the time-event provider.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getmultiple.pricesalesratio

import android.content.Context
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMemoryDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationPersistentDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.data_additionalinformation.repository.AdditionalInformationRepositoryImpl
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.qualifier.TypeQualifier

/**
 * 營收股價評價 (PSR)
 * Builds new web, persistent and memory data sources on every call, like the other factories.
 */
object PriceSalesRatioRepositoryFactory {
    /**
     * Koin qualifier keyed on [OperatingIncomePriceSalesRatioEvaluation], apart from the other AdditionalInformationRepository bindings.
     */
    val qualifier = TypeQualifier(OperatingIncomePriceSalesRatioEvaluation::class)

    /**
     * The context is used only to obtain the database. Every other argument is handed on
     * unchanged, and the web-socket source is shared by the memory layer and the repository.
     */
    fun create(
        context: Context,
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        apiService: AdditionalInformationRevisitWeb,
        timeEventProvider: TimeEventProvider,
        timeEventDataSource: AdditionalInformationTimeEventDataSource
    ): AdditionalInformationRepository {
        // This is created first because the persistent layer needs it as its next source. The
        // config helper and the revisit service apiService drive its requests.
        val web = AdditionalInformationWebDataSourceImpl(
            configHelper,
            apiService
        )
        // This must be built before the memory layer, which takes it as nextDataSource.
        val persistentDataSource = AdditionalInformationPersistentDataSourceImpl(
            configHelper,
            CacheDatabase.getInstance(context),
            timeEventProvider,
            nextDataSource = web
        )
        // This is the head of the chain and the only data source the repository receives directly.
        val cacheDataSource = AdditionalInformationMemoryDataSourceImpl(
            webSocketDataSource,
            nextDataSource = persistentDataSource
        )
        // The repository holds just the memory layer plus the socket and time-event sources, and
        // never touches the persistent or web layers itself.
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource,
            cacheDataSource,
            timeEventDataSource
        )
    }
}
