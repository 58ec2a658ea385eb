/*
 * Maps holding-rate records to dated points that carry only the major-holder rate, reusing the
 * repository that the employee and retail rate use cases also read.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate

import com.privovio.newsflash.module.repository.kchart.subchart.holdingrate.HoldingRateRepository
import io.reactivex.Single

/**
 * 大戶持股率
 * @param holdingRateRepository
 */
class MajorHoldingRateUseCase(private val holdingRateRepository: HoldingRateRepository) :
    HoldingRateUseCase {
    override fun getData(stockId: String, fetchCount: Int): Single<List<UseCaseHoldingRate>> {
        return holdingRateRepository.getData(stockId, fetchCount).map {
            // Each record gives exactly one point in the same order; a null major rate stays null
            // instead of becoming zero.
            it.map { holdingRate ->
                UseCaseHoldingRate(date = holdingRate.date, rate = holdingRate.majorHoldingRate)
            }
        }
    }
}
