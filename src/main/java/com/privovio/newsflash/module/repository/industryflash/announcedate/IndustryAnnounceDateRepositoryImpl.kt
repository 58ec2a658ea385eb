/*
 * Fetches industry announce-date rows from the after-market web service and caches them.
 * getDataFromService calls getDtno and parses the returned JSON array into a typed list. The cache
 * hooks write and read that list under a key built from CACHE_KEY, with ListOf naming the element
 * type so it deserializes back as this list.
 */
package com.privovio.newsflash.module.repository.industryflash.announcedate

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineNoArgumentBaseRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class IndustryAnnounceDateRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineNoArgumentBaseRepository<List<RepoResponseIndustryAnnounceDate>>(), IndustryAnnounceDateRepository {

    override suspend fun getDataFromService(): List<RepoResponseIndustryAnnounceDate> {
        // getOrThrow turns a failed service call into a thrown exception, so no parse is attempted
        // on a failure.
        val result = realTimeAfterMarketWeb.getDtno(
            50492352,
            "AssignID=C11010;MTPeriod=2;DTMode=0;DTRange=2;DTOrder=1;MajorTable=M879;",
            "",
            "",
            0
        ).getOrThrow()
        // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson builds
        // RepoResponseIndustryAnnounceDate objects rather than generic maps.
        return gson.fromJson(
            result.toJsonArrayString(),
            object : TypeToken<List<RepoResponseIndustryAnnounceDate>>() {}.type
        )
    }

    override fun getCacheKey() = CacheKey.IndustryAnnounceDate.getCacheKey(CACHE_KEY)

    /**
     * No lifetime is passed here, unlike the basic-information cache, so whatever default
     * putExpirable has applies.
     */
    override suspend fun setCacheData(cacheKey: String, data: List<RepoResponseIndustryAnnounceDate>) {
        cacheSource.putExpirable(
            cacheKey,
            data,
            ListOf(RepoResponseIndustryAnnounceDate::class.java)
        )
    }

    override suspend fun getCachedData(cacheKey: String): List<RepoResponseIndustryAnnounceDate>? {
        val type = ListOf(RepoResponseIndustryAnnounceDate::class.java)
        return cacheSource.getExpirable(cacheKey, type)
    }

    companion object {
        private const val CACHE_KEY = "news_flash_repo_industry_announce_date"
    }
}
