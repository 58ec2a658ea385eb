package com.privovio.newsflash.module.repository.kchart.subchart.fundation

import io.reactivex.Single

/**
 * Returns up to fetchCount rows, from cache when enough rows are cached.
 */
interface FoundationRepository {

    /**
     * 取得三大法人資料，自動處理 Cache 邏輯
     *
     * @param stockId 股票代碼
     * @param fetchCount 取得幾筆資料
     *
     * @return 三大法人資料
     */
    fun getData(stockId: String, fetchCount: Int): Single<List<RepositoryFoundation>>
}
