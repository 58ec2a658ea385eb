/*
 * Keeps lists of AdditionalInformation in memory, each stored under a key built from a class, a
 * list of processing steps and a cache strategy, together with an expiry time in milliseconds.
 * Inserting asks CacheTimeCalculator for an expiry based on the current UTC time and the strategy,
 * then writes the list and its expiry as a pair. The expiry check compares the stored expiry with
 * the current time, and queries return the stored list. Every access to the two maps goes through
 * one shared mutex.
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
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

internal class MemoryCachePreviousAllManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCachePreviousAllManager {

    /**
     * Guards both maps together, so a key's list and its expiry are always added or removed as a
     * pair.
     */
    private val allMutex = Mutex()
    internal val cacheMap = mutableMapOf<CacheKey, List<AdditionalInformation>>()
    internal val expiredMap = mutableMapOf<CacheKey, Long>()

    /**
     * Data-class equality makes two keys match only when the class, the strategy and every step,
     * in the same order, are equal.
     */
    data class CacheKey(
        val kClass: KClass<*>,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )

    override suspend fun isExpiredPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): Boolean {
        return withContext(dispatcherProvider.compute()) {
            val key = CacheKey(typeKClass, processingSteps, strategy)

            allMutex.withLock {
                checkExpired(key)
            }
        }
    }

    private fun checkExpired(cacheKey: CacheKey): Boolean {
        // A key with no stored expiry counts as expired, whether it was never inserted or was
        // deleted or cleared.
        val expiredTime = expiredMap[cacheKey] ?: return true
        // The comparison is strict: with an expiry of 1000 ms, a current time of 1000 gives false
        // and a current time of 1001 gives true.
        return expiredTime < timeProvider.utcTime().timeInMillis
    }

    override suspend fun insertPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        informationList: List<AdditionalInformation>
    ) {
        withContext(dispatcherProvider.compute()) {
            val key = CacheKey(typeKClass, processingSteps, strategy)
            // The expiry is computed before the lock is taken, so it is based on the time this
            // call started.
            val expiredTime =
                cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), strategy)

            allMutex.withLock {
                cacheMap[key] = informationList
                expiredMap[key] = expiredTime.timeInMillis
            }
        }
    }

    override suspend fun queryPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): List<AdditionalInformation> {
        return withContext(dispatcherProvider.compute()) {
            val key = CacheKey(typeKClass, processingSteps, strategy)
            allMutex.withLock {
                // Expiry is not checked here, so a stale list is still returned until it is
                // deleted or cleared.
                cacheMap[key]?.toList() ?: emptyList()
            }
        }
    }

    override suspend fun deletePreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ) {
        withContext(dispatcherProvider.compute()) {
            val key = CacheKey(typeKClass, processingSteps, strategy)
            allMutex.withLock {
                expiredMap.remove(key)
                cacheMap.remove(key)
            }
        }
    }

    /**
     * payloads is never read, and unlike the other methods this one runs in the caller's context
     * rather than the compute dispatcher.
     */
    override suspend fun clearPreviousAll(payloads: List<Any?>?) {
        allMutex.withLock {
            expiredMap.clear()
            cacheMap.clear()
        }
    }
}
