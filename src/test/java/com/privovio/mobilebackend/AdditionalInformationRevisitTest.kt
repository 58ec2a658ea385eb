package com.privovio.mobilebackend

import android.app.Application
import androidx.room.Room
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWebImpl
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSourceImpl
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManagerImpl
import com.privovio.data_additionalinformation.repository.AdditionalInformationRepositoryImpl
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCaseImpl
import com.privovio.publicfeature.additionalinformation.stockcalculation.DataParser_StockCalculation_Impl
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.publicfeature.additionalinformation.stockcalculation.TargetFinder_StockCalculation_Impl
import com.privovio.publicfeature.additionalinformation.stockcommodity.DataParser_StockCommodity_Impl
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import com.privovio.publicfeature.additionalinformation.stockcommodity.TargetFinder_StockCommodity_Impl
import com.privovio.publicfeature.additionalinformation.stocktick.DataParser_StockTick_Impl
import com.privovio.publicfeature.additionalinformation.stocktick.StockTick
import com.privovio.publicfeature.additionalinformation.stocktick.TargetFinder_StockTick_Impl
import com.privovio.publicfeature.tradehistory.repository.TradeHistoryRepositoryData
import com.privovio.publicfeature.tradehistory.repository.TradeHistoryRepositoryImpl
import com.privovio.stubdata.MarketData
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The additional-information stack as the app's di joins it (revisit web service, websocket, time
 * events over Room) against the stand-in server: commodity valid times per asked stock, and the
 * trade history's pages of ticks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdditionalInformationRevisitTest {

    /** The StockCommodity, StockCalculation and StockTick entries of the app's config (same columns). */
    private val configHelper = object : AdditionalInformationConfigHelper() {
        private val configs = listOf(
            AdditionalInformationConfig(
                StockCommodity::class, "StockCommodity", 2, "StockCommodity", DataParser_StockCommodity_Impl(),
                TargetFinder_StockCommodity_Impl(), null,
                listOf("參考價", "商品名稱", "市場別", "收盤時間", "標的", "漲停價", "產業別", "跌停價", "進階股票分類", "開盤時間"),
                emptyList()
            ),
            AdditionalInformationConfig(
                StockCalculation::class, "StockCalculation", 3, "StockCommodity", DataParser_StockCalculation_Impl(),
                TargetFinder_StockCalculation_Impl(), null,
                listOf(
                    "交易時間", "今日大戶買賣超累計張數", "今日散戶買賣超累計張數", "傳輸序號", "內外盤旗標", "即時成交價", "即時成交量",
                    "均價", "成交委買價", "成交委賣價", "最低價", "最高價", "標的", "漲跌", "漲跌幅", "索引", "累計成交量",
                    "該分鐘大戶買張數", "該分鐘大戶買賣超張數", "該分鐘大戶賣張數", "該分鐘散戶買張數", "該分鐘散戶買賣超張數",
                    "該分鐘散戶賣張數", "開盤價", "預估放量比", "預估量"
                ),
                listOf(StockCalculation::class)
            ),
            AdditionalInformationConfig(
                StockTick::class, "StockTick", 1, "StockCommodity", DataParser_StockTick_Impl(), TargetFinder_StockTick_Impl(),
                null,
                listOf("交易時間", "傳輸序號", "內外盤旗標", "即時成交價", "即時成交量", "成交委買價", "成交委賣價", "標的", "漲跌", "漲跌幅", "累計成交量"),
                listOf(StockCalculation::class)
            )
        )

        override fun getConfig(type: KClass<*>) = configs.first { it.typeKClass == type }
        override fun getAllConfigs() = configs
    }

    private val database =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CacheDatabase::class.java).build()
    private val job = Job()
    private val webSocket = AdditionalInformationWebSocketDataSourceImpl(
        configHelper = configHelper,
        socketFactory = WebSocketDataSourceImpl.DEFAULT_FACTORY,
        request = Request.Builder().url("${StandInServer.url}websocket").build(),
        setting = Setting(),
        okHttpClient = StandInServer.okHttpClient
    )
    private val web = AdditionalInformationWebDataSourceImpl(
        configHelper,
        AdditionalInformationRevisitWebImpl(Setting(), StandInServer.create<AdditionalInformationRevisitService>())
    )
    private val repository = AdditionalInformationRepositoryImpl(
        webSocket, web, TimeEventManagerImpl(web, configHelper, database, context = Dispatchers.Unconfined + job)
    )

    private val sessionDay: String = MarketData.default.daily("2330").last().date

    @After
    fun tearDown() {
        webSocket.reset()
        job.cancel()
        database.close()
    }

    @Test
    fun eachAskedStockHasItsCommodityValidTimeOfTheSessionDay() = runBlocking {
        val commodities = GetTargetUseCase(repository)
            .invoke(StockCommodity::class, listOf("CommKey"), """["2330","2317"]""", emptyList(), CacheStrategy.Plus(1, TimeUnit.MINUTES))
            .getOrThrow().filterIsInstance<StockCommodity>()
        assertEquals(setOf("2330", "2317"), commodities.map { it.commKey }.toSet())

        // Calculations name StockCommodity as their commodity: its open and close are theirs.
        val validTime = repository.getCommodityValidTime(StockCalculation::class, "2330").getOrThrow()
        val day = LocalDate.parse(sessionDay, DateTimeFormatter.BASIC_ISO_DATE)
        val taipei = ZoneId.of("Asia/Taipei")
        assertEquals("2330", validTime.commKey)
        assertEquals(day.atTime(9, 0).atZone(taipei).toInstant().toEpochMilli(), validTime.openTime)
        assertEquals(day.atTime(13, 30).atZone(taipei).toInstant().toEpochMilli(), validTime.closeTime)
        assertTrue(validTime.expiredTime > validTime.closeTime)
    }

    @Test
    fun tradeHistoryPagesGoBackFromTheLatestTickNewestFirst() = runBlocking {
        val history = TradeHistoryRepositoryImpl(repository, repository, DataSourceExpiredEventManageUseCaseImpl(repository))
        val bars = MarketData.default.minute("2330").first { it.date == sessionDay }.bars

        withTimeout(30_000) {
            val emissions = Channel<TradeHistoryRepositoryData>(Channel.UNLIMITED)
            val collector = launch { history("2330").collect { emissions.send(it) } }
            suspend fun next(test: (TradeHistoryRepositoryData) -> Boolean): TradeHistoryRepositoryData {
                while (true) emissions.receive().let { if (test(it)) return it }
            }

            val firstPage = next { it.ticks.size >= 50 }
            val newest = firstPage.ticks.first()
            assertEquals(50, firstPage.ticks.size)
            assertEquals(bars.last().close, newest.closePrice, 0.0)
            assertEquals(bars.sumOf { it.volume }, newest.totalVolume)

            firstPage.loadMore()
            val serials = next { it.ticks.size > 50 }.ticks.map { it.serialNumber }
            collector.cancel()
            assertEquals(100, serials.size)
            assertEquals(serials.sortedDescending(), serials)
            assertEquals(serials.distinct(), serials)
            assertEquals(firstPage.ticks.map { it.serialNumber }, serials.take(50))
        }
    }
}
