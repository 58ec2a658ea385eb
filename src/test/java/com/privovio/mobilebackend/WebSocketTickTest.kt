package com.privovio.mobilebackend

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSourceImpl
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSourceImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.newsflash.module.repository.websocket.WebSocketConfigHelper_Impl
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.stubdata.MarketData
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The additional-information websocket as the app's di builds it (remote config's websocketDomain
 * pointing at the stand-in server) delivers a subscribed stock's calculation tick.
 */
class WebSocketTickTest {

    @Test
    fun subscribedStocksTickReachesTheDataSource() {
        val dataSource = AdditionalInformationWebSocketDataSourceImpl(
            configHelper = WebSocketConfigHelper_Impl(),
            socketFactory = WebSocketDataSourceImpl.DEFAULT_FACTORY,
            request = Request.Builder().url("${StandInServer.url}websocket").build(),
            setting = Setting(),
            okHttpClient = StandInServer.okHttpClient
        )
        val received = LinkedBlockingQueue<AdditionalInformation>()
        val subscribed = LinkedBlockingQueue<Boolean>()
        val listener = object : AdditionalInformationWebSocketListener {
            override fun onSubscribed() { subscribed.add(true) }
            override fun onSubscribeFailed() { subscribed.add(false) }
            override fun onInformation(information: AdditionalInformation) { received.add(information) }
            override fun onError(throwable: Throwable) {}
        }

        dataSource.subscribe(listener, StockCalculation::class, ProviderType.I_REALTIME_PROVIDER, listOf("標的"), "2330")

        assertEquals(true, subscribed.poll(10, TimeUnit.SECONDS))
        val tick = received.poll(10, TimeUnit.SECONDS) as StockCalculation
        val day = MarketData.default.minute("2330").first { it.date == MarketData.default.daily("2330").last().date }.bars
        assertEquals("2330", tick.commKey)
        assertEquals(day.last().close, tick.closePrice, 0.0)
        assertEquals(day.sumOf { it.volume }, tick.totalVolume)
        assertTrue(tick.dealTimeInMillis > 0)
        dataSource.reset()
    }
}
