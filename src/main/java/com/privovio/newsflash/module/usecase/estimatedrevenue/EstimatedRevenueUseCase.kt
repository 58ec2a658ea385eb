/*
 * Declares the use-case entry point that loads a stock's estimated revenue records.
 */
package com.privovio.newsflash.module.usecase.estimatedrevenue

interface EstimatedRevenueUseCase {

    suspend operator fun invoke(stockId: String): Result<List<UseCaseEstimatedRevenue>>
}
