package com.privovio.newsflash.screen.search.searchresultlist

/**
 * 搜尋後股票的可能事件
 */
internal enum class SearchResultEvent {
    /**
     * 選取股票
     */
    SELECT,

    /**
     * 加入至自選
     */
    ADD,
}
