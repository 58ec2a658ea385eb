package com.privovio.newsflash.module.repository.kchart.subchart.holdingrate

import io.reactivex.Single

/**
 * 持股比率
 */
interface HoldingRateRepository {

    /**
     * @param stockId 股號
     * @param fetchCount 數量
     */
    fun getData(
        stockId: String,
        fetchCount: Int
    ): Single<List<RepositoryHoldingRate>>
}
