// Stand-in for the exchange's trading session behind the app's quote servers: the session day's
// one-minute bars (minute/<id>.json, or the day's bar of daily.json spread over the minutes
// reproducibly), the deals they hold, and index levels from their members, cut at the session clock.
package com.privovio.stubserver

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Random
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min

/** One deal: side 0 內盤 (at the bid), 1 外盤 (at the ask). time is in Unix seconds. */
data class Deal(
    val seq: Int, val minute: Int, val time: Long, val price: Double, val volume: Long,
    val total: Long, val side: Int, val bid: Double, val ask: Double
)

class Session private constructor(
    val id: String,
    val date: LocalDate,
    /** The previous close, less a dividend going ex on this day. */
    val reference: Double,
    val opens: DoubleArray,
    val highs: DoubleArray,
    val lows: DoubleArray,
    /** Close of each minute. */
    val prices: DoubleArray,
    /** Lots traded in each minute. */
    val volumes: LongArray,
    withDeals: Boolean
) {
    /** Deals of the whole day; an index has none. */
    val deals: List<Deal> = if (withDeals) makeDeals() else emptyList()

    /** Minutes of the day traded so far, 1..[MINUTES]; a past day is complete. */
    val minutes: Int get() = if (date < Market.sessionDate) MINUTES else clockMinutes()

    val isClosed: Boolean get() = date < Market.sessionDate || !isOpenNow()

    /** Unix seconds at the end of [minute] (09:01 for the first). */
    fun timeOf(minute: Int): Long = date.atTime(OPEN).plusMinutes(minute + 1L).atZone(ZONE).toEpochSecond()

    /** Deals made so far. */
    fun dealsSoFar(): List<Deal> = minutes.let { m -> deals.filter { it.minute < m } }

    /** Today's bar so far. */
    fun bar(): Bar {
        val m = minutes
        return Bar(date, opens[0], (0 until m).maxOf { highs[it] }, (0 until m).minOf { lows[it] }, prices[m - 1], (0 until m).sumOf { volumes[it] }.toDouble())
    }

    /**
     * Splits each minute into one to three deals stepping from the previous close to the minute's
     * close; a deal above the last price is 外盤, below 內盤, level ones are drawn.
     */
    private fun makeDeals(): List<Deal> {
        val random = Random((id + date).hashCode().toLong())
        val list = ArrayList<Deal>()
        var total = 0L
        var lastPrice = reference
        for (m in 0 until MINUTES) {
            if (volumes[m] <= 0) continue
            val count = if (m == 0 || m == MINUTES - 1) 1 else min(volumes[m], 1L + random.nextInt(3)).toInt()
            val from = if (m == 0) opens[0] else prices[m - 1]
            var left = volumes[m]
            for (j in 0 until count) {
                val volume = if (j == count - 1) left else max(1L, (left * random.nextDouble() / 2).toLong())
                left -= volume
                val price = if (j == count - 1) prices[m] else Market.clamp(Market.toTick(from + (prices[m] - from) * (j + 1) / count), lows[m], highs[m])
                val side = when {
                    price > lastPrice -> 1
                    price < lastPrice -> 0
                    else -> random.nextInt(2)
                }
                total += volume
                val tick = Market.tick(price)
                val second = if (m == MINUTES - 1) 60 else (j + 1) * 60 / (count + 1)
                list.add(
                    Deal(
                        list.size + 1, m, timeOf(m) - 60 + second, price, volume, total, side,
                        if (side == 0) price else Market.r2(price - tick), if (side == 1) price else Market.r2(price + tick)
                    )
                )
                lastPrice = price
            }
        }
        return list
    }

    companion object {
        /** 09:01 to 13:30, one bar a minute. */
        const val MINUTES = 270

        /** System property fixing the session clock, e.g. "10:30"; otherwise Taipei's time now. */
        const val CLOCK_PROPERTY = "newsflash.market.clock"

        val ZONE: ZoneId = ZoneId.of("Asia/Taipei")
        private val OPEN: LocalTime = LocalTime.of(9, 0)
        private val CLOSE: LocalTime = LocalTime.of(13, 30)
        private val cache = HashMap<String, Session?>()

        private fun now(): LocalTime = System.getProperty(CLOCK_PROPERTY)?.let { LocalTime.parse(it) } ?: LocalTime.now(ZONE)

        private fun isOpenNow(): Boolean = now().let { !it.isBefore(OPEN) && it.isBefore(CLOSE) }

        /** While open, the minutes begun since 09:00; before the open and after the close, the whole day. */
        fun clockMinutes(): Int = if (isOpenNow()) OPEN.until(now(), ChronoUnit.MINUTES).toInt() + 1 else MINUTES

        /** The session of [id] on [date] (the session day unless given), or null when it has no bar that day. */
        fun of(id: String, date: LocalDate = Market.sessionDate): Session? = synchronized(cache) { cache["$id@$date"] } ?: run {
            val session = Market.index(id)?.let { composite(it, date) } ?: single(id, date)
            synchronized(cache) { cache.getOrPut("$id@$date") { session } }
        }

        /** The trading day before [date], or null. */
        fun previousDate(date: LocalDate = Market.sessionDate): LocalDate? =
            Market.stocks.firstOrNull()?.let { Market.daily(it.id) }?.lastOrNull { it.date < date }?.date

        private fun single(id: String, date: LocalDate): Session? {
            val rows = Market.daily(id)
            val index = rows.indexOfLast { it.date == date }
            if (index < 0) return null
            val row = rows[index]
            val reference = if (index > 0) rows[index - 1].close - row["dividend"] else row.open
            Market.minuteBars(id, row.date)?.let { bars ->
                return Session(
                    id, row.date, reference, bars.map { it.open }.toDoubleArray(), bars.map { it.high }.toDoubleArray(),
                    bars.map { it.low }.toDoubleArray(), bars.map { it.close }.toDoubleArray(), bars.map { it.volume }.toLongArray(), true
                )
            }
            return spread(id, row, reference)
        }

        /**
         * Spreads a day's bar over the minutes: a random walk bent to start at the open, end at the
         * close and touch the high and the low, with more volume after the open and at the close.
         */
        private fun spread(id: String, row: DailyRow, reference: Double): Session {
            val random = Random((id + row.date + "bars").hashCode().toLong())
            val last = MINUTES - 1
            val walk = DoubleArray(MINUTES)
            for (m in 1 until MINUTES) walk[m] = walk[m - 1] + random.nextGaussian()
            val bridge = DoubleArray(MINUTES) { walk[it] - walk[last] * it / last }
            val maxBridge = bridge.maxOrNull() ?: 0.0
            val minBridge = bridge.minOrNull() ?: 0.0
            val up = row.high - max(row.open, row.close)
            val down = min(row.open, row.close) - row.low
            val prices = DoubleArray(MINUTES) { m ->
                val base = row.open + (row.close - row.open) * m / last
                val deviation = when {
                    bridge[m] > 0 && maxBridge > 0 -> bridge[m] / maxBridge * up
                    bridge[m] < 0 && minBridge < 0 -> bridge[m] / -minBridge * down
                    else -> 0.0
                }
                Market.clamp(Market.toTick(base + deviation), row.low, row.high)
            }
            prices[last] = row.close
            if (up > 0) prices[bridge.indices.maxByOrNull { bridge[it] }!!] = row.high
            if (down > 0) prices[bridge.indices.minByOrNull { bridge[it] }!!] = row.low
            val opens = DoubleArray(MINUTES) { if (it == 0) row.open else prices[it - 1] }
            val weights = DoubleArray(MINUTES) {
                (1 + 2 * exp(-it / 20.0) + 1.5 * exp(-(last - it) / 15.0)) * (0.5 + random.nextDouble()) * (if (it == last) 5 else 1)
            }
            val volume = row.volume.toLong()
            val volumes = LongArray(MINUTES) { (volume * weights[it] / weights.sum()).toLong() }
            volumes[last] += volume - volumes.sum()
            return Session(
                id, row.date, reference, opens, DoubleArray(MINUTES) { max(opens[it], prices[it]) },
                DoubleArray(MINUTES) { min(opens[it], prices[it]) }, prices, volumes, true
            )
        }

        /** An index minute by minute: the members' share-weighted prices at the index's scale. */
        private fun composite(index: Instrument, date: LocalDate): Session? {
            val members = Market.constituents(index).mapNotNull { stock -> of(stock.id, date)?.let { Market.lots(stock.id) to it } }
            if (members.isEmpty()) return null
            val rows = Market.daily(index.id)
            val position = rows.indexOfLast { it.date == date }
            if (position < 0) return null
            val scale = Market.indexScale(index)
            fun level(pick: (Session) -> DoubleArray) = DoubleArray(MINUTES) { m -> Market.r2(scale * members.sumOf { (lots, s) -> lots * pick(s)[m] }) }
            val reference = if (position > 0) rows[position - 1].close else rows[position].open
            return Session(
                index.id, date, reference, level { it.opens }, level { it.highs }, level { it.lows }, level { it.prices },
                LongArray(MINUTES) { m -> members.sumOf { it.second.volumes[m] } }, false
            )
        }
    }
}
