/*
 * Checks the expirable put and get pair of MemoryLruCacheSource: a list stored with a duration and
 * a ListOf type token comes back equal while fresh, and once expired getExpirable answers null
 * while getExpirableWrapper still returns the data with isExpire set.
 */
package com.privovio.publicfeature.cache

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

class CacheSourceExpirableTest {

    private data class Quote(val stockId: String, val price: Double)

    private val quotes = listOf(Quote("2330", 1085.0), Quote("2454", 1390.5))

    @Test
    fun `data within its duration is returned with its list type`() {
        val cacheSource = MemoryLruCacheSource(Gson())

        cacheSource.putExpirable("quotes", quotes, ListOf(Quote::class.java), 1, TimeUnit.HOURS)

        assertEquals(quotes, cacheSource.getExpirable<List<Quote>>("quotes", ListOf(Quote::class.java)))
    }

    @Test
    fun `expired data is hidden from getExpirable but kept in the wrapper`() {
        val cacheSource = MemoryLruCacheSource(Gson())

        // A zero duration makes the entry count as expired when it is read, so the expired path is
        // reached without any waiting.
        cacheSource.putExpirable("quotes", quotes, ListOf(Quote::class.java), 0, TimeUnit.SECONDS)

        assertNull(cacheSource.getExpirable<List<Quote>>("quotes", ListOf(Quote::class.java)))
        val wrapper = cacheSource.getExpirableWrapper<List<Quote>>("quotes", ListOf(Quote::class.java))!!
        assertTrue(wrapper.isExpire)
        assertEquals(quotes, wrapper.data)
    }
}
