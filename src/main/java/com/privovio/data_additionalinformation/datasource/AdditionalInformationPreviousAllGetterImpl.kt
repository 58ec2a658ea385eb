/*
 * Wraps another previous-all getter with an in-memory cache. A lookup runs on the compute
 * dispatcher and checks expiry for the strategy, type class and processing steps. A fresh cached
 * list is served directly. Otherwise the stale entry is deleted, the delegate is asked, and any
 * successful result is stored. Clearing drops the memory cache only when the payloads carry
 * ClearType.Memory, and it forwards the same payloads to the delegate.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousAllManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousAllManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext

/**
 * 實作[AdditionalInformationPreviousAllGetter]
 *
 * 依key前一筆最大的所有additionalInformation，可能會有processingSteps處理器
 */
internal class AdditionalInformationPreviousAllGetterImpl(
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val cacheManagerPreviousAll: MemoryCachePreviousAllManager =
        MemoryCachePreviousAllManagerImpl(dispatcherProvider = dispatcherProvider),
    private val previousAllGetter: AdditionalInformationPreviousAllGetter
) : AdditionalInformationPreviousAllGetter {

    /**
     * Every cache call here passes the same strategy, type class and processing steps, so the
     * check, read, delete and insert all address one entry.
     */
    override suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return withContext(dispatcherProvider.compute()) {

            // 是否過期
            val isExpired =
                cacheManagerPreviousAll.isExpiredPreviousAll(
                    strategy = strategy,
                    typeKClass = typeKClass,
                    processingSteps = processingSteps
                )

            // Expiry is checked first, so a fresh entry is served without calling the delegate at
            // all.
            if (!isExpired) { // 沒過期
                // runCatching turns an exception thrown by the cache read into a failed Result
                // instead of letting it escape the suspend call.
                runCatching {
                    cacheManagerPreviousAll.queryPreviousAll(
                        strategy = strategy,
                        typeKClass = typeKClass,
                        processingSteps = processingSteps
                    )
                }
            } else { // 過期

                // 刪除舊資料
                cacheManagerPreviousAll.deletePreviousAll(
                    strategy = strategy,
                    typeKClass = typeKClass,
                    processingSteps = processingSteps
                )

                // The delegate's Result is returned unchanged. On failure nothing is inserted, so
                // the old entry, already deleted, stays gone and the next call reaches the
                // delegate again.
                previousAllGetter.getPreviousAll(
                    typeKClass = typeKClass,
                    processingSteps = processingSteps,
                    strategy = strategy
                ).onSuccess { data ->
                    // 插入新的資料
                    cacheManagerPreviousAll.insertPreviousAll(
                        strategy = strategy,
                        typeKClass = typeKClass,
                        processingSteps = processingSteps,
                        informationList = data
                    )
                }
            }
        }
    }

    override suspend fun onClearPreviousAll(
        typeKClass: KClass<*>,
        payloads: List<Any?>
    ) {
        // For example, payloads [ClearType.Memory, "x"] clear the memory cache, while [null] skips
        // it but still reach the delegate below.
        if (isNeedToClear(payloads = payloads)) {
            cacheManagerPreviousAll.clearPreviousAll(
                payloads = payloads
            )
        }

        // 也需要 delegator 清除
        previousAllGetter.onClearPreviousAll(
            typeKClass = typeKClass,
            payloads = payloads
        )
    }

    /**
     * 是否需要清除[ClearType]
     */
    private fun isNeedToClear(
        payloads: List<Any?>
    ): Boolean {
        // Payloads that are not ClearType, including null, are dropped before the check, and an
        // empty list yields false.
        val clearTypes = payloads.filterIsInstance<ClearType>()
        return clearTypes.any { it == ClearType.Memory }
    }
}
