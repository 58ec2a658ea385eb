/*
 * Fills the hooks of CoroutineNoArgumentBaseRepository for the market table. It fetches rows from
 * the web service and parses them with Gson. It also reads and writes the rows through the shared
 * CacheSource as an expirable entry under a fixed key.
 */
package com.privovio.publicfeature.dtno.dtno24366262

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

class Dtno24366262RepositoryImpl(
    private val service: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineNoArgumentBaseRepository<List<Dtno24366262>>(), Dtno24366262Repository {

    override suspend fun getDtnoData(): Result<List<Dtno24366262>> = getData()

    override suspend fun getDataFromService(): List<Dtno24366262> {
        // getOrThrow turns a failed call into an exception that propagates out of this hook.
        val response = service.getDtno(DTNO, "SPMode=0;DTMode=0;", "", "", 0L).getOrThrow()
        return gson.fromJson(response.toJsonArrayString(), object : TypeToken<List<Dtno24366262>>() {}.type)
    }

    override fun getCacheKey(): String = CACHE_KEY

    /**
     * This ListOf type must match the one used when writing, because the wrapper lookup depends on
     * it; an expired entry yields null.
     */
    override suspend fun getCachedData(cacheKey: String): List<Dtno24366262>? =
        cacheSource.getExpirable(cacheKey, ListOf(Dtno24366262::class.java))

    override suspend fun setCacheData(cacheKey: String, data: List<Dtno24366262>) {
        // The market of a stock changes at most once a day.
        cacheSource.putExpirable(cacheKey, data, ListOf(Dtno24366262::class.java), 1, TimeUnit.DAYS)
    }

    companion object {
        private const val DTNO = 24366262L
        private const val CACHE_KEY = "publicfeature_dtno_24366262"
    }
}
