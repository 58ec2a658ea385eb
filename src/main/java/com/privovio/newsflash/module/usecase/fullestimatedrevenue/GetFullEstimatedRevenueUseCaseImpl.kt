package com.privovio.newsflash.module.usecase.fullestimatedrevenue

import com.privovio.newsflash.extension.toDoubleOrNaN
import com.privovio.newsflash.module.repository.estimatedrevenue.FullEstimatedRevenueRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFullEstimatedRevenueUseCaseImpl(
    private val fullEstimatedRevenueRepository: FullEstimatedRevenueRepository
) : GetFullEstimatedRevenueUseCase {

    override suspend fun invoke(): Result<List<UseCaseFullEstimatedRevenue>> =
        withContext(context = Dispatchers.IO) {
            // Result.map touches only the success value, so an error from getData reaches the
            // caller unchanged. An empty list maps to an empty list.
            fullEstimatedRevenueRepository.getData().map { dtLayerList ->
                dtLayerList.map { dtLayer ->
                    UseCaseFullEstimatedRevenue(
                        stockId = dtLayer.stockId,
                        stockName = dtLayer.stockName,
                        estimatedRevenueLatest = dtLayer.estimatedRevenueLatest.toDoubleOrNaN(),
                        estimatedRevenueThisMonth = dtLayer.estimatedRevenueThisMonth.toDoubleOrNaN(),
                        estimatedRevenueLastMonth = dtLayer.estimatedRevenueLastMonth.toDoubleOrNaN(),
                        estimatedRevenueLastLastMonth = dtLayer.estimatedRevenueLastLastMonth.toDoubleOrNaN()
                    )
                }
            }
        }
}
