package com.privovio.newsflash.module.repository.kchart.subchart.margintrade

import io.reactivex.Single

/**
 * Each returned row has a parsed date, but its volume fields may be null.
 */
interface MarginTradeRepository {
    /**
     * 取得融資券及借券資料
     * @param stockId 股票代號
     * @return 融資券資料陣列
     */
    fun getData(stockId: String): Single<List<RepositoryMarginTrade>>
}
