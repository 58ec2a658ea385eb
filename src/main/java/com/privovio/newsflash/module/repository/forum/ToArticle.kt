/*
 * Maps one backend list article to the forum Article. Only the question type is kept apart from
 * regular articles, and the anonymous flag is read from the author's name.
 */
package com.privovio.newsflash.module.repository.forum

import com.privovio.backend2.ocean.service.api.variable.OceanArticle
import com.privovio.backend2.ocean.service.api.variable.OceanArticleType
import com.privovio.newsflash.module.repository.forum.singlearticle.SingleArticleRepository

/**
 * Converts an article of a backend list. An article without an id cannot be shown and gives null.
 * Missing fields fall back to 0, "", false or empty lists; the image list falls back to the single
 * content image.
 *
 * @param hashTagsFilterOutKeyword 主題文章列表要從 hashtag 中濾除搜尋的關鍵字；這裡的文章欄位不含
 * hashtag，所以沒有要濾除的項目
 */
fun OceanArticle.toArticle(hashTagsFilterOutKeyword: Boolean = false): Article? {
    val articleId = articleId ?: return null
    val singleImage = contentImage.orEmpty()
    // Blank entries are dropped: multipleImages ["", "a"] gives ["a"]; an empty list with
    // contentImage "b" gives ["b"]; both empty give [].
    val images = multipleImages.orEmpty().filter { it.isNotEmpty() }
        .ifEmpty { listOf(singleImage).filter { it.isNotEmpty() } }
    // Kept in a local because the name also decides isAnonymous below: a channel name equal to
    // SingleArticleRepository.ANONYMOUS_AUTHOR_NAME marks the article anonymous.
    val authorName = authorInfo?.channelName.orEmpty()
    // Any article type other than Question, null included, becomes Regular.
    return Article(
        articleId = articleId,
        type = if (articleType == OceanArticleType.Question) ArticleType.Question else ArticleType.Regular,
        content = content.orEmpty(),
        createTime = createTime ?: 0L,
        contentImage = images,
        contentVideoUrl = contentVideoUrl.orEmpty(),
        stockTags = stockTags.orEmpty().mapNotNull { tag ->
            val commKey = tag.commKey ?: return@mapNotNull null
            // A tag without a commKey is skipped rather than shown with an empty key; a missing
            // name becomes "".
            MentionTag(commKey = commKey, commName = tag.commName.orEmpty())
        },
        likeCount = likeCount ?: 0,
        replyCount = replyCount ?: 0,
        isLiked = isLiked ?: false,
        isBookmark = isCollected ?: false,
        bookmarkCount = collectCount ?: 0,
        author = Author(
            channelId = authorInfo?.channelId ?: 0L,
            channelName = authorName,
            image = authorInfo?.image.orEmpty(),
            currentLevel = authorInfo?.levelInfo?.currentLevel ?: 0,
            isFollowing = isFollowedAuthor ?: false,
            isKol = false
        ),
        questionState = askInfo?.let {
            // Counts missing from askInfo become 0; no askInfo at all gives QuestionState.EMPTY.
            QuestionState(
                totalPoint = it.totalPoint ?: 0,
                bestAnswerArticleId = it.bestAnswerArticleId ?: 0L,
                interestedCount = it.interestedCount ?: 0
            )
        } ?: QuestionState.EMPTY,
        isAnonymous = authorName == SingleArticleRepository.ANONYMOUS_AUTHOR_NAME
    )
}
