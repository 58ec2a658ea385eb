/*
 * Fetches up to five related stocks for a stock id as an Rx Single, turns the backend entries into
 * RepositoryRelatedStock values, and writes or reads them as an expirable list in the cache
 * source. It plugs into BaseRepository by overriding its service, cache-key and cache read/write
 * hooks.
 */
package com.privovio.newsflash.module.repository.relatedstock

import com.privovio.mobilebackend.relatedstockfetcher.RelatedStockFetcher
import com.privovio.mobilebackend.relatedstockfetcher.param.GetRelatedStockListParam
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.BaseRepository
import io.reactivex.Single

internal class RelatedStockRepositoryImpl(
    private val relatedStockFetcher: RelatedStockFetcher,
    private val cacheSource: CacheSource,
    private val user: User
) : BaseRepository<String, List<RepositoryRelatedStock>>(), RelatedStockRepository {

    override fun getDataFromService(param: String): Single<List<RepositoryRelatedStock>> {
        // The request uses the user's auth token and caps the list at 5 entries; the map step runs
        // only on a successful response.
        return relatedStockFetcher.getRelatedStockList(
            GetRelatedStockListParam(stockId = param, limit = 5),
            user.authToken
        ).map { response ->
            val relatedStocks = response.relatedStocks.mapNotNull { data ->
                if (data.stockId.isNotEmpty()) {
                    // Entries with an empty stock id are dropped by mapNotNull, so three entries
                    // with one empty id give two results; the backend score becomes correlation.
                    RepositoryRelatedStock(
                        stockId = data.stockId,
                        stockName = data.stockName,
                        correlation = data.score
                    )
                } else {
                    null
                }
            }
            relatedStocks
        }
    }

    override fun getCacheKey(param: String): String {
        // The key depends only on the stock id, so each stock has its own cache entry.
        return CacheKey.RelatedStock.getCacheKey(param)
    }

    override fun setCacheData(cacheKey: String, data: List<RepositoryRelatedStock>) {
        // No duration is passed, so expiry follows putExpirable's default; ListOf records the
        // element class of the stored list.
        cacheSource.putExpirable(
            cacheKey,
            data,
            ListOf(RepositoryRelatedStock::class.java)
        )
    }

    override fun getCachedData(cacheKey: String): List<RepositoryRelatedStock>? {
        // Gives null when the cache has no usable entry for the key.
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(RepositoryRelatedStock::class.java)
        )
    }
}
