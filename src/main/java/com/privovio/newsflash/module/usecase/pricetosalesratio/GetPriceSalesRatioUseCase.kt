/*
 * Contract for loading price-to-sales valuation bands for one stock.
 */
package com.privovio.newsflash.module.usecase.pricetosalesratio

interface GetPriceSalesRatioUseCase {
    suspend operator fun invoke(stockId: String): Result<List<UseCasePriceSalesRatio>>
}
