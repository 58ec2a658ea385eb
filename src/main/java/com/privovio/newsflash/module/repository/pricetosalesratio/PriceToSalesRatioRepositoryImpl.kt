/*
 * Fetches price-to-sales ratio rows for one stock code from the after-market service, parses them
 * into RepoResponsePriceToSalesRatio lists and caches them for one day. CoroutineBaseRepository
 * provides getData; these four overrides supply its key derivation, cache read, remote fetch and
 * cache write.
 */
package com.privovio.newsflash.module.repository.pricetosalesratio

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
class PriceToSalesRatioRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource,
) : CoroutineBaseRepository<String, List<RepoResponsePriceToSalesRatio>>(),
    PriceToSalesRatioRepository {

    /**
     * A null result means no cached list came back for this key; the ListOf descriptor must match
     * the one in setCacheData so stored lists read back.
     */
    override suspend fun getCachedData(cacheKey: String): List<RepoResponsePriceToSalesRatio>? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(RepoResponsePriceToSalesRatio::class.java)
        )
    }

    override suspend fun getDataFromService(param: String): List<RepoResponsePriceToSalesRatio> {
        // The stock code is inserted unchanged, so "2330" yields "AssignID=2330;DTMode=0;..." with
        // every other field fixed.
        val dtnoRequestBody = "AssignID=$param;DTMode=0;DTRange=120;DTOrder=1;MajorTable=M009;MTPeriod=2;"

        //call WS.
        val response = realTimeAfterMarketWeb.getDtno(
            49676256L,
            dtnoRequestBody,
            "",
            "",
            0L
        )

        // A failed service result throws here instead of yielding a list; the TypeToken keeps the
        // element type, without which Gson would build maps rather than
        // RepoResponsePriceToSalesRatio objects.
        val jsonArrayString = response.getOrThrow().toJsonArrayString()
        return gson.fromJson<List<RepoResponsePriceToSalesRatio>>(
            jsonArrayString,
            object : TypeToken<List<RepoResponsePriceToSalesRatio>>() {}.type
        )
    }

    override suspend fun setCacheData(
        cacheKey: String,
        data: List<RepoResponsePriceToSalesRatio>
    ) {
        // Entries expire one day after being written.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepoResponsePriceToSalesRatio::class.java),
            duration = 1,
            timeUnit = TimeUnit.DAYS
        )
    }

    override fun getCacheKey(param: String): String {
        // For "2330" the inner key is "news_flash_repo_price_to_sales_ratio_2330", so each stock
        // code gets its own entry.
        return CacheKey.PriceToSalesRatio.getCacheKey("${CACHE_KEY}_$param")
    }

    companion object {
        private const val CACHE_KEY = "news_flash_repo_price_to_sales_ratio"
    }
}
