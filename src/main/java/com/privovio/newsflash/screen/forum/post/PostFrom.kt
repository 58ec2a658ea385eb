package com.privovio.newsflash.screen.forum.post

/**
 * 從哪裡開啟發文頁
 */
enum class PostFrom {
    /**
     * 個人頁
     */
    Personal,

    /**
     * 個股討論區
     */
    Stock
}
