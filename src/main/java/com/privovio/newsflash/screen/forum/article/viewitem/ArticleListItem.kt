/*
 * Models the rows of the article page list: a main article, a reply-count header, replies, and a
 * placeholder for when there are no replies. Every row exposes an id and an ArticleViewType. The
 * enum's int value serves as the RecyclerView view type, and each constant builds its own view
 * holder, so an adapter can turn an int back into a constant with fromInt and then call
 * createViewHolder. MainArticle and Reply are built from the forum use case's Article and
 * Article.Reply, with the nested author fields flattened into top-level properties. The header and
 * empty rows use fixed ids of -1 and -2.
 */
package com.privovio.newsflash.screen.forum.article.viewitem

import android.view.ViewGroup
import com.privovio.newsflash.screen.forum.article.viewholder.ArticleViewHolder
import com.privovio.newsflash.screen.forum.article.viewholder.EmptyReplyViewHolder
import com.privovio.newsflash.screen.forum.article.viewholder.MainArticleViewHolder
import com.privovio.newsflash.screen.forum.article.viewholder.ReplyArticleViewHolder
import com.privovio.newsflash.screen.forum.article.viewholder.ReplyHeaderViewHolder

/**
 * 文章頁列表項目
 */
interface ArticleListItem {
    /**
     * Row identity: MainArticle and Reply return their articleId, ReplyHeader returns -1 and
     * EmptyReply returns -2.
     */
    val id: Long
    /**
     * Chooses which view holder the row gets, through ArticleViewType.createViewHolder.
     */
    val viewType: ArticleViewType
}

/**
 * 文章頁列表項目種類；value 作為 RecyclerView 的 view type
 */
enum class ArticleViewType(val value: Int) {
    MainArticle(1) {
        override fun createViewHolder(parent: ViewGroup): ArticleViewHolder = MainArticleViewHolder(parent)
    },
    ReplyHeader(2) {
        override fun createViewHolder(parent: ViewGroup): ArticleViewHolder = ReplyHeaderViewHolder(parent)
    },
    Reply(3) {
        override fun createViewHolder(parent: ViewGroup): ArticleViewHolder = ReplyArticleViewHolder(parent)
    },
    EmptyReply(4) {
        override fun createViewHolder(parent: ViewGroup): ArticleViewHolder = EmptyReplyViewHolder(parent)
    };

    /**
     * Every constant overrides this, so a new constant cannot compile without naming its view
     * holder.
     */
    abstract fun createViewHolder(parent: ViewGroup): ArticleViewHolder

    /**
     * fromInt searches values() linearly by value, so fromInt(3) gives Reply and fromInt(0) gives
     * MainArticle.
     */
    companion object {
        /**
         * An unknown value falls back to MainArticle.
         */
        fun fromInt(value: Int): ArticleViewType = values().firstOrNull { it.value == value } ?: MainArticle
    }
}

/**
 * 文章(主文或回覆)
 */
interface Article : ArticleListItem {
    /**
     * Shared by MainArticle and Reply; id is derived from articleId in both.
     */
    val articleId: Long
    val authorChannelId: Long
    val authorName: String
    val authorImage: String
    val authorLevel: Int
    val createTime: Long
    val content: String
    val contentImage: List<String>
    val likeCount: Int
    val isLiked: Boolean
    val isKol: Boolean
    val isFromUser: Boolean
}

/**
 * 主文
 */
data class MainArticle(
    override val articleId: Long,
    override val authorChannelId: Long,
    override val authorName: String,
    override val authorImage: String,
    override val authorLevel: Int,
    override val createTime: Long,
    override val content: String,
    override val contentImage: List<String>,
    override val likeCount: Int,
    override val isLiked: Boolean,
    override val isKol: Boolean,
    override val isFromUser: Boolean,
    val contentVideoUrl: String,
    val isBookmark: Boolean,
    val bookmarkCount: Int,
    val replyCount: Int,
    val tags: List<com.privovio.newsflash.module.usecase.forum.MentionTag>,
    val isFollowing: Boolean
) : Article {

    /**
     * The id is tied to articleId, so a copy with a changed like count or bookmark state keeps the
     * same identity.
     */
    override val id: Long get() = articleId
    /**
     * The view type is fixed per class rather than stored, so copies cannot change it.
     */
    override val viewType: ArticleViewType get() = ArticleViewType.MainArticle

    /**
     * Maps the use case Article field by field. Name, image, level, KOL flag and following state
     * come from article.author, and tags come from stockTags.
     */
    constructor(article: com.privovio.newsflash.module.usecase.forum.Article) : this(
        articleId = article.articleId,
        authorChannelId = article.author.channelId,
        authorName = article.author.channelName,
        authorImage = article.author.image,
        authorLevel = article.author.currentLevel,
        createTime = article.createTime,
        content = article.content,
        contentImage = article.contentImage,
        likeCount = article.likeCount,
        isLiked = article.isLiked,
        isKol = article.author.isKol,
        isFromUser = article.isFromUser,
        contentVideoUrl = article.contentVideoUrl,
        isBookmark = article.isBookmark,
        bookmarkCount = article.bookmarkCount,
        replyCount = article.replyCount,
        tags = article.stockTags,
        isFollowing = article.author.isFollowing
    )
}

/**
 * 回覆；沒有回覆資料時各欄位為空值
 */
data class Reply(
    override val articleId: Long,
    override val authorChannelId: Long,
    override val authorName: String,
    override val authorImage: String,
    override val authorLevel: Int,
    override val createTime: Long,
    override val content: String,
    override val contentImage: List<String>,
    override val likeCount: Int,
    override val isLiked: Boolean,
    override val isKol: Boolean,
    override val isFromUser: Boolean
) : Article {

    override val id: Long get() = articleId
    override val viewType: ArticleViewType get() = ArticleViewType.Reply

    /**
     * A null reply yields 0 for the ids, numbers and time, empty strings, an empty image list and
     * false flags, so its articleId and id are both 0.
     */
    constructor(reply: com.privovio.newsflash.module.usecase.forum.Article.Reply?) : this(
        articleId = reply?.articleId ?: 0L,
        authorChannelId = reply?.author?.channelId ?: 0L,
        authorName = reply?.author?.channelName ?: "",
        authorImage = reply?.author?.image ?: "",
        authorLevel = reply?.author?.currentLevel ?: 0,
        createTime = reply?.createTime ?: 0L,
        content = reply?.content ?: "",
        contentImage = reply?.contentImage ?: emptyList(),
        likeCount = reply?.likeCount ?: 0,
        isLiked = reply?.isLiked ?: false,
        isKol = reply?.author?.isKol ?: false,
        isFromUser = reply?.isFromUser ?: false
    )
}

/**
 * 回覆數標題
 */
data class ReplyHeader(val replyCount: Int) : ArticleListItem {
    /**
     * Every ReplyHeader shares the id -1 whatever its replyCount, so a changed count is the same
     * row with new contents.
     */
    override val id: Long get() = REPLY_HEADER_ID
    override val viewType: ArticleViewType get() = ArticleViewType.ReplyHeader

    companion object {
        private const val REPLY_HEADER_ID = -1L
    }
}

/**
 * 尚無回覆
 */
object EmptyReply : ArticleListItem {
    /**
     * A single object with id -2, which differs from the header's -1.
     */
    override val id: Long get() = -2L
    override val viewType: ArticleViewType get() = ArticleViewType.EmptyReply
}
