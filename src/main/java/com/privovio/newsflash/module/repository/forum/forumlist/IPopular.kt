/*
 * Marks a request that pages by offset, starting its search at the skipCount index.
 */
package com.privovio.newsflash.module.repository.forum.forumlist

interface IPopular {
    /**
     * 搜尋起始index
     */
    val skipCount: Int
}
