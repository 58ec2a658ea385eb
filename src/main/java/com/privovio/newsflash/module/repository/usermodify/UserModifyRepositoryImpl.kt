/*
 * Each state kind is a map from id to flag, stored under its own CacheKey for the current user and
 * rewritten whole on every change. Created articles form a list under another key. getModifyData
 * reads all five entries back so callers can lay them over server data.
 */
package com.privovio.newsflash.module.repository.usermodify

import com.privovio.newsflash.internal.User
import com.privovio.newsflash.module.cache.CacheKey
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.GenericOf
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable

/**
 * Keeps the signed-in member's latest changes in the cache, one entry per kind, so lists fetched
 * before the server catches up still show them.
 */
internal class UserModifyRepositoryImpl(
    private val cacheSource: CacheSource,
    private val user: User
) : UserModifyRepository {

    /**
     * Runtime description of Map<Long, Boolean>, built from boxed Java classes because the map's
     * element types are erased.
     */
    private val stateType = GenericOf(Map::class.java, java.lang.Long::class.java, java.lang.Boolean::class.java)

    /**
     * Every key is derived from the CacheKey and user.guid.
     */
    private fun key(cacheKey: CacheKey) = cacheKey.getCacheKey(user.guid)

    private fun getState(cacheKey: CacheKey): Map<Long, Boolean> =
        cacheSource.getExpirable<Map<Long, Boolean>>(key(cacheKey), stateType) ?: emptyMap()

    /**
     * Read, change and write must not interleave: two unsynchronized calls could each read {}, and
     * the second write would drop the first id.
     */
    @Synchronized
    private fun putState(cacheKey: CacheKey, id: Long, value: Boolean) {
        val state = getState(cacheKey).toMutableMap()
        // A repeated id overwrites: {5=true} followed by false for 5 gives {5=false}.
        state[id] = value
        cacheSource.putExpirable(key(cacheKey), state.toMap(), stateType)
    }

    override fun setChannelFollowState(channelId: Long, isFollow: Boolean) {
        putState(CacheKey.ChannelFollow, channelId, isFollow)
    }

    override fun setArticleBookmarkState(articleId: Long, isBookmark: Boolean) {
        putState(CacheKey.ArticleBookmark, articleId, isBookmark)
    }

    override fun setArticleLikeState(articleId: Long, isLike: Boolean) {
        putState(CacheKey.ArticleLike, articleId, isLike)
    }

    /**
     * Deletion is only ever recorded as true.
     */
    override fun setArticleDelete(articleId: Long) {
        putState(CacheKey.ArticleDelete, articleId, true)
    }

    /**
     * The newest created article comes first.
     */
    @Synchronized
    override fun setArticleCreate(stockId: String, data: ArticleParam) {
        val created = listOf(CachedArticle(stockId, data)) + getCreatedArticles()
        // Shares the instance lock with putState, so it cannot interleave with state writes
        // either.
        cacheSource.putExpirable(key(CacheKey.ArticleCreated), created, ListOf(CachedArticle::class.java))
    }

    /**
     * A null from the cache gives an empty list, as getState gives an empty map.
     */
    private fun getCreatedArticles(): List<CachedArticle> =
        cacheSource.getExpirable(key(CacheKey.ArticleCreated), ListOf(CachedArticle::class.java)) ?: emptyList()

    /**
     * Reads each entry separately without the lock, so it sees each entry as last written.
     */
    override fun getModifyData(): ModifyData = ModifyData(
        channelFollowState = getState(CacheKey.ChannelFollow),
        articleBookmarkState = getState(CacheKey.ArticleBookmark),
        articleLikeState = getState(CacheKey.ArticleLike),
        articleDeleteState = getState(CacheKey.ArticleDelete),
        createdArticles = getCreatedArticles()
    )
}
