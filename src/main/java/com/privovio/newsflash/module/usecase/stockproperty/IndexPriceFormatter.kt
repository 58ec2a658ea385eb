/*
 * Formats index values with the pattern "0.##" and returns the configured default string for NaN.
 */
package com.privovio.newsflash.module.usecase.stockproperty

import java.text.DecimalFormat

/**
 * 針對加權、類加權、類別等指數的格式化
 * @property default 給nan的預設字串
 */
class IndexPriceFormatter(private val default: String = DASH) : PriceFormatter {
    private val formatter by lazy {
        // This pattern drops trailing zeros, so 12.50 gives "12.5" and 3.456 gives "3.46"; the
        // formatter is built on the first non-NaN call.
        DecimalFormat("0.##")
    }

    override fun formatPrice(price: Double): String {
        return if (price.isNaN())
            default
        else
            formatter.format(price)
    }

    companion object {
        private const val DASH = "-"
    }
}
