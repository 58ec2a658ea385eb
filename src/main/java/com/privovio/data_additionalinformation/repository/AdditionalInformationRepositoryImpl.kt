/*
 * Implements the additional-information repository by forwarding every call to one of three
 * injected data sources and returning their results as is. The web-socket source handles
 * subscription, state lookup, unsubscription, reset and the connection-state flow. The general
 * data source handles the cache-strategy queries, their matching onClear calls, signal lookup and
 * target lookup. The time-event source handles time-event listener subscriptions and commodity
 * valid-time lookups. The class keeps no state beyond these three references, so any caching,
 * ordering or error handling lives in the data sources.
 */
package com.privovio.data_additionalinformation.repository

import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.model.TimeEventListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.StateFlow

/**
 * No method here wraps, retries or combines calls. Swapping a constructor argument changes the
 * behaviour of every method routed to that source, and thread-safety is whatever those sources
 * provide.
 */
class AdditionalInformationRepositoryImpl(
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val dataSource: AdditionalInformationDataSource,
    private val timeEventDataSource: AdditionalInformationTimeEventDataSource
) : AdditionalInformationRepository {

    /**
     * This non-suspending overload is picked when the listener is an
     * AdditionalInformationWebSocketListener. The suspending subscribe overloads further down take
     * a TimeEventListener and go to the time-event source instead.
     */
    override fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ) {
        webSocketDataSource.subscribe(
            listener,
            typeKClass,
            providerType,
            keyNamePath,
            value
        )
    }

    /**
     * Takes no listener and returns synchronously whatever AdditionalInformationSubscribeState the
     * web-socket source reports for these four key arguments.
     */
    override fun getState(
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ): AdditionalInformationSubscribeState {
        return webSocketDataSource.getState(
            typeKClass,
            providerType,
            keyNamePath,
            value
        )
    }

    /**
     * Accepts the same listener and four key arguments as subscribe, passed through in the same
     * order.
     */
    override fun unsubscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ) {
        webSocketDataSource.unsubscribe(
            listener,
            typeKClass,
            providerType,
            keyNamePath,
            value
        )
    }

    /**
     * This method adds no try/catch, so a failed Result or a thrown exception from the data source
     * reaches the caller untouched. The same holds for every query below.
     */
    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return dataSource.getAll(
            typeKClass,
            processingSteps,
            strategy
        )
    }

    /**
     * Has the same arguments as getAll but goes to the data source's getPreviousAll, so the two
     * differ only in which data-source method serves them.
     */
    override suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return dataSource.getPreviousAll(
            typeKClass,
            processingSteps,
            strategy
        )
    }

    /**
     * Adds keyNamePath and value to the getAll arguments. getMultiple has an identical signature
     * but routes to a separate data-source method, so choosing between them is the caller's job.
     */
    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return dataSource.getTarget(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )
    }

    /**
     * This is the getPreviousTarget counterpart of getTarget, with the arguments forwarded
     * positionally in the same order.
     */
    override suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return dataSource.getPreviousTarget(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )
    }

    /**
     * Forwards to getMultiple on the data source, which shares the getTarget signature.
     */
    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return dataSource.getMultiple(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )
    }

    /**
     * This is the getPreviousMultiple counterpart of getMultiple.
     */
    override suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return dataSource.getPreviousMultiple(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )
    }

    /**
     * Instead of a key path, this pair passes requestType, responseType and value strings,
     * forwarded positionally in that order.
     */
    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return dataSource.getOtherQuery(
            typeKClass,
            requestType,
            responseType,
            value,
            processingSteps,
            strategy
        )
    }

    /**
     * This is the getPreviousOtherQuery counterpart of getOtherQuery, with identical arguments.
     */
    override suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return dataSource.getPreviousOtherQuery(
            typeKClass,
            requestType,
            responseType,
            value,
            processingSteps,
            strategy
        )
    }

    /**
     * Unlike the other queries, this one is keyed by channel names rather than a KClass. The data
     * source's map of String to Signal lists is returned as built.
     */
    override suspend fun getSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>> {
        return dataSource.getSignal(
            channels = channels,
            strategy = strategy
        )
    }

    /**
     * This is the only method here that reaches reset on the web-socket source.
     */
    override fun resetWebSocket() {
        webSocketDataSource.reset()
    }

    /**
     * Each onClear method pairs by name with a query above. It forwards typeKClass and the untyped
     * payloads list, using named arguments, to the data-source method of the same name.
     */
    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any?>) {
        dataSource.onClearAll(
            typeKClass = typeKClass,
            payloads = payloads
        )
    }

    /**
     * This is the clearing counterpart for getPreviousAll, with payloads passed through without
     * inspection.
     */
    override suspend fun onClearPreviousAll(typeKClass: KClass<*>, payloads: List<Any?>) {
        dataSource.onClearPreviousAll(
            typeKClass = typeKClass,
            payloads = payloads
        )
    }

    /**
     * This is the clearing counterpart for getTarget.
     */
    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any?>) {
        dataSource.onClearTarget(
            typeKClass = typeKClass,
            payloads = payloads
        )
    }

    /**
     * This is the clearing counterpart for getPreviousTarget.
     */
    override suspend fun onClearPreviousTarget(typeKClass: KClass<*>, payloads: List<Any?>) {
        dataSource.onClearPreviousTarget(
            typeKClass = typeKClass,
            payloads = payloads
        )
    }

    /**
     * This is the clearing counterpart for getMultiple.
     */
    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any?>) {
        dataSource.onClearMultiple(
            typeKClass = typeKClass,
            payloads = payloads
        )
    }

    /**
     * This is the clearing counterpart for getPreviousMultiple.
     */
    override suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any?>) {
        dataSource.onClearPreviousMultiple(
            typeKClass = typeKClass,
            payloads = payloads
        )
    }

    /**
     * This is the clearing counterpart for getOtherQuery.
     */
    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any?>) {
        dataSource.onClearOtherQuery(
            typeKClass = typeKClass,
            payloads = payloads
        )
    }

    /**
     * This is the clearing counterpart for getPreviousOtherQuery.
     */
    override suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any?>) {
        dataSource.onClearPreviousOtherQuery(
            typeKClass = typeKClass,
            payloads = payloads
        )
    }

    /**
     * This clear is keyed by channels rather than a KClass, matching getSignal.
     */
    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any?>) {
        dataSource.onClearSignal(
            channels = channels,
            payloads = payloads
        )
    }

    /**
     * This suspending overload is selected by a TimeEventListener argument and forwards typeKClass
     * and targets along with the listener. Its Result<Unit> comes straight from the time-event
     * source.
     */
    override suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> {
        return timeEventDataSource.subscribe(
            listener = listener,
            typeKClass = typeKClass,
            targets = targets
        )
    }

    /**
     * This single-argument overload passes only the listener, without a type or targets.
     */
    override suspend fun subscribe(listener: TimeEventListener): Result<Unit> {
        return timeEventDataSource.subscribe(
            listener = listener
        )
    }

    /**
     * Mirrors the three-argument subscribe, forwarding the same listener, typeKClass and targets
     * to the time-event source's unsubscribe.
     */
    override suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> {
        return timeEventDataSource.unsubscribe(
            listener = listener,
            typeKClass = typeKClass,
            targets = targets
        )
    }

    /**
     * Mirrors the single-argument subscribe and passes only the listener.
     */
    override suspend fun unsubscribe(listener: TimeEventListener): Result<Unit> {
        return timeEventDataSource.unsubscribe(
            listener = listener
        )
    }

    /**
     * Returns, straight from the time-event source, a Result of CommodityValidTime for one target
     * string of the given type.
     */
    override suspend fun getCommodityValidTime(
        typeKClass: KClass<*>,
        target: String
    ): Result<CommodityValidTime> {
        return timeEventDataSource.getCommodityValidTime(
            typeKClass = typeKClass,
            target = target
        )
    }

    /**
     * This method is non-suspending. The nullable String from the data source is returned as is,
     * so callers must handle null.
     */
    override fun findTarget(typeKClass: KClass<*>, information: AdditionalInformation): String? {
        return dataSource.findTarget(
            typeKClass = typeKClass,
            information = information
        )
    }

    /**
     * Hands out the web-socket source's StateFlow itself, so collectors see that source's current
     * WebSocketState and every later change.
     */
    override fun getWebSocketState(): StateFlow<WebSocketState> {
        return webSocketDataSource.getWebSocketState()
    }
}
