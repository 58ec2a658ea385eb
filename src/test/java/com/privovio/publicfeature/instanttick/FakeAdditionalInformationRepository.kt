/*
 * Implements AdditionalInformationRepository for tests with behaviour in only a few calls.
 * getTarget filters the mutable targets list, the websocket subscribe records each listener with
 * its value and confirms it at once, and the one-argument time-event subscribe keeps listeners
 * until they are unsubscribed. Tests push data by reading webSocketListeners and
 * timeEventListeners, and they can reassign targets mid-test so the next getTarget sees new data.
 * Most other members throw UnsupportedOperationException, so a flow that reaches one of them fails
 * the test.
 */
package com.privovio.publicfeature.instanttick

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
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * Test double of the additional-information repository: targets answer from [targets] by type and
 * commodity, websocket listeners and time-event listeners are kept so a test can push to them.
 */
class FakeAdditionalInformationRepository(
    var targets: List<AdditionalInformation>,
    private val commKeyOf: (AdditionalInformation) -> String
) : AdditionalInformationRepository {

    /**
     * Each entry pairs a listener with the exact value string it subscribed with.
     * CopyOnWriteArrayList iterates over a snapshot, so a test's forEach stays valid even if a
     * listener subscribes or unsubscribes during it.
     */
    val webSocketListeners = CopyOnWriteArrayList<Pair<AdditionalInformationWebSocketListener, String>>()
    val timeEventListeners = CopyOnWriteArrayList<TimeEventListener>()

    /**
     * keyNamePath, processingSteps and strategy are ignored. Only the type and the ids decoded
     * from value decide the result.
     */
    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        // value must be a JSON array of strings; for example ["2330"] gives ids [2330]. A value
        // that is not a JSON array makes the JSONArray constructor throw, and that exception
        // propagates instead of becoming a Result.failure.
        val ids = JSONArray(value).let { array -> (0 until array.length()).map { array.getString(it) } }
        // targets is read on every call, so reassigning it changes what the next fetch returns. An
        // empty match still yields a successful empty list.
        return Result.success(targets.filter { typeKClass.isInstance(it) && commKeyOf(it) in ids })
    }

    override fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ) {
        // onSubscribed is called synchronously, so the listener sees its subscription confirmed
        // before subscribe returns.
        webSocketListeners.add(listener to value)
        listener.onSubscribed()
    }

    override fun unsubscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ) {
        // Removal matches by Pair equality. The same listener and the same value string used in
        // subscribe must be passed; any other value leaves the entry in place.
        webSocketListeners.remove(listener to value)
    }

    /**
     * Listeners are stored with no type or target. A test later calls onExpire on every stored
     * listener.
     */
    override suspend fun subscribe(listener: TimeEventListener): Result<Unit> {
        timeEventListeners.add(listener)
        return Result.success(Unit)
    }

    override suspend fun unsubscribe(listener: TimeEventListener): Result<Unit> {
        timeEventListeners.remove(listener)
        return Result.success(Unit)
    }

    override suspend fun getAll(typeKClass: KClass<*>, processingSteps: List<ProcessingStep>, strategy: CacheStrategy) = unused()
    override suspend fun getMultiple(typeKClass: KClass<*>, keyNamePath: List<String>, value: String, processingSteps: List<ProcessingStep>, strategy: CacheStrategy) = unused()
    override suspend fun getOtherQuery(typeKClass: KClass<*>, requestType: String, responseType: String, value: String, processingSteps: List<ProcessingStep>, strategy: CacheStrategy) = unused()
    override suspend fun getPreviousAll(typeKClass: KClass<*>, processingSteps: List<ProcessingStep>, strategy: CacheStrategy) = unused()
    override suspend fun getPreviousMultiple(typeKClass: KClass<*>, keyNamePath: List<String>, value: String, processingSteps: List<ProcessingStep>, strategy: CacheStrategy) = unused()
    override suspend fun getPreviousTarget(typeKClass: KClass<*>, keyNamePath: List<String>, value: String, processingSteps: List<ProcessingStep>, strategy: CacheStrategy) = unused()
    override suspend fun getPreviousOtherQuery(typeKClass: KClass<*>, requestType: String, responseType: String, value: String, processingSteps: List<ProcessingStep>, strategy: CacheStrategy) = unused()
    override suspend fun getSignal(channels: List<String>, strategy: CacheStrategy): Result<Map<String, List<Signal>>> = throw UnsupportedOperationException()
    /**
     * These filtered time-event subscriptions report success but store nothing. Only listeners
     * registered through the one-argument subscribe appear in timeEventListeners.
     */
    override suspend fun subscribe(listener: TimeEventListener, typeKClass: KClass<*>, targets: List<String>) = Result.success(Unit)
    override suspend fun unsubscribe(listener: TimeEventListener, typeKClass: KClass<*>, targets: List<String>) = Result.success(Unit)
    override fun getState(typeKClass: KClass<*>, providerType: ProviderType, keyNamePath: List<String>, value: String): AdditionalInformationSubscribeState = throw UnsupportedOperationException()
    /**
     * Uses the same commKeyOf as getTarget and ignores typeKClass. Incoming data is therefore
     * keyed the way the targets are, and because commKeyOf returns a non-null String, this never
     * returns null.
     */
    override fun findTarget(typeKClass: KClass<*>, information: AdditionalInformation): String? = commKeyOf(information)
    override suspend fun getCommodityValidTime(typeKClass: KClass<*>, target: String): Result<CommodityValidTime> = throw UnsupportedOperationException()
    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any?>) = throw UnsupportedOperationException()
    override suspend fun onClearPreviousTarget(typeKClass: KClass<*>, payloads: List<Any?>) = throw UnsupportedOperationException()
    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any?>) = throw UnsupportedOperationException()
    override suspend fun onClearPreviousAll(typeKClass: KClass<*>, payloads: List<Any?>) = throw UnsupportedOperationException()
    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any?>) = throw UnsupportedOperationException()
    override suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any?>) = throw UnsupportedOperationException()
    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any?>) = throw UnsupportedOperationException()
    override suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any?>) = throw UnsupportedOperationException()
    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any?>) = throw UnsupportedOperationException()
    override fun getWebSocketState(): StateFlow<WebSocketState> = throw UnsupportedOperationException()
    override fun resetWebSocket() = throw UnsupportedOperationException()

    /**
     * Declared with the getters' return type so each can use it as an expression body. It never
     * returns normally and always throws.
     */
    private fun unused(): Result<List<AdditionalInformation>> = throw UnsupportedOperationException()
}
