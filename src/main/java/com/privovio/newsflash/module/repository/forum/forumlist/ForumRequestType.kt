/*
 * Describes one forum list request: stock, channel, followed-channel, bookmark or topic. Each kind
 * is paged either from a base article id (ILatest) or by a skip count (IPopular).
 */
package com.privovio.newsflash.module.repository.forum.forumlist

import com.privovio.newsflash.module.repository.forum.ArticleNeedInfo

/**
 * 文章列表請求(repository 層)。data class 的 hashCode 也是快取鍵的一部分。
 */
sealed class ForumRequest {

    /**
     * How many articles one request asks for.
     */
    abstract val fetchCount: Int

    /**
     * true 時不讀快取，直接向後台取資料
     */
    abstract val skipCache: Boolean

    sealed class Stock : ForumRequest() {
        /**
         * Because this is a List, the order of the ids changes equality and hashCode, as every
         * constructor field does, skipCache included.
         */
        abstract val stockIds: List<String>

        data class LatestArticle(
            override val stockIds: List<String>,
            override val baseArticleId: Long,
            override val fetchCount: Int,
            val articleNeedInfo: ArticleNeedInfo,
            override val skipCache: Boolean
        ) : Stock(), ILatest

        data class PopularArticle(
            override val stockIds: List<String>,
            override val skipCount: Int,
            override val fetchCount: Int,
            val articleNeedInfo: ArticleNeedInfo,
            override val skipCache: Boolean
        ) : Stock(), IPopular
    }

    /**
     * Has the same two shapes as Stock but is keyed by Long channel ids.
     */
    sealed class Channel : ForumRequest() {
        abstract val channelIds: List<Long>

        data class LatestArticle(
            override val channelIds: List<Long>,
            override val baseArticleId: Long,
            override val fetchCount: Int,
            val articleNeedInfo: ArticleNeedInfo,
            override val skipCache: Boolean
        ) : Channel(), ILatest

        data class PopularArticle(
            override val channelIds: List<Long>,
            override val skipCount: Int,
            override val fetchCount: Int,
            val articleNeedInfo: ArticleNeedInfo,
            override val skipCache: Boolean
        ) : Channel(), IPopular
    }

    /**
     * Has no id list; the followed channels are not named in the request.
     */
    sealed class FollowedChannel : ForumRequest() {
        /**
         * The only kind without articleNeedInfo; it carries categories in its place.
         */
        data class LatestArticle(
            override val baseArticleId: Long,
            override val fetchCount: Int,
            val categories: List<String>,
            override val skipCache: Boolean
        ) : FollowedChannel(), ILatest
    }

    /**
     * Bookmarked articles are paged by skipCount, as the popular lists are.
     */
    data class Bookmark(
        override val skipCount: Int,
        override val fetchCount: Int,
        val articleNeedInfo: ArticleNeedInfo,
        override val skipCache: Boolean
    ) : ForumRequest(), IPopular

    /**
     * Scoped to one stock and one topic string, and paged like the latest lists.
     */
    data class TopicArticle(
        val stockId: String,
        val topic: String,
        override val baseArticleId: Long,
        override val fetchCount: Int,
        val articleNeedInfo: ArticleNeedInfo,
        override val skipCache: Boolean
    ) : ForumRequest(), ILatest
}
