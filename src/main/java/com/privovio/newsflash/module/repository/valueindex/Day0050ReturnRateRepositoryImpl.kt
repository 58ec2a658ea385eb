/*
 * Fetches daily 0050 return rates from RealTimeAfterMarketWeb, parses the returned JSON array with
 * Gson into response rows, and maps them to repository records with Calendar dates and Double
 * rates. The overrides supply the base repository with the service fetch, the cache key, and a
 * CacheSource read and write that keeps the list for one day. The base class decides when each
 * override is called.
 */
package com.privovio.newsflash.module.repository.valueindex

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.extension.yyyyMMddToCalendar
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineNoArgumentBaseRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit

internal class Day0050ReturnRateRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineNoArgumentBaseRepository<List<RepositoryDay0050ReturnRate>>(),
    Day0050ReturnRateRepository {

    override suspend fun getDataFromService(): List<RepositoryDay0050ReturnRate> {

        // getOrThrow makes a failed request throw out of getDataFromService, so no partial list is
        // returned.
        val response = realTimeAfterMarketWeb.getDtno(
            REPOSITORY_KEY_DTNO.toLong(),
            REPOSITORY_KEY_WEB_NO,
            "",
            REPOSITORY_KEY_GROUP_ID,
            0
        ).getOrThrow()
        // The TypeToken keeps the List element type, which would otherwise be lost to erasure when
        // Gson parses the array.
        val data: List<ResponseDay0050ReturnRate> = gson.fromJson(
            response.toJsonArrayString(),
            object : TypeToken<List<ResponseDay0050ReturnRate>>() {}.type
        )

        // A row whose date does not parse is dropped, while a rate that does not parse becomes
        // 0.0. For example, a rate of "N/A" with a valid date yields a record with 0.0.
        return data.mapNotNull {
            RepositoryDay0050ReturnRate(
                date = it.date.yyyyMMddToCalendar() ?: return@mapNotNull null,
                rateOfReturn = it.rateOfReturn.toDoubleOrNull() ?: 0.toDouble()
            )
        }
    }

    override fun getCacheKey(): String {
        return CacheKey.Get0050RateOfReturn.getCacheKey()
    }

    /**
     * ListOf passes the element class so the cached list deserializes as
     * RepositoryDay0050ReturnRate; a null result means no cached list was returned.
     */
    override suspend fun getCachedData(cacheKey: String): List<RepositoryDay0050ReturnRate>? {
        return cacheSource.getExpirable<List<RepositoryDay0050ReturnRate>>(
            key = cacheKey,
            type = ListOf(RepositoryDay0050ReturnRate::class.java)
        )
    }

    /**
     * Each write sets the entry to expire one day later.
     */
    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryDay0050ReturnRate>) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepositoryDay0050ReturnRate::class.java),
            duration = 1,
            timeUnit = TimeUnit.DAYS
        )
    }


    /**
     * These are fixed query arguments for getDtno; the DTNO value is widened to Long at the call.
     */
    companion object {
        private const val REPOSITORY_KEY_DTNO = 28407571
        private const val REPOSITORY_KEY_WEB_NO =
            "AssignID=98636601;DTMode=0;DTRange=1200;DTOrder=1;MajorTable=M042;MTPeriod=0;"
        private const val REPOSITORY_KEY_GROUP_ID = "X=20171229"

    }
}
