/*
 * Maps holding-rate records to dated points holding only the retail rate, the same shape as the
 * other rate use cases, so callers can switch between them.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate

import com.privovio.newsflash.module.repository.kchart.subchart.holdingrate.HoldingRateRepository
import io.reactivex.Single

/**
 * 散戶持股率
 * @param holdingRateRepository
 */
class RetailHoldingRateUseCase(private val holdingRateRepository: HoldingRateRepository) :
    HoldingRateUseCase {
    override fun getData(stockId: String, fetchCount: Int): Single<List<UseCaseHoldingRate>> {
        return holdingRateRepository.getData(stockId, fetchCount).map {
            // The mapping runs only on success, so a repository error reaches the subscriber
            // unchanged; otherwise each record becomes one point.
            it.map { holdingRate ->
                UseCaseHoldingRate(date = holdingRate.date, rate = holdingRate.retailHoldingRate)
            }
        }
    }
}
