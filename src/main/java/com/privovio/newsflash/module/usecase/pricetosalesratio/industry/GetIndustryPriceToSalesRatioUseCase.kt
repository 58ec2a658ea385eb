/*
 * Declares the suspendable call that loads industry price-to-sales rows for a stock id as a
 * Result.
 */
package com.privovio.newsflash.module.usecase.pricetosalesratio.industry

interface GetIndustryPriceToSalesRatioUseCase {
    suspend operator fun invoke(stockId: String): Result<List<UseCaseIndustryPriceToSalesRatio>>
}
