/*
 * Builds MinuteTradeUseCaseImpl from MinutePriceRepositoryImpl and MinuteAverageRepositoryImpl,
 * each given two repository arguments and a shared DataSourceExpiredEventManageUseCaseImpl, and
 * forwards every published bar list into a channel. The first test waits for two bars with
 * averages, pushes three calculations to every recorded websocket listener, and waits for three
 * bars. The second test holds back getTarget on the price repository's second argument until ticks
 * have already built a bar, then checks the merged result once it is released.
 */
package com.privovio.publicfeature.minutetrade

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCaseImpl
import com.privovio.publicfeature.additionalinformation.stockaverageprice.StockAveragePrice
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.publicfeature.additionalinformation.stockcandlestick.StockCandlestick
import com.privovio.publicfeature.instanttick.FakeAdditionalInformationRepository
import com.privovio.publicfeature.minutetrade.repository.average.MinuteAverageRepositoryImpl
import com.privovio.publicfeature.minutetrade.repository.price.MinutePriceRepositoryImpl
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCaseImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.reflect.KClass

/**
 * The intraday chart as MinuteTradeUseCaseFactory builds it: the day's minute bars and averages are
 * completed from the stand-in sources, then websocket calculations extend them.
 */
class MinuteTradeUseCaseImplTest {

    /**
     * Base time in epoch millis. Minute n starts at start + n * 60_000.
     */
    private val start = 1_767_229_200_000

    /**
     * A calculation lands 5 seconds into its minute, so index 1 gives start + 65_000. That is the
     * time a bar reports once such a tick has updated it.
     */
    private fun calculation(serialNumber: Long, index: Int, closePrice: Double, dealAmount: Long, averagePrice: Double) =
        StockCalculation(
            commKey = "2330", closePrice = closePrice, dealAmount = dealAmount, totalVolume = 0,
            priceChangedPercentage = 0.0, priceChanged = 0.0, dealTimeInMillis = start + index * 60_000L + 5_000,
            transactionType = 1, bidPrice = closePrice, askPrice = closePrice, serialNumber = serialNumber,
            highestPrice = 0.0, lowestPrice = 0.0, openPrice = 0.0, averagePrice = averagePrice,
            majorVolume = 0, majorTotalVolume = 0, majorBuyVolume = 0, majorSellVolume = 0, retailTotalVolume = 0,
            retailBuyVolume = 0, retailSellVolume = 0, retailVolume = 0, estimatedValue = null, estimatedRatio = null,
            index = index
        )

    @Test
    fun `ticks update the current minute and open the next one`() = runBlocking {
        val repository = FakeAdditionalInformationRepository(
            targets = listOf(
                StockCandlestick("2330", 20, 0, 1, 1080.0, 1086.0, 1079.0, 1085.0, 350, 350, start),
                StockCandlestick("2330", 31, 1, 1, 1085.0, 1088.0, 1084.0, 1087.0, 120, 470, start + 60_000),
                StockAveragePrice(20, "2330", 0, 1082.5, start),
                StockAveragePrice(31, "2330", 1, 1083.1, start + 60_000)
            ),
            commKeyOf = { information: AdditionalInformation ->
                when (information) {
                    is StockCandlestick -> information.commKey
                    is StockAveragePrice -> information.commKey
                    else -> ""
                }
            }
        )
        val expired = DataSourceExpiredEventManageUseCaseImpl(repository)
        val useCase = MinuteTradeUseCaseImpl(
            minutePriceRepository = MinutePriceRepositoryImpl(repository, repository, expired),
            minuteAverageRepository = MinuteAverageRepositoryImpl(repository, repository, expired)
        )
        val trades = Channel<List<MinuteTradeData>>(Channel.UNLIMITED)
        val job = launch { useCase("2330").asFlow().collect { trades.send(it) } }

        withTimeout(5_000) {
            // Skips emissions until both bars are present and the second one's average is no
            // longer NaN.
            while (trades.receive().let { it.size != 2 || it[1].averagePrice.isNaN() }) Unit
            // Two listeners are awaited, and each receives the same three calculations.
            while (repository.webSocketListeners.size < 2) delay(10)
            repository.webSocketListeners.forEach { (listener, _) ->
                listener.onInformation(calculation(30, 1, 1000.0, 99, 1000.0))
                listener.onInformation(calculation(32, 1, 1090.0, 5, 1083.4))
                listener.onInformation(calculation(33, 2, 1089.0, 7, 1083.5))
            }

            // The calculation at 1000.0 with 99 shares leaves no trace. Bar 1 keeps low 1084 and
            // gets volume 120 + 5 = 125 from serial 32, whose price 1090 raises high and close and
            // whose time start + 65_000 becomes the bar time. Serial 33 at index 2 opens a third
            // bar at 1089 with volume 7.
            assertEquals(
                listOf(
                    MinuteTradeData(start, 1080.0, 1086.0, 1079.0, 1085.0, 1082.5, 350),
                    MinuteTradeData(start + 65_000, 1085.0, 1090.0, 1084.0, 1090.0, 1083.4, 125),
                    MinuteTradeData(start + 125_000, 1089.0, 1089.0, 1089.0, 1089.0, 1083.5, 7)
                ),
                run {
                    // Lists can be emitted with the new bars before their averages. The latest
                    // list is therefore taken only once all three bars exist with both averages
                    // set.
                    var latest = trades.receive()
                    while (latest.size != 3 || latest[2].averagePrice != 1083.5 || latest[1].averagePrice != 1083.4) {
                        latest = trades.receive()
                    }
                    latest
                }
            )
        }
        job.cancel()
    }

    @Test
    fun `ticks that arrive before the day's bars are completed extend the completed bar`() = runBlocking {
        // No StockAveragePrice is listed here, so the only averages come from the calculations'
        // averagePrice.
        val repository = FakeAdditionalInformationRepository(
            targets = listOf(
                StockCandlestick("2330", 20, 0, 1, 1080.0, 1086.0, 1079.0, 1085.0, 350, 350, start),
                StockCandlestick("2330", 31, 1, 1, 1085.0, 1088.0, 1084.0, 1087.0, 120, 470, start + 60_000)
            ),
            commKeyOf = { (it as? StockCandlestick)?.commKey.orEmpty() }
        )
        // Every getTarget through completion suspends until the test completes this, so the day's
        // bars cannot arrive before the ticks.
        val released = CompletableDeferred<Unit>()
        // Class delegation forwards all other members to repository, so a subscribe made through
        // completion is still recorded in repository.webSocketListeners.
        val completion = object : AdditionalInformationRepository by repository {
            override suspend fun getTarget(
                typeKClass: KClass<*>, keyNamePath: List<String>, value: String,
                processingSteps: List<ProcessingStep>, strategy: CacheStrategy
            ) = released.await().let { repository.getTarget(typeKClass, keyNamePath, value, processingSteps, strategy) }
        }
        val expired = DataSourceExpiredEventManageUseCaseImpl(repository)
        // Only the price side receives completion. The average side reads repository directly.
        val useCase = MinuteTradeUseCaseImpl(
            minutePriceRepository = MinutePriceRepositoryImpl(repository, completion, expired),
            minuteAverageRepository = MinuteAverageRepositoryImpl(repository, repository, expired)
        )
        val trades = Channel<List<MinuteTradeData>>(Channel.UNLIMITED)
        val job = launch { useCase("2330").asFlow().collect { trades.send(it) } }

        withTimeout(5_000) {
            while (repository.webSocketListeners.size < 2) delay(10)
            repository.webSocketListeners.forEach { (listener, _) ->
                listener.onInformation(calculation(30, 1, 1000.0, 99, 1000.0)) // already in the completed bar
                listener.onInformation(calculation(32, 1, 1090.0, 5, 1083.4))
            }
            // Before release, the single bar comes from ticks alone: 99 + 5 = 104, with average
            // 1083.4 from serial 32. Both calculations are therefore counted before the release.
            while (trades.receive().let { it.singleOrNull()?.volume != 104L || it.single().averagePrice != 1083.4 }) Unit
            // Releasing only after the 104 emission ensures both ticks were applied before the
            // completed bars arrive.
            released.complete(Unit)

            var latest = trades.receive()
            while (latest.size != 2) latest = trades.receive()
            // Bar 1 reads 120 + 5 = 125, not 120 + 99 + 5. Serial 30's 99 is dropped once the
            // completed bars arrive, while serial 32 is kept.
            assertEquals(MinuteTradeData(start + 65_000, 1085.0, 1090.0, 1084.0, 1090.0, 1083.4, 125), latest[1])
        }
        job.cancel()
    }
}
