/*
 * Implements the other-query memory cache by folding the six call arguments into one CacheKey and
 * delegating to a private MemoryCacheStore, which keeps each list with its expiry time under a
 * single lock. Every call except clearing first switches to the compute dispatcher.
 * queryOtherQuery returns a list regardless of its age. isExpiredOtherQuery reports true when the
 * key was never inserted, was deleted or cleared, or is past its expiry millisecond.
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
 * 其它查詢資料的記憶體快取
 */
internal class MemoryCacheOtherQueryManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheOtherQueryManager {

    /**
     * This store belongs to this instance alone; a second manager instance starts with its own
     * empty maps.
     */
    private val store = MemoryCacheStore<CacheKey>(timeProvider, cacheTimeCalculator)

    override suspend fun queryOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> = withContext(dispatcherProvider.compute()) {
        store.query(CacheKey(typeKClass, requestType, responseType, value, processingSteps, strategy))
    }

    override suspend fun insertOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) = withContext(dispatcherProvider.compute()) {
        // Expiry is recomputed from the current UTC time and the strategy on every insert.
        // Re-inserting the same key therefore replaces the list and extends its life.
        store.insert(
            CacheKey(typeKClass, requestType, responseType, value, processingSteps, strategy),
            strategy,
            informationList
        )
    }

    override suspend fun deleteOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = withContext(dispatcherProvider.compute()) {
        // Removing an absent key changes nothing, and after this call isExpiredOtherQuery for that
        // key returns true.
        store.delete(CacheKey(typeKClass, requestType, responseType, value, processingSteps, strategy))
    }

    override suspend fun isExpiredOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean = withContext(dispatcherProvider.compute()) {
        store.isExpired(CacheKey(typeKClass, requestType, responseType, value, processingSteps, strategy))
    }

    /**
     * payloads is ignored: all entries are removed, and this call stays on the caller's
     * dispatcher.
     */
    override suspend fun clearOtherQuery(payloads: List<Any?>?) {
        store.clear()
    }

    private data class CacheKey(
        val typeKClass: KClass<*>,
        val requestType: String,
        val responseType: String,
        val value: String,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )
}
