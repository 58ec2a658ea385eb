/*
 * Declares a suspend lookup of a stock's revenue rows, wrapped in Result.
 */
package com.privovio.newsflash.module.usecase.revenue

interface GetStockPageUseCase {
    suspend operator fun invoke(stockId: String): Result<List<UseCaseSingleStockRevenue>>
}
