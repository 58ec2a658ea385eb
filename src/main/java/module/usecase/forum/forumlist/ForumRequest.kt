/*
 * Maps each use-case ForumRequest variant to the repository ForumRequest variant of the same shape
 * by passing its fields on. The when is an expression, so adding a new ForumRequest subtype stops
 * this from compiling until a branch is added.
 */
package module.usecase.forum.forumlist

import com.privovio.newsflash.module.repository.forum.forumlist.ForumRequest as CardForumRequest

fun ForumRequest.toRepositoryRequest(): CardForumRequest {
    return when (this) {
        is ForumRequest.Bookmark -> {
            // Arguments are positional here and below, so their order must follow each repository
            // constructor's parameter order.
            CardForumRequest.Bookmark(
                skipCount,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }
        is ForumRequest.Channel.LatestArticle -> {
            // Latest-article variants page from baseArticleId, while Bookmark and the popular
            // variants page by skipCount.
            CardForumRequest.Channel.LatestArticle(
                channelIds,
                baseArticleId,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }
        is ForumRequest.Channel.PopularArticle -> {
            CardForumRequest.Channel.PopularArticle(
                channelIds,
                skipCount,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }
        is ForumRequest.FollowedChannel.LatestArticle -> {
            // Unlike the other variants, this passes categories and no articleNeedInfo.
            CardForumRequest.FollowedChannel.LatestArticle(
                baseArticleId, fetchCount, categories, skipCache
            )
        }
        is ForumRequest.Stock.LatestArticle -> {
            CardForumRequest.Stock.LatestArticle(
                stockIds,
                baseArticleId,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }
        is ForumRequest.Stock.PopularArticle -> {
            CardForumRequest.Stock.PopularArticle(
                stockIds,
                skipCount,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }
        is ForumRequest.TopicArticle -> {
            // Takes one stockId plus a topic, not a list of ids.
            CardForumRequest.TopicArticle(
                stockId, topic, baseArticleId, fetchCount, articleNeedInfo, skipCache
            )
        }
    }
}
