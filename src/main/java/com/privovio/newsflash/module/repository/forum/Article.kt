/*
 * Defines the repository-layer forum article and the small value types it holds: author, tagged
 * stocks, question state and retweeted original. Article's primary constructor is the full form.
 * The two secondary constructors accept other parameter names and leave every field they do not
 * take at its default. QuestionState.EMPTY and TweetedArticle.EMPTY serve as those defaults.
 */
package com.privovio.newsflash.module.repository.forum

/**
 * 論壇文章(repository 層)
 *
 * The two secondary constructors take the field names the single-article repositories use.
 */
data class Article(
    val articleId: Long,
    val type: ArticleType,
    val content: String,
    val createTime: Long,
    val contentImage: List<String>,
    val contentVideoUrl: String,
    val stockTags: List<MentionTag>,
    val likeCount: Int,
    val replyCount: Int,
    val isLiked: Boolean,
    val isBookmark: Boolean,
    val bookmarkCount: Int = 0,
    val author: Author,
    val questionState: QuestionState = QuestionState.EMPTY,
    val isAnonymous: Boolean = false,
    val isUnlock: Boolean = false,
    val tweetedArticle: TweetedArticle = TweetedArticle.EMPTY
) {
    /**
     * Maps imageList, videoUrl, commonTags, isCollected, state and hasAuthToReadReply onto
     * contentImage, contentVideoUrl, stockTags, isBookmark, questionState and isUnlock.
     * bookmarkCount stays 0. Because state has a default but sits before content, a caller can
     * omit it only by naming the arguments that follow.
     */
    constructor(
        articleId: Long,
        type: ArticleType,
        state: QuestionState = QuestionState.EMPTY,
        content: String,
        createTime: Long,
        imageList: List<String>,
        videoUrl: String,
        commonTags: List<MentionTag>,
        likeCount: Int,
        replyCount: Int,
        isLiked: Boolean,
        isCollected: Boolean,
        author: Author,
        isAnonymous: Boolean = false,
        hasAuthToReadReply: Boolean = false
    ) : this(
        articleId = articleId,
        type = type,
        content = content,
        createTime = createTime,
        contentImage = imageList,
        contentVideoUrl = videoUrl,
        stockTags = commonTags,
        likeCount = likeCount,
        replyCount = replyCount,
        isLiked = isLiked,
        isBookmark = isCollected,
        author = author,
        questionState = state,
        isAnonymous = isAnonymous,
        isUnlock = hasAuthToReadReply
    )

    /**
     * Takes articleCollectCount as bookmarkCount, and a nullable questionInfo that becomes
     * QuestionState.EMPTY when null.
     */
    constructor(
        articleId: Long,
        type: ArticleType,
        content: String,
        createTime: Long,
        multipleImages: List<String>,
        contentVideoUrl: String,
        stockTages: List<MentionTag>,
        articleLikeCount: Int,
        articleReplyCount: Int,
        isLike: Boolean,
        articleIsCollected: Boolean,
        articleCollectCount: Int,
        authorInfo: Author,
        questionInfo: QuestionState? = null,
        isAnonymous: Boolean = false,
        hasAuthToReadReply: Boolean = false
    ) : this(
        articleId = articleId,
        type = type,
        content = content,
        createTime = createTime,
        contentImage = multipleImages,
        contentVideoUrl = contentVideoUrl,
        stockTags = stockTages,
        likeCount = articleLikeCount,
        replyCount = articleReplyCount,
        isLiked = isLike,
        isBookmark = articleIsCollected,
        bookmarkCount = articleCollectCount,
        author = authorInfo,
        questionState = questionInfo ?: QuestionState.EMPTY,
        isAnonymous = isAnonymous,
        isUnlock = hasAuthToReadReply
    )
}

/**
 * 文章類型
 */
enum class ArticleType {
    Regular,
    Question,
    Answer,
    Reply,
    Retweet
}

/**
 * 文章作者
 */
data class Author(
    val channelId: Long,
    val channelName: String,
    val image: String,
    val currentLevel: Int,
    val isFollowing: Boolean,
    val isKol: Boolean
)

/**
 * 文章標記的股票
 */
data class MentionTag(
    val commKey: String,
    val commName: String
)

/**
 * 問答文章的狀態
 */
data class QuestionState(
    val totalPoint: Int,
    val bestAnswerArticleId: Long,
    val interestedCount: Int
) {
    companion object {
        /**
         * All counts and the best-answer id are zero. This is the default questionState and the
         * substitute for a null questionInfo.
         */
        val EMPTY = QuestionState(totalPoint = 0, bestAnswerArticleId = 0L, interestedCount = 0)
    }
}

/**
 * 轉推文章的原文
 */
data class TweetedArticle(
    val articleId: Long,
    val likeCount: Int,
    val sourceUrl: String,
    val channelName: String,
    val content: String,
    val retweetCount: Int
) {
    companion object {
        /**
         * Ids and counts are zero and the strings are empty. Neither secondary constructor passes
         * a tweetedArticle, so articles built through them always hold this value.
         */
        val EMPTY = TweetedArticle(0L, 0, "", "", "", 0)
    }
}
