/*
 * Sealed hierarchy of article-list requests at the use case layer, split by what is listed:
 * stocks, channels, followed channels, bookmarks, or one topic of a stock. Every concrete type
 * carries fetchCount and skipCache. The LatestArticle types and TopicArticle take a baseArticleId,
 * while the PopularArticle types and Bookmark take a skipCount.
 */
package module.usecase.forum.forumlist

import com.privovio.newsflash.module.repository.forum.ArticleNeedInfo

/**
 * 文章列表請求(use case 層)，由 [toRepositoryRequest] 轉成 repository 的請求。
 */
sealed class ForumRequest {

    abstract val fetchCount: Int

    /**
     * Defaults to false in every concrete request, so it is true only when the caller passes it.
     */
    abstract val skipCache: Boolean

    /**
     * Scoped to a list of stock ids, unlike TopicArticle, which names a single stockId.
     */
    sealed class Stock : ForumRequest() {
        abstract val stockIds: List<String>

        data class LatestArticle(
            override val stockIds: List<String>,
            val baseArticleId: Long,
            override val fetchCount: Int,
            val articleNeedInfo: ArticleNeedInfo,
            override val skipCache: Boolean = false
        ) : Stock()

        data class PopularArticle(
            override val stockIds: List<String>,
            val skipCount: Int,
            override val fetchCount: Int,
            val articleNeedInfo: ArticleNeedInfo,
            override val skipCache: Boolean = false
        ) : Stock()
    }

    sealed class Channel : ForumRequest() {
        abstract val channelIds: List<Long>

        data class LatestArticle(
            override val channelIds: List<Long>,
            val baseArticleId: Long,
            override val fetchCount: Int,
            val articleNeedInfo: ArticleNeedInfo,
            override val skipCache: Boolean = false
        ) : Channel()

        data class PopularArticle(
            override val channelIds: List<Long>,
            val skipCount: Int,
            override val fetchCount: Int,
            val articleNeedInfo: ArticleNeedInfo,
            override val skipCache: Boolean = false
        ) : Channel()
    }

    /**
     * Its only request takes categories instead of ids, and it has no ArticleNeedInfo.
     */
    sealed class FollowedChannel : ForumRequest() {
        data class LatestArticle(
            val baseArticleId: Long,
            override val fetchCount: Int,
            val categories: List<String>,
            override val skipCache: Boolean = false
        ) : FollowedChannel()
    }

    /**
     * Carries no stock or channel ids, only skipCount, fetchCount and articleNeedInfo.
     */
    data class Bookmark(
        val skipCount: Int,
        override val fetchCount: Int,
        val articleNeedInfo: ArticleNeedInfo,
        override val skipCache: Boolean = false
    ) : ForumRequest()

    data class TopicArticle(
        val stockId: String,
        val topic: String,
        val baseArticleId: Long,
        override val fetchCount: Int,
        val articleNeedInfo: ArticleNeedInfo,
        override val skipCache: Boolean = false
    ) : ForumRequest()
}
