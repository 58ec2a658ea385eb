/*
 * Serves overseas-fund news pages from a per-stock cache that expires after ten minutes, and falls
 * back to the mobile service. getStockNews tries the cache first, and calls the service only when
 * the cache cannot supply a full page. A successful service result replaces that stock's cache
 * entry. Every service call sends the user's guid, authToken and appId.
 */
package com.privovio.newsflash.module.repository.oceanarticle

import com.privovio.mobilebackend.Const
import com.privovio.mobilebackend.mobileservice.MobileService
import com.privovio.mobilebackend.mobileservice.model.OceanNewsInfo
import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class OceanArticleRepositoryImpl(
    private val mobileService: MobileService,
    private val user: User,
    private val cacheSource: CacheSource
) : OceanArticleRepository {
    companion object {
        /**
         * This is the cache lifetime for stock news, read as minutes by putExpirable in
         * getStockNewsFromService.
         */
        private const val EXPIRED_IN: Long = 10
    }

    /**
     * 拿基金相關文章
     */
    override fun getStockNews(
        stockId: String,
        stockName: String,
        baseArticleId: Long,
        fetchSize: Int
    ): Single<OceanNewsInfo> {
        // switchIfEmpty subscribes to the service Single only when the cache Maybe completes
        // empty.
        return getStockNewsFromCache(stockId, baseArticleId, fetchSize)
            .switchIfEmpty(getStockNewsFromService(stockId, stockName, baseArticleId, fetchSize))
    }

    override fun addNewsViewCount(articleId: Long): Completable {
        return mobileService.addNewsViewCount(
            guid = user.guid,
            authToken = user.authToken,
            appId = user.appId,
            articleId = articleId
        )
    }

    /**
     * Reads the stock's cached news and slices out the page after baseArticleId. It completes
     * empty when the cache cannot supply that page in full.
     */
    private fun getStockNewsFromCache(
        stockId: String,
        baseArticleId: Long,
        fetchCount: Int
    ): Maybe<OceanNewsInfo> {
        // When the callable returns null, the Maybe completes empty, and that is how each miss
        // below reaches the service fallback.
        return Maybe.fromCallable {
            val cacheData = cacheSource.getExpirable<OceanNewsInfo>(
                key = getCacheKeyById(stockId),
                type = OceanNewsInfo::class.java
            )
            // Index is null only when cacheData or its news is null; a missing baseArticleId gives
            // indexOf(null), usually -1: the first page when baseArticleId is 0, else a cache miss.
            val index =
                cacheData?.news?.firstOrNull { it?.articleId == baseArticleId }.let { targetArticle ->
                    cacheData?.news?.indexOf(targetArticle)
                }
            // Only use the cache when enough articles follow the base article
            return@fromCallable when {
                cacheData == null || index == null || (index < 0 && baseArticleId != 0L) -> {
                    null
                }
                // For example, with 10 cached articles and the base at index 3, 6 articles remain.
                // A fetchCount of 5 is served from cache, while a fetchCount of 7 falls through to
                // the service.
                cacheData.news.size - (index + 1) < fetchCount -> {
                    null
                }
                else -> {
                    // Only the fetchCount articles after the base article are returned.
                    cacheData.copy(news = cacheData.news.drop(index + 1).take(fetchCount))
                }
            }
        }
    }

    private fun getStockNewsFromService(
        stockId: String,
        stockName: String,
        baseArticleId: Long,
        fetchSize: Int
    ): Single<OceanNewsInfo> {
        // fromDate is today's date in yyyy/MM/dd form, sent together with beforeDays = 240.
        val now = Date(System.currentTimeMillis())
        val format = SimpleDateFormat("yyyy/MM/dd", Const.DEFAULT_LOCALE)
        val showImg = 1
        // The condition string is built from the stock id and name and is passed to
        // getOceanNewsList unchanged.
        val fatherId = "1_$stockId|$stockName,2,4_1"
        // The request is subscribed on the io scheduler. Each successful response overwrites the
        // stock's one cache entry, whatever baseArticleId was requested, so only the latest
        // fetched page stays cached.
        return mobileService.getOceanNewsList(
            guid = user.guid,
            authToken = user.authToken,
            appId = user.appId,
            baseArticleId = baseArticleId,
            fetchSize = fetchSize,
            stockid = stockId,
            condition = fatherId,
            fromDate = format.format(now),
            beforeDays = 240,
            filterType = showImg
        ).subscribeOn(Schedulers.io())
            .doOnSuccess { newsInfo ->
                cacheSource.putExpirable(
                    key = getCacheKeyById(stockId),
                    value = newsInfo,
                    type = OceanNewsInfo::class.java,
                    duration = EXPIRED_IN,
                    timeUnit = TimeUnit.MINUTES
                )
            }
    }

    /**
     * Both the cache read and the cache write build the key from the stock id alone, so every page
     * for one stock shares a single entry.
     */
    private fun getCacheKeyById(id: String): String {
        return CacheKey.OceanArticle.getCacheKey(id)
    }
}
