/*
 * Fetches the Dtno29174901 list of ids and names from RealTimeAfterMarketWeb and caches it in
 * CacheSource for one day. getDtnoData delegates to the inherited getData, which works through the
 * cache key, an expirable cache read, an expirable cache write and the service fetch. Unlike the
 * one-hour day-trading repositories, the Gson used for parsing is supplied through the constructor
 * rather than created here.
 */
package com.privovio.publicfeature.dtno.dtno29174901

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

class Dtno29174901RepositoryImpl(
    private val service: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineNoArgumentBaseRepository<List<Dtno29174901>>(), Dtno29174901Repository {

    override suspend fun getDtnoData(): Result<List<Dtno29174901>> = getData()

    override suspend fun getDataFromService(): List<Dtno29174901> {
        // getOrThrow turns a failed service Result into a thrown exception that leaves this hook.
        val response = service.getDtno(DTNO, "SPMode=0;DTMode=0;", "", "", 0L).getOrThrow()
        // Each element is filled by the serialized keys for id and name; a key missing from the
        // reply leaves that field as an empty string.
        return gson.fromJson(response.toJsonArrayString(), object : TypeToken<List<Dtno29174901>>() {}.type)
    }

    override fun getCacheKey(): String = CACHE_KEY

    override suspend fun getCachedData(cacheKey: String): List<Dtno29174901>? =
        cacheSource.getExpirable(cacheKey, ListOf(Dtno29174901::class.java))

    override suspend fun setCacheData(cacheKey: String, data: List<Dtno29174901>) {
        // The emerging-stock list changes at most once a day.
        cacheSource.putExpirable(cacheKey, data, ListOf(Dtno29174901::class.java), 1, TimeUnit.DAYS)
    }

    companion object {
        private const val DTNO = 29174901L
        private const val CACHE_KEY = "publicfeature_dtno_29174901"
    }
}
