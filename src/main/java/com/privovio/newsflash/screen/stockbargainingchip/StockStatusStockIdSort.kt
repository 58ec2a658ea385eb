package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.publicfeature.stocktradestatus.StockStatus

/**
 * 私有類別，依據股票號碼進行交易狀態排序。
 *
 */
private class StockStatusStockIdSort : Comparator<StockStatus> {

    override fun compare(p0: StockStatus, p1: StockStatus): Int {
        // compareValues ranks a null stockId before any non-null one.
        val result = compareValues(p0.stockId, p1.stockId)
        return result
    }
}
