// Stand-in for the app's own servers (MobileService, DataService, the trial, related-stock and
// download services, the access-link site and the additional-information websocket): one okhttp
// MockWebServer on localhost whose dispatcher computes every answer from stubs/data and the request.
@file:Suppress("MISSING_DEPENDENCY_SUPERCLASS")

package com.privovio.stubserver

import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

object StubServer {
    /** System property holding the running server's url, e.g. http://127.0.0.1:43211/. */
    const val URL_PROPERTY = "newsflash.server.url"

    private var server: MockWebServer? = null
    private var stopped = CountDownLatch(1)

    /** The url of the running server, or null. */
    @JvmStatic
    @get:Synchronized
    val url: String?
        get() = server?.url("/")?.toString()

    /**
     * Starts the server on a free port of the loopback address (once; later calls return the same
     * url) and sets [URL_PROPERTY] to its url.
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        server?.let {
            // the property is JVM-wide: another copy of this class (another Robolectric sandbox) may have cleared it
            val url = it.url("/").toString()
            System.setProperty(URL_PROPERTY, url)
            return url
        }
        stopped = CountDownLatch(1)
        val mockWebServer = MockWebServer()
        mockWebServer.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = Routes.answer(request)
        }
        mockWebServer.start(InetAddress.getLoopbackAddress(), 0)
        server = mockWebServer
        val url = mockWebServer.url("/").toString()
        System.setProperty(URL_PROPERTY, url)
        return url
    }

    /** Stops the server, ends pending long polls and clears [URL_PROPERTY]. */
    @JvmStatic
    @Synchronized
    fun stop() {
        val running = server ?: return
        server = null
        stopped.countDown()
        MarketSocket.closeAll()
        running.shutdown()
        System.clearProperty(URL_PROPERTY)
    }

    /** Waits up to [seconds] for [ready]; false when it did not become true (or the server stopped). */
    internal fun await(seconds: Long, ready: () -> Boolean): Boolean {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (!ready()) {
            if (System.nanoTime() > deadline || stopped.await(200, TimeUnit.MILLISECONDS)) return false
        }
        return true
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println(start())
        Runtime.getRuntime().addShutdownHook(Thread { stop() })
        Thread.currentThread().join()
    }
}
