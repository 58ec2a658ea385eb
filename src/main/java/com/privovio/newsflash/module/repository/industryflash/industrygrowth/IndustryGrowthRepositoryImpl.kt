/*
 * Loads industry growth rows for a date parameter by querying a remote service through
 * RealTimeAfterMarketWeb and parsing the reply with Gson into RepoResponseIndustryGrowth objects.
 * It also gives CoroutineBaseRepository its cache hooks: a key built from the parameter, and
 * reading and writing the list as expirable CacheSource entries.
 */
package com.privovio.newsflash.module.repository.industryflash.industrygrowth

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 *
 * @property realTimeAfterMarketWeb RealTimeAfterMarketWeb
 * @property gson Gson
 */
class IndustryGrowthRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineBaseRepository<String, List<RepoResponseIndustryGrowth>>(), IndustryGrowthRepository {

    /**
     * Get data from service
     *
     *
     * @return
     */
    override suspend fun getDataFromService(param: String): List<RepoResponseIndustryGrowth> {
        // The parameter becomes the AssignDate value in the options string, so each date makes a
        // separate request; getOrThrow rethrows a failed call rather than returning an empty list.
        val data = realTimeAfterMarketWeb.getDtno(
            50525307,
            "SPMode=0;HideDTField=0;DTMode=1;AssignDate=${param};",
            "",
            "",
            0
        ).getOrThrow()
        // The reply is turned into a JSON array string and read through a TypeToken, since the
        // list's element type is otherwise erased at runtime.
        return gson.fromJson(
            data.toJsonArrayString(),
            object : TypeToken<List<RepoResponseIndustryGrowth>>() {}.type
        )
    }

    override fun getCacheKey(param: String): String {
        // Adding the parameter to the key keeps the lists for different dates apart in the cache.
        return CacheKey.IndustryGrowth.getCacheKey("${CACHE_KEY}_${param}")
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepoResponseIndustryGrowth>) {
        // ListOf carries the element class so that writes and reads use the same list type.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepoResponseIndustryGrowth::class.java)
        )
    }

    override suspend fun getCachedData(cacheKey: String): List<RepoResponseIndustryGrowth>? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(RepoResponseIndustryGrowth::class.java)
        )
    }

    companion object {
        private const val CACHE_KEY = "news_flash_repo_industry_growth"
    }
}
