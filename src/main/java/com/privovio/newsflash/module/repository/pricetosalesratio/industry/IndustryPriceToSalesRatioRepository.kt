package com.privovio.newsflash.module.repository.pricetosalesratio.industry

/**
 * Each code is fetched and cached under its own key. Failures come back inside the Result.
 */
interface IndustryPriceToSalesRatioRepository {

    /**
     * 取得股價營收比（ＰＳＲ）
     * @param param 股票代號
     * @return 結果
     */
    suspend fun getData(param: String): Result<List<RepoResponseIndustryPriceToSalesRatio>>
}
