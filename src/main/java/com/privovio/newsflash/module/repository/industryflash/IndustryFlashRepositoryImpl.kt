/*
 * Loads the industry flash list from the after-market web service and turns the returned rows into
 * typed objects with Gson. It also supplies a cache key and reads and writes an expiring cache
 * entry. It does this by overriding the service, key and cache hooks of CoroutineBaseRepository.
 * The same param is used for both the request and the cache key, so each value gets its own entry.
 */
package com.privovio.newsflash.module.repository.industryflash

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
import java.util.concurrent.TimeUnit

class IndustryFlashRepositoryImpl(
    private val realTimeAfterMarketWeb : RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineBaseRepository<String, List<RepoResponseIndustryFlash>>(), IndustryFlashRepository {

    override suspend fun getDataFromService(param: String): List<RepoResponseIndustryFlash> {
        val orderFlds =
            "OrderFlds=2|A,3|A," +
            "5|A,10|A," +
            "11|A,14|A,9|A,8|A,6|A,4|A,7|A,13|A,15|A"

        val strParam = "$orderFlds;SPMode=1;DTMode=1;AssignDate=$param;UseDataReady=1;"

        // getOrThrow rethrows any service failure, so no parse or cache write happens for a failed
        // call.
        val itemData = realTimeAfterMarketWeb.getDtno(
            28259703,
            strParam,
            "",
            "",
            0
        ).getOrThrow()

        // The anonymous TypeToken keeps the List element type, which Gson needs to build
        // RepoResponseIndustryFlash items rather than untyped maps.
        return gson.fromJson(
            itemData.toJsonArrayString(),
            object : TypeToken<List<RepoResponseIndustryFlash>>() {}.type
        )
    }

    override fun getCacheKey(param: String): String {
        // For param "X" the inner key is "news_flash_repo_industry_flash_X", which
        // CacheKey.IndustryFlash then wraps.
        return CacheKey.IndustryFlash.getCacheKey("${CACHE_KEY}_$param")
    }

    override suspend fun setCacheData(
        cacheKey: String,
        data: List<RepoResponseIndustryFlash>
    ) {
        // Entries expire one second after being stored, so only calls made within that second can
        // reuse the list.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepoResponseIndustryFlash::class.java),
            duration = 1L,
            timeUnit = TimeUnit.SECONDS
        )
    }

    override suspend fun getCachedData(cacheKey: String): List<RepoResponseIndustryFlash>? {
        // Returns null when getExpirable finds no usable entry for the key.
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(RepoResponseIndustryFlash::class.java)
        )
    }

    companion object {
        private const val CACHE_KEY = "news_flash_repo_industry_flash"
    }
}
