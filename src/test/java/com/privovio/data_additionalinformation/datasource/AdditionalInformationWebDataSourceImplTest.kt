/*
 * Tests AdditionalInformationWebDataSourceImpl in two ways. One test feeds signal rows through
 * FakeRevisitWeb and checks how getSignal parses and groups them per channel. The other asks the
 * StockCommodity repository registered in Koin for the previous trading day against stub daily
 * data.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetPreviousTargetUseCase
import com.privovio.newsflash.screen.ScreenSession
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import com.privovio.stubdata.StubData
import com.privovio.stubserver.StubServer
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdditionalInformationWebDataSourceImplTest {

    /**
     * Stops the global Koin context and the stub server after each test, so neither carries over
     * into the next.
     */
    @After
    fun tearDown() {
        stopKoin()
        StubServer.stop()
    }

    @Test
    fun signalsAreParsedFromTheRowsOfEachChannelAndEveryAskedChannelIsAnswered() = runBlocking {
        // The second row has an unparsable time, and the third has a channel that is not
        // requested.
        val web = FakeRevisitWeb(
            listOf(
                listOf("true", "2330", "1767220000000", "43971901"),
                listOf("false", "2317", "x", "43971901"),
                listOf("true", "2454", "1767221000000", "28513332")
            )
        )
        val signals = AdditionalInformationWebDataSourceImpl(SignalConfigHelper, web)
            .getSignal(listOf("43971901", "943971901"), CacheStrategy.Plus(1, TimeUnit.DAYS))
            .getOrThrow()

        // Rows are grouped under their channel column. The unparsable time becomes Long.MIN_VALUE,
        // the row for 2454 is absent, and 943971901, which no row carries, still maps to an empty
        // list.
        assertEquals(
            mapOf(
                "43971901" to listOf(
                    Signal("2330", isMeet = true, signalTime = 1_767_220_000_000L, channelId = "43971901"),
                    Signal("2317", isMeet = false, signalTime = Long.MIN_VALUE, channelId = "43971901")
                ),
                "943971901" to emptyList()
            ),
            signals
        )
    }

    @Test
    fun thePreviousTradingDayIsAskedOfTheServerThroughTheAppsCommodityRepository() = runBlocking {
        ScreenSession.start()
        val repository = GlobalContext.get().get<AdditionalInformationRepository>(TypeQualifier(StockCommodity::class))
        // Each bar of 2330 is an array whose index 0 is a BASIC_ISO_DATE date and whose index 4 is
        // the value compared with refPrice.
        val bars = StubData.json("daily.json")!!.asJsonObject.getAsJsonArray("2330").map { it.asJsonArray }

        val previous = GetPreviousTargetUseCase(repository)
            .invoke(StockCommodity::class, listOf("CommKey"), "[\"2330\"]", emptyList(), CacheStrategy.Plus(10, TimeUnit.MINUTES))
            .getOrThrow().single() as StockCommodity

        // the day before the session day (the data's last), whose reference is the close before it
        val day = LocalDate.parse(bars[bars.size - 2][0].asString, DateTimeFormatter.BASIC_ISO_DATE)
        // marketOpenTime is read as a date in the Asia/Taipei zone, so the check does not depend
        // on the machine's zone. For example, with ten bars the expected date is that of bars[8],
        // and refPrice must equal bars[7][4].
        assertEquals(day, Instant.ofEpochMilli(previous.marketOpenTime).atZone(ZoneId.of("Asia/Taipei")).toLocalDate())
        assertEquals(bars[bars.size - 3][4].asDouble, previous.refPrice, 0.001)
    }
}
