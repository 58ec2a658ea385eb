// Stand-in for the maker's backend2 client (tick data service): minute K bars built from the
// one-minute bars of the stand-in data folder (stubs/data/minute).
package com.privovio.backend2.tickdata.service

import com.privovio.backend2.tickdata.service.api.KChartData
import com.privovio.stubdata.MarketData
import java.util.Calendar
import java.util.TimeZone

class TickDataWeb(
    private val marketData: MarketData = MarketData.default
) {
    /**
     * The latest [fetchCount] bars of [interval] minutes that ended by [limitTime], oldest first.
     * A session's bars start at 09:00 Taipei time; its last bar may be shorter than [interval].
     */
    suspend fun getKChartData(limitTime: Long, stockId: String, interval: Int, fetchCount: Int): Result<List<KChartData>> = runCatching {
        val minutes = interval.coerceAtLeast(1)
        marketData.minute(stockId).flatMap { day ->
            val open = sessionOpen(day.date)
            day.bars.withIndex().groupBy { it.index / minutes }.values.map { group ->
                val bars = group.map { it.value }
                KChartData(
                    time = open + (group.last().index + 1) * MINUTE,
                    openPrice = bars.first().open,
                    highestPrice = bars.maxOf { it.high },
                    lowestPrice = bars.minOf { it.low },
                    closePrice = bars.last().close,
                    totalQuantity = bars.sumOf { it.volume }
                )
            }
        }.filter { it.time!! <= limitTime }.takeLast(fetchCount.coerceAtLeast(0))
    }

    private fun sessionOpen(date: String): Long = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei")).apply {
        clear()
        set(date.take(4).toInt(), date.substring(4, 6).toInt() - 1, date.substring(6, 8).toInt(), 9, 0)
    }.timeInMillis

    private companion object {
        const val MINUTE = 60_000L
    }
}
