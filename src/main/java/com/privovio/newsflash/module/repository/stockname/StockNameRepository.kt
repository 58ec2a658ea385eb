/*
 * Declares one suspend call that returns the stock name list wrapped in Result.
 */
package com.privovio.newsflash.module.repository.stockname

interface StockNameRepository {
    /**
     * 取得股票名稱
     */
    suspend fun getData(): Result<List<RepoResponseStockName>>
}
