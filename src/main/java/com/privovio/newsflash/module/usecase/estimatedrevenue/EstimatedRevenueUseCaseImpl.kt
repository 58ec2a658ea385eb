/*
 * Fetches a stock's estimated-revenue rows from the repository on the IO dispatcher and turns each
 * one into a use-case record with a Calendar date and Double figures.
 */
package com.privovio.newsflash.module.usecase.estimatedrevenue

import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.extension.yyyyMMToCalendar
import com.privovio.newsflash.module.repository.estimatedrevenue.EstimatedRevenueRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EstimatedRevenueUseCaseImpl(
    private val estimatedRevenueRepository: EstimatedRevenueRepository
) : EstimatedRevenueUseCase {

    /**
     * A repository failure passes through Result.map unchanged. Only a successful list is
     * converted, and an empty list stays empty.
     */
    override suspend operator fun invoke(stockId: String): Result<List<UseCaseEstimatedRevenue>> = withContext(Dispatchers.IO){
        estimatedRevenueRepository.getData(stockId).map { list ->
            list.mapNotNull {
                // Rows whose date gives null from yyyyMMToCalendar are dropped, so the result can
                // be shorter than the repository list.
                val date = it.date.yyyyMMToCalendar() ?: return@mapNotNull null
                UseCaseEstimatedRevenue(
                    date = date,
                    estimatedRevenue = it.estimatedRevenue.toDoubleOrNaN(),
                    realRevenue = it.realRevenue.toDoubleOrNaN(),
                    monthlyClosePrice = it.monthlyClosePrice.toDoubleOrNaN()
                )
            }
        }
    }
}
