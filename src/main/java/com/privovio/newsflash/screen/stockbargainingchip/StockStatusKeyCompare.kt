/*
 * Compares a trade status's stockId with a fixed key. A negative, zero or positive result says
 * whether it sorts before, equals or follows key.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.publicfeature.stocktradestatus.StockStatus

/**
 * 私有類別，依據股票號碼與指定鍵值比較交易狀態。
 *
 * @property key Comparable
 */
private class StockStatusKeyCompare(val key: Comparable<*>) : (StockStatus) -> Int {

    override fun invoke(status: StockStatus): Int = compareValues(a = status.stockId, b = key)
}
