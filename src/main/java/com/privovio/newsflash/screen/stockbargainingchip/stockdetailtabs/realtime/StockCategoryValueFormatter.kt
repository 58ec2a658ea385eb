/*
 * Turns chart values into text by passing each Float to a StockCategoryPriceFormatter, which
 * MPAndroidChart calls through ValueFormatter.
 */
package com.privovio.newsflash.screen.stockbargainingchip.stockdetailtabs.realtime

import com.privovio.newsflash.module.usecase.stockproperty.StockCategoryPriceFormatter
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.github.mikephil.charting.formatter.ValueFormatter

class StockCategoryValueFormatter(stockCategory: StockCategory) : ValueFormatter() {

    /**
     * Built once from the category given at construction.
     */
    private val formatter = StockCategoryPriceFormatter(stockCategory)

    override fun getFormattedValue(value: Float): String {
        return formatter.formatPrice(value)
    }

}
