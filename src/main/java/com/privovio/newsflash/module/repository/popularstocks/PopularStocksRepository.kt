package com.privovio.newsflash.module.repository.popularstocks

import io.reactivex.Single

/**
 * 熱門股票
 */
interface PopularStocksRepository {
    /**
     * 取得熱門股票列表
     * @param fetchCount 取幾檔熱門股票
     */
    fun getPopularStocks(fetchCount: Int): Single<List<Stock>>
}
