/*
 * Fetches stock industry records on the IO dispatcher and turns them into a map from stock id to
 * industry, inside the repository's Result.
 */
package com.privovio.newsflash.module.usecase.stockindustryinfo

import com.privovio.newsflash.module.repository.stockindustryinfo.StockIndustryInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetStockIndustryInfoUseCaseImpl(
    private val stockIndustryInfoRepository: StockIndustryInfoRepository,
) : GetStockIndustryInfoUseCase {

    override suspend fun invoke(): Result<Map<String, String>> {
        return withContext(Dispatchers.IO) {
            // mapCatching turns an exception thrown while building the map into a failure Result.
            stockIndustryInfoRepository.getData().mapCatching { it ->
                it.associate {
                    // If a stock id appears twice, associate keeps the later record's industry.
                    Pair(it.stockId, it.industry)
                }
            }
        }
    }

}
