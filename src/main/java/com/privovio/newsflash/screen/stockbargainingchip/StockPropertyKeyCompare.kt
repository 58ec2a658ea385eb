/*
 * Compares a stock property's id with a fixed key, in the (T) -> Int form that List.binarySearch
 * takes.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.publicfeature.stockproperty.usecase.StockProperty

/**
 * 私有類別，依據股票號碼與指定鍵值比較個股屬性。
 *
 * @property key Comparable
 */
private class StockPropertyKeyCompare(val key: Comparable<*>) : (StockProperty) -> Int {

    override fun invoke(property: StockProperty): Int = compareValues(a = property.id, b = key)
}
