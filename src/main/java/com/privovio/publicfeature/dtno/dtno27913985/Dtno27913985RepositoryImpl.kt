/*
 * Fetches the Dtno27913985 list from RealTimeAfterMarketWeb and stores it in CacheSource with a
 * one-hour expiry. getDtnoData delegates to the inherited getData, which is driven by the hooks
 * below: a fixed cache key, an expirable cache read, an expirable cache write and a service fetch
 * whose reply Gson parses. Reads and writes share the key from getCacheKey and the same ListOf
 * element type, so a stored list comes back with the same type.
 */
package com.privovio.publicfeature.dtno.dtno27913985

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineNoArgumentBaseRepository
import java.util.concurrent.TimeUnit

class Dtno27913985RepositoryImpl(
    private val service: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource
) : CoroutineNoArgumentBaseRepository<List<Dtno27913985>>(), Dtno27913985Repository {

    private val gson = Gson()

    override suspend fun getDtnoData(): Result<List<Dtno27913985>> = getData()

    override suspend fun getDataFromService(): List<Dtno27913985> {
        // getOrThrow turns a failed service Result into a thrown exception, so this hook never
        // returns a partial list.
        val response = service.getDtno(DTNO, "SPMode=0;DTMode=0;", "", "", 0L).getOrThrow()
        // The TypeToken gives Gson the full List type; any element missing the serialized key
        // keeps id as the empty default.
        return gson.fromJson(response.toJsonArrayString(), object : TypeToken<List<Dtno27913985>>() {}.type)
    }

    override fun getCacheKey(): String = CACHE_KEY

    override suspend fun getCachedData(cacheKey: String): List<Dtno27913985>? =
        cacheSource.getExpirable(cacheKey, ListOf(Dtno27913985::class.java))

    override suspend fun setCacheData(cacheKey: String, data: List<Dtno27913985>) {
        // The day-trading lists are published daily and may be revised during the day.
        cacheSource.putExpirable(cacheKey, data, ListOf(Dtno27913985::class.java), 1, TimeUnit.HOURS)
    }

    companion object {
        private const val DTNO = 27913985L
        private const val CACHE_KEY = "publicfeature_dtno_27913985"
    }
}
