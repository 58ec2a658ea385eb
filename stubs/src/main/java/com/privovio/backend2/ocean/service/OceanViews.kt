// Stand-in for the maker's backend2 client (ocean service): how the community server's articles,
// replies and channels look in ocean answers (times in seconds).
package com.privovio.backend2.ocean.service

import com.privovio.backend2.forumserver.ForumServer
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo.NeedInfo
import com.privovio.backend2.ocean.service.api.variable.AskInfo
import com.privovio.backend2.ocean.service.api.variable.AuthorInfo
import com.privovio.backend2.ocean.service.api.variable.CommentResult
import com.privovio.backend2.ocean.service.api.variable.LevelInfo
import com.privovio.backend2.ocean.service.api.variable.OceanArticle
import com.privovio.backend2.ocean.service.api.variable.OceanArticleType
import com.privovio.backend2.ocean.service.api.variable.StockTag

/** The name shown for the author of an anonymous question. */
internal const val ANONYMOUS = "匿名"

internal fun ForumServer.authorInfo(memberId: Long, anonymous: Boolean = false, withLevel: Boolean = true): AuthorInfo? {
    val member = member(memberId) ?: return null
    return if (anonymous) {
        AuthorInfo(channelId = 0L, channelName = ANONYMOUS, image = "", levelInfo = null)
    } else {
        AuthorInfo(member.id, member.nickname, member.image, if (withLevel) LevelInfo(member.level) else null)
    }
}

/** The article as [viewer] sees it, with only the fields [need] asks for (all when null). */
internal fun ForumServer.oceanArticle(article: ForumServer.Article, viewer: Long?, need: Collection<NeedInfo>?): OceanArticle {
    fun asks(info: NeedInfo) = need == null || info in need
    val reaction = viewer?.let(article.reactions::get)
    val images = article.images
    return OceanArticle(
        articleId = article.id,
        articleType = if (article.isQuestion) OceanArticleType.Question else OceanArticleType.Regular,
        content = article.content,
        createTime = article.createTime / 1000,
        contentImage = if (asks(NeedInfo.ContentImage)) images.firstOrNull().orEmpty() else null,
        multipleImages = if (asks(NeedInfo.ContentImage)) images else null,
        contentVideoUrl = if (asks(NeedInfo.ContentVideoUrl)) article.videoUrl else null,
        stockTags = if (asks(NeedInfo.StockTags)) article.stockTags.map { StockTag(it, stockName(it)) } else null,
        likeCount = if (asks(NeedInfo.LikeCount)) article.likeCount else null,
        dislikeCount = if (asks(NeedInfo.DislikeCount)) article.reactions.values.count { it == 2 } else null,
        replyCount = if (asks(NeedInfo.ReplyCount)) article.visibleComments.size else null,
        collectCount = if (asks(NeedInfo.IsCollected)) article.collectors.size else null,
        isLiked = if (asks(NeedInfo.IsLikedAndIsDisliked)) reaction == ForumServer.LIKE else null,
        isDisliked = if (asks(NeedInfo.IsLikedAndIsDisliked)) reaction == 2 else null,
        isCollected = if (asks(NeedInfo.IsCollected)) viewer != null && viewer in article.collectors else null,
        isFollowedAuthor = if (asks(NeedInfo.IsFollowedAuthor)) viewer?.let(::member)?.following?.contains(article.authorId) == true else null,
        authorInfo = if (asks(NeedInfo.AuthorInfo)) authorInfo(article.authorId, article.anonymous, asks(NeedInfo.AuthorInfoLevel)) else null,
        askInfo = if (article.isQuestion && asks(NeedInfo.AskInfo)) askInfo(article) else null
    )
}

internal fun askInfo(article: ForumServer.Article) = AskInfo(
    totalPoint = article.askPoints,
    bestAnswerArticleId = article.bestAnswerId ?: 0L,
    interestedCount = article.interested.size
)

/** An answer may be read by the asker, its own author, and members interested in the question. */
internal fun canReadAnswer(article: ForumServer.Article, comment: ForumServer.Comment, viewer: Long?): Boolean =
    !article.isQuestion || viewer != null &&
        (viewer == article.authorId || viewer == comment.authorId || viewer in article.interested)

internal fun ForumServer.commentResult(article: ForumServer.Article, comment: ForumServer.Comment, viewer: Long?): CommentResult {
    val readable = canReadAnswer(article, comment, viewer)
    return CommentResult(
        articleId = comment.id,
        content = if (readable) comment.text else "",
        createTime = comment.createTime / 1000,
        contentImage = if (readable) comment.image else "",
        contentVideoUrl = "",
        likeCount = comment.reactions.values.count { it == ForumServer.LIKE },
        isLike = viewer != null && comment.reactions[viewer] == ForumServer.LIKE,
        hasAuthToReadReply = readable,
        authorInfo = authorInfo(comment.authorId)
    )
}

/** Newest first: articles older than [baseArticleId] (all when it is 0), at most [fetchCount]. */
internal fun List<ForumServer.Article>.latest(baseArticleId: Long, fetchCount: Int): List<ForumServer.Article> =
    filter { baseArticleId <= 0L || it.id < baseArticleId }.sortedByDescending { it.id }.take(fetchCount.coerceAtLeast(0))

/** Most liked and replied first, then newest; [skipCount] and [fetchCount] page through them. */
internal fun List<ForumServer.Article>.popular(skipCount: Int, fetchCount: Int): List<ForumServer.Article> =
    sortedWith(compareByDescending<ForumServer.Article> { it.likeCount + 2 * it.visibleComments.size }.thenByDescending { it.id })
        .drop(skipCount.coerceAtLeast(0)).take(fetchCount.coerceAtLeast(0))
