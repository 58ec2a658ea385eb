package com.privovio.newsflash.module.usecase.revenue.industryrevenue

/**
 * 取得產業別-月營收資訊
 */
interface GetIndustryRevenueUseCase {

    /**
     * 取得產業別-月營收資訊
     *
     * @param stockId -> 股票代號
     */
    suspend operator fun invoke(stockId: String): Result<List<UseCaseIndustryRevenue>>

}
