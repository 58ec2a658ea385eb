/*
 * Drives AdditionalInformationWebSocketDataSourceImpl through a socket factory whose fake socket
 * only records sent text, and whose listener the tests call by hand. Each test therefore plays
 * open, message and failure events in a fixed order, then asserts on the JSON sent, the Recorder
 * callbacks and getState per channel. Requests and replies are tied together by the id that the
 * subscribe request carries.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSource
import com.privovio.data_additionalinformation.model.websocket.WebSocketListener
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The subscription protocol of the additional-information websocket, against a socket whose
 * traffic the test plays: what is sent on open, how replies and pushed rows reach the listeners.
 */
class AdditionalInformationWebSocketDataSourceImplTest {

    /**
     * Every text the fake socket sends, in order; the tests read it with single(), last() and
     * indices.
     */
    private val sent = mutableListOf<String>()
    /**
     * Set when the data source calls newDataSource; reading it before that throws, since it is
     * lateinit.
     */
    private lateinit var socketEvents: WebSocketListener

    private val socketFactory = object : WebSocketDataSource.Factory {
        override fun newDataSource(
            request: Request, setting: Setting, webSocketFactory: WebSocket.Factory,
            listener: WebSocketListener, dispatcherProvider: DispatcherProvider
        ): WebSocketDataSource {
            socketEvents = listener
            return object : WebSocketDataSource {
                val state = MutableStateFlow(WebSocketState.Disconnected)
                @Deprecated("Replace with getStateFlow().value", ReplaceWith("getStateFlow().value"))
                override fun getState() = state.value
                override fun getStateFlow(): StateFlow<WebSocketState> = state
                /**
                 * connect only moves the state to Connecting and nothing sets a connected state,
                 * so an open is signalled only through socketEvents.onOpen().
                 */
                override fun connect() { state.value = WebSocketState.Connecting }
                override fun disconnect() { state.value = WebSocketState.Disconnected }
                /**
                 * Returns true after recording, since add on a MutableList reports success.
                 */
                override fun send(textMessage: String): Boolean = sent.add(textMessage)
                override fun send(byteMessage: ByteArray): Boolean = false
            }
        }
    }

    /**
     * The URL is never contacted, because the fake factory ignores the request it is given.
     */
    private val dataSource = AdditionalInformationWebSocketDataSourceImpl(
        configHelper = SignalConfigHelper,
        socketFactory = socketFactory,
        request = Request.Builder().url("http://localhost/websocket").build(),
        setting = Setting(),
        okHttpClient = OkHttpClient()
    )

    /**
     * Keeps callbacks as strings in call order and keeps received information separately, so tests
     * compare plain lists.
     */
    private class Recorder : AdditionalInformationWebSocketListener {
        val events = mutableListOf<String>()
        val information = mutableListOf<AdditionalInformation>()
        override fun onSubscribed() { events += "subscribed" }
        override fun onSubscribeFailed() { events += "failed" }
        override fun onInformation(information: AdditionalInformation) { this.information += information }
        override fun onError(throwable: Throwable) { events += "error" }
    }

    private fun subscribe(listener: Recorder, channel: String) = dataSource.subscribe(
        listener, Signal::class, ProviderType.I_REALTIME_PROVIDER, listOf("Channel"), channel
    )

    private fun state(channel: String) =
        dataSource.getState(Signal::class, ProviderType.I_REALTIME_PROVIDER, listOf("Channel"), channel)

    @Test
    fun subscriptionsAreSentOnOpenAndPushedRowsReachEveryListenerOfTheirSubscription() {
        val first = Recorder()
        val second = Recorder()
        subscribe(first, "43971901")
        subscribe(second, "43971901")
        // Subscribing before the socket opens sends nothing.
        assertEquals(emptyList<String>(), sent)

        socketEvents.onOpen()
        // single() shows that the two listeners on one channel share one subscribe request.
        val request = JsonParser.parseString(sent.single()).asJsonObject
        assertEquals("subscribe", request["action"].asString)
        assertEquals("ISignal", request["type"].asString)
        assertEquals(SignalConfigHelper.columns, request["columns"].asJsonArray.map { it.asString })
        assertEquals("43971901", request["value"].asString)
        // The replies below must echo this id to reach the subscription.
        val id = request["id"].asInt

        socketEvents.onMessage("""{"action":"subscribed","id":$id}""")
        socketEvents.onMessage(
            """{"action":"information","id":$id,"rows":[["true","2330","1767220000000","43971901"]]}"""
        )

        val signal = Signal("2330", isMeet = true, signalTime = 1_767_220_000_000L, channelId = "43971901")
        // The first listener sees subscribed once, and both listeners get the same Signal parsed
        // from the single pushed row.
        assertEquals(listOf("subscribed"), first.events)
        assertEquals(listOf<AdditionalInformation>(signal), first.information)
        assertEquals(listOf<AdditionalInformation>(signal), second.information)
        assertEquals(AdditionalInformationSubscribeState.Subscribed, state("43971901"))
    }

    @Test
    fun aLostConnectionFailsTheSubscriptionsAndTheNextOpenSendsThemAgain() {
        val listener = Recorder()
        subscribe(listener, "43971901")
        socketEvents.onOpen()
        val id = JsonParser.parseString(sent.single()).asJsonObject["id"].asInt
        socketEvents.onMessage("""{"action":"subscribed","id":$id}""")

        // A socket failure reports error to the subscribed listener and turns the channel's state
        // to Failed.
        socketEvents.onFailure(IllegalStateException("reset by peer"))
        assertEquals(listOf("subscribed", "error"), listener.events)
        assertEquals(AdditionalInformationSubscribeState.Failed, state("43971901"))

        // Reopening sends the stored request again unchanged, same id included, so replies keyed
        // by the old id still match.
        socketEvents.onOpen()
        assertEquals(2, sent.size)
        assertEquals(sent[0], sent[1])

        // Unsubscribing sends only the action and that id, and the state returns to Unsubscribed.
        dataSource.unsubscribe(listener, Signal::class, ProviderType.I_REALTIME_PROVIDER, listOf("Channel"), "43971901")
        assertEquals("""{"action":"unsubscribe","id":$id}""", sent.last())
        assertEquals(AdditionalInformationSubscribeState.Unsubscribed, state("43971901"))
    }
}
