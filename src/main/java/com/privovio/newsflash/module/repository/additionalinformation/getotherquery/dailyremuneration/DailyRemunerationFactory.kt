/*
 * Assembles the AdditionalInformationRepository for daily-remuneration data and supplies the Koin
 * qualifier that names it. Inside create, the web source is wrapped by the Room-backed persistent
 * source, which is wrapped by the in-memory source, and that is wrapped by the repository. The
 * construction order is forced, since no layer can be created before the nextDataSource it
 * receives. One webSocketDataSource instance is passed to both the memory layer and the
 * repository.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getotherquery.dailyremuneration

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

object DailyRemunerationFactory {
    /**
     * Qualifier keyed on the OperatingIncomeDailyRemuneration class, so this repository can be
     * requested apart from other AdditionalInformationRepository bindings that use a different
     * type qualifier.
     */
    val qualifier = TypeQualifier(OperatingIncomeDailyRemuneration::class)

    /**
     * Here the parameter order starts with webSocketDataSource and puts context third, which
     * differs from the stock-page factory. Every call creates new data-source objects; only the
     * database is obtained through CacheDatabase.getInstance(context), and the config helper is
     * shared by the web and persistent layers.
     */
    fun create(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        context: Context,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventProvider: TimeEventProvider,
        timeEventDataSource: AdditionalInformationTimeEventDataSource
    ): AdditionalInformationRepository {

        //web
        val web = AdditionalInformationWebDataSourceImpl(
            configHelper,
            additionalInformationRevisitWeb
        )

        //persistent
        val persistentDataSource =
            AdditionalInformationPersistentDataSourceImpl(
                configHelper,
                CacheDatabase.getInstance(context),
                timeEventProvider,
                nextDataSource = web
            )

        //memory
        val cacheDataSource = AdditionalInformationMemoryDataSourceImpl(
            webSocketDataSource,
            nextDataSource = persistentDataSource
        )

        //repository
        return AdditionalInformationRepositoryImpl(
            webSocketDataSource,
            cacheDataSource,
            timeEventDataSource
        )
    }
}
