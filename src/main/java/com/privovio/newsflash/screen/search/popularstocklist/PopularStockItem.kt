package com.privovio.newsflash.screen.search.popularstocklist

/**
 * 某一檔常用股的Model
 * - [stockId]: 該常用股的ID
 * - [stockName]: 該常用股的股名
 */
data class PopularStockItem(
    val stockId: String,
    val stockName: String,
)
