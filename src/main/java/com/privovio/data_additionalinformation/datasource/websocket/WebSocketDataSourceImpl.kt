/*
 * Wraps an OkHttp WebSocket.Factory so callers deal with at most one current socket, a state flow
 * and text or byte sends. connect creates a socket only when none is current. The inner
 * SocketListener forwards OkHttp callbacks to the given listener only when they come from the
 * current socket. On close or failure, release clears the current socket so the next connect can
 * open a new one. The webSocket field and its state changes are guarded by lock.
 */
package com.privovio.data_additionalinformation.datasource.websocket

import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.model.websocket.WebSocketListener
import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * 以 OkHttp [WebSocket] 實作的 [WebSocketDataSource]
 *
 * One data source holds at most one open socket. Messages sent while the socket is still opening
 * are queued by OkHttp and go out once it is open; after the socket fails or closes, [connect]
 * opens a new one.
 */
class WebSocketDataSourceImpl(
    private val request: Request,
    private val setting: Setting,
    private val webSocketFactory: WebSocket.Factory,
    private val listener: WebSocketListener,
    private val dispatcherProvider: DispatcherProvider
) : WebSocketDataSource {

    /**
     * Moves Disconnected to Connecting on connect, then Connected on open, and back to
     * Disconnected on disconnect or release.
     */
    private val stateFlow = MutableStateFlow(WebSocketState.Disconnected)

    private val lock = Any()

    private var webSocket: WebSocket? = null

    @Deprecated("Replace with getStateFlow().value", ReplaceWith("getStateFlow().value"))
    override fun getState(): WebSocketState = stateFlow.value

    override fun getStateFlow(): StateFlow<WebSocketState> = stateFlow.asStateFlow()

    override fun connect() {
        synchronized(lock) {
            // A socket that is still opening also counts, so repeated calls make no extra sockets.
            if (webSocket != null) return
            stateFlow.value = WebSocketState.Connecting
            // The field is set before the lock is released, so isCurrent in an OkHttp callback
            // thread waits for it and sees this socket.
            webSocket = webSocketFactory.newWebSocket(request, SocketListener())
        }
    }

    /**
     * The field is cleared under the lock and close runs outside it. The old socket's later
     * callbacks then fail isCurrent and release, so the listener gets no onClosed for it.
     */
    override fun disconnect() {
        val closing = synchronized(lock) {
            webSocket.also {
                webSocket = null
                stateFlow.value = WebSocketState.Disconnected
            }
        }
        closing?.close(NORMAL_CLOSURE, null)
    }

    override fun send(textMessage: String): Boolean {
        // The socket is read under the lock and sent to outside it. Gives false when there is no
        // current socket; otherwise OkHttp's result, which is false once the socket is closing or
        // closed.
        return synchronized(lock) { webSocket }?.send(textMessage) ?: false
    }

    override fun send(byteMessage: ByteArray): Boolean {
        return synchronized(lock) { webSocket }?.send(byteMessage.toByteString()) ?: false
    }

    /**
     * Events of a socket that is no longer the current one (after [disconnect]) are dropped.
     */
    private inner class SocketListener : okhttp3.WebSocketListener() {

        /**
         * Compares by identity, so only the socket made by the latest connect counts.
         */
        private fun isCurrent(webSocket: WebSocket): Boolean =
            synchronized(lock) { this@WebSocketDataSourceImpl.webSocket === webSocket }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (!isCurrent(webSocket)) return
            stateFlow.value = WebSocketState.Connected
            listener.onOpen()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (!isCurrent(webSocket)) return
            listener.onMessage(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (!isCurrent(webSocket)) return
            // Binary frames are decoded as UTF-8 and passed on as text.
            listener.onMessage(bytes.utf8())
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answering the server's close lets OkHttp finish the close handshake; the current
            // socket is released later, in onClosed.
            webSocket.close(NORMAL_CLOSURE, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (!release(webSocket)) return
            listener.onClosed()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (!release(webSocket)) return
            listener.onFailure(t)
        }

        /**
         * @return 是否為目前的連線
         */
        private fun release(webSocket: WebSocket): Boolean = synchronized(lock) {
            // Events of a socket that is no longer current change nothing.
            if (this@WebSocketDataSourceImpl.webSocket !== webSocket) return@synchronized false
            this@WebSocketDataSourceImpl.webSocket = null
            stateFlow.value = WebSocketState.Disconnected
            true
        }
    }

    companion object {
        /**
         * 1000 is the normal-closure status code defined by the WebSocket protocol.
         */
        private const val NORMAL_CLOSURE = 1000

        /**
         * 建立 [WebSocketDataSourceImpl]
         */
        val DEFAULT_FACTORY: WebSocketDataSource.Factory = object : WebSocketDataSource.Factory {
            override fun newDataSource(
                request: Request,
                setting: Setting,
                webSocketFactory: WebSocket.Factory,
                listener: WebSocketListener,
                dispatcherProvider: DispatcherProvider
            ): WebSocketDataSource = WebSocketDataSourceImpl(
                request = request,
                setting = setting,
                webSocketFactory = webSocketFactory,
                listener = listener,
                dispatcherProvider = dispatcherProvider
            )
        }
    }
}
