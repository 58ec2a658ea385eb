// Stand-in for the stock pictures (小圖, intraday charts, trend tags) of the app's servers: draws the
// intraday line, the day/week/month K bars or the quarterly revenue of a stock from the stand-in data.
package com.privovio.stubserver

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

internal object Picture {
    private const val WIDTH = 400
    private const val HEIGHT = 240
    private const val BARS = 60
    private const val BACKGROUND = 0x1E1E1E
    private const val UP = 0xEA272D
    private const val DOWN = 0x39B54A
    private const val LINE = 0xF2F100

    /** type 1 intraday line, 2 day K, 3 week K, 4 month K; null for an unknown stock or type. */
    fun render(stockId: String, type: Int): ByteArray? {
        val pixels = IntArray(WIDTH * HEIGHT) { BACKGROUND }
        if (type == 1) {
            val session = Session.of(stockId) ?: return null
            val prices = (0 until session.minutes).map { session.prices[it] }
            val low = prices.minOrNull() ?: return null
            val high = prices.maxOrNull() ?: return null
            var previous: Pair<Int, Int>? = null
            prices.forEachIndexed { m, price ->
                val point = m * (WIDTH - 1) / (Session.MINUTES - 1) to y(price, low, high)
                previous?.let { line(pixels, it, point, LINE) }
                previous = point
            }
        } else {
            val days = Market.dayBars(stockId, adjusted = false)
            val bars = when (type) {
                2 -> days
                3 -> Market.merge(days, monthly = false)
                4 -> Market.merge(days, monthly = true)
                else -> return null
            }.takeLast(BARS)
            if (bars.isEmpty()) return null
            val low = bars.minOf { it.low }
            val high = bars.maxOf { it.high }
            val slot = WIDTH / BARS
            bars.forEachIndexed { i, bar ->
                val color = if (bar.close >= bar.open) UP else DOWN
                val center = i * slot + slot / 2
                fill(pixels, center, y(bar.high, low, high), center, y(bar.low, low, high), color)
                fill(pixels, i * slot + 1, y(maxOf(bar.open, bar.close), low, high), i * slot + slot - 2, y(minOf(bar.open, bar.close), low, high), color)
            }
        }
        return png(pixels, WIDTH, HEIGHT)
    }

    /**
     * Trend tag: the revenue of the last four quarters as bars (red when above the quarter before),
     * of a stock or of an industry's stocks together; without revenue (funds, indices) the closes of
     * the last 60 trading days as a line; null for an unknown id.
     */
    fun tag(id: String): ByteArray? {
        val members = Market.index(id)?.let { index -> Market.constituents(index).map { it.id } } ?: listOf(id)
        val byMonth = members.flatMap { Revenue.months(it) }.groupBy { it.month }.mapValues { (_, list) -> list.sumOf { it.revenue } }
        val quarters = byMonth.keys.groupBy { it.year * 4 + (it.monthValue - 1) / 3 }.filterValues { it.size == 3 }
            .toSortedMap().values.map { months -> months.sumOf { byMonth.getValue(it) } }.takeLast(5)
        val width = 120
        val height = 40
        val pixels = IntArray(width * height) { BACKGROUND }
        if (quarters.size < 2) {
            val closes = Market.daily(id).takeLast(BARS).map { it.close }
            if (closes.size < 2) return null
            val low = closes.min()
            val high = closes.max()
            val color = if (closes.last() >= closes.first()) UP else DOWN
            fun point(i: Int) = i * (width - 1) / (closes.size - 1) to
                if (high == low) height / 2 else ((high - closes[i]) / (high - low) * (height - 5)).toInt() + 2
            for (i in 1 until closes.size) line(pixels, width, height, point(i - 1), point(i), color)
            return png(pixels, width, height)
        }
        val shown = quarters.drop(1)
        val high = shown.maxOrNull()!!
        shown.forEachIndexed { i, revenue ->
            val color = if (revenue > quarters[i]) UP else DOWN
            val top = height - 2 - ((revenue / high) * (height - 4)).toInt()
            for (y in top until height - 2) for (x in i * 30 + 4 until i * 30 + 26) pixels[y * width + x] = color
        }
        return png(pixels, width, height)
    }

    private fun y(price: Double, low: Double, high: Double): Int =
        if (high == low) HEIGHT / 2 else ((high - price) / (high - low) * (HEIGHT - 11)).toInt() + 5

    private fun fill(pixels: IntArray, x0: Int, y0: Int, x1: Int, y1: Int, color: Int, width: Int = WIDTH, height: Int = HEIGHT) {
        for (y in minOf(y0, y1)..maxOf(y0, y1)) for (x in minOf(x0, x1)..maxOf(x0, x1)) {
            if (x in 0 until width && y in 0 until height) pixels[y * width + x] = color
        }
    }

    private fun line(pixels: IntArray, from: Pair<Int, Int>, to: Pair<Int, Int>, color: Int) = line(pixels, WIDTH, HEIGHT, from, to, color)

    private fun line(pixels: IntArray, width: Int, height: Int, from: Pair<Int, Int>, to: Pair<Int, Int>, color: Int) {
        val steps = maxOf(kotlin.math.abs(to.first - from.first), kotlin.math.abs(to.second - from.second), 1)
        for (s in 0..steps) {
            val x = from.first + (to.first - from.first) * s / steps
            val y = from.second + (to.second - from.second) * s / steps
            fill(pixels, x, y, x, y + 1, color, width, height)
        }
    }

    /** 8-bit RGB PNG: signature, IHDR, one zlib IDAT, IEND. */
    private fun png(pixels: IntArray, width: Int, height: Int): ByteArray {
        val raw = ByteArrayOutputStream()
        DeflaterOutputStream(raw).use { out ->
            for (y in 0 until height) {
                out.write(0)
                for (x in 0 until width) {
                    val p = pixels[y * width + x]
                    out.write(p shr 16 and 0xFF); out.write(p shr 8 and 0xFF); out.write(p and 0xFF)
                }
            }
        }
        val bytes = ByteArrayOutputStream()
        val out = DataOutputStream(bytes)
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val header = ByteArrayOutputStream().also {
            DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) }
        }.toByteArray()
        chunk(out, "IHDR", header)
        chunk(out, "IDAT", raw.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return bytes.toByteArray()
    }

    private fun chunk(out: DataOutputStream, type: String, data: ByteArray) {
        out.writeInt(data.size)
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        out.write(typeBytes)
        out.write(data)
        out.writeInt(CRC32().apply { update(typeBytes); update(data) }.value.toInt())
    }
}
