/*
 * Drives TimeEventManagerImpl against a fake web source that counts its fetches, an in-memory Room
 * database and a fake clock set just after the commodity opens. Every manager comes from manager()
 * and shares the same web fake, database and Job, so a second manager shows what survived in the
 * database alone. Tests first call subscribe or getCommodityValidTime. To trigger renewal they
 * swap the web rows and call check with the expiry minute. tearDown cancels the shared Job before
 * it closes the database.
 */
package com.privovio.data_additionalinformation.model.timeevent

import android.app.Application
import androidx.room.Room
import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.datasource.FakeClock
import com.privovio.data_additionalinformation.datasource.FakeRevisitWeb
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.MarketDataCacheValidTimeDataParserImpl
import com.privovio.data_additionalinformation.model.MarketDataCacheValidTimeTargetFinderImpl
import com.privovio.data_additionalinformation.model.SignalDataParserImpl
import com.privovio.data_additionalinformation.model.SignalTargetFinderImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.model.TimeEventListener
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The valid time of a commodity as the time-event manager keeps it: fetched once from the web, kept
 * in memory and in the local database, and renewed at its expiry, when the listeners hear of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeEventManagerImplTest {

    /** Signal data whose valid times are MarketDataCacheValidTime rows of the same commodity. */
    private val configHelper = object : AdditionalInformationConfigHelper() {
        private val validTime = AdditionalInformationConfig(
            MarketDataCacheValidTime::class, "MarketDataCacheValidTime", 1, "MarketDataCacheValidTime",
            MarketDataCacheValidTimeDataParserImpl(), MarketDataCacheValidTimeTargetFinderImpl(), null,
            listOf("到期時間", "商品類型", "開始時間"), emptyList()
        )
        private val signal = AdditionalInformationConfig(
            Signal::class, "ISignal", 1, "MarketDataCacheValidTime", SignalDataParserImpl(), SignalTargetFinderImpl(),
            null, listOf("是否成立", "標的", "訊號時間", "訊號頻道"), emptyList()
        )

        // first throws NoSuchElementException for any type other than the two configs, so only
        // MarketDataCacheValidTime and Signal can be looked up.
        override fun getConfig(type: KClass<*>) = listOf(validTime, signal).first { it.typeKClass == type }
        override fun getAllConfigs() = listOf(validTime, signal)
    }

    private val open = 1_767_225_600_000L // 2026-01-01 00:00 UTC
    private val firstExpiry = open + TimeUnit.HOURS.toMillis(24)
    private val secondExpiry = firstExpiry + TimeUnit.HOURS.toMillis(24)
    /**
     * The first value of the row is what expiredTime later reads back. Each fetch is counted in
     * web.calls, and tests replace rows to change what the next fetch returns.
     */
    private val web = FakeRevisitWeb(listOf(listOf(firstExpiry.toString(), "2330", open.toString())))
    private val database =
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CacheDatabase::class.java).build()
    /**
     * One Job joins every manager's context, so tearDown can cancel all their coroutines at once.
     */
    private val job = Job()

    /**
     * Unconfined runs any coroutine the manager launches at once in the calling thread until its
     * first suspension, instead of queuing it. The clock sits 1 ms after open, before firstExpiry.
     */
    private fun manager(dispatcher: CoroutineDispatcher = Dispatchers.Unconfined) = TimeEventManagerImpl(
        AdditionalInformationWebDataSourceImpl(configHelper, web), configHelper, database, FakeClock(open + 1),
        dispatcher + job
    )

    /** Notes each expiry it hears under [name]. */
    private fun expiryListener(name: String, heard: MutableList<String>) = object : TimeEventListener {
        override fun onOpen(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) = Unit
        override fun onClose(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) = Unit
        override fun onLiquidate(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) = Unit
        override fun onExpire(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) {
            heard += name
        }
    }

    @After
    fun tearDown() {
        // Cancelling first leaves no manager coroutine running when the database is closed on the
        // next line.
        job.cancel()
        database.close()
    }

    /**
     * runBlocking on Dispatchers.IO keeps Room calls off the thread Robolectric runs tests on as
     * the main thread, where Room refuses queries unless allowMainThreadQueries is set.
     */
    @Test
    fun aValidTimeIsFetchedOnceKeptInTheDatabaseAndRenewedAtItsExpiry() = runBlocking(Dispatchers.IO) {
        val manager = manager()
        val expired = mutableListOf<CommodityValidTime>()
        // Records each CommodityValidTime passed to onExpire; the other callbacks do nothing.
        val listener = object : TimeEventListener {
            override fun onOpen(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) = Unit
            override fun onClose(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) = Unit
            override fun onLiquidate(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) = Unit
            override fun onExpire(typeKClass: KClass<*>, commodityValidTime: CommodityValidTime) {
                expired += commodityValidTime
            }
        }

        // getOrThrow turns a failed Result into a thrown exception, so the test fails at the call
        // that failed.
        manager.subscribe(listener, Signal::class, "2330").getOrThrow()
        assertEquals(firstExpiry, manager.getCommodityValidTime(Signal::class, "2330").getOrThrow().expiredTime)
        assertEquals(1, web.calls)
        // A fresh manager has nothing in memory, yet web.calls stays 1, so this expiry must come
        // from the database the first manager wrote.
        assertEquals("from the database", firstExpiry, manager().getCommodityValidTime(Signal::class, "2330").getOrThrow().expiredTime)
        assertEquals(1, web.calls)

        // The next fetch returns a row one day later whose third value is the old expiry. check
        // receives the expiry in whole minutes since the epoch: firstExpiry / 60000, which is 1440
        // minutes after the open minute.
        web.rows = listOf(listOf(secondExpiry.toString(), "2330", firstExpiry.toString()))
        manager.check(TimeUnit.MILLISECONDS.toMinutes(firstExpiry))

        // The listener hears the renewed time, not the one that expired, and renewal costs exactly
        // one more fetch.
        assertEquals(listOf(secondExpiry), expired.map { it.expiredTime })
        assertEquals(2, web.calls)
        // A new manager reads secondExpiry without fetching, so renewal also rewrote the database.
        assertEquals("database renewed", secondExpiry, manager().getCommodityValidTime(Signal::class, "2330").getOrThrow().expiredTime)
        assertEquals(2, web.calls)
    }

    @Test
    fun aValidTimeCanBeAskedForBeforeTheManagersOwnDispatcherHasRun() = runBlocking(Dispatchers.IO) {
        // This dispatcher drops every block, so nothing the manager dispatches ever runs; the
        // answer has to arrive without that work.
        val notYetRunning = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) = Unit
        }

        val validTime = manager(notYetRunning).getCommodityValidTime(Signal::class, "2330").getOrThrow()

        assertEquals(firstExpiry, validTime.expiredTime)
    }

    @Test
    fun twoListenersOfOneCommodityHearItsExpiryOnceEach() = runBlocking(Dispatchers.IO) {
        val manager = manager()
        val heard = mutableListOf<String>()
        manager.subscribe(expiryListener("first", heard), Signal::class, "2330").getOrThrow()
        manager.subscribe(expiryListener("second", heard), Signal::class, "2330").getOrThrow()

        web.rows = listOf(listOf(secondExpiry.toString(), "2330", firstExpiry.toString()))
        manager.check(TimeUnit.MILLISECONDS.toMinutes(firstExpiry))

        // A single check notifies each listener once, in the order they subscribed.
        assertEquals(listOf("first", "second"), heard)
    }

    @Test
    fun aSubscriptionWhoseValidTimeCannotBeFetchedFails() = runBlocking(Dispatchers.IO) {
        // With the fetch failing, subscribe must return a failed Result rather than throw, which
        // isFailure checks.
        web.failure = IOException("offline")

        val result = manager().subscribe(expiryListener("only", mutableListOf()), Signal::class, "2330")

        assertTrue(result.isFailure)
    }
}
