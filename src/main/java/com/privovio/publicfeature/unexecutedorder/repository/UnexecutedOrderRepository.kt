package com.privovio.publicfeature.unexecutedorder.repository

import com.privovio.publicfeature.additionalinformation.stockentrust.StockEntrust
import kotlinx.coroutines.flow.Flow

/**
 * 最佳五檔委買委賣
 */
interface UnexecutedOrderRepository {

    /**
     * 每次更新送出所有股票的最新五檔（以股票代號為 key）
     */
    operator fun invoke(stockIds: List<String>): Flow<Map<String, StockEntrust>>
}
