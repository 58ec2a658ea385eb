package com.privovio.newsflash.screen.customgroup.content.empty

import com.privovio.publicfeature.instanttick.Tick

/**
 * 評估/推薦的股票
 * @param order 股票順序
 * @param stockId 股票代號
 * @param stockName 股票名稱
 * @param isSelected true:有被選取(股票已被加入自選) false:未被選取
 * @param quoteChangeAfterAnnouncement 股票目前的漲跌幅度 公告後開始計算(發文日 - 股票目前現價 / 發文日 - 股票現價)
 */
data class RecommendStockItem(
    val order: Int, //股票排序 用來顯示 ex:1, 2, 3...
    val stockId: String, //股票代號
    val stockName: String, //股票名稱
    val price: Double = Double.NaN, //現價
    val quoteChange: Double = Double.NaN, //當天股票漲跌幅度
    val costPrice: Double = Double.NaN, //股票發文當時的股價
    val quoteChangeAfterAnnouncement: Double, // 股票發文後漲跌幅度  (現價 / 股價) - 1
    val isSelected: Boolean = false //股票是否被選取並加入自選
) {
    /**
     * Refreshes the quotes from a tick and keeps the other fields. The announcement change is
     * close over cost minus one: cost 50 and close 55 give 0.1. A NaN cost gives NaN.
     */
    fun copy(tick: Tick): RecommendStockItem {
        return copy(
            price = tick.closePrice,
            quoteChange = tick.priceChangedPercentage,
            quoteChangeAfterAnnouncement = tick.closePrice / costPrice - 1
        )
    }
}
