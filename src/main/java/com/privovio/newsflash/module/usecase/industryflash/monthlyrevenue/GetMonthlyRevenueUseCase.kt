/*
 * Declares how callers fetch industry groups' monthly revenue for a chosen period, as a Result.
 */
package com.privovio.newsflash.module.usecase.industryflash.monthlyrevenue

/**
 * 取得類股族群月營收資料.
 */
interface GetMonthlyRevenueUseCase {
    suspend operator fun invoke(period: Period): Result<List<UseCaseMonthlyRevenue>>

    /**
     * 取類股族群月營收資料的期間.
     */
    enum class Period {
        Current,
        Previous,
    }
}
