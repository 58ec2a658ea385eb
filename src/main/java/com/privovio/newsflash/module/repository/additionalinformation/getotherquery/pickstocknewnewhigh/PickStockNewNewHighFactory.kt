/*
 * Assembles an AdditionalInformationRepository for OperatingIncomePickStockNewNewHigh records from
 * a chain of three data sources. The memory layer wraps the persistent cache layer, which wraps
 * the web layer, each linked through nextDataSource, so they must be created innermost first. The
 * same websocket source is used by both the memory layer and the repository. A Koin TypeQualifier
 * built from the record class separates this repository's binding from others sharing the
 * interface.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getotherquery.pickstocknewnewhigh

import android.content.Context

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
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

object PickStockNewNewHighFactory {

    /**
     * Built from the record class, not from this factory, so it names the record type the
     * repository serves.
     */
    val qualifier = TypeQualifier(OperatingIncomePickStockNewNewHigh::class)

    /**
     * Each invocation creates a fresh chain and repository. Only the database is fetched rather
     * than built, through CacheDatabase.getInstance(context).
     */
    fun create(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        context: Context,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventProvider: TimeEventProvider,
        timeEventDataSource: AdditionalInformationTimeEventDataSource
    ): AdditionalInformationRepository {
        // Created first since the persistent layer takes it as nextDataSource. It has no next
        // source of its own.
        val webDataSource: AdditionalInformationDataSource = AdditionalInformationWebDataSourceImpl(
            configHelper,
            additionalInformationRevisitWeb
        )
        // Middle layer backed by CacheDatabase. timeEventProvider is wired into this layer alone.
        val persistentDataSource: AdditionalInformationDataSource =
            AdditionalInformationPersistentDataSourceImpl(
                configHelper = configHelper,
                cacheDatabase = CacheDatabase.getInstance(context),
                timeEventProvider = timeEventProvider,
                nextDataSource = webDataSource
            )
        // Outermost layer. It receives the same webSocketDataSource instance handed to the
        // repository below.
        val memoryDataSource: AdditionalInformationDataSource =
            AdditionalInformationMemoryDataSourceImpl(
                webSocketDataSource = webSocketDataSource,
                nextDataSource = persistentDataSource
            )
        // The repository gets only the memory layer, so it has no direct handle on the persistent
        // or web layers.
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource,
            memoryDataSource,
            timeEventDataSource
        )
    }
}
