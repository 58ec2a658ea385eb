package com.privovio.newsflash.module.repository.forum.filter

/**
 * Stores the user's choice to hide posts from authors without phone verification.
 */
interface ForumFilterRepository {
    /**
     * 是否濾除未手機驗證作者文章
     */
    fun isFilterNonBindPhoneAuthor(): Boolean

    /**
     * 設定是否濾除未手機驗證作者文章
     *
     * @param enabled true:濾除, false:不濾除
     */
    fun setIsFilterNonBindPhoneAuthor(enabled: Boolean)
}
