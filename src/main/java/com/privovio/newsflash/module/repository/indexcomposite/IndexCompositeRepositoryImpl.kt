/*
 * Loads an index's constituent stocks cache-first. A list found in the cache is emitted directly.
 * Otherwise the list is fetched with the user's guid, token and app id, then written to the cache
 * before it is emitted. Reads and writes both use getCacheKey and the same generic List-of-Stock
 * type, so the two paths must stay in step or cached data will never be found.
 */
package com.privovio.newsflash.module.repository.indexcomposite

import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.model.Stock
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.GenericOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import io.reactivex.Maybe
import io.reactivex.Single

class IndexCompositeRepositoryImpl(
    private val mobileService: MobileService,
    private val cacheSource: CacheSource,
    private val user: User
) : IndexCompositeRepository {

    override fun getStocks(commKey: String): Single<List<Stock>> {
        // switchIfEmpty falls back to the network only when the cache Maybe completes with no
        // value.
        return getDataFromCache(commKey).switchIfEmpty(
            getDataFromNetwork(commKey)
        )
    }

    /**
     * 從快取取得指數成分股
     *
     * @param commKey 指數代號
     * @return 指數成分股
     */
    private fun getDataFromCache(commKey: String): Maybe<List<Stock>> {
        // fromCallable completes empty when the lookup returns null, which lets getStocks fall
        // through to the network.
        return Maybe.fromCallable {
            cacheSource.getExpirable<List<Stock>>(getCacheKey(commKey), GenericOf(List::class.java, Stock::class.java))
        }
    }

    /**
     * 從網路取得指數成分股
     *
     * @param commKey 指數代號
     * @return 指數成分股
     */
    private fun getDataFromNetwork(commKey: String): Single<List<Stock>> {
        return mobileService.getStocksInIndex(
            user.guid,
            user.authToken,
            user.appId,
            commKey
        ).map {
            it.stocks
        }.doOnSuccess {
            // Runs only after a successful fetch, so a failed request leaves the cache unchanged.
            cacheSource.putExpirable(
                getCacheKey(commKey),
                it,
                GenericOf(List::class.java, Stock::class.java)
            )
        }
    }

    /**
     * 組合快取 Key
     *
     * @param commKey 指數代號
     * @return 快取 Key
     */
    private fun getCacheKey(commKey: String): String {
        return CacheKey.IndexComposite.getCacheKey(commKey)
    }
}
