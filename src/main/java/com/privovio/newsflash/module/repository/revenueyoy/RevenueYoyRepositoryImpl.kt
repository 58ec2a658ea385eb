/*
 * Loads monthly revenue year-over-year rows for one stock code, converts them into typed records
 * and caches the converted list for one day. getDataFromService calls the after-market web
 * service, decodes the reply into ResponseRevenueYoy rows, and then maps each row into a
 * RepositoryRevenueYoy. The other overrides supply the key, the cache read and the cache write
 * that CoroutineBaseRepository works with. Because the cache stores the already converted type,
 * string parsing happens only when data is fetched from the service.
 */
package com.privovio.newsflash.module.repository.revenueyoy

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.extension.getTaipeiTime
import com.privovio.newsflash.extension.yyyyMMToCalendar
import com.privovio.newsflash.extension.yyyyMMddToCalendar
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit

class RevenueYoyRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryRevenueYoy>>(), RevenueYoyRepository {

    override fun getCacheKey(param: String): String {
        // The CACHE_KEY prefix plus the stock code gives each stock its own entry within the
        // RevenueYoy key family.
        return CacheKey.RevenueYoy.getCacheKey("${CACHE_KEY}_$param")
    }

    override suspend fun getCachedData(cacheKey: String): List<RepositoryRevenueYoy>? {
        return cacheSource.getExpirable(cacheKey, ListOf(RepositoryRevenueYoy::class.java))
    }

    override suspend fun getDataFromService(param: String): List<RepositoryRevenueYoy> {
        val data =
            realTimeAfterMarketWeb.getDtno(
                50307678,
                "AssignID=${param};MTPeriod=2;DTMode=0;DTRange=720;DTOrder=1;MajorTable=M009;",
                "",
                "",
                0
            )
        // The decoding runs inside map on the call's Result. A failed call is then rethrown by
        // getOrThrow.
        val responseList = data.map {
            gson.fromJson<List<ResponseRevenueYoy>>(
                it.toJsonArrayString(),
                object : TypeToken<List<ResponseRevenueYoy>>() {}.type
            )
        }.getOrThrow()
        return responseList.mapNotNull {
            val date = it.date.yyyyMMToCalendar() ?: return@mapNotNull null
            RepositoryRevenueYoy(
                date = date,
                monthlyRevenueYoy = it.monthlyRevenueYoy.toDoubleOrNull() ?: 0.0,
                announcementDate = it.announcementDate.yyyyMMddToCalendar() ?: getTaipeiTime()
            )
        }
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryRevenueYoy>) {
        // Converted lists are stored with a one-day lifetime.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepositoryRevenueYoy::class.java),
            duration = 1,
            timeUnit = TimeUnit.DAYS
        )
    }

    companion object {
        private const val CACHE_KEY = "news_flash_repo_revenue_yoy"
    }

}
