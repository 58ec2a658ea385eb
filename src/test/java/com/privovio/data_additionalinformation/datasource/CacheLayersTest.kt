/*
 * Builds the memory, database and web chain for Signal over an in-memory Room database and a
 * FakeClock. The tests then move the clock forward to see which layer answers, counting web calls
 * through FakeRevisitWeb. Every target's valid window runs from start to validUntil.
 */
package com.privovio.data_additionalinformation.datasource

import android.app.Application
import androidx.room.Room
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A target query through the three layers the app's repository factories chain: memory (by the
 * query's cache strategy), then the local database (until the commodity's valid time expires),
 * then the revisit web service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheLayersTest {

    private val start = 1_767_225_600_000L // 2026-01-01 00:00 UTC
    /**
     * start plus 28,800,000 ms; past this the tests expect the database to stop answering and the
     * web to be asked again.
     */
    private val validUntil = start + TimeUnit.HOURS.toMillis(8)
    private val clock = FakeClock(start)
    private val web = FakeRevisitWeb(
        listOf(
            listOf("true", "2330", "1767220000000", "43971901"),
            listOf("false", "2317", "1767221000000", "43971901")
        )
    )
    private val validTimes = object : TimeEventProvider {
        override suspend fun getCommodityValidTime(typeKClass: KClass<*>, target: String): Result<CommodityValidTime> =
            Result.success(MarketDataCacheValidTime(target, start, validUntil))
    }
    private lateinit var database: CacheDatabase
    private lateinit var dataSource: AdditionalInformationDataSource

    @Before
    fun setUp() {
        // In memory, so each test starts with an empty database; it is closed in tearDown.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CacheDatabase::class.java).build()
        val webDataSource = AdditionalInformationWebDataSourceImpl(SignalConfigHelper, web)
        val persistent = AdditionalInformationPersistentDataSourceImpl(
            SignalConfigHelper, database, validTimes, nextDataSource = webDataSource, timeProvider = clock
        )
        dataSource = AdditionalInformationMemoryDataSourceImpl(
            QuietWebSocketDataSource(), nextDataSource = persistent, timeProvider = clock
        )
    }

    @After
    fun tearDown() {
        database.close()
    }

    /**
     * Every query uses a one-minute memory strategy, so the clock steps below are chosen around
     * that minute.
     */
    private fun query(targets: String = "[\"2330\",\"2317\"]") = runBlocking {
        dataSource.getTarget(Signal::class, listOf("標的"), targets, emptyList(), CacheStrategy.Plus(1, TimeUnit.MINUTES))
            .getOrThrow()
    }

    @Test
    fun memoryServesUntilTheStrategyEndsThenTheDatabaseUntilTheValidTimeEndsThenTheWeb() {
        val first = query()
        assertEquals(listOf("2330", "2317"), first.map { (it as Signal).commKey })
        assertEquals(1, web.calls)

        // 30 s is inside the one-minute strategy, so memory answers with the same list in the same
        // order.
        clock.millis += TimeUnit.SECONDS.toMillis(30)
        assertEquals(first, query())
        assertEquals("memory", 1, web.calls)

        // At 5 min 30 s the memory strategy has lapsed but the valid time has not, so the database
        // answers; the results are compared as sets because their order is not asserted.
        clock.millis += TimeUnit.MINUTES.toMillis(5)
        assertEquals(first.toSet(), query().toSet())
        assertEquals("database", 1, web.calls)

        // One ms past validUntil both caches are stale, so the web is called a second time.
        clock.millis = validUntil + 1
        assertEquals(first.toSet(), query().toSet())
        assertEquals("web after the valid time", 2, web.calls)
    }

    @Test
    fun theDatabaseAnswersOnlyWhenEveryTargetIsStoredAndAFailedFetchIsNotCached() {
        // Stores only 2330 in the database; the clock step then lets memory lapse.
        query("[\"2330\"]")
        clock.millis += TimeUnit.MINUTES.toMillis(5)
        web.failure = IllegalStateException("offline")

        // The database cannot serve both 2330 and 2317, so each of the two failing queries reaches
        // the web: calls go 1, 2, 3, which shows the failure was not stored.
        assertTrue(runCatching { query() }.isFailure)
        assertTrue(runCatching { query() }.isFailure)
        assertEquals(3, web.calls)

        web.failure = null
        // Once the web answers again, both rows come back with a fourth call.
        assertEquals(2, query().size)
        assertEquals(4, web.calls)
    }
}
