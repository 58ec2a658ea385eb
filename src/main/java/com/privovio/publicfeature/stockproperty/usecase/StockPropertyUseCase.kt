package com.privovio.publicfeature.stockproperty.usecase

/**
 * 以股票代號查詢股票屬性
 */
interface StockPropertyUseCase {

    /**
     * 所有股票（上市、上櫃、ETF、ETN、興櫃），依代號排序
     */
    suspend fun getAllStocks(): Result<List<StockProperty>>

    /**
     * 查詢一檔股票，查無資料時以 [stockName] 組成上市股票的預設屬性
     */
    suspend fun mapOrDefault(stockId: String, stockName: String): Result<StockProperty>

    /**
     * 依序查詢多檔股票，查無資料時名稱由 [defaultName] 決定
     */
    suspend fun mapOrDefault(
        stockIds: List<String>,
        defaultName: (String) -> String
    ): Result<List<StockProperty>>
}
