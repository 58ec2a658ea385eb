/*
 * Fetches industry basic-information rows from the after-market web service and caches them for a
 * day. getDataFromService calls getDtno and turns the returned JSON array into a typed list. The
 * cache hooks store and read that list under a key derived from CACHE_KEY, and both use the same
 * ListOf element type so a stored list reads back as this type.
 */
package com.privovio.newsflash.module.repository.industryflash.basicinformation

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
import java.util.concurrent.TimeUnit

class IndustryBasicInformationRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineNoArgumentBaseRepository<List<RepoResponseIndustryBasicInformation>>(), IndustryBasicInformationRepository {

    override suspend fun getDataFromService(): List<RepoResponseIndustryBasicInformation> {
        // If getDtno fails, getOrThrow raises its exception here, so a bad response never reaches
        // the Gson parse below.
        val result = realTimeAfterMarketWeb.getDtno(
            28259695,
            "SPMode=1;HideDTField=0;DTMode=0;",
            "",
            "",
            0
        ).getOrThrow()
        // The TypeToken subclass carries the generic element type, letting Gson build
        // RepoResponseIndustryBasicInformation objects instead of untyped maps.
        return gson.fromJson(
            result.toJsonArrayString(),
            object : TypeToken<List<RepoResponseIndustryBasicInformation>>() {}.type
        )
    }

    /**
     * A null result means getExpirable returned no entry for this key and element type.
     */
    override suspend fun getCachedData(cacheKey: String): List<RepoResponseIndustryBasicInformation>? {
        return cacheSource.getExpirable(cacheKey, ListOf(RepoResponseIndustryBasicInformation::class.java))
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepoResponseIndustryBasicInformation>) {
        // Unlike the announce-date cache, this write sets an explicit lifetime of 1 day via the
        // count 1 and TimeUnit.DAYS.
        cacheSource.putExpirable(
            cacheKey,
            data,
            ListOf(RepoResponseIndustryBasicInformation::class.java),
            1,
            TimeUnit.DAYS
        )
    }

    override fun getCacheKey() = CacheKey.IndustryBasicInformation.getCacheKey(CACHE_KEY)

    companion object {
        private const val CACHE_KEY = "news_flash_repo_industry_basic_information"
    }
}
