package com.privovio.publicfeature.tradehistory.repository

import com.privovio.publicfeature.additionalinformation.stocktick.StockTick
import kotlinx.coroutines.flow.Flow

/**
 * 當日逐筆成交
 */
interface TradeHistoryRepository {

    /**
     * 每次更新送出已載入的成交，由新到舊
     */
    operator fun invoke(stockId: String): Flow<TradeHistoryRepositoryData>
}

/**
 * @property ticks 已載入的成交，由新到舊
 * @property loadMore 載入更早的一頁，完成後 flow 送出新的資料
 */
class TradeHistoryRepositoryData(
    val ticks: List<StockTick>,
    val loadMore: suspend () -> Unit
)
