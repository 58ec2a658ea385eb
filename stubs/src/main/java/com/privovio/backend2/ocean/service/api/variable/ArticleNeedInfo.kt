// Stand-in for the maker's backend2 client (ocean service): which article fields a request asks for.
package com.privovio.backend2.ocean.service.api.variable

class ArticleNeedInfo : ArrayList<ArticleNeedInfo.NeedInfo>() {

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
        IsLikedAndIsDisliked,
        IsCollected,
        IsFollowedAuthor,
        AuthorInfo,
        AuthorInfoLevel,
        AuthorInfoDiamond,
        LocationChannelInfo,
        RetweetOriginalArticle
    }
}
