/*
 * Suspending source of the stock property rows; failures come back as Result.
 */
package com.privovio.publicfeature.stockproperty.repository

/**
 * 股票屬性資料來源
 */
interface StockPropertyRepository {
    suspend fun getStockProperties(): Result<List<RepositoryStockProperty>>
}
