/*
 * Puts an in-memory cache in front of another AdditionalInformationPreviousTargetGetter, keyed by
 * class, key path, value, processing steps and cache strategy. Each lookup first asks the cache
 * manager whether that entry has expired. If it has, the entry is deleted, the wrapped getter is
 * called, and a successful result is stored before being returned. Otherwise the cached list is
 * returned. Clearing always passes through to the wrapped getter, and wipes the memory cache first
 * only when the payloads ask for it.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousTargetManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousTargetManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

class AdditionalInformationPreviousTargetGetterImpl(
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val cacheManagerPreviousTarget: MemoryCachePreviousTargetManager = MemoryCachePreviousTargetManagerImpl(
        dispatcherProvider = dispatcherProvider
    ),
    private val previousTargetGetter: AdditionalInformationPreviousTargetGetter,
) : AdditionalInformationPreviousTargetGetter {
    override suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
    ): Result<List<AdditionalInformation>> {
        // The whole check, fetch and store sequence runs on the compute dispatcher.
        return withContext(dispatcherProvider.compute()) {
            val isExpiredFromCacheStorage = cacheManagerPreviousTarget.isExpiredPreviousTarget(
                kClass = typeKClass,
                keyNamePath = keyNamePath,
                value = value,
                processingSteps = processingSteps,
                cacheStrategy = strategy
            )
            // The stale entry is deleted before fetching, so a failed fetch leaves nothing cached
            // for this key.
            if (isExpiredFromCacheStorage) {
                cacheManagerPreviousTarget.deletePreviousTarget(
                    kClass = typeKClass,
                    keyNamePath = keyNamePath,
                    value = value,
                    processingSteps = processingSteps,
                    cacheStrategy = strategy
                )
                val getTarget = previousTargetGetter.getPreviousTarget(
                    typeKClass,
                    keyNamePath,
                    value,
                    processingSteps,
                    strategy
                )
                // Only successful results are cached. A failure is returned to the caller
                // unchanged and not stored.
                if (getTarget.isSuccess) {
                    cacheManagerPreviousTarget.insertPreviousTarget(
                        kClass = typeKClass,
                        keyNamePath = keyNamePath,
                        value = value,
                        processingSteps = processingSteps,
                        cacheStrategy = strategy,
                        target = getTarget.getOrThrow()
                    )
                }
                getTarget
            } else {
                // Any exception thrown by the cache query is returned as a failed Result instead
                // of propagating.
                try {
                    Result.success(
                        cacheManagerPreviousTarget.queryPreviousTarget(
                            kClass = typeKClass,
                            keyNamePath = keyNamePath,
                            value = value,
                            processingSteps = processingSteps,
                            cacheStrategy = strategy
                        )
                    )
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }
        }
    }

    override suspend fun onClearPreviousTarget(typeKClass: KClass<*>, payloads: List<Any?>) {
        if (isNeedToClear(payloads)) {
            cacheManagerPreviousTarget.clearPreviousTarget(payloads)
        }
        // This call is made whether or not the local cache was cleared, so clears pass down the
        // chain.
        previousTargetGetter.onClearPreviousTarget(typeKClass, payloads)
    }

    private fun isNeedToClear(payloads: List<Any?>): Boolean {
        // For example, [ClearType.Memory, "x"] gives true, while an empty list or [null] gives
        // false, because non-ClearType items are filtered out.
        return payloads.filterIsInstance<ClearType>().any { it == ClearType.Memory }
    }
}
