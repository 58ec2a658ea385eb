/*
 * Implements the cache by turning the three arguments into a CacheKey and passing it to one
 * MemoryCacheStore. The store computes expiry from the time provider and the calculator. Every
 * keyed call switches to the compute dispatcher through withContext.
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
 * 全部資料(全市場)的記憶體快取
 */
internal class MemoryCacheAllManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheAllManager {

    /**
     * One store holds the entries for all types, steps and strategies.
     */
    private val store = MemoryCacheStore<CacheKey>(timeProvider, cacheTimeCalculator)

    override suspend fun queryAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): List<AdditionalInformation> = withContext(dispatcherProvider.compute()) {
        // The same type and steps under two strategies are separate entries.
        store.query(CacheKey(typeKClass, processingSteps, strategy))
    }

    override suspend fun insertAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        informationList: List<AdditionalInformation>
    ) = withContext(dispatcherProvider.compute()) {
        // The strategy is passed twice: once as part of the key, and once so the store can compute
        // this entry's expiry.
        store.insert(CacheKey(typeKClass, processingSteps, strategy), strategy, informationList)
    }

    override suspend fun deleteAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ) = withContext(dispatcherProvider.compute()) {
        store.delete(CacheKey(typeKClass, processingSteps, strategy))
    }

    override suspend fun isExpiredAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): Boolean = withContext(dispatcherProvider.compute()) {
        store.isExpired(CacheKey(typeKClass, processingSteps, strategy))
    }

    /**
     * Clears every entry whatever its key, and runs in the caller's context rather than on the
     * compute dispatcher.
     */
    override suspend fun clearAll(payloads: List<Any?>?) {
        store.clear()
    }

    /**
     * A data class, so keys match by value; the steps must be equal elements in the same order to
     * reach the same entry.
     */
    private data class CacheKey(
        val typeKClass: KClass<*>,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )
}
