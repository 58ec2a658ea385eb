/*
 * Contract for loading monthly revenue and close price history.
 */
package com.privovio.newsflash.module.usecase.pricetosalesratio

interface GetPriceToSalesRatioUseCase {
    suspend operator fun invoke(stockId: String): Result<List<UseCasePriceToSalesRatio>>
}
