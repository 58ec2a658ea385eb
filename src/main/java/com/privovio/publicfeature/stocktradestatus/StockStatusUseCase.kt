package com.privovio.publicfeature.stocktradestatus

/**
 * 取得股票交易狀態
 */
interface StockStatusUseCase {

    /**
     * @param stockIds 股票代號
     * @return 每個代號一筆狀態，順序與 [stockIds] 相同
     */
    suspend operator fun invoke(stockIds: List<String>): Result<List<StockStatus>>

    /**
     * 單一股票的狀態
     */
    suspend operator fun invoke(stockId: String): Result<List<StockStatus>> = invoke(listOf(stockId))
}
