package com.privovio.newsflash.module.usecase.industryflash.industrygrowth

/**
 * 產業成長使用案例
 */
interface GetIndustryGrowthUseCase {

    /**
     * 產業成長日期區間
     */
    enum class Period {
        /**
         * The implementation maps this one to one onto GetRequestDateUseCase.Period.
         */
        Current, // 本次
        Previous // 前次
    }

    /**
     * 取得產業成長資料
     *
     * @param period 日期區間
     */
    suspend operator fun invoke(period: Period): Result<List<UseCaseIndustryGrowth>>
}
