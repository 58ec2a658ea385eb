/*
 * Runs every subscription of every listener over one socket owned by a WebSocketDataSource.
 * subscribe and unsubscribe update a shared map of subscriptions and build the JSON message under
 * the lock, then send it after the lock is released. The inner SocketListener gets the socket's
 * callbacks: on open it sends every subscription not yet sent, and on close or failure it marks
 * them all unsent and failed. Server replies find their subscription by numeric id. Pushed rows
 * are parsed with the type's config parser, handed straight to that subscription's listeners, and
 * also queued on a channel for the receivers registered by runtime class.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.data_additionalinformation.model.websocket.WebSocketListener
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.WebSocket

/**
 * 以一條 websocket 連線處理所有訂閱
 *
 * Messages are JSON text. To the server:
 * `{"action":"subscribe","id":1,"provider":"I_REALTIME_PROVIDER","type":"StockCalculation","version":3,
 * "columns":[...],"keyNamePath":[...],"value":"2330"}` and `{"action":"unsubscribe","id":1}`.
 * From the server: `{"action":"subscribed","id":1}`, `{"action":"subscribeFailed","id":1,"message":"..."}`
 * and `{"action":"information","id":1,"rows":[["...", ...], ...]}`, where each row holds the
 * type's values in the order of "columns" (the config's columnNames).
 *
 * The socket opens with the first subscription. Subscriptions outlive a broken connection: they
 * are sent again when the next subscription opens a new one.
 */
class AdditionalInformationWebSocketDataSourceImpl(
    override val configHelper: AdditionalInformationConfigHelper,
    socketFactory: WebSocketDataSource.Factory,
    request: Request,
    setting: Setting,
    okHttpClient: WebSocket.Factory,
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : AdditionalInformationWebSocketDataSource {

    /**
     * Guards nextId, isOpen, both maps and every Subscription's mutable fields; it is released
     * before socket sends and listener callbacks.
     */
    private val lock = Any()
    /**
     * Each new key takes the next id, starting at 1. A key that is unsubscribed and later
     * subscribed again gets a fresh id, so a late server reply carrying the old id matches no
     * entry and is dropped.
     */
    private var nextId = 1
    /**
     * True from SocketListener.onOpen until the connection is lost or reset runs. While it is
     * false, subscribe only records the entry and leaves it unsent for onOpen.
     */
    private var isOpen = false
    /**
     * SubscriptionKey is a data class, so calls with equal type, provider, path contents and value
     * share one entry and one server id.
     */
    private val subscriptions = mutableMapOf<SubscriptionKey, Subscription>()
    /**
     * Looked up by the exact runtime class of each pushed item, so a receiver registered under a
     * supertype is not reached; a set ignores a second add of the same receiver.
     */
    private val receivers = mutableMapOf<KClass<*>, MutableSet<AdditionalInformationSocketReceiver>>()

    /**
     * Pushed information reaches the registered receivers one at a time, in arrival order.
     */
    private val receiverChannel = Channel<AdditionalInformation>(Channel.UNLIMITED)

    /**
     * SocketListener is an inner class that reads lock and subscriptions, which are initialised
     * above this property.
     */
    private val webSocketDataSource: WebSocketDataSource = socketFactory.newDataSource(
        request = request,
        setting = setting,
        webSocketFactory = okHttpClient,
        listener = SocketListener(),
        dispatcherProvider = dispatcherProvider
    )

    init {
        // The loop runs for as long as the channel is open, calling receivers one item at a time
        // on the compute dispatcher.
        CoroutineScope(dispatcherProvider.compute() + SupervisorJob()).launch {
            for (information in receiverChannel) {
                // The receiver set is copied under the lock, so register can add to it while
                // receivers run outside the lock.
                val targetReceivers = synchronized(lock) { receivers[information::class]?.toList().orEmpty() }
                // A receiver that throws does not stop the other receivers or later items.
                targetReceivers.forEach { receiver -> runCatching { receiver.onInformation(information) } }
            }
        }
    }

    /**
     * Trace: the first call for value "2330" while closed creates id 1 (unsent, Subscribing) and
     * builds no message; connect opens the socket, and onOpen sends it. A later call for the same
     * key after "subscribed" answers onSubscribed at once and sends nothing.
     */
    override fun subscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ) {
        val key = SubscriptionKey(typeKClass, providerType, keyNamePath, value)
        var message: String? = null
        val alreadySubscribed = synchronized(lock) {
            val subscription = subscriptions.getOrPut(key) { Subscription(nextId++, key) }
            subscription.listeners.add(listener)
            // A subscription the server refused is asked for again.
            if (isOpen && (!subscription.sent || subscription.state == AdditionalInformationSubscribeState.Failed)) {
                // Marking it sent inside the lock stops onOpen, which skips sent entries, from
                // sending the same subscription a second time.
                subscription.sent = true
                subscription.state = AdditionalInformationSubscribeState.Subscribing
                message = subscribeMessage(subscription)
            }
            // Read after the possible reset to Subscribing, so a refused entry that is being asked
            // for again is not reported as subscribed.
            subscription.state == AdditionalInformationSubscribeState.Subscribed
        }
        // Subscribed is set only by a server reply on the open connection, and a lost connection
        // turns it into Failed, so no connect or send is needed here.
        if (alreadySubscribed) {
            listener.onSubscribed()
            return
        }
        // connect does nothing while a socket exists, so it can be called on every subscribe;
        // after a lost connection it opens a new socket, whose onOpen sends all unsent entries.
        webSocketDataSource.connect()
        message?.let(webSocketDataSource::send)
    }

    override fun unsubscribe(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ) {
        val key = SubscriptionKey(typeKClass, providerType, keyNamePath, value)
        val message = synchronized(lock) {
            // An unknown key, or a second unsubscribe, returns without sending anything.
            val subscription = subscriptions[key] ?: return
            subscription.listeners.remove(listener)
            // Other listeners still share the subscription, so the server is not told.
            if (subscription.listeners.isNotEmpty()) return
            subscriptions.remove(key)
            // An entry that was never sent, or is unsent since the connection was lost, needs no
            // unsubscribe message.
            if (isOpen && subscription.sent) unsubscribeMessage(subscription.id) else null
        }
        message?.let(webSocketDataSource::send)
    }

    override fun getState(
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String>,
        value: String
    ): AdditionalInformationSubscribeState = synchronized(lock) {
        // Failed stays after a lost connection or refusal until a later subscribe for the key asks
        // again; a missing entry is Unsubscribed.
        subscriptions[SubscriptionKey(typeKClass, providerType, keyNamePath, value)]?.state
            ?: AdditionalInformationSubscribeState.Unsubscribed
    }

    override fun register(type: KClass<*>, socketReceiver: AdditionalInformationSocketReceiver) {
        synchronized(lock) {
            receivers.getOrPut(type) { mutableSetOf() }.add(socketReceiver)
        }
    }

    /**
     * Registered receivers are kept. Listeners of cleared entries get no callback; with
     * WebSocketDataSourceImpl, the dropped socket's later events no longer reach SocketListener,
     * so onConnectionLost does not run for it.
     */
    override fun reset() {
        synchronized(lock) {
            subscriptions.clear()
            isOpen = false
        }
        webSocketDataSource.disconnect()
    }

    override fun getWebSocketState(): StateFlow<WebSocketState> = webSocketDataSource.getStateFlow()

    /**
     * columns fixes the order of values in each pushed row that the type's parser reads; getConfig
     * runs inside the lock when this is called from subscribe or onOpen.
     */
    private fun subscribeMessage(subscription: Subscription): String {
        val key = subscription.key
        val config = configHelper.getConfig(key.typeKClass)
        return JsonObject().apply {
            addProperty("action", "subscribe")
            addProperty("id", subscription.id)
            addProperty("provider", key.providerType.name)
            addProperty("type", config.typeName)
            addProperty("version", config.version)
            add("columns", config.columnNames.toJsonArray())
            add("keyNamePath", key.keyNamePath.toJsonArray())
            addProperty("value", key.value)
        }.toString()
    }

    private fun unsubscribeMessage(id: Int): String = JsonObject().apply {
        addProperty("action", "unsubscribe")
        addProperty("id", id)
    }.toString()

    private fun List<String>.toJsonArray(): JsonArray =
        JsonArray().also { array -> forEach(array::add) }

    private fun onServerMessage(text: String) {
        // Text that is not a JSON object is ignored.
        val message = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        val id = message.get("id")?.takeIf { it.isJsonPrimitive }?.asInt ?: return
        // Linear search by id; ids of removed entries find nothing, so their messages are ignored.
        val subscription = synchronized(lock) {
            subscriptions.values.firstOrNull { it.id == id }
        } ?: return
        // Any other action, or a missing one, is ignored.
        when (message.get("action")?.asString) {
            "subscribed" -> {
                val listeners = synchronized(lock) {
                    subscription.state = AdditionalInformationSubscribeState.Subscribed
                    subscription.listeners.toList()
                }
                listeners.forEach { it.onSubscribed() }
            }
            "subscribeFailed" -> {
                val listeners = synchronized(lock) {
                    // Failed makes the next subscribe for this key send the request again.
                    subscription.state = AdditionalInformationSubscribeState.Failed
                    subscription.listeners.toList()
                }
                listeners.forEach { it.onSubscribeFailed() }
            }
            "information" -> {
                val parser = configHelper.getConfig(subscription.key.typeKClass).parser
                // Missing rows give an empty list. Null cells become empty strings, so [["5",
                // null]] reaches the parser as ["5", ""]. A row that throws while parsing is
                // dropped and the other rows are kept.
                val informationList = message.getAsJsonArray("rows")?.mapNotNull { row ->
                    runCatching {
                        parser.parse(row.asJsonArray.map { cell -> if (cell.isJsonNull) "" else cell.asString })
                    }.getOrNull()
                }.orEmpty()
                val listeners = synchronized(lock) { subscription.listeners.toList() }
                informationList.forEach { information ->
                    listeners.forEach { it.onInformation(information) }
                    // The channel has no capacity limit, so trySend does not drop items while the
                    // channel is open; receivers get each item after the listeners and on another
                    // coroutine.
                    receiverChannel.trySend(information)
                }
            }
        }
    }

    private inner class SocketListener : WebSocketListener {
        override fun onOpen() {
            val messages = synchronized(lock) {
                isOpen = true
                // Entries already sent by subscribe on this connection are skipped.
                subscriptions.values.filterNot { it.sent }.map { subscription ->
                    subscription.sent = true
                    subscription.state = AdditionalInformationSubscribeState.Subscribing
                    subscribeMessage(subscription)
                }
            }
            messages.forEach(webSocketDataSource::send)
        }

        override fun onMessage(text: String) {
            onServerMessage(text)
        }

        override fun onClosed() {
            onConnectionLost()
        }

        /**
         * Only a failure reports an error to listeners; a normal close changes state silently.
         */
        override fun onFailure(throwable: Throwable) {
            onConnectionLost().forEach { it.onError(throwable) }
        }

        /**
         * @return 受影響訂閱的 listener
         */
        private fun onConnectionLost(): List<AdditionalInformationWebSocketListener> =
            synchronized(lock) {
                isOpen = false
                subscriptions.values.flatMap { subscription ->
                    subscription.sent = false
                    subscription.state = AdditionalInformationSubscribeState.Failed
                    subscription.listeners
                }.distinct()
            }
    }

    /**
     * keyNamePath is compared by list contents and order.
     */
    private data class SubscriptionKey(
        val typeKClass: KClass<*>,
        val providerType: ProviderType,
        val keyNamePath: List<String>,
        val value: String
    )

    /**
     * state starts as Subscribing even before the entry is sent, so getState reports Subscribing
     * while waiting for the socket to open.
     */
    private class Subscription(val id: Int, val key: SubscriptionKey) {
        /**
         * Insertion ordered, and a listener added twice is held once, so a single unsubscribe
         * removes it.
         */
        val listeners = linkedSetOf<AdditionalInformationWebSocketListener>()
        var state = AdditionalInformationSubscribeState.Subscribing
        var sent = false
    }
}
