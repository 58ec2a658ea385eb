package com.privovio.publicfeature.minutetrade.usecase

import io.reactivex.Flowable

/**
 * 當日每分鐘成交資料（走勢圖）
 */
interface MinuteTradeUseCase {

    /**
     * 每次更新送出當日所有分鐘，依時間排序
     */
    operator fun invoke(stockId: String): Flowable<List<MinuteTradeData>>
}
