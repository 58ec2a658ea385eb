package com.privovio.newsflash.module.repository.search

import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.newsflash.internal.Stock
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.BaseRepository

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

/**
 * A implementation of [SearchStockRepository]
 *
 * @property realTimeAfterMarketWeb service used for the stock search
 * @property cacheSource cache for search results
 */
class SearchStockRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource
) : BaseRepository<String, List<Stock>>(), SearchStockRepository {

    /**
     * See [SearchStockRepository]
     */
    override fun search(query: String): Single<List<Stock>> {
        return getData(query)
    }

    /**
     * See [BaseRepository]
     */
    override fun getDataFromService(param: String): Single<List<Stock>> {
        // rxSingle runs the suspending search and turns any exception into an error of the Single.
        return rxSingle {
            // getOrThrow rethrows a failed search, so the Single emits an error rather than an
            // empty list.
            realTimeAfterMarketWeb.searchStock(param).getOrThrow().mapNotNull {
                // Entries without a key are skipped; a missing name falls back to the key
                Stock(
                    it.key ?: return@mapNotNull null,
                    it.value ?: it.key ?: return@mapNotNull null
                )
            }
        }
    }

    /**
     * See [BaseRepository]
     */
    override fun getCacheKey(param: String): String {
        return CacheKey.SearchStock.getCacheKey(param)
    }

    /**
     * See [BaseRepository]
     */
    override fun getCachedData(cacheKey: String): List<Stock>? {
        // A null return means no usable cached list for this key.
        return cacheSource.getExpirable(cacheKey, ListOf(Stock::class.java))
    }

    /**
     * See [BaseRepository]
     */
    override fun setCacheData(cacheKey: String, data: List<Stock>) {
        // Write with the same ListOf(Stock::class.java) type used by getCachedData, or the cached
        // list cannot be read back as stocks.
        cacheSource.putExpirable(cacheKey, data, ListOf(Stock::class.java))
    }
}
