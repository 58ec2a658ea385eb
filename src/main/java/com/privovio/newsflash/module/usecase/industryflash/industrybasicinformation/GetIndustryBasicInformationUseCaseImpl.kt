package com.privovio.newsflash.module.usecase.industryflash.industrybasicinformation

import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.module.repository.industryflash.basicinformation.IndustryBasicInformationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.Result

class GetIndustryBasicInformationUseCaseImpl(
    private val industryBasicInformationRepository: IndustryBasicInformationRepository
) : GetIndustryBasicInformationUseCase {

    override suspend fun invoke(): Result<List<UseCaseIndustryBasicInformation>> {
        return withContext(Dispatchers.IO) {
            // mapCatching runs only on a successful Result, and it turns any exception thrown
            // while mapping into a failed Result instead of letting it escape.
            industryBasicInformationRepository.getData().mapCatching {
                it.map {
                    UseCaseIndustryBasicInformation(
                        id = it.id,
                        name = it.name,
                        totalRevenue = it.totalRevenue.toDoubleOrNaN(),
                        constituentStockIds = it.constituentStockIds.split("、"),
                        indexDescription = it.indexDescription,
                        capitalStock = it.capitalStock.toDoubleOrNaN(),
                        totalMarketValue = it.totalMarketValue.toDoubleOrNaN(),
                        per = it.per.toDoubleOrNaN(),
                        predictPER = it.predictPER.toDoubleOrNaN(),
                        grossProfitMargin = it.grossProfitMargin.toDoubleOrNaN(),
                        operatingProfitMargin = it.operatingProfitMargin.toDoubleOrNaN(),
                        netProfitRateAfterTax = it.netProfitRateAfterTax.toDoubleOrNaN(),
                        roe = it.roe.toDoubleOrNaN()
                    )
                }
            }
        }
    }
}
