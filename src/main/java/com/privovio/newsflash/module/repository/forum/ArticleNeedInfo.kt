/*
 * Lists which article fields the client asks the backend to fill. The data class compares by list,
 * so the same fields in another order make an unequal value.
 */
package com.privovio.newsflash.module.repository.forum

/**
 * 文章需要向後台索取的欄位
 */
data class ArticleNeedInfo(val needInfo: List<NeedInfo>) {

    /**
     * The vararg form keeps the order in which the fields are given.
     */
    constructor(vararg needInfo: NeedInfo) : this(needInfo.toList())

    enum class NeedInfo {
        Title,
        ContentImage,
        ContentVideoUrl,
        SourceUrl,
        ArticleFrom,
        StockTags,
        TipInfo,
        AskInfo,
        LikeCount,
        DislikeCount,
        ReplyCount,
        RetweetCount,
        ClickCount,
        IsLiked,
        IsDisliked,
        IsBookmark,
        IsFollowedAuthor,
        IsAnonymous,
        AuthorInfo,
        AuthorLevel,
        AutherDiamond,
        LocationChannelInfo,
        RetweetOriginalArticle
    }
}
