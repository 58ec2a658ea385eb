/*
 * Fetches a ranked list of popular stocks and caches it through CacheSource, supplying the fetch,
 * cache and key hooks that BaseRepository's getData draws on. One cache key serves every requested
 * count, so getDataFromCache trims the cached list to the count asked for, or rejects it if it is
 * too short.
 */
package com.privovio.newsflash.module.repository.popularstocks

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.requestbody.GetPopularStocksParam
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.BaseRepository
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class PopularStocksRepositoryImpl(
    private val mobileOceanWeb: MobileOceanWeb,
    private val cacheSource: CacheSource
) : BaseRepository<Int, List<Stock>>(), PopularStocksRepository {

    override fun getPopularStocks(fetchCount: Int): Single<List<Stock>> {
        return getData(fetchCount)
    }

    override fun getDataFromService(param: Int): Single<List<Stock>> {
        return rxSingle {
            val popularStocks = mobileOceanWeb.getPopularStocks(
                GetPopularStocksParam(param, 0)
            ).getOrThrow()
            // A null list yields an empty result; null entries are dropped, and entries are
            // ordered by ranking before those lacking a key or name are skipped, so the output
            // keeps rank order.
            val stocks = popularStocks.stocks
                ?.filterNotNull()
                ?.sortedBy { it.ranking }
                ?.mapNotNull {
                    val key = it.key
                    val name = it.name
                    if (key != null && name != null) {
                        Stock(key, name)
                    } else {
                        null
                    }
                }
                ?: emptyList()
            stocks
        }
    }

    override fun getDataFromCache(param: Int): Maybe<List<Stock>> {
        return super.getDataFromCache(param).flatMap { cachedStocks ->
            if (cachedStocks.size >= param) {
                Maybe.just(cachedStocks.take(param))
            } else {
                Maybe.empty()
            }
        }
    }

    override fun getCacheKey(param: Int): String {
        // The key ignores the count, so lists fetched for different counts are stored under the
        // same key.
        return CacheKey.PopularStocks.getCacheKey()
    }

    override fun setCacheData(cacheKey: String, data: List<Stock>) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(Stock::class.java)
        )
    }

    override fun getCachedData(cacheKey: String): List<Stock>? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(Stock::class.java)
        )
    }
}
