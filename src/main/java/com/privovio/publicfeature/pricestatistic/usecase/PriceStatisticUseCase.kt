package com.privovio.publicfeature.pricestatistic.usecase

import io.reactivex.Flowable

/**
 * 當日分價量表
 */
interface PriceStatisticUseCase {

    /**
     * 每次更新送出所有成交價，依價格由高到低
     */
    operator fun invoke(stockId: String): Flowable<List<PriceStatistic>>
}
