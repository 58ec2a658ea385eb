/*
 * Loads forum article lists from backend services, marks each author as KOL or not, stores the
 * result in the cache for one minute, and shares requests that are still running. getArticles
 * chooses a fetcher by the request's subtype. Each fetcher wraps a suspending backend call in
 * rxSingle and maps the response to Article objects, dropping nulls. The chosen source is then
 * enriched with KOL channel ids and written to cacheSource on success. It is also registered in
 * cacheMap under a key derived from the request's class and hashCode, so callers asking at the
 * same time subscribe to one shared Single.
 */
package com.privovio.newsflash.module.repository.forum.forumlist

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.getfollowedchannelarticles.ChannelCategory
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.FilterType
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.newsflash.module.md5
import com.privovio.newsflash.module.repository.forum.Article
import com.privovio.newsflash.module.repository.forum.toArticle
import com.privovio.newsflash.module.repository.kol.KolRepository
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.GenericOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class ForumListRepositoryImpl(
    private val cacheSource: CacheSource,
    private val oceanWeb: OceanWeb,
    private val mobileOceanWeb: MobileOceanWeb,
    val kolRepository: KolRepository
) : ForumListRepository {

    /**
     * Holds shared sources for requests that have not finished yet, keyed like the cache. Each
     * entry is removed by the source's own doFinally, so a later call starts a fresh fetch.
     */
    private val cacheMap = ConcurrentHashMap<String, Single<List<Article>>>()

    override fun getArticles(
        forumRequest: ForumRequest
    ): Single<List<Article>> {
        // The key is computed once and captured by both doOnSuccess and doFinally, so the cache
        // write and the map removal always use the same key.
        val cacheKey = getCacheKey(forumRequest)
        val source = when (forumRequest) {
            is ForumRequest.Stock.PopularArticle -> {
                getStockPopularArticle(forumRequest)
            }
            is ForumRequest.Stock.LatestArticle -> {
                getStockLatestArticle(forumRequest)
            }
            is ForumRequest.Channel.LatestArticle -> {
                getChannelLatestArticle(forumRequest)
            }
            is ForumRequest.FollowedChannel.LatestArticle -> {
                getFollowedChannelLatestArticle(forumRequest)
            }
            is ForumRequest.Bookmark -> {
                getBookmarkArticle(forumRequest)
            }
            is ForumRequest.TopicArticle -> {
                getStockAndTopicArticles(forumRequest)
            }
            else -> {
                // This throws while the Single is being built, so an unsupported subtype fails the
                // getArticles call itself rather than emitting an error.
                throw IllegalArgumentException("request ${forumRequest::class.java} is not implemented yet!")
            }
        }.flatMap {
            rxSingle {
                // KOL ids are loaded only after the articles arrive. If getOrThrow fails, the
                // whole Single errors, so doOnSuccess is skipped and nothing is cached.
                kolRepository.getData().getOrThrow()
            }.map { kolChannelIds ->
                it.map { article ->
                    article.copy(
                        author = article.author.copy(
                            isKol = kolChannelIds.contains(article.author.channelId)
                        )
                    )
                }
            }
        }.doOnSuccess { list ->
            cacheSource.putExpirable(
                key = cacheKey,
                value = list,
                type = GenericOf(List::class.java, Article::class.java),
                duration = 1,
                timeUnit = TimeUnit.MINUTES
            )
        }.doFinally {
            // This sits upstream of cache(), so it runs once when the shared fetch terminates, not
            // once per subscriber.
            cacheMap.remove(cacheKey)
        }
            .cache()

        // Reuse an in-flight request for the same key instead of starting another one
        return Maybe.fromCallable {
            // A null lookup completes the Maybe empty, which falls through to registering the
            // newly built source below.
            cacheMap[cacheKey]
        }.switchIfEmpty(
            Single.fromCallable {
                cacheMap[cacheKey] = source
                return@fromCallable source
            }
        ).flatMap {
            // Flattens to whichever source was found or registered. Because of cache(), every
            // subscriber to the same source receives one result from one fetch.
            it
        }
            .run {
                // skipCache only bypasses the read. A fresh result is still written to the cache
                // by doOnSuccess.
                if (forumRequest.skipCache) {
                    return@run this
                }
                // The cached list is tried first. The network source is subscribed only when the
                // lookup yields nothing.
                return@run getArticlesFromCache(cacheKey).switchIfEmpty(this)
            }
    }

    private fun getArticlesFromCache(cacheKey: String): Maybe<List<Article>> {
        return Maybe.fromCallable {
            // Maybe.fromCallable completes empty when this lookup returns null, which lets the
            // caller's switchIfEmpty take over.
            return@fromCallable cacheSource.getExpirable<List<Article>>(
                key = cacheKey,
                type = GenericOf(List::class.java, Article::class.java)
            )
        }
    }

    /**
     * The key hashes the request class name, then a 32-byte buffer holding the request's hashCode
     * in its first 4 bytes, followed by zeros. Two requests of the same class with equal hashCodes
     * therefore share a key.
     */
    private fun getCacheKey(forumRequest: ForumRequest) = md5 {
        update(forumRequest::class.java.name.toByteArray())
        update(ByteBuffer.allocate(Int.SIZE_BYTES * 8).putInt(forumRequest.hashCode()).array())
    }.run {
        CacheKey.ForumList.getCacheKey(this)
    }

    private fun getBookmarkArticle(forumRequest: ForumRequest.Bookmark): Single<List<Article>> {
        return rxSingle {
            return@rxSingle oceanWeb.getCollectArticleList(
                skipCount = forumRequest.skipCount,
                fetchCount = forumRequest.fetchCount,
                forumRequest.articleNeedInfo.toBackendInfo(),
                true
            ).getOrThrow()
        }.map { getArticleListResult ->
            return@map getArticleListResult.articles?.filterNotNull()?.mapNotNull {
                // Articles are dropped when they are null or when toArticle returns null. A null
                // articles field becomes an empty list.
                it.toArticle()
            } ?: emptyList()
        }
    }

    private fun getStockPopularArticle(forumRequest: ForumRequest.Stock.PopularArticle): Single<List<Article>> {
        return rxSingle {
            // Popular articles are paged by skipCount, while the latest-article fetchers below
            // page from baseArticleId.
            return@rxSingle oceanWeb.getStockPopularArticle(
                skipCount = forumRequest.skipCount,
                fetchCount = forumRequest.fetchCount,
                ignoreCompanyNews = true,
                companyIds = forumRequest.stockIds,
                articleNeedInfo = forumRequest.articleNeedInfo.toBackendInfo(),
                filterType = FilterType.DISCUSS
            ).getOrThrow()
        }.map { getArticleListResult ->
            getArticleListResult.articles?.filterNotNull()?.mapNotNull {
                it.toArticle()
            } ?: emptyList()
        }
    }

    private fun getStockLatestArticle(forumRequest: ForumRequest.Stock.LatestArticle): Single<List<Article>> {
        return rxSingle {
            // This uses the same company ids and DISCUSS filter as the popular fetch but anchors
            // on baseArticleId for paging.
            return@rxSingle oceanWeb.getStockLatestArticle(
                baseArticleId = forumRequest.baseArticleId,
                fetchCount = forumRequest.fetchCount,
                ignoreCompanyNews = true,
                companyIds = forumRequest.stockIds,
                articleNeedInfo = forumRequest.articleNeedInfo.toBackendInfo(),
                filterType = FilterType.DISCUSS
            ).getOrThrow()
        }.map { getArticleListResult ->
            getArticleListResult.articles?.filterNotNull()?.mapNotNull {
                it.toArticle()
            } ?: emptyList()
        }
    }

    private fun getChannelLatestArticle(forumRequest: ForumRequest.Channel.LatestArticle): Single<List<Article>> {
        return rxSingle {
            // Here a null articles field is replaced with an empty list before filtering, so the
            // result is never null.
            return@rxSingle oceanWeb.getChannelLatestArticle(
                baseArticleId = forumRequest.baseArticleId,
                fetchCount = forumRequest.fetchCount,
                ignoreCompanyNews = true,
                channelIds = forumRequest.channelIds,
                articleNeedInfo = forumRequest.articleNeedInfo.toBackendInfo()
            ).getOrThrow()
        }.map {
            (it.articles ?: emptyList()).filterNotNull().mapNotNull { articleOfChannel ->
                articleOfChannel.toArticle()
            }
        }
    }

    private fun getFollowedChannelLatestArticle(
        forumRequest: ForumRequest.FollowedChannel.LatestArticle
    ): Single<List<Article>> {
        return rxSingle {
            // This goes to mobileOceanWeb with the PEOPLE category and takes no articleNeedInfo,
            // unlike the other fetchers.
            return@rxSingle mobileOceanWeb.getFollowedChannelArticles(
                category = ChannelCategory.PEOPLE,
                baseArticleId = forumRequest.baseArticleId,
                fetchCount = forumRequest.fetchCount,
                ignoreCompanyNews = true
            ).getOrThrow()
        }.map { it ->
            it.articles?.filterNotNull()
                ?.mapNotNull { article -> article.toArticle() }
                ?: listOf()
        }
    }

    private fun getStockAndTopicArticles(forumRequest: ForumRequest.TopicArticle): Single<List<Article>> {
        return rxSingle {
            oceanWeb.getStockAndTopicArticles(
                companyId = forumRequest.stockId,
                keyword = forumRequest.topic,
                baseArticleId = forumRequest.baseArticleId,
                fetchCount = forumRequest.fetchCount,
                articleNeedInfo = forumRequest.articleNeedInfo.let { it.toBackendInfo() }
            ).getOrThrow()
        }.map {
            // hashTagsFilterOutKeyword is set to true only for topic requests. The other fetchers
            // call toArticle without it.
            it.articles?.filterNotNull()
                ?.mapNotNull { article ->
                    article.toArticle(
                        hashTagsFilterOutKeyword = true
                    )
                } ?: listOf()
        }
    }
}
