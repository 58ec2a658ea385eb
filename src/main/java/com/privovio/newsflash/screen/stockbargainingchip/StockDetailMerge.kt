/*
 * Applies one instant-data update to a stock-detail list and keeps its size and order.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.newsflash.screen.stockbargainingchip.detail.StockDetail
import com.privovio.newsflash.screen.stockbargainingchip.variable.StockInstantData

/**
 * 比較股票號碼一致時，模型複製股票即時資訊。
 *
 * @receiver List<StockDetail>
 * @param data StockInstantData
 * @return List<StockDetail>
 */
internal fun List<StockDetail>.mergeStockInstantData(data: StockInstantData): List<StockDetail> {
    // Each row with a matching stockId becomes copy(data), and other rows are reused unchanged.
    return map { option ->
        if (option.stockId == data.stockId) option.copy(data)
        else option
    }
}
