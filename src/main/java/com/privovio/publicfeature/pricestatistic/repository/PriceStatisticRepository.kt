package com.privovio.publicfeature.pricestatistic.repository

import com.privovio.publicfeature.additionalinformation.stockpricestatistics.StockPriceStatistics
import kotlinx.coroutines.flow.Flow

/**
 * 當日各成交價的累計內外盤量
 */
interface PriceStatisticRepository {

    /**
     * 每次更新送出所有成交價（以成交價為 key）
     */
    operator fun invoke(stockId: String): Flow<Map<Double, StockPriceStatistics>>
}
