/*
 * Answers every additional-information query from memory first, falls back to the next layer and
 * stores what comes back. The four current-data getters and getPreviousOtherQuery share
 * getOrFetch. It checks freshness, then either reads the cache, or deletes, registers websocket
 * receivers and fetches. getSignal does the same per channel. Previous All, Target and Multiple
 * are delegated to helpers built on the same cache manager and next layer, and findTarget goes
 * straight down. Each clear hook empties its own cache only for a Memory payload, then always
 * passes the call on.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheTotalBasicReceiverManagerImpl
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheTotalManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheTotalManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext

/**
 * 記憶體快取，資料來源的第一層
 *
 * Each query is answered from [cacheManager] while its entry is fresh under the query's
 * [CacheStrategy]. Otherwise the stale entry is dropped, the types that the websocket pushes for
 * this type are registered so pushed data reaches the cache, and the query goes to
 * [nextDataSource]; only a successful answer is cached. The All and Target caches belong to this
 * data source, the other kinds are shared by the whole app (see [MemoryCacheTotalManagerImpl]).
 */
class AdditionalInformationMemoryDataSourceImpl(
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val nextDataSource: AdditionalInformationDataSource,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheManager: MemoryCacheTotalManager = MemoryCacheTotalBasicReceiverManagerImpl(
        configHelper = webSocketDataSource.configHelper,
        totalManager = MemoryCacheTotalManagerImpl.getInstance(),
        timeProvider = timeProvider,
        dispatcherProvider = dispatcherProvider
    )
) : AdditionalInformationDataSource,
    AdditionalInformationPreviousAllGetter by AdditionalInformationPreviousAllGetterImpl(
        dispatcherProvider = dispatcherProvider,
        cacheManagerPreviousAll = cacheManager,
        previousAllGetter = nextDataSource
    ),
    AdditionalInformationPreviousTargetGetter by AdditionalInformationPreviousTargetGetterImpl(
        dispatcherProvider = dispatcherProvider,
        cacheManagerPreviousTarget = cacheManager,
        previousTargetGetter = nextDataSource
    ),
    AdditionalInformationPreviousMultipleGetter by AdditionalInformationPreviousMultipleGetterImpl(
        dispatcherProvider = dispatcherProvider,
        cacheManagerPreviousMultiple = cacheManager,
        previousMultipleGetter = nextDataSource
    ),
    AdditionalInformationTargetFinder by nextDataSource {

    /**
     * Each getter supplies only the lambdas; all five receive the caller's own arguments, so the
     * check, read, delete, fetch and insert stay in step.
     */
    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = getOrFetch(
        typeKClass = typeKClass,
        isExpired = { cacheManager.isExpiredAll(strategy, typeKClass, processingSteps) },
        query = { cacheManager.queryAll(strategy, typeKClass, processingSteps) },
        delete = { cacheManager.deleteAll(strategy, typeKClass, processingSteps) },
        fetch = { nextDataSource.getAll(typeKClass, processingSteps, strategy) },
        insert = { data -> cacheManager.insertAll(strategy, typeKClass, processingSteps, data) }
    )

    /**
     * The raw value string goes to the cache manager unchanged; only the persistent layer below
     * splits it into separate targets.
     */
    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = getOrFetch(
        typeKClass = typeKClass,
        isExpired = { cacheManager.isExpiredTarget(typeKClass, keyNamePath, value, processingSteps, strategy) },
        query = { cacheManager.queryTarget(typeKClass, keyNamePath, value, processingSteps, strategy) },
        delete = { cacheManager.deleteTarget(typeKClass, keyNamePath, value, processingSteps, strategy) },
        fetch = { nextDataSource.getTarget(typeKClass, keyNamePath, value, processingSteps, strategy) },
        insert = { data ->
            cacheManager.insertTarget(typeKClass, keyNamePath, value, processingSteps, strategy, data)
        }
    )

    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = getOrFetch(
        typeKClass = typeKClass,
        isExpired = { cacheManager.isExpiredMultiple(typeKClass, keyNamePath, value, processingSteps, strategy) },
        query = { cacheManager.queryMultiple(typeKClass, keyNamePath, value, processingSteps, strategy) },
        delete = { cacheManager.deleteMultiple(typeKClass, keyNamePath, value, processingSteps, strategy) },
        fetch = { nextDataSource.getMultiple(typeKClass, keyNamePath, value, processingSteps, strategy) },
        insert = { data ->
            cacheManager.insertMultiple(typeKClass, keyNamePath, value, processingSteps, strategy, data)
        }
    )

    /**
     * requestType and responseType are passed with value to every cache call as well as to the
     * next layer.
     */
    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = getOrFetch(
        typeKClass = typeKClass,
        isExpired = {
            cacheManager.isExpiredOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy)
        },
        query = {
            cacheManager.queryOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy)
        },
        delete = {
            cacheManager.deleteOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy)
        },
        fetch = {
            nextDataSource.getOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy)
        },
        insert = { data ->
            cacheManager.insertOtherQuery(
                typeKClass, requestType, responseType, value, processingSteps, strategy, data
            )
        }
    )

    /**
     * Unlike the other Previous kinds, which are delegated, this one is overridden and follows the
     * same getOrFetch flow as the current-data getters.
     */
    override suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = getOrFetch(
        typeKClass = typeKClass,
        isExpired = {
            cacheManager.isExpiredPreviousOtherQuery(
                typeKClass, requestType, responseType, value, processingSteps, strategy
            )
        },
        query = {
            cacheManager.queryPreviousOtherQuery(
                typeKClass, requestType, responseType, value, processingSteps, strategy
            )
        },
        delete = {
            cacheManager.deletePreviousOtherQuery(
                typeKClass, requestType, responseType, value, processingSteps, strategy
            )
        },
        fetch = {
            nextDataSource.getPreviousOtherQuery(
                typeKClass, requestType, responseType, value, processingSteps, strategy
            )
        },
        insert = { data ->
            cacheManager.insertPreviousOtherQuery(
                typeKClass, requestType, responseType, value, processingSteps, strategy, data
            )
        }
    )

    /**
     * Fresh channels come from the cache and only the others are asked from [nextDataSource]; if
     * that fails, the whole call fails.
     */
    override suspend fun getSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>> = withContext(dispatcherProvider.compute()) {
        // distinct() checks each channel once; for example channels [A, B, A] with only B stale
        // give expiredChannels [B].
        val expiredChannels = channels.distinct().filter { channel -> cacheManager.isExpiredSignal(channel, strategy) }
        // Subtracting a set removes every occurrence, so [A, B, A] minus {B} reads [A, A] from the
        // cache. A failed cache read fails the whole call before any fetch.
        val cached = cacheManager.queryCacheSignal(channels - expiredChannels.toSet(), strategy)
            .getOrElse { return@withContext Result.failure(it) }
        // When every channel is fresh, the answer comes from memory alone and nothing is
        // registered or fetched.
        if (expiredChannels.isEmpty()) return@withContext Result.success(cached)

        // Stale channels are deleted before the fetch, so a failed fetch leaves them removed
        // rather than stale.
        cacheManager.deleteSignal(strategy, expiredChannels)
        registerWebSocketSources(Signal::class)
        // The next layer is asked only for the stale channels. Its map is inserted and then merged
        // with the cached one, and on a shared key Map.plus keeps the fetched list.
        nextDataSource.getSignal(expiredChannels, strategy)
            .onSuccess { signalMap -> cacheManager.insertSignal(strategy, signalMap) }
            .map { signalMap -> cached + signalMap }
    }

    /**
     * Memory is cleared first, and the call then always moves down, so lower layers see every
     * clear request whatever its payload.
     */
    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any?>) {
        if (payloads.isNeedToClear()) cacheManager.clearAll(payloads)
        nextDataSource.onClearAll(typeKClass, payloads)
    }

    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any?>) {
        if (payloads.isNeedToClear()) cacheManager.clearTarget(payloads)
        nextDataSource.onClearTarget(typeKClass, payloads)
    }

    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any?>) {
        if (payloads.isNeedToClear()) cacheManager.clearMultiple(payloads)
        nextDataSource.onClearMultiple(typeKClass, payloads)
    }

    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any?>) {
        if (payloads.isNeedToClear()) cacheManager.clearOtherQuery(payloads)
        nextDataSource.onClearOtherQuery(typeKClass, payloads)
    }

    override suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any?>) {
        if (payloads.isNeedToClear()) cacheManager.clearPreviousOtherQuery(payloads)
        nextDataSource.onClearPreviousOtherQuery(typeKClass, payloads)
    }

    /**
     * The memory signal cache is cleared by payload alone; channels is only forwarded to the next
     * layer.
     */
    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any?>) {
        if (payloads.isNeedToClear()) cacheManager.clearSignal(payloads)
        nextDataSource.onClearSignal(channels, payloads)
    }

    /**
     * True only when some element equals ClearType.Memory; other objects are ignored, and an empty
     * list clears nothing.
     */
    private fun List<Any?>.isNeedToClear(): Boolean = filterIsInstance<ClearType>().any { it == ClearType.Memory }

    /**
     * The lambdas let each query kind reuse one freshness flow while keeping its own argument
     * list.
     */
    private suspend fun getOrFetch(
        typeKClass: KClass<*>,
        isExpired: suspend () -> Boolean,
        query: suspend () -> List<AdditionalInformation>,
        delete: suspend () -> Unit,
        fetch: suspend () -> Result<List<AdditionalInformation>>,
        insert: suspend (List<AdditionalInformation>) -> Unit
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        // Only the cached read is wrapped in runCatching; an exception from delete or insert
        // propagates out of the call.
        if (!isExpired()) {
            runCatching { query() }
        } else {
            delete()
            // Registration runs on every miss, not once per type.
            registerWebSocketSources(typeKClass)
            // Only a successful fetch is inserted, and the fetch Result, success or failure, is
            // returned as it is.
            fetch().onSuccess { data -> insert(data) }
        }
    }

    /**
     * 登記 [typeKClass] 與它設定中的來源型別，讓推送的資料交給 [cacheManager]
     */
    private fun registerWebSocketSources(typeKClass: KClass<*>) {
        // A type whose config lookup throws still registers itself with no sources. With sources
        // [X] for type T, X and then T are registered, and if T is also among the sources it is
        // registered once.
        val sources = runCatching { webSocketDataSource.configHelper.getConfig(typeKClass).sources }
            .getOrDefault(emptyList())
        (sources + typeKClass).distinct().forEach { type ->
            webSocketDataSource.register(type = type, socketReceiver = cacheManager)
        }
    }
}
