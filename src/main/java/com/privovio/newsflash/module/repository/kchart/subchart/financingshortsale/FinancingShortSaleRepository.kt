package com.privovio.newsflash.module.repository.kchart.subchart.financingshortsale

import io.reactivex.Single

/**
 * 融資融券資料
 */
interface FinancingShortSaleRepository {

    /**
     * 取得融資融券資料
     * @param stockId 股票id
     * @param fetchCount 取得幾筆資料
     */
    fun getData(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryFinancingShortSale>>
}
