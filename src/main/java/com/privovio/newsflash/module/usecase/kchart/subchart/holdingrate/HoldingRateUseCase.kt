/*
 * Shared contract that lets a chart fetch any holding-rate series uniformly.
 */
package com.privovio.newsflash.module.usecase.kchart.subchart.holdingrate

import io.reactivex.Single

interface HoldingRateUseCase {
    fun getData(stockId: String, fetchCount: Int): Single<List<UseCaseHoldingRate>>
}
