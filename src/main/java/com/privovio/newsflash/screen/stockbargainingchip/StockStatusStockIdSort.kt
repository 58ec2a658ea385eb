/*
 * Orders trade-status records ascending by stockId with compareValues, which ranks null below any
 * value.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.publicfeature.stocktradestatus.StockStatus

/**
 * 私有類別，依據股票號碼進行交易狀態排序。
 *
 */
private class StockStatusStockIdSort : Comparator<StockStatus> {

    override fun compare(first: StockStatus, second: StockStatus): Int {
        return compareValues(first.stockId, second.stockId)
    }
}
