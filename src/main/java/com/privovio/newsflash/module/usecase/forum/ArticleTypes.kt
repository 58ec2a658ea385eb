/*
 * Models use case layer forum articles as five subclasses sharing the base fields. getUpdateState
 * lays local follow, bookmark and like states over an article, keeps the counts in step, and
 * copies whichever subclass it is called on.
 */
package com.privovio.newsflash.module.usecase.forum

/**
 * 論壇文章(use case 層)，依文章類型分成不同的子類別。
 */
sealed class Article {
    /**
     * Of the shared fields, getUpdateState changes only author, isLiked, likeCount, isBookmark and
     * bookmarkCount.
     */
    abstract val articleId: Long
    abstract val content: String
    abstract val createTime: Long
    abstract val contentImage: List<String>
    abstract val contentVideoUrl: String
    abstract val stockTags: List<MentionTag>
    abstract val likeCount: Int
    abstract val replyCount: Int
    abstract val isLiked: Boolean
    abstract val isBookmark: Boolean
    abstract val bookmarkCount: Int
    abstract val author: Author

    /**
     * 是否為使用者自己的文章
     */
    abstract val isFromUser: Boolean

    /**
     * 以本地最新的追蹤、收藏、按讚狀態更新文章，狀態改變時一併調整讚數與收藏數。
     */
    fun getUpdateState(isFollowing: Boolean, isBookmark: Boolean, isLike: Boolean): Article {
        // The follow flag replaces the author's old value whatever it was; follow changes touch no
        // count.
        val newAuthor = author.copy(isFollowing = isFollowing)
        // likeCount 10 with isLiked false and isLike true gives 11; going from true to false gives
        // 9; no change keeps 10.
        val newLikeCount = likeCount + countChange(isLiked, isLike)
        // this. is needed because the parameter isBookmark shadows the property.
        val newBookmarkCount = bookmarkCount + countChange(this.isBookmark, isBookmark)
        // An exhaustive when over the sealed class: a new subclass fails to compile until it gets
        // its own copy branch, and each branch must set the same five fields.
        return when (this) {
            is Regular -> copy(author = newAuthor, isBookmark = isBookmark, bookmarkCount = newBookmarkCount, isLiked = isLike, likeCount = newLikeCount)
            is Reply -> copy(author = newAuthor, isBookmark = isBookmark, bookmarkCount = newBookmarkCount, isLiked = isLike, likeCount = newLikeCount)
            is Question -> copy(author = newAuthor, isBookmark = isBookmark, bookmarkCount = newBookmarkCount, isLiked = isLike, likeCount = newLikeCount)
            is Answer -> copy(author = newAuthor, isBookmark = isBookmark, bookmarkCount = newBookmarkCount, isLiked = isLike, likeCount = newLikeCount)
            is Retweet -> copy(author = newAuthor, isBookmark = isBookmark, bookmarkCount = newBookmarkCount, isLiked = isLike, likeCount = newLikeCount)
        }
    }

    /**
     * Returns the step from old to new: +1 when turned on, -1 when turned off, 0 when unchanged.
     */
    private fun countChange(old: Boolean, new: Boolean): Int = when {
        old == new -> 0
        new -> 1
        else -> -1
    }

    /**
     * Regular declares replyCount before likeCount, unlike the other subclasses, so positional
     * construction must follow each class's own order.
     */
    data class Regular(
        override val articleId: Long,
        override val content: String,
        override val createTime: Long,
        override val contentImage: List<String>,
        override val contentVideoUrl: String,
        override val stockTags: List<MentionTag>,
        override val replyCount: Int,
        override val likeCount: Int,
        override val isLiked: Boolean,
        override val isBookmark: Boolean,
        override val author: Author,
        override val bookmarkCount: Int,
        override val isFromUser: Boolean
    ) : Article()

    /**
     * Reply adds no fields beyond the base.
     */
    data class Reply(
        override val articleId: Long,
        override val content: String,
        override val createTime: Long,
        override val contentImage: List<String>,
        override val contentVideoUrl: String,
        override val stockTags: List<MentionTag>,
        override val likeCount: Int,
        override val replyCount: Int,
        override val isLiked: Boolean,
        override val isBookmark: Boolean,
        override val author: Author,
        override val bookmarkCount: Int,
        override val isFromUser: Boolean
    ) : Article()

    /**
     * Only Question has a default, bookmarkCount 0, and only it carries questionState and
     * isAnonymous.
     */
    data class Question(
        override val articleId: Long,
        override val content: String,
        override val createTime: Long,
        override val contentImage: List<String>,
        override val contentVideoUrl: String,
        override val stockTags: List<MentionTag>,
        override val likeCount: Int,
        override val replyCount: Int,
        override val isLiked: Boolean,
        override val isBookmark: Boolean,
        override val author: Author,
        val questionState: QuestionState,
        val isAnonymous: Boolean,
        override val isFromUser: Boolean,
        val isUnlock: Boolean,
        override val bookmarkCount: Int = 0
    ) : Article()

    /**
     * Shares isUnlock with Question but has no question state.
     */
    data class Answer(
        override val articleId: Long,
        override val content: String,
        override val createTime: Long,
        override val contentImage: List<String>,
        override val contentVideoUrl: String,
        override val stockTags: List<MentionTag>,
        override val likeCount: Int,
        override val replyCount: Int,
        override val isLiked: Boolean,
        override val isBookmark: Boolean,
        override val author: Author,
        override val isFromUser: Boolean,
        override val bookmarkCount: Int,
        val isUnlock: Boolean
    ) : Article()

    /**
     * getUpdateState leaves tweetedArticle as it is, so the original's likeCount does not follow
     * the retweet's like state.
     */
    data class Retweet(
        override val articleId: Long,
        override val content: String,
        override val createTime: Long,
        override val contentImage: List<String>,
        override val contentVideoUrl: String,
        override val stockTags: List<MentionTag>,
        override val likeCount: Int,
        override val replyCount: Int,
        override val isLiked: Boolean,
        override val isBookmark: Boolean,
        override val author: Author,
        val tweetedArticle: TweetedArticle,
        override val isFromUser: Boolean,
        override val bookmarkCount: Int
    ) : Article()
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
)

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
)
