package com.privovio.publicfeature.landmine

/**
 * 個股地雷檢測
 */
interface GetLandmineUseCase {

    /**
     * 每個代號一筆結果，順序與 [stockIds] 相同
     */
    suspend fun getData(stockIds: List<String>): Result<List<StockLandmine>>
}
