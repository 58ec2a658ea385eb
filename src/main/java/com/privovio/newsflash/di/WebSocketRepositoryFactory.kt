/*
 * Both builders produce the same two-level chain. A memory data source takes a web data source as
 * its nextDataSource, and a repository wraps it together with the websocket and time-event
 * sources. Each call builds new data source instances, so two repositories built here share no
 * cache. The expired-event use case only wraps the repository it is handed and builds nothing
 * itself.
 */
package com.privovio.newsflash.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMemoryDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.repository.AdditionalInformationRepositoryImpl
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCaseImpl

/**
 * Builds the [AdditionalInformationRepository]s that follow the websocket: a memory cache kept
 * up to date by [AdditionalInformationWebSocketDataSource], backed by the revisit web service.
 * Unlike the factories in newsflash.module.repository.additionalinformation they keep nothing on
 * disk.
 */
internal object WebSocketRepositoryFactory {

    /**
     * The same websocket data source instance is handed to both the memory level and the
     * repository.
     */
    fun createStockCalculationRepository(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        apiService: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource,
    ): AdditionalInformationRepository {
        val web = AdditionalInformationWebDataSourceImpl(configHelper, apiService)
        // The web source is chained in as nextDataSource, with no persistent level between memory
        // and web.
        val memory = AdditionalInformationMemoryDataSourceImpl(
            webSocketDataSource,
            nextDataSource = web
        )
        // The web source is not passed here; the repository reaches it only through the memory
        // source.
        return AdditionalInformationRepositoryImpl(webSocketDataSource, memory, timeEventDataSource)
    }

    /**
     * Builds exactly the same chain as createStockCalculationRepository, with the same arguments
     * in the same order.
     */
    fun createSignalRepository(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        apiService: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource,
    ): AdditionalInformationRepository =
        createStockCalculationRepository(webSocketDataSource, configHelper, apiService, timeEventDataSource)

    fun createDataSourceExpiredEventManageUseCase(
        additionalInformationRepository: AdditionalInformationRepository
    ): DataSourceExpiredEventManageUseCase =
        DataSourceExpiredEventManageUseCaseImpl(additionalInformationRepository)
}
