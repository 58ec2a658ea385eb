/*
 * Declares a suspend call that returns one stock's monthly revenue year-over-year records as a
 * Result.
 */
package com.privovio.newsflash.module.usecase.revenueyoy

/**
 * 取得月營收年增率的 use case
 */
interface GetRevenueYoyUseCase {
    suspend operator fun invoke(stockId: String): Result<List<UseCaseRevenueYoy>>
}
