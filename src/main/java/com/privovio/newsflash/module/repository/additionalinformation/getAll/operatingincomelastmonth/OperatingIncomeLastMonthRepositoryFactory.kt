/*
 * Builds the repository that serves the last-month revenue rows by chaining three new data sources
 * and wrapping them. create links a memory source, a persistent source and a web source, each
 * handing on to the next through nextDataSource. It then gives the memory source to the repository
 * together with the shared web-socket and time-event sources. The persistent source stores into
 * the Room database obtained from the context and uses the time-event provider.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getAll.operatingincomelastmonth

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
 * 上月營收資訊
 * Builds new web, persistent and memory data sources on every call, like the other factories.
 */
object OperatingIncomeLastMonthRepositoryFactory {
    /**
     * Koin qualifier keyed on [OperatingIncomeLastMonth], apart from the other AdditionalInformationRepository bindings.
     */
    val qualifier = TypeQualifier(OperatingIncomeLastMonth::class)

    /**
     * All arguments except the context pass straight into the chain. The caller owns them, and the
     * same web-socket source object goes to both the memory source and the repository.
     */
    fun create(
        context: Context,
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventProvider: TimeEventProvider,
        timeEventDataSource: AdditionalInformationTimeEventDataSource
    ): AdditionalInformationRepository {
        // This is built first because the persistent source needs it as its next source. It
        // reaches the backend through the revisit web service, shaped by the config helper.
        val web = AdditionalInformationWebDataSourceImpl(
            configHelper,
            additionalInformationRevisitWeb
        )
        // This must exist before the memory source, which takes it as nextDataSource.
        val persistentDataSource = AdditionalInformationPersistentDataSourceImpl(
            configHelper,
            CacheDatabase.getInstance(context),
            timeEventProvider,
            nextDataSource = web
        )
        // The repository is handed this memory source, so it is the entry point of the chain and
        // the persistent and web sources sit behind it.
        val cacheDataSource = AdditionalInformationMemoryDataSourceImpl(
            webSocketDataSource,
            nextDataSource = persistentDataSource
        )
        // The repository gets no direct reference to the persistent or web source.
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource,
            cacheDataSource,
            timeEventDataSource
        )
    }
}
