/*
 * Loads industry average cost prices for the current or previous announcement. It reads the
 * announce-date list, picks one entry by its position, queries the cost-price repository with that
 * entry's announceDate, and turns each record into a UseCaseIndustryCostPrice with a Double price.
 */
package com.privovio.newsflash.module.usecase.industryflash.industrycostprice

import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.module.repository.industryflash.announcedate.IndustryAnnounceDateRepository
import com.privovio.newsflash.module.repository.industryflash.industrycostprice.IndustryCostPriceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 產業成本均價使用案例實作
 *
 * @property announceDateRepository 公告日期倉庫
 * @property industryCostPriceRepository 產業成本均價倉庫
 */
class GetIndustryCostPriceUseCaseImpl(
    private val announceDateRepository: IndustryAnnounceDateRepository,
    private val industryCostPriceRepository: IndustryCostPriceRepository
) : GetIndustryCostPriceUseCase {

    override suspend fun invoke(period: GetIndustryCostPriceUseCase.Period): Result<List<UseCaseIndustryCostPrice>> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // getOrThrow rethrows a repository failure, so runCatching returns it as a failed
                // Result instead of throwing.
                val dates = announceDateRepository.getData().getOrThrow()
                val date = when (period) {
                    // Position 0 is Current and position 1 is Previous. With fewer than two dates,
                    // the index access throws and the call returns a failure.
                    GetIndustryCostPriceUseCase.Period.Current -> dates[0]
                    GetIndustryCostPriceUseCase.Period.Previous -> dates[1]
                }
                val announceDate = date.announceDate
                industryCostPriceRepository.getData(announceDate).getOrThrow().map {
                    UseCaseIndustryCostPrice(
                        id = it.id,
                        name = it.name,
                        costPrice = it.costPrice.toDoubleOrNaN()
                    )
                }
            }
        }
    }
}
