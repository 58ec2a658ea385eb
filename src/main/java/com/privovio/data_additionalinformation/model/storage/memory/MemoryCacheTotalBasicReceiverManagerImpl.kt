/*
 * Serves as one entry point for in-memory caching of AdditionalInformation and Signal data by
 * implementing ten cache-manager interfaces and forwarding each call without changing its
 * arguments. Calls for the All and Target groups go to two receiver managers that this class
 * builds itself. Every other group goes to the injected totalManager: the Previous variants,
 * Multiple, OtherQuery, Signal and onInformation. The two built managers share one configHelper,
 * timeProvider and dispatcherProvider. Callers therefore see a single object while storage is
 * split across three collaborators.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * [MemoryCacheAllReceiverManagerImpl] [MemoryCacheTargetReceiverManagerImpl] 收斂類別
 */
internal class MemoryCacheTotalBasicReceiverManagerImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    private val totalManager: MemoryCacheTotalManager,
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheTotalManager,
    MemoryCacheAllManager,
    MemoryCacheTargetManager,
    MemoryCacheMultipleManager,
    MemoryCacheOtherQueryManager,
    MemoryCacheSignalManager,
    MemoryCachePreviousAllManager,
    MemoryCachePreviousTargetManager,
    MemoryCachePreviousMultipleManager,
    MemoryCachePreviousOtherQueryManager {
    /**
     * Built once per facade instance and never exposed, so whatever it holds is reachable only
     * through the All methods below. It gets the same timeProvider object as
     * targetReceiverManager, so both read expiry against one clock.
     */
    private val allReceiverManager =
        MemoryCacheAllReceiverManagerImpl(
            configHelper = configHelper,
            timeProvider = timeProvider,
            dispatcherProvider = dispatcherProvider
        )
    /**
     * Built the same way as allReceiverManager but kept as a separate instance. Target entries and
     * All entries therefore live in different objects, and clearing one group does not reach the
     * other through this class.
     */
    private val targetReceiverManager =
        MemoryCacheTargetReceiverManagerImpl(
            configHelper = configHelper,
            timeProvider = timeProvider,
            dispatcherProvider = dispatcherProvider
        )

    /**
     * The result comes only from allReceiverManager; totalManager is not consulted here, even
     * though it also implements queryAll as a MemoryCacheTotalManager.
     */
    override suspend fun queryAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): List<AdditionalInformation> {
        return allReceiverManager.queryAll(strategy, typeKClass, processingSteps)
    }

    /**
     * Writes go to the same allReceiverManager instance that queryAll and isExpiredAll read. An
     * insert followed by a query on this facade therefore hits one store. In a Unit function,
     * returning the delegate's call just passes its Unit back.
     */
    override suspend fun insertAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        informationList: List<AdditionalInformation>
    ) {
        return allReceiverManager.insertAll(strategy, typeKClass, processingSteps, informationList)
    }

    /**
     * Deletes from allReceiverManager only, with the same key of strategy, typeKClass and
     * processingSteps used by insertAll.
     */
    override suspend fun deleteAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ) {
        return allReceiverManager.deleteAll(strategy, typeKClass, processingSteps)
    }

    /**
     * Expiry is decided inside allReceiverManager with the timeProvider passed to it at
     * construction. Supplying a fake TimeProvider to this constructor is how tests can steer this
     * answer.
     */
    override suspend fun isExpiredAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): Boolean {
        return allReceiverManager.isExpiredAll(strategy, typeKClass, processingSteps)
    }

    /**
     * The payloads list may be null or empty and is passed on unchanged. What those cases clear is
     * left to allReceiverManager.
     */
    override suspend fun clearAll(payloads: List<Any?>?) {
        return allReceiverManager.clearAll(payloads)
    }

    /**
     * Target methods take typeKClass first and strategy last, unlike the All group, and keep that
     * order when forwarding. keyNamePath and value are handed over as given.
     */
    override suspend fun queryTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> {
        return targetReceiverManager.queryTarget(typeKClass, keyNamePath, value, processingSteps, strategy)
    }

    /**
     * Stores under the key of typeKClass, keyNamePath, value, processingSteps and strategy, which
     * queryTarget and deleteTarget later receive in the same order.
     */
    override suspend fun insertTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) {
        return targetReceiverManager.insertTarget(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy,
            informationList
        )
    }

    /**
     * Removes only from targetReceiverManager; the Previous Target entries held by totalManager
     * are untouched.
     */
    override suspend fun deleteTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) {
        return targetReceiverManager.deleteTarget(typeKClass, keyNamePath, value, processingSteps, strategy)
    }

    /**
     * Like isExpiredAll, expiry here uses the timeProvider shared at construction.
     */
    override suspend fun isExpiredTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean {
        return targetReceiverManager.isExpiredTarget(typeKClass, keyNamePath, value, processingSteps, strategy)
    }

    /**
     * Payload handling, including null, belongs to targetReceiverManager.
     */
    override suspend fun clearTarget(payloads: List<Any?>?) {
        return targetReceiverManager.clearTarget(payloads)
    }

    /**
     * From here on, every group forwards to the injected totalManager instead of the managers
     * built in this class. The Previous All data therefore sits apart from the current All data in
     * allReceiverManager.
     */
    override suspend fun queryPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): List<AdditionalInformation> {
        return totalManager.queryPreviousAll(strategy, typeKClass, processingSteps)
    }

    /**
     * Inserting here does not touch allReceiverManager, so queryAll will not return these items
     * through this facade.
     */
    override suspend fun insertPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        informationList: List<AdditionalInformation>
    ) {
        return totalManager.insertPreviousAll(strategy, typeKClass, processingSteps, informationList)
    }

    override suspend fun deletePreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ) {
        return totalManager.deletePreviousAll(strategy, typeKClass, processingSteps)
    }

    /**
     * Expiry for Previous All is judged by totalManager, not by the timeProvider given to this
     * class's own managers.
     */
    override suspend fun isExpiredPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): Boolean {
        return totalManager.isExpiredPreviousAll(strategy, typeKClass, processingSteps)
    }

    /**
     * Clears only totalManager's Previous All data; clearAll must be called separately for the
     * current All data.
     */
    override suspend fun clearPreviousAll(payloads: List<Any?>?) {
        return totalManager.clearPreviousAll(payloads)
    }

    /**
     * Uses the same argument order as queryTarget, but reads from totalManager rather than
     * targetReceiverManager.
     */
    override suspend fun queryPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> {
        return totalManager.queryPreviousTarget(typeKClass, keyNamePath, value, processingSteps, strategy)
    }

    /**
     * Six arguments are forwarded in the order they are declared; informationList stays last.
     */
    override suspend fun insertPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) {
        return totalManager.insertPreviousTarget(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy,
            informationList
        )
    }

    override suspend fun deletePreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) {
        return totalManager.deletePreviousTarget(typeKClass, keyNamePath, value, processingSteps, strategy)
    }

    /**
     * The answer comes wholly from totalManager.
     */
    override suspend fun isExpiredPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean {
        return totalManager.isExpiredPreviousTarget(typeKClass, keyNamePath, value, processingSteps, strategy)
    }

    override suspend fun clearPreviousTarget(payloads: List<Any?>?) {
        return totalManager.clearPreviousTarget(payloads)
    }

    /**
     * Multiple is not split off to a built manager, so all of its calls reach totalManager, as the
     * Previous groups' calls do.
     */
    override suspend fun queryMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> {
        return totalManager.queryMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)
    }

    /**
     * The key shape matches Target (typeKClass, keyNamePath, value, processingSteps, strategy),
     * but entries go to totalManager's Multiple methods.
     */
    override suspend fun insertMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) {
        return totalManager.insertMultiple(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy,
            informationList
        )
    }

    override suspend fun deleteMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) {
        return totalManager.deleteMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)
    }

    /**
     * The answer comes only from totalManager.isExpiredMultiple.
     */
    override suspend fun isExpiredMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean {
        return totalManager.isExpiredMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)
    }

    override suspend fun clearMultiple(payloads: List<Any?>?) {
        return totalManager.clearMultiple(payloads)
    }

    /**
     * The Previous Multiple methods also reach totalManager, through separately named methods, so
     * they stay apart from the Multiple calls above.
     */
    override suspend fun queryPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> {
        return totalManager.queryPreviousMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)
    }

    override suspend fun insertPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) {
        return totalManager.insertPreviousMultiple(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy,
            informationList
        )
    }

    override suspend fun deletePreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) {
        return totalManager.deletePreviousMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)
    }

    override suspend fun isExpiredPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean {
        return totalManager.isExpiredPreviousMultiple(typeKClass, keyNamePath, value, processingSteps, strategy)
    }

    override suspend fun clearPreviousMultiple(payloads: List<Any?>?) {
        return totalManager.clearPreviousMultiple(payloads)
    }

    /**
     * The OtherQuery key adds requestType and responseType between typeKClass and value. Swapping
     * those two strings would address a different entry, so the order must stay as written.
     */
    override suspend fun queryOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> {
        return totalManager.queryOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy)
    }

    /**
     * informationList is the seventh and last argument, after strategy.
     */
    override suspend fun insertOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) {
        return totalManager.insertOtherQuery(
            typeKClass,
            requestType,
            responseType,
            value,
            processingSteps,
            strategy,
            informationList
        )
    }

    /**
     * Uses the same six-part key as queryOtherQuery and insertOtherQuery.
     */
    override suspend fun deleteOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) {
        return totalManager.deleteOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy)
    }

    /**
     * Expiry for this key is decided by totalManager.
     */
    override suspend fun isExpiredOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean {
        return totalManager.isExpiredOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy)
    }

    override suspend fun clearOtherQuery(payloads: List<Any?>?) {
        return totalManager.clearOtherQuery(payloads)
    }

    /**
     * Same six-argument key as queryOtherQuery, sent to the Previous variant on totalManager.
     */
    override suspend fun queryPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> {
        return totalManager.queryPreviousOtherQuery(
            typeKClass,
            requestType,
            responseType,
            value,
            processingSteps,
            strategy
        )
    }

    /**
     * Mirrors insertOtherQuery but writes to totalManager's Previous OtherQuery methods.
     */
    override suspend fun insertPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) {
        return totalManager.insertPreviousOtherQuery(
            typeKClass,
            requestType,
            responseType,
            value,
            processingSteps,
            strategy,
            informationList
        )
    }

    /**
     * The arguments are listed one per line only for length; they are the same and in the same
     * order as the declared parameters.
     */
    override suspend fun deletePreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) {
        return totalManager.deletePreviousOtherQuery(
            typeKClass,
            requestType,
            responseType,
            value,
            processingSteps,
            strategy
        )
    }

    /**
     * The answer comes from totalManager.isExpiredPreviousOtherQuery.
     */
    override suspend fun isExpiredPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean {
        return totalManager.isExpiredPreviousOtherQuery(
            typeKClass,
            requestType,
            responseType,
            value,
            processingSteps,
            strategy
        )
    }

    /**
     * Clears only Previous OtherQuery data in totalManager.
     */
    override suspend fun clearPreviousOtherQuery(payloads: List<Any?>?) {
        return totalManager.clearPreviousOtherQuery(payloads)
    }

    /**
     * The Result from totalManager is returned as is. A failure it wraps reaches the caller as a
     * failed Result and is not unwrapped or thrown here.
     */
    override suspend fun queryCacheSignal(channels: List<String>, strategy: CacheStrategy): Result<Map<String, List<Signal>>> {
        return totalManager.queryCacheSignal(channels, strategy)
    }

    /**
     * signalMap is keyed by channel name, the same String keys that queryCacheSignal and
     * deleteSignal take as channels.
     */
    override suspend fun insertSignal(strategy: CacheStrategy, signalMap: Map<String, List<Signal>>) {
        return totalManager.insertSignal(strategy, signalMap)
    }

    /**
     * Removes the given channels through totalManager. An empty list is passed on like any other.
     */
    override suspend fun deleteSignal(strategy: CacheStrategy, channels: List<String>) {
        return totalManager.deleteSignal(strategy, channels)
    }

    /**
     * Named arguments keep channel and strategy matched even though this interface puts channel
     * first while insertSignal and deleteSignal put strategy first.
     */
    override suspend fun isExpiredSignal(channel: String, strategy: CacheStrategy): Boolean {
        return totalManager.isExpiredSignal(channel = channel, strategy = strategy)
    }

    /**
     * Signal payload clearing, including null, is decided by totalManager.
     */
    override suspend fun clearSignal(payloads: List<Any?>?) {
        return totalManager.clearSignal(payloads)
    }

    /**
     * Incoming information goes only to totalManager. allReceiverManager and targetReceiverManager
     * are not notified by this class, so they change only through their own insert, delete and
     * clear calls.
     */
    override suspend fun onInformation(information: AdditionalInformation) {
        return totalManager.onInformation(information)
    }
}
