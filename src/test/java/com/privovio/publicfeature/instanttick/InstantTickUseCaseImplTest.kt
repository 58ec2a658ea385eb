/*
 * Assembles InstantTickUseCaseImpl over InstantTickRepositoryWebSocketTargetImpl, which joins
 * StockCalculationRepositoryImpl and StockCommodityRepositoryImpl, all backed by one
 * FakeAdditionalInformationRepository and one DataSourceExpiredEventManageUseCaseImpl. Emitted
 * tick maps are forwarded into a channel so each test can receive them in order. A test then
 * either pushes calculations to the recorded websocket listener or fires onExpire on the recorded
 * time-event listeners, and waits until a tick with the expected price arrives.
 */
package com.privovio.publicfeature.instanttick

import com.google.gson.Gson
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCaseImpl
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import com.privovio.publicfeature.commodity.repository.StockCommodityRepositoryImpl
import com.privovio.publicfeature.instanttick.repository.InstantTickRepositoryWebSocketTargetImpl
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCaseImpl
import com.privovio.publicfeature.stockcalcaulation.repository.StockCalculationRepositoryImpl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Instant ticks built as InstantTickUseCaseFactory builds them: the latest calculation and the
 * commodity are fetched, then websocket calculations update the tick.
 */
class InstantTickUseCaseImplTest {

    /**
     * refPrice 1080 is the base that calculation() subtracts for priceChanged. limitUp and
     * limitDown reappear in Tick as ceilingPrice and floorPrice.
     */
    private val commodity = StockCommodity(
        commKey = "2330", commName = "台積電", marketType = 1, industryType = 24, advancedCategory = 1,
        refPrice = 1080.0, limitUp = 1185.0, limitDown = 975.0,
        marketOpenTime = 1_767_229_200_000, marketCloseTime = 1_767_245_400_000
    )

    /**
     * dealTimeInMillis grows by one second per serial number, so serial 10 gives
     * 1_767_232_810_000, which the tick reports as timeInSeconds 1_767_232_810. totalVolume is
     * 21_000 plus the deal amount, so a deal of 3 gives 21_003.
     */
    private fun calculation(serialNumber: Long, closePrice: Double, transactionType: Byte, dealAmount: Long) =
        StockCalculation(
            commKey = "2330", closePrice = closePrice, dealAmount = dealAmount, totalVolume = 21_000 + dealAmount,
            priceChangedPercentage = (closePrice - 1080.0) / 1080.0 * 100, priceChanged = closePrice - 1080.0,
            dealTimeInMillis = 1_767_232_800_000 + serialNumber * 1000, transactionType = transactionType,
            bidPrice = closePrice - 5, askPrice = closePrice, serialNumber = serialNumber,
            highestPrice = 1090.0, lowestPrice = 1075.0, openPrice = 1080.0, averagePrice = 1083.2,
            majorVolume = 0, majorTotalVolume = 0, majorBuyVolume = 0, majorSellVolume = 0,
            retailTotalVolume = 0, retailBuyVolume = 0, retailSellVolume = 0, retailVolume = 0,
            estimatedValue = null, estimatedRatio = null, index = 60
        )

    /**
     * Only StockCalculation and StockCommodity get a real key. Any other type maps to an empty
     * string, which never matches a requested id.
     */
    private val repository = FakeAdditionalInformationRepository(
        targets = listOf(calculation(10, 1085.0, 1, 3), commodity),
        commKeyOf = { information: AdditionalInformation ->
            when (information) {
                is StockCalculation -> information.commKey
                is StockCommodity -> information.commKey
                else -> ""
            }
        }
    )

    /**
     * Both repositories share one expired-event use case, and that use case is given the same
     * repository they read from.
     */
    private val useCase = run {
        val expiredEventManageUseCase = DataSourceExpiredEventManageUseCaseImpl(repository)
        InstantTickUseCaseImpl(
            repository = InstantTickRepositoryWebSocketTargetImpl(
                calculationRepository = StockCalculationRepositoryImpl(repository, expiredEventManageUseCase, Gson()),
                commodityRepository = StockCommodityRepositoryImpl(repository, expiredEventManageUseCase)
            )
        )
    }

    @Test
    fun `ticks join the latest calculation with the commodity and follow newer websocket data`() = runBlocking {
        // With UNLIMITED capacity, send never suspends. The collecting coroutine keeps draining
        // the flow while the test waits elsewhere.
        val ticks = Channel<Map<String, Tick>>(Channel.UNLIMITED)
        val job = launch { useCase(listOf("2330")).collect { ticks.send(it) } }

        withTimeout(5_000) {
            // The first emission joins serial 10 with the commodity. 1085 − 1080 gives
            // priceChanged 5.0, transactionType 1 shows as ASK, and dealAmount 3 becomes
            // tickVolume 3.
            assertEquals(
                Tick(
                    stockId = "2330", closePrice = 1085.0, priceChanged = 5.0,
                    priceChangedPercentage = 5.0 / 1080.0 * 100, openPrice = 1080.0, highestPrice = 1090.0,
                    lowestPrice = 1075.0, referencePrice = 1080.0, ceilingPrice = 1185.0, floorPrice = 975.0,
                    timeInSeconds = 1_767_232_810, tickVolume = 3, totalVolume = 21_003, averagePrice = 1083.2,
                    transactionType = TransactionType.ASK
                ),
                ticks.receive()["2330"]
            )
            // The websocket listener may be recorded only after the first emission, so the test
            // polls before pushing data.
            while (repository.webSocketListeners.isEmpty()) delay(10)
            // single() also fails the test if more than one subscription was recorded.
            val (listener, value) = repository.webSocketListeners.single()
            assertEquals("2330", value)

            // An older serial number does not replace the tick; the newer one does.
            listener.onInformation(calculation(9, 1000.0, 1, 1))
            listener.onInformation(calculation(11, 1070.0, 0, 8))
            var tick = ticks.receive().getValue("2330")
            // Emissions before serial 11 is applied may repeat the tick, and each must still show
            // 1085. This proves that serial 9's price of 1000 never surfaced.
            while (tick.closePrice != 1070.0) {
                assertEquals(1085.0, tick.closePrice, 0.0)
                tick = ticks.receive().getValue("2330")
            }
            // transactionType 0 shows as BID and dealAmount 8 becomes tickVolume 8. The ceiling
            // still comes from the commodity fetched at the start.
            assertEquals(TransactionType.BID, tick.transactionType)
            assertEquals(8L, tick.tickVolume)
            assertEquals(1185.0, tick.ceilingPrice, 0.0)
        }
        job.cancel()
    }

    @Test
    fun `an expired calculation source is fetched again`() = runBlocking {
        val ticks = Channel<Map<String, Tick>>(Channel.UNLIMITED)
        val job = launch { useCase(listOf("2330")).collect { ticks.send(it) } }

        withTimeout(5_000) {
            assertEquals(1085.0, ticks.receive().getValue("2330").closePrice, 0.0)
            // Waiting for two recorded listeners lets the onExpire loop below reach every one of
            // them.
            while (repository.timeEventListeners.size < 2) delay(10)

            // targets is replaced before onExpire, so the refetch reads serial 2 at 1060. The test
            // expects it to replace the tick even though 2 is below the earlier serial 10.
            repository.targets = listOf(calculation(2, 1060.0, 2, 4), commodity)
            repository.timeEventListeners.forEach {
                it.onExpire(StockCalculation::class, CommodityValidTimeStub)
            }

            var tick = ticks.receive().getValue("2330")
            while (tick.closePrice != 1060.0) tick = ticks.receive().getValue("2330")
            // transactionType 2 shows as NEUTRAL.
            assertEquals(TransactionType.NEUTRAL, tick.transactionType)
        }
        // runBlocking waits for its child coroutines, so the collecting job must be cancelled for
        // the test to finish.
        job.cancel()
    }
}

/**
 * Fixed valid-time values handed to onExpire. commKey, openTime and closeTime match the
 * commodity's key and market times above.
 */
private object CommodityValidTimeStub : CommodityValidTime() {
    override val commKey = "2330"
    override val openTime = 1_767_229_200_000
    override val closeTime = 1_767_245_400_000
    override val liquidateTime = 1_767_250_800_000
    override val expiredTime = 1_767_315_600_000
}
