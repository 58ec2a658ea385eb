/*
 * Builds the layered data-source chain behind the stock-page AdditionalInformationRepository, and
 * exposes the Koin qualifier it is registered under. create builds the layers bottom-up, because
 * each layer's constructor takes the layer below it. First comes a web source, then a persistent
 * source on the Room CacheDatabase that holds the web source as its nextDataSource, then a memory
 * source that holds the persistent one. The same webSocketDataSource goes to both the memory layer
 * and the repository, so they share that one instance.
 */
package com.privovio.newsflash.module.repository.additionalinformation.getmultiple.stockpage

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

object StockPageRepositoryFactory {
    /**
     * Koin qualifier made from the OperatingIncomeStockPage type. A lookup must pass this same
     * qualifier to get the repository bound under it.
     */
    val qualifier = TypeQualifier(OperatingIncomeStockPage::class)

    /**
     * Each call constructs new web, persistent and memory layers, while the database comes from
     * CacheDatabase.getInstance(context). Context is the first parameter here, unlike in the other
     * factories, so positional callers must match this order.
     */
    fun create(
        context: Context,
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventProvider: TimeEventProvider,
        timeEventDataSource: AdditionalInformationTimeEventDataSource
    ): AdditionalInformationRepository {

        //web
        val web = AdditionalInformationWebDataSourceImpl(
            configHelper,
            additionalInformationRevisitWeb,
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
