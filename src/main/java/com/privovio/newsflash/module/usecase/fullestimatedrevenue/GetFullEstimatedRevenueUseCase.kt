/*
 * Suspending contract yielding stock revenue estimates, or a failure, wrapped in Result.
 */
package com.privovio.newsflash.module.usecase.fullestimatedrevenue

interface GetFullEstimatedRevenueUseCase {

    suspend operator fun invoke(): Result<List<UseCaseFullEstimatedRevenue>>
}
