/*
 * Declares one suspend call that returns the stock industry list wrapped in Result.
 */
package com.privovio.newsflash.module.repository.stockindustryinfo

interface StockIndustryInfoRepository {
    /**
     * 取得資料
     */
    suspend fun getData(): Result<List<RepoResponseStockIndustryInfo>>
}
