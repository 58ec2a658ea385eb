package com.privovio.publicfeature.stockcalcaulation.repository

import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import kotlinx.coroutines.flow.Flow

/**
 * 個股即時計算資料
 */
interface StockCalculationRepository {

    /**
     * 訂閱 [stockIds] 的即時計算資料，每次更新送出目前所有股票的最新資料（以股票代號為 key）
     */
    operator fun invoke(stockIds: List<String>): Flow<Map<String, StockCalculation>>
}
