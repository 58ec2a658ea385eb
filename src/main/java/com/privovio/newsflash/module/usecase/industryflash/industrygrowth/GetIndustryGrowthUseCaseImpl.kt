/*
 * Loads industry growth figures for the current or previous period. The period is mapped onto
 * GetRequestDateUseCase's own enum, and that use case supplies the request date. The growth
 * repository is then queried with that date, and each record becomes a UseCaseIndustryGrowth with
 * parsed numeric fields and a list of stock ids.
 */
package com.privovio.newsflash.module.usecase.industryflash.industrygrowth

import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.extension.toIntOrZero
import com.privovio.newsflash.module.repository.industryflash.industrygrowth.IndustryGrowthRepository
import com.privovio.newsflash.screen.main.industryflash2.GetRequestDateUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 產業成長使用案例實作
 *
 * @property industryGrowthRepository 產業成長
 * @property getRequestDateUseCase 請求日期使用案例
 */
internal class GetIndustryGrowthUseCaseImpl(
    private val industryGrowthRepository: IndustryGrowthRepository,
    private val getRequestDateUseCase: GetRequestDateUseCase,
) : GetIndustryGrowthUseCase {
    override suspend fun invoke(period: GetIndustryGrowthUseCase.Period): Result<List<UseCaseIndustryGrowth>> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val requestPeriod = when (period) {
                    GetIndustryGrowthUseCase.Period.Current -> GetRequestDateUseCase.Period.Current
                    GetIndustryGrowthUseCase.Period.Previous -> GetRequestDateUseCase.Period.Previous
                }
                // A failed date lookup is rethrown here, so the repository is only queried with a
                // resolved date, and the whole call returns that failure.
                val date = getRequestDateUseCase.invoke(requestPeriod).getOrThrow()
                industryGrowthRepository.getData(date).getOrThrow().map {
                    // constituentStockIds is split on "、", so "2330、2303" gives two ids, and an
                    // empty string gives one empty id.
                    UseCaseIndustryGrowth(
                        id = it.id,
                        name = it.name,
                        constituentStockIds = it.constituentStockIds.split("、"),
                        monthlyRevenueGrowth = it.monthlyRevenueGrowth.toDoubleOrNaN(),
                        highestRevenueInMonth = it.highestRevenueInMonth.toIntOrZero(),
                        revenueInHistoryState = it.revenueInHistoryState.toIntOrZero()
                    )
                }
            }
        }
    }
}
