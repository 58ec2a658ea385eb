/*
 * Callback pair that a tab fragment implements to receive stock switches and live instant data
 * from StockStateObserver.
 */
package com.privovio.newsflash.screen.stockbargainingchip.tab

import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData

/**
 * Hint 如果有東西要監聽從 增減股 那邊傳進來的參數可以 implement 這個介面
 */
interface StockStateChangedListener {

    fun onInstantDataChanged(instantData: StockInstantData)
    fun onStockChanged(stockId: String, stockName: String)
}
