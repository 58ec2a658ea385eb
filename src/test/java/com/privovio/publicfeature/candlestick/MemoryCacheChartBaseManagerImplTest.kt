/*
 * Drives MemoryCacheChartBaseManagerImpl with an IndexCandlestickCombinerImpl. Candles go in
 * through insertMultiple, a live IndexCalculation goes in through onInformation, and queryMultiple
 * or isExpiredMultiple read the outcome. Every call uses the same manager, key path, value, empty
 * processing steps and strategy, so each read hits the entry that insert wrote.
 */
package com.privovio.publicfeature.candlestick

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.publicfeature.additionalinformation.common.candlestick.ChartBase
import com.privovio.publicfeature.additionalinformation.common.candlestick.MemoryCacheChartBaseManagerImpl
import com.privovio.publicfeature.additionalinformation.indexcalculation.IndexCalculation
import com.privovio.publicfeature.additionalinformation.indexcandlestick.IndexCandlestick
import com.privovio.publicfeature.additionalinformation.indexcandlestick.IndexCandlestickCombinerImpl
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The memory cache of index candles: candles fetched for a chart, and the live ticks that the
 * websocket merges into them.
 */
class MemoryCacheChartBaseManagerImplTest {

    private val manager = MemoryCacheChartBaseManagerImpl(IndexCandlestickCombinerImpl())
    private val value = """{"CommKey":"TSE01","MinuteInterval":1}"""
    private val path = listOf("CommKey")
    private val strategy = CacheStrategy.Plus(1, TimeUnit.HOURS)

    /**
     * Candle n has timestamp n * 60_000 and seqNo n, so candle(3) sits at 180_000. tick(n) uses
     * the same timestamp so it lines up with candle n's minute, and it has seqNo 100 + n.
     */
    private fun candle(index: Int) = IndexCandlestick(
        index = index, commKey = "TSE01", minuteInterval = 1, openPrice = 100.0, highestPrice = 100.0,
        lowestPrice = 100.0, changeRange = 0.0, closePrice = 100.0, timestamp = index * 60_000L,
        seqNo = index.toLong(), intervalTotalPrice = 10.0, totalPrice = 10.0 * index
    )

    private fun tick(index: Int) = IndexCalculation(
        commKey = "TSE01", index = index, seqNo = 100L + index, strikePrice = 101.0, transactionAmount = 5.0,
        totalTransactionAmount = 500.0, changeRange = 1.0, timestamp = index * 60_000L
    )

    private suspend fun insert(vararg indexes: Int) = manager.insertMultiple(
        IndexCandlestick::class, path, value, emptyList(), strategy, indexes.map { candle(it) }
    )

    @Test
    fun aLiveTickForAMissingMinuteLandsBetweenItsNeighbours() = runBlocking {
        insert(1, 3)

        // Only candles 1 and 3 exist. The expected order 1, 2, 3 shows that the tick for index 2
        // becomes a candle placed between them, not appended after 3.
        manager.onInformation(tick(2))

        val indexes = manager.queryMultiple(IndexCandlestick::class, path, value, emptyList(), strategy)
            .map { (it as ChartBase).index }
        assertEquals(listOf(1, 2, 3), indexes)
    }

    @Test
    fun aClearedChartStaysExpiredWhenALiveTickArrives() = runBlocking {
        insert(1, 2)
        // Passing null to clearMultiple is enough to make the stored chart expired. The following
        // tick must not make it fresh again.
        manager.clearMultiple(null)

        manager.onInformation(tick(3))

        assertTrue(manager.isExpiredMultiple(IndexCandlestick::class, path, value, emptyList(), strategy))
    }
}
