/*
 * Exercises the analytics upload path with real Room storage and repositories. A fake
 * AnalyticsRepository records each batch and can be told to fail, and a fake
 * UploadAnalyticsManager records every signal CreateEventUseCase sends. The database, the event
 * repository and the upload use case are lazy, so they come into being only when a test first
 * touches them, and tearDown closes the database only if it was made. One test starts the real
 * app, walks through its screens and reads what the stub server received. Another wires the real
 * UploadAnalyticsManagerImpl to see the count threshold fire an upload.
 */
package com.privovio.data_user_behavior

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.google.android.material.tabs.TabLayout
import com.privovio.backend2.userbehavior.service.UserBehaviorWeb
import com.privovio.backend2.userbehavior.service.api.Report
import com.privovio.data_user_behavior.datasource.db.UserBehaviorDatabase
import com.privovio.data_user_behavior.repository.ClientInformationRepositoryImpl
import com.privovio.data_user_behavior.repository.EventRepositoryImpl
import com.privovio.domain_user_behavior.data.event.Event
import com.privovio.domain_user_behavior.data.information.ClientInformation
import com.privovio.domain_user_behavior.data.information.Platform
import com.privovio.domain_user_behavior.repository.AnalyticsRepository
import com.privovio.domain_user_behavior.uploadtrigger.UploadAnalyticsManager
import com.privovio.domain_user_behavior.uploadtrigger.UploadAnalyticsManagerImpl
import com.privovio.domain_user_behavior.uploadtrigger.data.UploadEvent
import com.privovio.domain_user_behavior.usecase.analytics.UploadAnalyticsUseCase
import com.privovio.domain_user_behavior.usecase.clientinformation.CreateClientInformationUseCase
import com.privovio.domain_user_behavior.usecase.clientinformation.GetClientInformationUseCase
import com.privovio.domain_user_behavior.usecase.event.CreateEventUseCase
import com.privovio.domain_user_behavior.usecase.event.DeleteEventsUseCase
import com.privovio.domain_user_behavior.usecase.event.GetEventsUseCase
import com.privovio.newsflash.R
import com.privovio.newsflash.screen.NewsFlashApplication
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.newsflash.screen.main.MainActivity
import com.privovio.newsflash.screen.main.MainPage
import com.privovio.newsflash.screen.stockbargainingchip.StockBargainingChipActivity
import com.privovio.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Events go through the analytics module's own pieces, as analyticsModule wires them: stored in the
 * Room database by CreateEventUseCase, uploaded oldest first in batches of at most 100 by
 * UploadAnalyticsUseCase, and deleted once a batch is accepted; in the app, the events of the
 * screens opened reach the server once the app is left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsUploadTest {

    // made on first use: the app's test below starts the app's process before anything reads it
    private val databaseMade = lazy {
        // allowMainThreadQueries lets the tests' runBlocking calls reach Room from the test
        // thread, which Robolectric treats as the main thread.
        Room.inMemoryDatabaseBuilder(
            RuntimeEnvironment.getApplication(),
            UserBehaviorDatabase::class.java
        ).allowMainThreadQueries().build()
    }
    /**
     * Delegates to databaseMade, which is kept as a Lazy so tearDown can ask whether the database
     * was ever made.
     */
    private val database by databaseMade
    private val eventRepository by lazy { EventRepositoryImpl(gson = Gson(), eventDao = database.eventDao()) }
    private val clientInformationRepository = ClientInformationRepositoryImpl()
    /**
     * Synchronized because in the last test the upload may run on a thread other than the test's,
     * while the test thread reads the list.
     */
    private val uploaded = Collections.synchronizedList(mutableListOf<List<Event>>())
    private var uploadFailure: Throwable? = null

    private val analyticsRepository = object : AnalyticsRepository {
        override suspend fun uploadReport(information: ClientInformation, events: List<Event>): Result<Unit> {
            // A set failure is returned before anything is recorded, so a refused batch never
            // shows up in uploaded.
            uploadFailure?.let { return Result.failure(it) }
            // Each batch is added as one list entry, so uploaded.map { it.size } yields the batch
            // sizes.
            uploaded += events
            return Result.success(Unit)
        }
    }
    private val counted = Collections.synchronizedList(mutableListOf<UploadEvent>())
    /**
     * Records every UploadEvent without acting on it, so storing events here never triggers an
     * upload.
     */
    private val countingManager = object : UploadAnalyticsManager {
        override suspend fun sendEvent(event: UploadEvent) {
            counted += event
        }
    }

    /**
     * Lazy because its arguments read eventRepository, and reading it builds the database.
     */
    private val uploadAnalyticsUseCase by lazy {
        UploadAnalyticsUseCase(
            analyticsRepository = analyticsRepository,
            getEventsUseCase = GetEventsUseCase(eventRepository),
            deleteEventsUseCase = DeleteEventsUseCase(eventRepository),
            getClientInformationUseCase = GetClientInformationUseCase(clientInformationRepository)
        )
    }

    @After
    fun tearDown() {
        // isInitialized avoids building a database only to close it, as in the app test, which
        // never touches it.
        if (databaseMade.isInitialized()) database.close()
        // stopKoin lets a following test's application start Koin again; StubServer.stop runs
        // after every test, not only the app test.
        stopKoin()
        StubServer.stop()
    }

    private fun createClientInformation() = runBlocking {
        CreateClientInformationUseCase(clientInformationRepository)(
            id = "client", appId = 7, platform = Platform.Android,
            versionCode = "0.3.18", osVersion = "29", deviceName = "robolectric"
        ).getOrThrow()
    }

    /**
     * Events are named event0, event1 and so on, with times 1000 + index, so their stored order is
     * known; only event0 carries a duration. With count 3: event0 at 1000 with 500, then event1 at
     * 1001 and event2 at 1002, both with null.
     */
    private fun storeEvents(count: Int, createEvent: CreateEventUseCase) = runBlocking {
        repeat(count) { index ->
            createEvent(
                name = "event$index",
                descriptions = mapOf("stock_id" to "2330"),
                time = 1_000L + index,
                duration = if (index == 0) 500L else null
            ).getOrThrow()
        }
    }

    @Test
    fun eventsAreStoredThenUploadedInBatchesOfOneHundred() {
        createClientInformation()
        storeEvents(250, CreateEventUseCase(eventRepository, countingManager))
        // Every stored event counts towards the upload threshold.
        assertEquals(List(250) { UploadEvent.Count }, counted.toList())

        // A single call drains all 250 stored events as 100 + 100 + 50.
        assertTrue(runBlocking { uploadAnalyticsUseCase() }.isSuccess)

        assertEquals(listOf(100, 100, 50), uploaded.map { it.size })
        val events = uploaded.flatten()
        // Names come back in creation order across batch boundaries, so the oldest events go
        // first.
        assertEquals((0 until 250).map { "event$it" }, events.map { it.name })
        assertEquals(Event("event0", mapOf("stock_id" to "2330"), 1_000L, 500L), events.first())
        assertEquals(null, events[1].duration)
        // Asking for up to 1000, more than were ever stored, and getting none shows that every
        // accepted batch was deleted.
        assertTrue(runBlocking { eventRepository.getEventsBySize(1000) }.getOrThrow().isEmpty())
    }

    @Test
    fun aRefusedUploadKeepsTheEventsAndNoClientInformationSendsNothing() {
        storeEvents(3, CreateEventUseCase(eventRepository, countingManager))

        // Before the agent has created its client information nothing is sent.
        assertTrue(runBlocking { uploadAnalyticsUseCase() }.isSuccess)
        // The call succeeds with nothing sent, and the 3 events stay stored, as the final upload
        // of 3 shows.
        assertTrue(uploaded.isEmpty())

        createClientInformation()
        uploadFailure = IOException("offline")
        val result = runBlocking { uploadAnalyticsUseCase() }
        // The repository's exception comes back as the use case's failure, and all 3 events
        // remain.
        assertTrue(result.exceptionOrNull() is IOException)
        assertEquals(3, runBlocking { eventRepository.getEventsBySize(1000) }.getOrThrow().size)

        uploadFailure = null
        assertTrue(runBlocking { uploadAnalyticsUseCase() }.isSuccess)
        // The refused attempt added nothing to uploaded, so exactly one batch of 3 is seen.
        assertEquals(listOf(3), uploaded.map { it.size })
    }

    /**
     * NewsFlashApplication replaces the class-wide plain Application here. LazyApplication defers
     * creating it until something first asks for it.
     */
    @Test
    @Config(application = NewsFlashApplication::class)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun theEventsOfTheScreensOpenedReachTheServerOnceTheAppIsLeft() {
        // startProcess and start come before RuntimeEnvironment.getApplication, the first call
        // here that asks for the lazily created application.
        ScreenSession.startProcess()
        ScreenSession.start()
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val tabs = main.get().findViewById<TabLayout>(R.id.tabLayout)!!
        // Each tab is found by its position in MainPage.getDefault() and selected, one after the
        // other.
        listOf(MainPage.CUSTOM_GROUP, MainPage.OTHER).forEach { tabs.getTabAt(MainPage.getDefault().indexOf(it))!!.select() }
        // Pause main, set up the stock screen, then stop main: the lifecycle order Android uses
        // when one activity opens another.
        main.pause()
        val stockPage = StockBargainingChipActivity.createIntent(app, "2330", "台積電")
        val stock = Robolectric.buildActivity(StockBargainingChipActivity::class.java, stockPage).setup()
        main.stop()
        ScreenSession.settle()

        // leaving the app stops its last screen
        stock.pause().stop()

        // received is a private field of the UserBehaviorWeb instance held by ScreenSession, read
        // by reflection. Its entries are cast to Report to collect their events, under the list's
        // own monitor.
        val received = UserBehaviorWeb::class.java.getDeclaredField("received").apply { isAccessible = true }
            .get(ScreenSession.get<UserBehaviorWeb>()) as List<*>
        val events = ScreenSession.awaitInTime({ synchronized(received) { received.flatMap { (it as Report).events } } }) { events ->
            listOf("chosen_stock_list", "more", "single_stock").all { name -> events.any { it.name == name } }
        }
        // The id passed in the intent is what single_stock records as stock_id.
        assertEquals(mapOf("stock_id" to "2330"), events.first { it.name == "single_stock" }.descriptions)
    }

    @Test
    fun theHundredthStoredEventTriggersAnUpload() {
        createClientInformation()
        val firstUpload = CountDownLatch(1)
        // The real manager is wired to an upload that records the batch and releases the latch on
        // its first call.
        val manager = UploadAnalyticsManagerImpl(
            UploadAnalyticsUseCase(
                analyticsRepository = object : AnalyticsRepository {
                    override suspend fun uploadReport(information: ClientInformation, events: List<Event>): Result<Unit> {
                        uploaded += events
                        firstUpload.countDown()
                        return Result.success(Unit)
                    }
                },
                getEventsUseCase = GetEventsUseCase(eventRepository),
                deleteEventsUseCase = DeleteEventsUseCase(eventRepository),
                getClientInformationUseCase = GetClientInformationUseCase(clientInformationRepository)
            )
        )
        val createEvent = CreateEventUseCase(eventRepository, manager)

        storeEvents(99, createEvent)
        // await returns false when 300 ms pass without an upload, so 99 stored events must not
        // trigger one.
        assertTrue(!firstUpload.await(300, TimeUnit.MILLISECONDS))

        storeEvents(1, createEvent)
        // The 100th event triggers an upload within 10 s, and its first batch holds all 100
        // events.
        assertTrue(firstUpload.await(10, TimeUnit.SECONDS))
        assertEquals(100, uploaded.first().size)
    }
}
