package com.privovio.newsflash.module.usecase.pricetosalesratio.industry

import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.extension.yyyyMMToCalendar
import com.privovio.newsflash.module.repository.pricetosalesratio.industry.IndustryPriceToSalesRatioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetIndustryPriceToSalesRatioUseCaseImpl(
    private val priceIndustryToSalesRatioRepository: IndustryPriceToSalesRatioRepository
): GetIndustryPriceToSalesRatioUseCase {

    override suspend fun invoke(stockId: String): Result<List<UseCaseIndustryPriceToSalesRatio>> {
        // Runs both the repository call and the mapping on Dispatchers.IO, keeping that work off
        // the caller's dispatcher.
        return withContext(Dispatchers.IO) {
            // mapCatching passes a failed repository Result through unchanged, and any exception
            // thrown while mapping becomes a failure instead of escaping.
            priceIndustryToSalesRatioRepository.getData(stockId).mapCatching {
                // mapNotNull can return fewer rows than it receives. For example, three entries
                // with one null date give two rows, and an empty input gives an empty list.
                it.mapNotNull { industry ->
                    industry.date.yyyyMMToCalendar()?.let { canendar ->
                        UseCaseIndustryPriceToSalesRatio(
                            date = canendar,
                            closePrice = industry.closePrice.toDoubleOrNaN(),
                            monthlyRevenue = industry.monthlyRevenue.toDoubleOrNaN(),
                            marketCapitalization = industry.marketCapitalization.toDoubleOrNaN(),
                            recentlyOneYearRevenue = industry.recentlyOneYearRevenue.toDoubleOrNaN(),
                            psr = industry.psr.toDoubleOrNaN()
                        )
                    }
                }
            }
        }
    }

}
