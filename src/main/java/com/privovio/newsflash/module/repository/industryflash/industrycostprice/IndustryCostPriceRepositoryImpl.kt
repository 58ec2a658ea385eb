/*
 * Fetches cost-price rows from a remote data table through RealTimeAfterMarketWeb, decodes them
 * with Gson, and stores them through CacheSource. It does this by filling in the cache-key,
 * service-fetch and cache read/write hooks of CoroutineBaseRepository. The param is sent in the
 * request as AssignDate and is also appended to the cache key, so each date gets its own cache
 * entry.
 */
package com.privovio.newsflash.module.repository.industryflash.industrycostprice

import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit

class IndustryCostPriceRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource
) : CoroutineBaseRepository<String, List<RepoResponseIndustryCostPrice>>(), IndustryCostPriceRepository {

    companion object {
        private const val CACHE_KEY = "news_flash_repo_industry_cost_price"
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.IndustryCostPrice.getCacheKey("${CACHE_KEY}_$param")
    }

    override suspend fun getDataFromService(param: String): List<RepoResponseIndustryCostPrice> {
        // getOrThrow turns a failed call into an exception, so a failure leaves this method with
        // an error rather than an empty list.
        val result = realTimeAfterMarketWeb.getDtno(
            48251459L,
            "SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;",
            "",
            "",
            0L
        ).getOrThrow()
        // The result is re-serialized as a JSON array string and read with a TypeToken so Gson
        // knows the list's element type.
        return gson.fromJson(
            result.toJsonArrayString(),
            object : TypeToken<List<RepoResponseIndustryCostPrice>>() {}.type
        )
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepoResponseIndustryCostPrice>) {
        // Entries expire after one second, so the cache only serves repeated requests made within
        // that short window.
        cacheSource.putExpirable(
            cacheKey,
            data,
            ListOf(RepoResponseIndustryCostPrice::class.java),
            1,
            TimeUnit.SECONDS
        )
    }

    override suspend fun getCachedData(cacheKey: String): List<RepoResponseIndustryCostPrice>? {
        return cacheSource.getExpirable<List<RepoResponseIndustryCostPrice>>(
            cacheKey,
            ListOf(RepoResponseIndustryCostPrice::class.java)
        )
    }
}
