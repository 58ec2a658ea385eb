/*
 * Presents one HistoryRepository over three collaborators: websocket subscription calls go to
 * webSocketDataSource, time-event subscriptions and commodity valid time go to
 * timeEventDataSource, and history queries and their clearing go to historyGetter. The class keeps
 * no state of its own beyond these three references, so every answer comes from whichever
 * collaborator a call is routed to. Only getOtherQuery, getHistory and onClearOtherQuery reach
 * historyGetter; getOtherQuery goes through getHistory with isNeedInit set to false. The other
 * fetch, previous, signal and clear calls, and findTarget, throw UnsupportedOperationException.
 */
package com.privovio.publicfeature.additionalinformation.common.history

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
import kotlinx.coroutines.flow.StateFlow
import kotlin.reflect.KClass

/**
 * Each constructor parameter is used by one group of methods only: websocket calls, history calls,
 * or time-event calls.
 */
internal class HistoryRepositoryImpl(
    private val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val historyGetter: HistoryGetter,
    private val timeEventDataSource: AdditionalInformationTimeEventDataSource
) : HistoryRepository {
    override fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ) {
        // Arguments are passed by name, so the five key parts reach the data source unchanged and
        // cannot be swapped on the way through, even though keyNamePath and value sit next to each
        // other.
        webSocketDataSource.subscribe(
            listener = listener,
            typeKClass = typeKClass,
            providerType = providerType,
            keyNamePath = keyNamePath,
            value = value
        )
    }

    override fun getState(
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ): AdditionalInformationSubscribeState {
        // Nothing is cached here, so each call returns whatever state the data source holds at
        // that moment.
        return webSocketDataSource.getState(
            typeKClass = typeKClass,
            providerType = providerType,
            keyNamePath = keyNamePath,
            value = value
        )
    }

    override fun unsubscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ) {
        // The same five key parts used by subscribe and getState are forwarded here, so this class
        // adds no key translation between subscribing and unsubscribing.
        webSocketDataSource.unsubscribe(
            listener = listener,
            typeKClass = typeKClass,
            providerType = providerType,
            keyNamePath = keyNamePath,
            value = value
        )
    }

    override fun resetWebSocket() {
        // No websocket state lives in this class, so resetting the data source is the whole reset.
        webSocketDataSource.reset()
    }

    /**
     * The data source's StateFlow is returned directly rather than wrapped, so collectors watch
     * the same flow the data source updates.
     */
    override fun getWebSocketState(): StateFlow<WebSocketState> =
        webSocketDataSource.getWebSocketState()

    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // The exception is thrown from the suspend call instead of being returned as
        // Result.failure, so a caller that handles only the Result will see it as an exception.
        throw UnsupportedOperationException()
    }

    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        throw UnsupportedOperationException()
    }

    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        throw UnsupportedOperationException()
    }

    /**
     * History for a request and response type pair is served through this class's own getHistory.
     * For example, a call with requestType "A" and responseType "B" reaches historyGetter with
     * those same types and isNeedInit false.
     */
    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        return getHistory(
            typeKClass = typeKClass,
            requestType = requestType,
            responseType = responseType,
            value = value,
            isNeedInit = false,
            processingSteps = processingSteps,
            strategy = strategy
        )
    }

    /**
     * Signal lookups by channel are not served here and throw instead of returning a Result.
     */
    override suspend fun getSignal(
        channels: List<String>,
        strategy: CacheStrategy
    ): Result<Map<String, List<Signal>>> {
        throw UnsupportedOperationException()
    }

    /**
     * isNeedInit is taken from the caller and passed on unchanged, so the caller decides whether
     * historyGetter initialises. getOtherQuery always passes false.
     */
    override suspend fun getHistory(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        isNeedInit: Boolean
    ): Result<List<AdditionalInformation>> {
        return historyGetter.getHistory(
            typeKClass = typeKClass,
            requestType = requestType,
            responseType = responseType,
            value = value,
            isNeedInit = isNeedInit,
            processingSteps = processingSteps,
            strategy = strategy
        )
    }

    /**
     * None of the previous-data lookups, whether all, target, multiple or other query, is served
     * here; each throws UnsupportedOperationException.
     */
    override suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        throw UnsupportedOperationException()
    }

    override suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        throw UnsupportedOperationException()
    }

    override suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        throw UnsupportedOperationException()
    }

    override suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        throw UnsupportedOperationException()
    }

    /**
     * Clearing by type throws here, apart from the other-query variant further down.
     */
    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any?>) {
        throw UnsupportedOperationException()
    }

    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any?>) {
        throw UnsupportedOperationException()
    }

    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any?>) {
        throw UnsupportedOperationException()
    }

    /**
     * This is the only clear call that reaches historyGetter. It matches getOtherQuery and
     * getHistory, the only fetch path that uses the same getter.
     */
    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any?>) {
        historyGetter.onClearOtherQuery(typeKClass, payloads)
    }

    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any?>) {
        throw UnsupportedOperationException()
    }

    override suspend fun onClearPreviousAll(typeKClass: KClass<*>, payloads: List<Any?>) {
        throw UnsupportedOperationException()
    }

    override suspend fun onClearPreviousTarget(typeKClass: KClass<*>, payloads: List<Any?>) {
        throw UnsupportedOperationException()
    }

    override suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any?>) {
        throw UnsupportedOperationException()
    }

    override suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any?>) {
        throw UnsupportedOperationException()
    }

    /**
     * Unlike the other unsupported members, this one is not suspend, so it throws synchronously at
     * the call site.
     */
    override fun findTarget(typeKClass: KClass<*>, information: AdditionalInformation): String {
        throw UnsupportedOperationException()
    }

    /**
     * This overload targets one type and a list of targets. The overload below takes only the
     * listener. Both return the data source's Result as is.
     */
    override suspend fun subscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> {
        return timeEventDataSource.subscribe(listener, typeKClass, targets)
    }

    /**
     * Forwards the listener alone. Any default scope for such a subscription is decided by
     * timeEventDataSource, not here.
     */
    override suspend fun subscribe(listener: TimeEventListener): Result<Unit> {
        return timeEventDataSource.subscribe(listener)
    }

    /**
     * Pairs with the targeted subscribe overload and forwards the same three arguments in the same
     * order.
     */
    override suspend fun unsubscribe(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> {
        return timeEventDataSource.unsubscribe(listener, typeKClass, targets)
    }

    /**
     * Pairs with the listener-only subscribe and returns the data source's Result without
     * inspecting it.
     */
    override suspend fun unsubscribe(listener: TimeEventListener): Result<Unit> {
        return timeEventDataSource.unsubscribe(listener)
    }

    /**
     * The Result of the time event data source is passed on unchanged.
     */
    override suspend fun getCommodityValidTime(
        typeKClass: KClass<*>,
        target: String
    ): Result<CommodityValidTime> {
        return timeEventDataSource.getCommodityValidTime(typeKClass, target)
    }
}
