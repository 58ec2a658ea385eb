/*
 * Loads monthly revenue and close price rows for a stock from PriceToSalesRatioRepository on
 * Dispatchers.IO. It maps them to UseCasePriceToSalesRatio values with parsed month dates.
 */
package com.privovio.newsflash.module.usecase.pricetosalesratio

import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.extension.yyyyMMToCalendar
import com.privovio.newsflash.module.repository.pricetosalesratio.PriceToSalesRatioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPriceToSalesRatioUseCaseImpl(
    private val priceToSalesRatioRepository: PriceToSalesRatioRepository
) : GetPriceToSalesRatioUseCase {

    override suspend fun invoke(stockId: String): Result<List<UseCasePriceToSalesRatio>> {
        // Unlike GetPriceSalesRatioUseCaseImpl, the dispatcher here is fixed rather than injected.
        return withContext(Dispatchers.IO) {
            val r = priceToSalesRatioRepository.getData(stockId)
            // Result.map leaves a repository failure as it is. Rows whose date gives null from
            // yyyyMMToCalendar are dropped.
            r.map {
                it.mapNotNull {
                    it.date.yyyyMMToCalendar()?.let { calendar ->
                        UseCasePriceToSalesRatio(
                            calendar,
                            it.monthlyRevenue.toDoubleOrNaN(),
                            it.closePrice.toDoubleOrNaN()
                        )
                    }
                }
            }
        }
    }
}
