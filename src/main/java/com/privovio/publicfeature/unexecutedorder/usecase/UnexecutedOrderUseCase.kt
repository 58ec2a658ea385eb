package com.privovio.publicfeature.unexecutedorder.usecase

import io.reactivex.Flowable

/**
 * 最佳五檔
 */
interface UnexecutedOrderUseCase {

    /**
     * 每次更新送出已取得五檔的股票，順序與 [stockIds] 相同
     */
    operator fun invoke(stockIds: List<String>): Flowable<List<UnexecutedOrder>>
}
