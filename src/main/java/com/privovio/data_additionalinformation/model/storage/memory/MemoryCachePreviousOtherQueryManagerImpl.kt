/*
 * Keeps an in-memory cache of AdditionalInformation lists from earlier queries, keyed by class,
 * request and response types, value, processing steps and cache strategy, plus a second map of
 * expiry times in epoch milliseconds. Insert stores the list and an expiry that
 * CacheTimeCalculator derives from the current UTC time and the strategy. Query returns whatever
 * is stored without checking expiry, so callers check isExpired separately. One mutex guards both
 * maps so they change together, and all methods except clear first switch to the compute
 * dispatcher.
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

internal class MemoryCachePreviousOtherQueryManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCachePreviousOtherQueryManager {
    private val otherQueryMutex = Mutex()
    private val otherQueryMap =
        mutableMapOf<CacheKey, List<AdditionalInformation>>()
    /**
     * Expiry instant in milliseconds for each key; a key missing here counts as expired even if
     * otherQueryMap still holds data for it.
     */
    private val otherQueryExpiredMap = mutableMapOf<CacheKey, Long>()

    override suspend fun isExpiredPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean {
        return withContext(dispatcherProvider.compute()) {
            val key = CacheKey(typeKClass, requestType, responseType, value, processingSteps, strategy)
            otherQueryMutex.withLock {
                val expiredTimeMillis = otherQueryExpiredMap[key]
                // No recorded expiry means expired; otherwise, with a stored expiry of 1000 ms, a
                // current time of 1001 gives 1000 < 1001, so the entry is expired, while at
                // exactly 1000 it is still valid.
                val isExpired = if (expiredTimeMillis == null) {
                    true
                } else {
                    expiredTimeMillis < timeProvider.utcTime().timeInMillis
                }
                return@withLock isExpired
            }
        }
    }

    override suspend fun insertPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) {
        withContext(dispatcherProvider.compute()) {
            val key = CacheKey(typeKClass, requestType, responseType, value, processingSteps, strategy)
            otherQueryMutex.withLock {
                // A second insert for the same key replaces the earlier list and resets its expiry
                // from the current time.
                otherQueryMap[key] = informationList

                cacheTimeCalculator.getExpiredTime(
                    calendar = timeProvider.utcTime(),
                    strategy = strategy
                ).let { calendar ->
                    otherQueryExpiredMap[key] = calendar.timeInMillis
                }
            }
        }
    }

    override suspend fun deletePreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) {
        withContext(dispatcherProvider.compute()) {
            val key = CacheKey(typeKClass, requestType, responseType, value, processingSteps, strategy)
            otherQueryMutex.withLock {
                // Both entries are removed under the same lock, so no reader sees an expiry
                // without its list or the reverse.
                otherQueryExpiredMap.remove(key)
                otherQueryMap.remove(key)
            }
        }
    }

    override suspend fun queryPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> {
        return withContext(dispatcherProvider.compute()) {
            val key = CacheKey(typeKClass, requestType, responseType, value, processingSteps, strategy)
            otherQueryMutex.withLock {
                // A miss returns an empty list, which looks the same to callers as a stored empty
                // list.
                otherQueryMap[key] ?: emptyList()
            }
        }
    }

    /**
     * The payloads are not used, and the work runs on the caller's dispatcher.
     */
    override suspend fun clearPreviousOtherQuery(payloads: List<Any?>?) {
        otherQueryMutex.withLock {
            otherQueryExpiredMap.clear()
            otherQueryMap.clear()
        }
    }

    /**
     * Data class equality compares all six fields, including the processingSteps list by element,
     * so the same value under a different strategy or step list is a separate entry.
     */
    private data class CacheKey(
        val typeKClass: KClass<*>,
        val requestType: String,
        val responseType: String,
        val value: String,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy,
    )
}
