/*
 * Answers multiple-item lookups for direct subclasses of ChartBase from an in-memory cache, and
 * falls back to another getter when the cached entry is expired. When it falls back, it deletes
 * the stale entry, registers the type's configured websocket sources with the cache manager as
 * receiver, queries the other getter, and stores a successful result back. A clear event empties
 * the memory cache only when a payload is ClearType.Memory, and it is always passed on to the
 * other getter. The lookup and the registration run on the compute dispatcher, and a mutex
 * serializes the registration.
 */
package com.privovio.publicfeature.additionalinformation.common.candlestick

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.datasource.AdditionalInformationMultipleGetter
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass
import kotlin.reflect.full.superclasses
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Implement of [AdditionalInformationMultipleGetter] with only [ChartBase] by [cacheManagerChartBase]
 */
class ChartBaseMultipleGetterImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val cacheManagerChartBase: MemoryCacheChartBaseManagerImpl,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val otherMultipleGetter: AdditionalInformationMultipleGetter
) : AdditionalInformationMultipleGetter {
    /**
     * Shared by every call on this instance, so concurrent expired lookups register websocket
     * sources one at a time.
     */
    private val controlMutex = Mutex()

    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        // A failed require check, or a failed fetch rethrown by getOrThrow, comes back as a failed
        // Result rather than being thrown.
        runCatching {
            // superclasses lists only direct supertypes. For example, A : ChartBase passes, but B
            // : A is rejected even though B also inherits ChartBase.
            val isInherit =
                typeKClass.superclasses.contains(ChartBase::class)
            require(isInherit) {
                "Not support non inherit ChartBase class: ${typeKClass.simpleName}"
            }

            // The same five arguments go unchanged to every cache call below.
            val isExpiredMultiple = cacheManagerChartBase.isExpiredMultiple(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )

            if (isExpiredMultiple) {
                // Drops the stale entry before fetching. If the fetch fails, nothing is inserted
                // in its place.
                cacheManagerChartBase.deleteMultiple(
                    typeKClass = typeKClass,
                    keyNamePath = keyNamePath,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy
                )
                // Registration runs on every expired lookup, before the fetch.
                registerWebSocketSource(typeKClass)
                val result = otherMultipleGetter.getMultiple(
                    typeKClass = typeKClass,
                    keyNamePath = keyNamePath,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy
                )
                // Only a successful list is cached. On failure the insert is skipped, and
                // getOrThrow rethrows the error so the caller receives a failed Result.
                if (result.isSuccess) {
                    cacheManagerChartBase.insertMultiple(
                        typeKClass = typeKClass,
                        keyNamePath = keyNamePath,
                        value = value,
                        processingSteps = processingSteps,
                        strategy = strategy,
                        informationList = result.getOrThrow()
                    )
                }
                result.getOrThrow()
            } else {
                // The cached list is returned with no fetch and no websocket registration.
                cacheManagerChartBase.queryMultiple(
                    typeKClass = typeKClass,
                    keyNamePath = keyNamePath,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy
                )
            }
        }
    }

    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any?>) {
        // For example, the payloads [ClearType.Memory, null] clear the memory cache, while [] or
        // [null] leave it as it is.
        if (isNeedToClear(payloads)) {
            cacheManagerChartBase.clearMultiple(payloads)
        }

        // Forwarded whether or not the memory cache was cleared, so the other getter sees every
        // clear event.
        otherMultipleGetter.onClearMultiple(
            typeKClass = typeKClass,
            payloads = payloads
        )
    }

    private fun isNeedToClear(payloads: List<Any?>): Boolean =
        payloads.any { it == ClearType.Memory }

    /**
     * 將設定中的每個 websocket 來源註冊到 [cacheManagerChartBase]
     */
    private suspend fun registerWebSocketSource(typeKClass: KClass<*>) {
        withContext(dispatcherProvider.compute()) {
            // The config is read outside the lock; only the register loop is serialized.
            val typeConfig = configHelper.getConfig(typeKClass)
            controlMutex.withLock {
                typeConfig.sources.forEach { socketType ->
                    webSocketDataSource.register(
                        type = socketType,
                        socketReceiver = cacheManagerChartBase
                    )
                }
            }
        }
    }
}
