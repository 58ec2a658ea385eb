package com.privovio.publicfeature.tradehistory.usecase

import io.reactivex.Flowable

/**
 * 當日逐筆成交明細
 */
interface TradeHistoryUseCase {

    /**
     * 每次更新送出已載入的成交，由新到舊
     */
    operator fun invoke(stockId: String): Flowable<List<TradeHistory>>
}
