package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl

/**
 * 一個記憶體資料來源自有的 All 快取(不與其它資料來源共用)，見 [MemoryCacheTotalBasicReceiverManagerImpl]
 */
internal class MemoryCacheAllReceiverManagerImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    timeProvider: TimeProvider = TimeProviderImpl(),
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheAllManager by MemoryCacheAllManagerImpl(timeProvider, dispatcherProvider = dispatcherProvider)
