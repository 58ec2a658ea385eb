/*
 * Resolves ids against the id-sorted list from getAllStocks with findById, whose binarySearch
 * gives a negative index for a missing id, which getOrNull turns into null.
 */
package com.privovio.publicfeature.stockproperty.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 依序查詢多檔股票，只保留查得到（有名稱）的股票
 */
suspend fun StockPropertyUseCase.mapNameNotNull(stockIds: List<String>): Result<List<StockProperty>> {
    // Missing ids are dropped, while the order and duplicates of stockIds are kept.
    return getAllStocks().map { all ->
        stockIds.mapNotNull { stockId -> all.findById(stockId) }
    }
}

/**
 * 依序查詢多檔股票的屬性（含市場別），查不到的股票屬性為 null；查詢失敗時 flow 以該錯誤結束
 */
fun StockPropertyUseCase.mapMarketNotNull(stockIds: List<String>): Flow<List<Pair<String, StockProperty?>>> = flow {
    // A failed lookup throws here, so the flow's collector receives the error.
    val all = getAllStocks().getOrThrow()
    emit(stockIds.map { stockId -> stockId to all.findById(stockId) })
}

/**
 * [this] 必須依代號排序
 */
internal fun List<StockProperty>.findById(stockId: String): StockProperty? =
    getOrNull(binarySearch { compareValues(it.id, stockId) })
