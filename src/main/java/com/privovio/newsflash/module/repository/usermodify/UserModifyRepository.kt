/*
 * Declares how local user edits are recorded one at a time through setters and read back together
 * as one ModifyData snapshot. setArticleCreate takes a stock id along with the article, matching
 * the CachedArticle pairs in ModifyData.
 */
package com.privovio.newsflash.module.repository.usermodify

interface UserModifyRepository {
    /**
     * 設定單一頻道的追蹤狀態
     */
    fun setChannelFollowState(
        channelId: Long,
        isFollow: Boolean
    )

    /**
     * 設定最新的文章收藏狀態
     */
    fun setArticleBookmarkState(
        articleId: Long,
        isBookmark: Boolean
    )

    /**
     * 設定最新的文章按讚狀態
     */
    fun setArticleLikeState(
        articleId: Long,
        isLike: Boolean
    )

    /**
     * 設定最新的文章刪除狀態
     */
    fun setArticleDelete(articleId: Long)

    /**
     * 新增已建立的文章
     */
    fun setArticleCreate(stockId: String, data: ArticleParam)

    /**
     * 取得修改後的資料
     */
    fun getModifyData(): ModifyData
}
