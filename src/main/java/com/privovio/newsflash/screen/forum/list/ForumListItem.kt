package com.privovio.newsflash.screen.forum.list

import com.privovio.newsflash.internal.Stock

/**
 * 論壇列表項目
 */
sealed class ForumListItem {

    /**
     * 文章
     */
    data class Article(
        val article: com.privovio.newsflash.module.usecase.forum.Article
    ) : ForumListItem()

    /**
     * 相關個股
     *
     * @param stockName 列表所屬的股票名稱
     * @param relatedStocks 相關個股(依相關度排序)
     */
    data class RelatedStock(
        val stockName: String,
        val relatedStocks: List<Stock>
    ) : ForumListItem()
}
