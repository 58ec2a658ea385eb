/*
 * Maps holding-rate records to dated points carrying only the employee rate, so the chart draws
 * one rate line from a repository that supplies several kinds of rate.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate

import com.privovio.newsflash.module.repository.kchart.subchart.holdingrate.HoldingRateRepository
import io.reactivex.Single

/**
 * 員工持股率
 * @param holdingRateRepository
 */
class EmployeeHoldingRateUseCase(private val holdingRateRepository: HoldingRateRepository) :
    HoldingRateUseCase {
    override fun getData(stockId: String, fetchCount: Int): Single<List<UseCaseHoldingRate>> {
        return holdingRateRepository.getData(stockId, fetchCount).map {
            // Named arguments tie the employee rate to rate; order and count of records are kept,
            // and an empty list yields an empty result.
            it.map { holdingRate ->
                UseCaseHoldingRate(date = holdingRate.date, rate = holdingRate.employeeHoldingRate)
            }
        }
    }
}
