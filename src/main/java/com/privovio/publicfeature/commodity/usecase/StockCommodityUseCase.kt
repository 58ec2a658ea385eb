/*
 * Streams the reference price and price limits of requested stocks.
 */
package com.privovio.publicfeature.commodity.usecase

import kotlinx.coroutines.flow.Flow

/**
 * 取得商品的參考價與漲跌停
 */
interface StockCommodityUseCase {
    operator fun invoke(stockIds: List<String>): Flow<List<StockCommodity>>
}
