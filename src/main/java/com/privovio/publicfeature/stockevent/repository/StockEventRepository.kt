/*
 * Suspending source of the stock event rows; failures come back as Result.
 */
package com.privovio.publicfeature.stockevent.repository

/**
 * 個股事件資料來源
 */
interface StockEventRepository {
    suspend fun getEvents(): Result<List<RepositoryStockEvent>>
}
