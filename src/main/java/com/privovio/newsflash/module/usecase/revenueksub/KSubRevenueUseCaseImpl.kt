/*
 * Loads a stock's raw revenue rows from the repository on the IO dispatcher and converts each row
 * into a UseCaseKSubRevenue. The repository's Result is transformed with map, so a repository
 * failure passes through unchanged.
 */
package com.privovio.newsflash.module.usecase.revenueksub

import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.extension.yyyyMMToCalendar
import com.privovio.newsflash.module.repository.revenueksub.KSubRevenueRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KSubRevenueUseCaseImpl(
    private val kSubRevenueRepository: KSubRevenueRepository
) : KSubRevenueUseCase {
    override suspend operator fun invoke(stockId: String): Result<List<UseCaseKSubRevenue>> = withContext(Dispatchers.IO) {
        kSubRevenueRepository.getDtnoData(stockId).map {
            it.mapNotNull {  d ->
                d.date.yyyyMMToCalendar()?.let { cld ->
                    UseCaseKSubRevenue(
                        date = cld,
                        monthlyRevenue = d.monthlyRevenue.toDoubleOrNaN(),
                        yearlyRevenueGrowth = d.yearlyRevenueGrowth.toDoubleOrNaN()
                    )
                }
            }
        }
    }
}
