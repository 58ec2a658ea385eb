/*
 * Marks a request that pages by article ID, starting its search from baseArticleId.
 */
package com.privovio.newsflash.module.repository.forum.forumlist

interface ILatest {
    /**
     * 搜尋起始文章ID
     */
    val baseArticleId: Long
}
