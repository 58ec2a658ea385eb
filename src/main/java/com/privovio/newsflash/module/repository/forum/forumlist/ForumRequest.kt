/*
 * Converts the app's set of requested article fields into the backend's field-selection object.
 * Each app field is mapped to the backend field that supplies its data.
 */
package com.privovio.newsflash.module.repository.forum.forumlist

import com.privovio.newsflash.module.repository.forum.ArticleNeedInfo
import com.privovio.newsflash.module.repository.forum.ArticleNeedInfo.NeedInfo
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo as BackendArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo.NeedInfo as BackendNeedInfo

fun ArticleNeedInfo.toBackendInfo(): BackendArticleNeedInfo {
    // The mapping is not one-to-one, so the list can hold duplicates. For example, requesting
    // IsLiked and IsDisliked yields IsLikedAndIsDisliked twice, and IsAnonymous and AuthorInfo
    // both yield AuthorInfo.
    val info = needInfo.map {
        // This when is the lambda's return value, so it must cover every NeedInfo case; a new app
        // field will not compile until it gets a backend mapping here.
        when (it) {
            NeedInfo.Title -> BackendNeedInfo.Title
            NeedInfo.ContentImage -> BackendNeedInfo.ContentImage
            NeedInfo.ContentVideoUrl -> BackendNeedInfo.ContentVideoUrl
            NeedInfo.SourceUrl -> BackendNeedInfo.SourceUrl
            NeedInfo.ArticleFrom -> BackendNeedInfo.ArticleFrom
            NeedInfo.StockTags -> BackendNeedInfo.StockTags
            NeedInfo.TipInfo -> BackendNeedInfo.TipInfo
            NeedInfo.AskInfo -> BackendNeedInfo.AskInfo
            NeedInfo.LikeCount -> BackendNeedInfo.LikeCount
            NeedInfo.DislikeCount -> BackendNeedInfo.DislikeCount
            NeedInfo.ReplyCount -> BackendNeedInfo.ReplyCount
            NeedInfo.RetweetCount -> BackendNeedInfo.RetweetCount
            NeedInfo.ClickCount -> BackendNeedInfo.ClickCount
            NeedInfo.IsLiked -> BackendNeedInfo.IsLikedAndIsDisliked
            NeedInfo.IsDisliked -> BackendNeedInfo.IsLikedAndIsDisliked
            NeedInfo.IsBookmark -> BackendNeedInfo.IsCollected
            NeedInfo.IsFollowedAuthor -> BackendNeedInfo.IsFollowedAuthor
            NeedInfo.IsAnonymous -> BackendNeedInfo.AuthorInfo
            NeedInfo.AuthorInfo -> BackendNeedInfo.AuthorInfo
            NeedInfo.AuthorLevel -> BackendNeedInfo.AuthorInfoLevel
            NeedInfo.AutherDiamond -> BackendNeedInfo.AuthorInfoDiamond
            NeedInfo.LocationChannelInfo -> BackendNeedInfo.LocationChannelInfo
            NeedInfo.RetweetOriginalArticle -> BackendNeedInfo.RetweetOriginalArticle
        }
    }
    // A fresh backend object is filled with every mapped value, in the order of the request.
    return BackendArticleNeedInfo().apply {
        addAll(info)
    }
}
