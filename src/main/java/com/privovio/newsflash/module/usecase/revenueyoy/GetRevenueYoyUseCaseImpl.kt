/*
 * Fetches one stock's records from the repository on the IO dispatcher and converts each one into
 * a UseCaseRevenueYoy, keeping the repository's Result.
 */
package com.privovio.newsflash.module.usecase.revenueyoy

import com.privovio.newsflash.module.repository.revenueyoy.RevenueYoyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetRevenueYoyUseCaseImpl(
    private val revenueYoyRepository: RevenueYoyRepository,
) : GetRevenueYoyUseCase {

    override suspend fun invoke(stockId: String): Result<List<UseCaseRevenueYoy>> {
        return withContext(Dispatchers.IO) {
            // Result.map runs only on success, so a repository failure is returned unchanged; an
            // exception thrown while mapping is not caught here.
            revenueYoyRepository.getData(stockId).map { revenueYoyResponseList ->
                revenueYoyResponseList.map { revenueYoy ->
                    UseCaseRevenueYoy(
                        date = revenueYoy.date,
                        monthlyRevenue = revenueYoy.monthlyRevenueYoy,
                        announcementDate = revenueYoy.announcementDate,
                    )
                }
            }
        }
    }

}
