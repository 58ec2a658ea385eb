package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AdditionalInformationWebDataSourceImplTest {

    @Test
    fun signalsAreParsedFromTheRowsOfEachChannelAndEveryAskedChannelIsAnswered() = runBlocking {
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
}
