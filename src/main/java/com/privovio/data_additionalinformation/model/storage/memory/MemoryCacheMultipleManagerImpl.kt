/*
 * Implements the multiple-entry memory cache by folding each call's five arguments into one
 * CacheKey and handing it to a private MemoryCacheStore, which writes each list and its expiry
 * under one lock. Query, insert, delete and the expiry check first switch to the compute
 * dispatcher; clearing does not. queryMultiple skips the expiry check, so a caller learns
 * staleness only from isExpiredMultiple.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext

/**
 * 多筆資料的記憶體快取
 */
internal class MemoryCacheMultipleManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheMultipleManager {

    /**
     * Each manager instance owns its own store, so its entries are not seen by any other instance.
     */
    private val store = MemoryCacheStore<CacheKey>(timeProvider, cacheTimeCalculator)

    override suspend fun queryMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> = withContext(dispatcherProvider.compute()) {
        store.query(CacheKey(typeKClass, keyNamePath, value, processingSteps, strategy))
    }

    override suspend fun insertMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) = withContext(dispatcherProvider.compute()) {
        // The strategy is both part of the key and the input to the expiry time. The same list
        // stored under two strategies therefore becomes two entries, each with its own expiry.
        store.insert(CacheKey(typeKClass, keyNamePath, value, processingSteps, strategy), strategy, informationList)
    }

    override suspend fun deleteMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = withContext(dispatcherProvider.compute()) {
        store.delete(CacheKey(typeKClass, keyNamePath, value, processingSteps, strategy))
    }

    override suspend fun isExpiredMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean = withContext(dispatcherProvider.compute()) {
        store.isExpired(CacheKey(typeKClass, keyNamePath, value, processingSteps, strategy))
    }

    /**
     * payloads is not read: every entry in the store is dropped, and the call runs on the caller's
     * dispatcher rather than the compute one.
     */
    override suspend fun clearMultiple(payloads: List<Any?>?) {
        store.clear()
    }

    /**
     * Data-class equality gives a hit only when all five fields are equal, with lists compared
     * element by element in order. A different order of keyNamePath or processingSteps therefore
     * lands in a separate entry.
     */
    private data class CacheKey(
        val typeKClass: KClass<*>,
        val keyNamePath: List<String>,
        val value: String,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )
}
