package com.privovio.newsflash.module.usecase.industryflash.industrycostprice

/**
 * 產業成本均價使用案例
 */
interface GetIndustryCostPriceUseCase {

    /**
     * 產業成本價日期區間
     */
    enum class Period {
        /**
         * The implementation reads Current as the first announce date and Previous as the second.
         */
        Current, // 本次
        Previous // 前次
    }

    /**
     * 取得產業成本均價資料
     *
     * @param period 產業成本價日期區間
     */
    suspend operator fun invoke(period: Period): Result<List<UseCaseIndustryCostPrice>>
}
