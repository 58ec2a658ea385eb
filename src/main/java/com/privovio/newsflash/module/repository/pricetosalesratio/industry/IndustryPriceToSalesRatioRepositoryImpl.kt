/*
 * Follows the same cache-or-fetch flow as the per-stock repository, but sends the request with
 * MajorTable=M144 and its own numeric id, and parses the wider
 * RepoResponseIndustryPriceToSalesRatio rows, which also carry market value, 12-month revenue
 * total and PSR. CoroutineBaseRepository provides getData, and these overrides supply its key,
 * cache read, fetch and cache write.
 */
package com.privovio.newsflash.module.repository.pricetosalesratio.industry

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

/**
 * @param realTimeAfterMarketWeb web.
 * @param gson Json converter.
 * @param cacheSource 複合式緩存設置.
 */
class IndustryPriceToSalesRatioRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource,
) : CoroutineBaseRepository<String, List<RepoResponseIndustryPriceToSalesRatio>>(),
    IndustryPriceToSalesRatioRepository {

    /**
     * The ListOf descriptor must match setCacheData's so written entries deserialize here; a null
     * result means nothing came back for this key.
     */
    override suspend fun getCachedData(
        cacheKey: String
    ): List<RepoResponseIndustryPriceToSalesRatio>? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(RepoResponseIndustryPriceToSalesRatio::class.java)
        )
    }

    override suspend fun getDataFromService(param: String): List<RepoResponseIndustryPriceToSalesRatio> {
        // Only AssignID varies with the input, e.g. "AssignID=2330;DTMode=0;DTRange=120;...";
        // every other field stays fixed.
        val dtnoRequestBody = "AssignID=$param;DTMode=0;DTRange=120;DTOrder=1;MajorTable=M144;MTPeriod=2;"

        //call WS.
        val response = realTimeAfterMarketWeb.getDtno(
            43472182L,
            dtnoRequestBody,
            "",
            "",
            0L
        )

        // getOrThrow turns a failed call into an exception; the anonymous TypeToken subclass
        // carries the full List<RepoResponseIndustryPriceToSalesRatio> type that erasure would
        // otherwise drop.
        val jsonArrayString = response.getOrThrow().toJsonArrayString()
        return gson.fromJson<List<RepoResponseIndustryPriceToSalesRatio>>(
            jsonArrayString,
            object : TypeToken<List<RepoResponseIndustryPriceToSalesRatio>>() {}.type
        )
    }

    override suspend fun setCacheData(
        cacheKey: String,
        data: List<RepoResponseIndustryPriceToSalesRatio>
    ) {
        // Same one-day lifetime as the per-stock repository.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepoResponseIndustryPriceToSalesRatio::class.java),
            duration = 1,
            timeUnit = TimeUnit.DAYS
        )
    }

    override fun getCacheKey(param: String): String {
        // Uses its own CacheKey group and prefix, so for "2330" the inner key
        // "news_flash_repo_industry_price_to_sales_ratio_2330" differs from the per-stock entry.
        return CacheKey.IndustryPriceToSalesRatio.getCacheKey("${CACHE_KEY}_$param")
    }

    companion object {
        private const val CACHE_KEY = "news_flash_repo_industry_price_to_sales_ratio"
    }
}
