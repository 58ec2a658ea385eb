// Stand-in for the app's additional-information websocket server: takes the JSON subscribe and
// unsubscribe messages of data_additionalinformation's AdditionalInformationWebSocketDataSourceImpl,
// answers "subscribed" (or "subscribeFailed" for an unknown type) with the subscribed rows, and
// pushes rows that change as the session clock moves, each row in the subscription's column order.
@file:Suppress("MISSING_DEPENDENCY_SUPERCLASS")

package com.privovio.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

internal object MarketSocket {
    private val connections = CopyOnWriteArrayList<Connection>()
    private var pusher: ScheduledExecutorService? = null

    /** Rows of a type for the current session minute, shared by all subscriptions. */
    private val rowsCache = ConcurrentHashMap<String, List<Row>>()
    @Volatile
    private var cacheMinute = -1

    fun upgrade(): MockResponse {
        startPusher()
        return MockResponse().withWebSocketUpgrade(Connection())
    }

    @Synchronized
    fun closeAll() {
        pusher?.shutdownNow()
        pusher = null
        connections.forEach { it.socket?.close(1001, "server stopped") }
        connections.clear()
    }

    @Synchronized
    private fun startPusher() {
        if (pusher != null) return
        pusher = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in websocket pusher").apply { isDaemon = true } }
            .also { it.scheduleWithFixedDelay({ runCatching { push() } }, 1, 1, TimeUnit.SECONDS) }
    }

    private fun rows(type: String): List<Row>? {
        val minute = Session.clockMinutes()
        if (minute != cacheMinute) {
            rowsCache.clear()
            cacheMinute = minute
        }
        rowsCache[type]?.let { return it }
        return AddInfo.rows(type)?.also { rowsCache[type] = it }
    }

    private fun push() {
        connections.forEach { connection ->
            connection.subscriptions.values.forEach { subscription ->
                val fresh = subscription.select().filter { it !in subscription.sent }
                if (fresh.isNotEmpty()) {
                    subscription.sent.addAll(fresh)
                    connection.send(information(subscription.id, fresh))
                }
            }
        }
    }

    private fun information(id: Int, rows: List<List<String>>) = JsonObject().apply {
        addProperty("action", "information")
        addProperty("id", id)
        add("rows", JsonArray().also { array -> rows.forEach { row -> array.add(JsonArray().also { r -> row.forEach(r::add) }) } })
    }.toString()

    private class Subscription(val id: Int, val type: String, val columns: List<String>, val keyNamePath: List<String>, val value: String) {
        val sent: MutableSet<List<String>> = ConcurrentHashMap.newKeySet()
        fun select(latest: Boolean = false): List<List<String>> = AddInfo.select(rows(type).orEmpty(), columns, keyNamePath, value, latest)
    }

    private class Connection : WebSocketListener() {
        @Volatile
        var socket: WebSocket? = null
        val subscriptions = ConcurrentHashMap<Int, Subscription>()

        fun send(text: String) {
            socket?.send(text)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
            connections.add(this)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            socket = webSocket
            val message = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val id = message["id"]?.asInt ?: return
            when (message["action"]?.asString) {
                "subscribe" -> subscribe(id, message)
                "unsubscribe" -> subscriptions.remove(id)
            }
        }

        private fun subscribe(id: Int, message: JsonObject) {
            val type = message["type"]?.asString ?: ""
            if (rows(type) == null) {
                send(JsonObject().apply {
                    addProperty("action", "subscribeFailed"); addProperty("id", id); addProperty("message", "unknown type $type")
                }.toString())
                return
            }
            val subscription = Subscription(
                id, type, message["columns"]?.asJsonArray?.map { it.asString }.orEmpty(),
                message["keyNamePath"]?.asJsonArray?.map { it.asString }.orEmpty(), message["value"]?.asString ?: ""
            )
            val current = subscription.select()
            subscription.sent.addAll(current)
            subscriptions[id] = subscription
            send(JsonObject().apply { addProperty("action", "subscribed"); addProperty("id", id) }.toString())
            // A stream starts from the latest event of each target.
            val first = if (type in AddInfo.streamTypes) subscription.select(latest = true) else current
            if (first.isNotEmpty()) send(information(id, first))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            connections.remove(this)
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connections.remove(this)
        }
    }
}
