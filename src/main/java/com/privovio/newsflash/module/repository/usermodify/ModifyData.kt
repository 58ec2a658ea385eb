/*
 * Holds local user changes: follow, bookmark, like and delete flags by id, plus created articles.
 */
package com.privovio.newsflash.module.repository.usermodify

data class ModifyData(
    val channelFollowState: Map<Long, Boolean>,
    val articleBookmarkState: Map<Long, Boolean>,
    val articleLikeState: Map<Long, Boolean>,
    val articleDeleteState: Map<Long, Boolean>,
    val createdArticles: List<CachedArticle>
)
