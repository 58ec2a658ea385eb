/*
 * Serves previous-multiple lookups from an in-memory cache placed in front of another getter of
 * the same interface. Each lookup asks the cache manager whether the entry for its five arguments
 * is expired. If it is not, the entry is read from the cache; otherwise the entry is deleted, the
 * wrapped getter is called and only a successful result is stored. Clearing empties the memory
 * cache only when a Memory clear type is in the payloads, then always reaches the wrapped getter.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousMultipleManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousMultipleManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * The wrapped getter has no default and must be supplied; the cache manager defaults to one built
 * on the same dispatcher provider.
 */
class AdditionalInformationPreviousMultipleGetterImpl(
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val cacheManagerPreviousMultiple: MemoryCachePreviousMultipleManager =
        MemoryCachePreviousMultipleManagerImpl(dispatcherProvider = dispatcherProvider),
    private val previousMultipleGetter: AdditionalInformationPreviousMultipleGetter
) :
    AdditionalInformationPreviousMultipleGetter {

    override suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // The expiry check, the cache access and the wrapped call all run on the compute
        // dispatcher.
        return withContext(dispatcherProvider.compute()) {
            //cache未過期
            if (!cacheManagerPreviousMultiple.isExpiredPreviousMultiple(
                    typeKClass,
                    keyNamePath,
                    value,
                    processingSteps,
                    strategy
                )
            ) {
                // A fresh entry never reaches the wrapped getter, and an exception from the cache
                // query becomes a failed Result here instead of propagating.
                runCatching {
                    cacheManagerPreviousMultiple.queryPreviousMultiple(
                        typeKClass,
                        keyNamePath,
                        value,
                        processingSteps,
                        strategy
                    )
                }
            } else {
                //cache過期，刪除cache
                cacheManagerPreviousMultiple.deletePreviousMultiple(
                    typeKClass,
                    keyNamePath,
                    value,
                    processingSteps,
                    strategy
                )
                val result = previousMultipleGetter.getPreviousMultiple(
                    typeKClass,
                    keyNamePath,
                    value,
                    processingSteps,
                    strategy
                )
                //成功才插入資料
                if (result.isSuccess) {
                    cacheManagerPreviousMultiple.insertPreviousMultiple(
                        typeKClass = typeKClass,
                        keyNamePath = keyNamePath,
                        value = value,
                        processingSteps = processingSteps,
                        strategy = strategy,
                        informationList = result.getOrThrow()
                    )
                }
                result
            }
        }
    }

    /**
     * The wrapped getter is told to clear whether or not the memory cache was cleared, so clearing
     * passes down the chain.
     */
    override suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any?>) {
        if (payloads.isNeedToClear()) {
            cacheManagerPreviousMultiple.clearPreviousMultiple(payloads)
        }
        previousMultipleGetter.onClearPreviousMultiple(typeKClass, payloads)
    }

    private fun List<Any?>.isNeedToClear(): Boolean {
        // Entries that are not ClearType are ignored, so an empty or unrelated payload list leaves
        // the memory cache intact.
        return filterIsInstance<ClearType>().any { clearType ->
            clearType == ClearType.Memory
        }
    }
}
