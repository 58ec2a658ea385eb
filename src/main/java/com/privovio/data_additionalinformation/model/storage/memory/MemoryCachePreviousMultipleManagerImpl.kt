/*
 * Keeps lists of AdditionalInformation in memory, each filed under every lookup argument together
 * and paired with an expiry instant in epoch milliseconds. Insert stores a list and computes its
 * expiry from the strategy. The expiry check and the query read separate maps, so a caller that
 * wants fresh data checks expiry before querying. All methods but clear switch to the compute
 * dispatcher, and every method then takes one shared mutex.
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
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class MemoryCachePreviousMultipleManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCachePreviousMultipleManager {
    /**
     * Guards both maps; every method holds it while touching them, so a key's list and expiry
     * change together.
     */
    private val multipleMutex = Mutex()
    private val multipleMap = mutableMapOf<CacheKey, List<AdditionalInformation>>()
    /**
     * Same keys as multipleMap; a key missing here is treated as expired.
     */
    private val multipleExpiredMap = mutableMapOf<CacheKey, Long>()

    override suspend fun isExpiredPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean = withContext(dispatcherProvider.compute()) {
        multipleMutex.withLock {
            val cacheKey = CacheKey(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
            // Expiry equal to the current time still counts as valid: with expiry 1000 and now
            // 1000 the result is false, and at 1001 it is true.
            val expiredTime = multipleExpiredMap[cacheKey]
            // An entry that was never stored counts as expired
            expiredTime == null ||
                    expiredTime < timeProvider.utcTime().timeInMillis
        }
    }

    override suspend fun insertPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ): Unit = withContext(dispatcherProvider.compute()) {
        multipleMutex.withLock {
            val cacheKey = CacheKey(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
            // Inserting an existing key overwrites the stored list and also resets its expiry
            // below, restarting the cache period.
            multipleMap[cacheKey] = informationList
            // Expiry comes from the current UTC time shifted by whatever the strategy dictates in
            // CacheTimeCalculator.
            val expiredCalendar = cacheTimeCalculator.getExpiredTime(
                timeProvider.utcTime(),
                strategy
            )
            multipleExpiredMap[cacheKey] = expiredCalendar.timeInMillis
        }
    }

    override suspend fun deletePreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Unit = withContext(dispatcherProvider.compute()) {
        multipleMutex.withLock {
            val cacheKey = CacheKey(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
            // Removing a key that is absent does nothing, so deleting twice is harmless.
            multipleExpiredMap.remove(cacheKey)
            multipleMap.remove(cacheKey)
        }
    }

    override suspend fun queryPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> = withContext(dispatcherProvider.compute()) {
        multipleMutex.withLock {
            val cacheKey = CacheKey(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
            // Expiry is not checked here, so a stale list is still returned; an unknown key yields
            // an empty list rather than null.
            multipleMap[cacheKey] ?: listOf()
        }
    }

    /**
     * Payloads are ignored and this runs on the caller's dispatcher, but it still takes the mutex
     * so it cannot interleave with other operations.
     */
    override suspend fun clearPreviousMultiple(payloads: List<Any?>?) {
        multipleMutex.withLock {
            multipleExpiredMap.clear()
            multipleMap.clear()
        }
    }

    /**
     * Data class equality covers all five fields, with lists compared element by element in order,
     * so a different step order or strategy creates a separate entry.
     */
    private data class CacheKey(
        val typeKClass: KClass<*>,
        val keyNamePath: List<String>,
        val value: String,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )
}
