package com.privovio.publicfeature.stockevent.usecase

/**
 * 個股近期事件
 */
interface StockEventUseCase {

    /**
     * 取得今天起 [days] 天內（含今天）的事件
     *
     * @return 股票代號對應其事件，沒有事件的股票不在其中
     */
    suspend fun getData(days: Int): Result<Map<String, List<UseCaseStockEvent>>>
}
