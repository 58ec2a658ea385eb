/*
 * Immutable value for one trade tick as TradeHistoryUseCaseImpl builds it: a 0 or NaN quote
 * becomes Price.None and any other quote Limit, the trade side becomes TradeType, and reference
 * price and limits are NaN when no commodity matches.
 */
package com.privovio.publicfeature.tradehistory.usecase

import io.reactivex.Completable

/**
 * 一筆成交
 *
 * @property loadMore 載入更早的成交，完成後 [TradeHistoryUseCase] 送出新的清單
 */
data class TradeHistory(
    val timeInMillis: Long,
    val askPrice: Price,
    val bidPrice: Price,
    val price: Double,
    val tradeVolume: Long,
    val totalVolume: Long,
    val type: TradeType,
    val referencePrice: Double,
    val limitUp: Double,
    val limitDown: Double,
    val loadMore: Completable
) {
    /**
     * 委買、委賣價
     */
    sealed class Price {
        /**
         * 無委託價
         */
        object None : Price()

        data class Limit(val value: Double) : Price()
    }

    /**
     * 內外盤
     */
    enum class TradeType {
        Ask,
        Bid,
        Neutral
    }
}
