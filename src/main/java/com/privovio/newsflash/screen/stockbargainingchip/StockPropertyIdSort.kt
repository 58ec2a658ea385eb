/*
 * Comparator that orders stock properties ascending by id, and compareValues ranks a null id, if
 * any, first.
 */
package com.privovio.newsflash.screen.stockbargainingchip

import com.privovio.publicfeature.stockproperty.usecase.StockProperty

/**
 * 私有類別，依據股票號碼進行個股屬性排序。
 */
private class StockPropertyIdSort : Comparator<StockProperty> {

    override fun compare(first: StockProperty, second: StockProperty): Int {
        return compareValues(first.id, second.id)
    }
}
